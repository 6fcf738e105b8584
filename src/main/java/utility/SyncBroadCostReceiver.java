/*
 * Reacts to connectivity broadcasts by updating status views held as static fields of NMDashboard,
 * and uploads locally stored records to a JSON HTTP API. synData copies the database file to
 * external storage, then starts up to three independent chains: mentoring updates, VHND checklists
 * and MFR forms. Each chain sends the first stored record and, once the server accepts it, deletes
 * it and starts a new task for the next one. An MFR goes out as three posts in order, form one
 * then two then three, and each later post carries the mfrcode_get returned by the step before it.
 * The outer fields one_mfr_unique_id, two_mfr_unique_id and three_mfr_unique_id carry the local
 * row ids along that chain so the last step can delete all three rows, and a failed step two or
 * three asks the server to remove the partial MFR. changeSyncIconColor re-reads the tables after
 * records are deleted or an MFR fails, and shows whether anything is left to send.
 */
package utility;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.ralsalix.nm_app.NMDashboard;
import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import model.MentoringUpdatesModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import model.VHNDChecklistModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each onReceive call builds a fresh DatabaseHandler and SharedPreferencesUtility from the context
 * it is given. The inner task classes are non-static, so they read and write this instance's
 * fields. A chain of MFR tasks therefore has to start and finish on the same receiver instance for
 * the shared row ids to line up.
 */
public class SyncBroadCostReceiver extends BroadcastReceiver {

    /**
     * Used only as the file name of the exported copy inside NM/DB_File; the source path in
     * exportDB spells out its own name.
     */
    private static final String SAMPLE_DB_NAME = "nm";
    Context context;
    /**
     * Assigned on every broadcast, but synData and changeSyncIconColor take a handler as a
     * parameter instead of reading this field.
     */
    DatabaseHandler db_handler;
    /**
     * Read by PostRemoveDataMFRAsyncTeas.onPreExecute for the nmcode, so onReceive or synData must
     * have assigned it before any removal task is created.
     */
    private SharedPreferencesUtility sharedPreferencesUtility;

    /**
     * Local ids of the MFR rows currently being sent. The one id is set by the
     * PostMFRFormOneAsyncTask constructor, the two id by form one's onPostExecute and the three id
     * by form two's onPostExecute. PostMFRThreeAsyncTask.reSubmission deletes the rows these name.
     * All three stay empty until the first MFR chain starts.
     */
    String one_mfr_unique_id = "";
    String two_mfr_unique_id = "";
    String three_mfr_unique_id = "";

    /**
     * Does nothing when both of NMDashboard's status images are null. When connected, it walks
     * every network entry, then shows the connected image and a dark-on-white banner. Otherwise it
     * shows the not-connected image and a white-on-ripple banner. Both branches slide the banner
     * down with the same animation.
     */
    @Override
    public void onReceive(final Context context, Intent intent) {
        // Both helpers are rebuilt on each broadcast from the context passed in, replacing
        // whatever an earlier call stored.
        db_handler = new DatabaseHandler(context);
        sharedPreferencesUtility = new SharedPreferencesUtility(context);
        // With the || test, the branches below run when either image is set; the other views they
        // touch are read from NMDashboard's statics at that moment.
        if (NMDashboard.internet_connected_image != null || NMDashboard.internet_not_connected_image != null) {

            // isConnected only looks at the active network, so this branch is taken whenever some
            // network is connected, whichever type it is.
            if (isConnected(context)) {
                ConnectivityManager mana = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                // Each entry is matched by type name, ignoring case. A connected WIFI entry hides
                // network_access and shows the connected image. A MOBILE entry calls
                // NetworkType.getNetworkType when connected and hides the connected image either
                // way. Entries of any other type are skipped.
                NetworkInfo[] infoNet = mana.getAllNetworkInfo();
                for (NetworkInfo infoTemp : infoNet) {
                    if (infoTemp.getTypeName().equalsIgnoreCase("WIFI")) {
                        if (infoTemp.isConnected()) {
                            NMDashboard.network_access.setVisibility(View.GONE);
                            NMDashboard.internet_connected_image.setVisibility(View.VISIBLE);

                        }
                    } else if (infoTemp.getTypeName().equalsIgnoreCase("MOBILE")) {
                        if (infoTemp.isConnected()) {
                            // Called only for a connected MOBILE entry, with the broadcast's
                            // context; its return value is not used here.
                            NetworkType.getNetworkType(context);
                        }
                        NMDashboard.internet_connected_image.setVisibility(View.GONE);
                    }
                }

                // Runs after the loop, so the connected image ends visible and the not-connected
                // one hidden, whatever the loop set for a MOBILE entry.
                NMDashboard.internet_connected_image.setVisibility(View.VISIBLE);
                NMDashboard.internet_not_connected_image.setVisibility(View.GONE);
                // The banner text comes from the internet_connected string resource; the black
                // text colour set below pairs with the white rounded background.
                String success_msg = context.getResources().getString(R.string.internet_connected);
                NMDashboard.internet_text.setText(success_msg);

                NMDashboard.internet_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_white_3_3_3_3));
                NMDashboard.internet_text.setTextColor(Color.parseColor("#000000"));

                // slide_down is loaded again on every broadcast, so each connectivity change
                // replays the banner animation from the start.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                NMDashboard.internet_text.startAnimation(anim);

            } else {
                // Offline state hides both the connected image and network_access. In the online
                // branch, network_access is hidden only when a WIFI entry is connected.
                NMDashboard.internet_connected_image.setVisibility(View.GONE);
                NMDashboard.internet_not_connected_image.setVisibility(View.VISIBLE);
                NMDashboard.network_access.setVisibility(View.GONE);
                String success_msg = context.getResources().getString(R.string.internet_not_connected);
                NMDashboard.internet_text.setText(success_msg);
                // White text on the ripple_button_effect drawable marks the offline banner, the
                // reverse of the black-on-white online banner.
                NMDashboard.internet_text.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ripple_button_effect));

                NMDashboard.internet_text.setTextColor(Color.parseColor("#FFFFFF"));

                Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_down);
                NMDashboard.internet_text.startAnimation(anim);
            }
        }
    }

    /**
     * Returns true only when ConnectivityManager reports an active network that is connected; a
     * null active network gives false.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        return isConnected;
    }

    /**
     * Entry point for an upload pass. When IsInternet reports no connection, nothing happens at
     * all, not even the export. Otherwise the database file is copied first, each queue is read
     * once, and the first record of each non-empty queue is sent. Later records are picked up one
     * at a time by each task's reSubmission. The chains run independently, so their replies and
     * toasts may arrive in any order.
     */
    public void synData(Context context, DatabaseHandler db_handler) {
        // Assigned here as well as in onReceive, so the removal task started from an MFR chain
        // finds it set even when onReceive never ran on this instance.
        sharedPreferencesUtility = new SharedPreferencesUtility(context);

        if (new IsInternet().isInternetAvailable(context)) {
            // Runs on the calling thread before any upload starts, so the copy shows the tables as
            // they were before this pass deletes anything.
            exportDB(context);

            // All five tables are read up front, and only element 0 of each list is used here;
            // each task fetches again after deleting what it sent.
            ArrayList<MentoringUpdatesModel> mentoring_updates = db_handler.fetchMentoringUpdates();
            ArrayList<VHNDChecklistModel> vhnd = db_handler.fetchVhndChecklistModel();
            ArrayList<OneMFRModel> one = db_handler.fetchOne();
            ArrayList<TwoMFRModel> two = db_handler.fetchTwo();
            ArrayList<ThreeMFRModel> three = db_handler.fetchThree();


            // A mentoring chain starts only when at least one update is stored; its first record's
            // unique_id is the one deleted after a reply of 2.
            if (mentoring_updates.size() > 0) {
                String submission_unique_id = mentoring_updates.get(0).unique_id;
                // The version string 5.1 is passed literally and sent as appversion; the mentoring
                // reSubmission passes the same value to each follow-up task.
                new SubmitMentoringUpdatesAsyncTask(context, mentoring_updates, 0, submission_unique_id, db_handler, "5.1").execute();

                // The rotate animation on not_sync_image marks an upload in progress;
                // changeSyncIconColor clears it once nothing is left to send.
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                NMDashboard.not_sync_image.startAnimation(anim);
            }
            // VHND uploads start no animation of their own; each record only shows a progress
            // dialog while its request runs.
            if (vhnd.size() > 0) {
                String submission_unique_id = vhnd.get(0).vhnd_unique_id;
                new PostVHNDAsyncTask(context, vhnd, 0, submission_unique_id, db_handler).execute();

            }
            // An MFR starts only when all three form tables have rows, because the chain needs one
            // row of each. With 2 form-one rows, 2 form-two rows and 0 form-three rows, for
            // example, nothing is sent and those rows stay stored.
            if (one.size() > 0 && two.size() > 0 && three.size() > 0) {

                // The task constructor also writes this field, so it ends up holding the id of the
                // form-one row being sent.
                one_mfr_unique_id = one.get(0).one_unique_id;
                new PostMFRFormOneAsyncTask(context, one, 0, one_mfr_unique_id, db_handler).execute();

                Animation anim = AnimationUtils.loadAnimation(context, R.anim.rotate);
                NMDashboard.not_sync_image.startAnimation(anim);
            }
        }
    }

    // Copies the app database file to NM/DB_File on external storage.
    private void exportDB(Context context) {
        // Although named like a file, dbFile is a directory: mkdirs creates NM and NM/DB_File
        // under external storage if they are absent, and the copy is written inside it as nm.
        File dbFile = new File(Environment.getExternalStorageDirectory().getPath(), "NM/DB_File");
        if (!dbFile.exists()) {
            dbFile.mkdirs();
        }
        File sd = Environment.getDataDirectory();

        // The source is the app's database path under the data directory, built from a fixed
        // string rather than from the Context.
        File data = new File(sd, "/data/com.ralsalix.nm_app/databases/nm");


        File backupDB = new File(dbFile, SAMPLE_DB_NAME);

        FileChannel src = null;
        FileChannel dst = null;
        try {
            // Opening the source fails with FileNotFoundException, an IOException, when the
            // database file is absent; the catch below then handles it and dst stays null.
            src = new FileInputStream(data).getChannel();

            // FileOutputStream truncates any earlier backup when it opens, so the copy never keeps
            // stale bytes from a longer previous file.
            dst = new FileOutputStream(backupDB).getChannel();
            // transferFrom copies up to src.size() bytes into the destination, starting at
            // position 0.
            dst.transferFrom(src, 0, src.size());
        } catch (IOException e) {

            // A missing source or an unwritable target is only printed; synData carries on with
            // the uploads either way.
            e.printStackTrace();
        } finally {
            // Both channels are closed even when opening failed, which is why closeChannel accepts
            // null.
            closeChannel(src);
            closeChannel(dst);
        }

    }

    /**
     * Skips null and prints close failures instead of throwing, so a failure while closing src
     * still lets dst be closed.
     */
    private static void closeChannel(FileChannel channel) {
        if (channel != null) {
            try {
                channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decides the synced look by the same rule synData uses to find work. Nothing counts as
     * pending when the mentoring and VHND queues are empty and at least one MFR table is empty.
     * For example, 0 mentoring, 0 VHND and MFR counts of 1, 1 and 0 show the synced state, since
     * synData would not send those rows.
     */
    public void changeSyncIconColor(DatabaseHandler db_handler) {
        ArrayList<MentoringUpdatesModel> mentoring_updates = db_handler.fetchMentoringUpdates();
        ArrayList<OneMFRModel> one = db_handler.fetchOne();
        ArrayList<TwoMFRModel> two = db_handler.fetchTwo();
        ArrayList<ThreeMFRModel> three = db_handler.fetchThree();

        // The MFR part of the test uses ||, so one empty form table is enough to treat the MFR
        // queue as done.
        if (mentoring_updates.size() <= 0 && db_handler.fetchVhndChecklistModel().size() <= 0 && (one.size() <= 0 || two.size() <= 0 || three.size() <= 0)) {
            NMDashboard.sync_image.setVisibility(View.VISIBLE);
            NMDashboard.not_sync_image.setVisibility(View.GONE);
            NMDashboard.sync_now.setVisibility(View.GONE);
            NMDashboard.data_synced.setVisibility(View.VISIBLE);
            // Stops the rotate animation started by synData; the pending branch leaves any running
            // animation as it is.
            NMDashboard.not_sync_image.clearAnimation();
        } else {

            // Pending state: the not-synced image and the sync_now view appear, and data_synced is
            // hidden.
            NMDashboard.sync_image.setVisibility(View.GONE);
            NMDashboard.not_sync_image.setVisibility(View.VISIBLE);
            NMDashboard.sync_now.setVisibility(View.VISIBLE);
            NMDashboard.data_synced.setVisibility(View.GONE);
        }
    }

    /**
     * Step one of an MFR upload. onPreExecute builds the JSON on the UI thread and doInBackground
     * posts it. onPostExecute then either starts step two with the server's mfrcode_get or handles
     * an error code. Every shown caller passes index 0, so the first stored form-one row is sent.
     */
    private class PostMFRFormOneAsyncTask extends AsyncTask<String, String, String> {

        String json;
        Context context;
        ArrayList<OneMFRModel> one_mfr_model;
        int index;
        String one_mfr_unique_id;
        DatabaseHandler db_handler;

        private PostMFRFormOneAsyncTask(Context context, ArrayList<OneMFRModel> one_mfr_model, int index, String one_mfr_unique_id, DatabaseHandler db_handler) {
            this.context = context;
            this.one_mfr_model = one_mfr_model;
            this.index = index;
            this.one_mfr_unique_id = one_mfr_unique_id;
            // Writing the outer field as well makes the id visible to
            // PostMFRThreeAsyncTask.reSubmission, which deletes the form-one row by this value
            // once step three succeeds.
            SyncBroadCostReceiver.this.one_mfr_unique_id = one_mfr_unique_id;
            this.db_handler = db_handler;
        }

        @Override
        protected void onPreExecute() {
            // Copies the selected row's fields one-to-one under fixed keys; the key strings are
            // what the server receives, so renaming one changes the payload.
            JSONObject jsonObject = new JSONObject();
            try {
                // Callers start this task only for a non-empty list, so get(index) with index 0
                // finds a row.
                jsonObject.put("usertype", one_mfr_model.get(index).usertype);
                jsonObject.put("is_new_submission", one_mfr_model.get(index).is_new_submission);
                jsonObject.put("month", one_mfr_model.get(index).month);
                jsonObject.put("year", one_mfr_model.get(index).year);
                jsonObject.put("distcode", one_mfr_model.get(index).distcode);
                jsonObject.put("blockcode", one_mfr_model.get(index).blockcode);
                jsonObject.put("facilitycode", one_mfr_model.get(index).facilitycode);
                jsonObject.put("nmname", one_mfr_model.get(index).nmname);
                jsonObject.put("nmcode", one_mfr_model.get(index).nmcode);
                jsonObject.put("leveltype", one_mfr_model.get(index).leveltype);
                jsonObject.put("facilitylevel", one_mfr_model.get(index).facilitylevel);
                jsonObject.put("facilitytype", one_mfr_model.get(index).facilitytype);

                jsonObject.put("pw_visited_ANC", one_mfr_model.get(index).pw_visited_ANC);
                jsonObject.put("pw_ANC_examine_weight", one_mfr_model.get(index).pw_ANC_examine_weight);
                jsonObject.put("pw_ANC_examine_BP", one_mfr_model.get(index).pw_ANC_examine_BP);
                jsonObject.put("pw_ANC_examine_perAbdomen", one_mfr_model.get(index).pw_ANC_examine_perAbdomen);
                jsonObject.put("pw_ANC_examine_HB", one_mfr_model.get(index).pw_ANC_examine_HB);
                jsonObject.put("pw_ANC_examine_bloodgroup", one_mfr_model.get(index).pw_ANC_examine_bloodgroup);
                jsonObject.put("pw_ANC_examine_uterineAlbumin", one_mfr_model.get(index).pw_ANC_examine_uterineAlbumin);

                jsonObject.put("HRP_HB", one_mfr_model.get(index).HRP_HB);
                jsonObject.put("HRP_hypertension140", one_mfr_model.get(index).HRP_hypertension140);
                jsonObject.put("HRP_hypertension160", one_mfr_model.get(index).HRP_hypertension160);
                jsonObject.put("HPR_grandmultipara", one_mfr_model.get(index).HPR_grandmultipara);
                jsonObject.put("HPR_elderlyprimi", one_mfr_model.get(index).HPR_elderlyprimi);
                jsonObject.put("HPR_diabetics", one_mfr_model.get(index).HPR_diabetics);
                jsonObject.put("HPR_preLSCS", one_mfr_model.get(index).HPR_preLSCS);
                jsonObject.put("HPR_breech", one_mfr_model.get(index).HPR_breech);
                jsonObject.put("HPR_anyothers", one_mfr_model.get(index).HPR_anyothers);

                jsonObject.put("inlabour", one_mfr_model.get(index).inlabour);
                jsonObject.put("inlabour_SC", one_mfr_model.get(index).inlabour_SC);
                jsonObject.put("inlabour_PHC", one_mfr_model.get(index).inlabour_PHC);
                jsonObject.put("inlabour_CHC", one_mfr_model.get(index).inlabour_CHC);
                jsonObject.put("inlabour_private", one_mfr_model.get(index).inlabour_private);
                jsonObject.put("inlabour_OPH", one_mfr_model.get(index).inlabour_OPH);
                jsonObject.put("inlabour_admitted_facility", one_mfr_model.get(index).inlabour_admitted_facility);

                jsonObject.put("notlabour", one_mfr_model.get(index).notlabour);
                jsonObject.put("notlabour_SC", one_mfr_model.get(index).notlabour_SC);
                jsonObject.put("notlabour_PHC", one_mfr_model.get(index).notlabour_PHC);
                jsonObject.put("notlabour_CHC", one_mfr_model.get(index).notlabour_CHC);
                jsonObject.put("notlabour_private", one_mfr_model.get(index).notlabour_private);
                jsonObject.put("notlabour_OPH", one_mfr_model.get(index).notlabour_OPH);
                jsonObject.put("notlabour_admitted_facility", one_mfr_model.get(index).notlabour_admitted_facility);


                jsonObject.put("CCSF_normal", one_mfr_model.get(index).CCSF_normal);
                jsonObject.put("CCSF_maternal", one_mfr_model.get(index).CCSF_maternal);
                jsonObject.put("CCSF_newborn", one_mfr_model.get(index).CCSF_newborn);
                jsonObject.put("arrivalPW_higher_facility", one_mfr_model.get(index).arrivalPW_higher_facility);
                jsonObject.put("arrivalPW_home_healthy", one_mfr_model.get(index).arrivalPW_home_healthy);
                jsonObject.put("arrivalPW_deaths_facility", one_mfr_model.get(index).arrivalPW_deaths_facility);
                jsonObject.put("arrivalPW_LAMA", one_mfr_model.get(index).arrivalPW_LAMA);


                jsonObject.put("normaldelivery_total_conducted", one_mfr_model.get(index).normaldelivery_total_conducted);
                jsonObject.put("assisteddel_total_conducted_Episiotom", one_mfr_model.get(index).assisteddel_total_conducted_Episiotom);
                jsonObject.put("assisteddel_total_conducted_Outlet", one_mfr_model.get(index).assisteddel_total_conducted_Outlet);
                jsonObject.put("assisteddel_total_conducted_ventouse", one_mfr_model.get(index).assisteddel_total_conducted_ventouse);
                jsonObject.put("c_sec_conducted_elective", one_mfr_model.get(index).c_sec_conducted_elective);
                jsonObject.put("c_sec_conducted_emergency", one_mfr_model.get(index).c_sec_conducted_emergency);

                jsonObject.put("outcomedel_live_birth", one_mfr_model.get(index).outcomedel_live_birth);
                jsonObject.put("outcomedel_still_birth_fresh", one_mfr_model.get(index).outcomedel_still_birth_fresh);
                jsonObject.put("outcomedel_still_birth_macreated", one_mfr_model.get(index).outcomedel_still_birth_macreated);
                jsonObject.put("neonatal_higher_facility", one_mfr_model.get(index).neonatal_higher_facility);
                jsonObject.put("neonatal_home_healthy", one_mfr_model.get(index).neonatal_home_healthy);
                jsonObject.put("neonatal_deaths_facility", one_mfr_model.get(index).neonatal_deaths_facility);
                jsonObject.put("neonatal_LAMA", one_mfr_model.get(index).neonatal_LAMA);

                // The timing, location and version fields are taken from the stored row, not from
                // the device at send time.
                jsonObject.put("startTime", one_mfr_model.get(index).startTime);
                jsonObject.put("latlong", one_mfr_model.get(index).latlong);
                jsonObject.put("boostfacility", one_mfr_model.get(index).boostfacility);
                jsonObject.put("submitTime", one_mfr_model.get(index).submitTime);
                jsonObject.put("appversion", one_mfr_model.get(index).appversion);

            } catch (JSONException e) {
                // On a JSONException the object keeps only the keys put before the failing one,
                // and that partial object is still serialized and posted.
                e.printStackTrace();
            }
            // json is the only state handed from onPreExecute to doInBackground; AsyncTask runs
            // onPreExecute first, so it is set before the request is built.
            json = jsonObject.toString();
        }

        /**
         * Posts json to NM_API plus mfrsubmit and returns the response body with its line breaks
         * removed. It returns an empty string when the status is not 200 or anything throws. A
         * body of 2 followed by a newline, for example, comes back as 2. It never returns null.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                // The endpoint name is appended directly to the NM_API string resource, with no
                // separator added.
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "mfrsubmit");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                // The same three request headers are sent by every task in this file.
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                // OutputStreamWriter without a charset encodes the JSON in the platform default
                // charset; flush pushes it into the connection before the response code is read.
                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                // Only a 200 response has its body read; any other status leaves response_result
                // empty, and the caller handles that the same way as a network failure.
                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    // readLine strips line terminators, so a multi-line body is joined into one
                    // string with nothing between the lines.
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // disconnect runs even after an exception; httpCon is still null only when the URL
                // or openConnection failed.
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        /**
         * Maps the server reply to an action. -5 and -3 only show a toast and keep the rows for a
         * later sync. -4 and any reply ending in -2 delete the current MFR rows and start the next
         * one. Any other non-empty reply is parsed as JSON and handed to step two, and an empty
         * reply does nothing.
         */
        @Override
        protected void onPostExecute(String result) {
            // doInBackground never returns null, so a failed request reaches the empty-string test
            // at the end rather than this check.
            if (result != null) {
                if (result.equals("-5")) {
                    Toast.makeText(context, "All the fields are mandatory, please ensure that they are filled before submitting", Toast.LENGTH_LONG).show();
                } else if (result.equals("-4")) {
                    Toast.makeText(context, "Duplicate entry found", Toast.LENGTH_LONG).show();
                    // reSubmission removes this MFR's local rows, so a duplicate is dropped on the
                    // device instead of being resent on every pass.
                    reSubmission();
                } else if (result.equals("-3")) {
                    Toast.makeText(context, "Server not responding please try again", Toast.LENGTH_LONG).show();
                } else if (result.endsWith("-2")) {
                    Toast.makeText(context, "MFR already exists for this month", Toast.LENGTH_LONG).show();
                    reSubmission();
                } else if (!result.equals("")) {
                    try {
                        // getString throws if status or mfrcode_get is missing, and the catch
                        // below then ends the chain without starting step two.
                        JSONObject job_status = new JSONObject(result);
                        String status = job_status.getString("status");
                        String mfrcode = job_status.getString("mfrcode_get");

                        // Form-two rows are fetched again rather than passed along, so step two
                        // sends whichever form-two row is first at this moment.
                        ArrayList<TwoMFRModel> two_get_list = db_handler.fetchTwo();
                        if (two_get_list.size() > 0) {
                            // Unqualified, this writes the outer receiver's field, which
                            // PostMFRThreeAsyncTask.reSubmission later uses to delete the form-two
                            // row.
                            two_mfr_unique_id = two_get_list.get(0).two_unique_id;
                            new PostMFRFormTwoAsyncTask(context, two_get_list, 0, two_mfr_unique_id, db_handler, mfrcode).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Drops the MFR the server refused. It deletes the form-one row by the id this task sent
         * and the first form-two and form-three rows, then starts step one for the next stored
         * form-one row and refreshes the sync icons. It calls fetchTwo and fetchThree and takes
         * element 0, so both tables must still hold a row.
         */
        public void reSubmission() {

            db_handler.deleteRecordFromMFROne(one_mfr_unique_id);
            db_handler.deleteRecordFromMFRTwo(db_handler.fetchTwo().get(0).two_unique_id);
            db_handler.deleteRecordFromMFRThree(db_handler.fetchThree().get(0).three_unique_id);

            // Re-read after the deletes, so the next task sends what is now first; when the table
            // is empty the MFR chain stops here.
            ArrayList<OneMFRModel> one = db_handler.fetchOne();
            if (one.size() > 0) {
                String submission_unique_id = one.get(0).one_unique_id;
                new PostMFRFormOneAsyncTask(context, one, 0, submission_unique_id, db_handler).execute();
            }
            // Runs whether or not another MFR was started, so the icons reflect the tables right
            // after the delete.
            changeSyncIconColor(db_handler);
        }
    }

    /**
     * Step two of an MFR upload, holding the mfrcode_get returned by step one. On a parseable JSON
     * reply it starts step three with the code from that reply. On -5, -3 or an empty reply it
     * asks the server to remove the MFR created under mfrcode_get and keeps the local rows.
     */
    public class PostMFRFormTwoAsyncTask extends AsyncTask<String, String, String> {

        String json;
        Context context;
        ArrayList<TwoMFRModel> two_mfr_model;
        int index;
        String two_mfr_unique_id;
        DatabaseHandler db_handler;
        String mfrcode_get;


        /**
         * The constructor does not touch the outer two_mfr_unique_id; form one's onPostExecute
         * sets that before creating this task.
         */
        private PostMFRFormTwoAsyncTask(Context context, ArrayList<TwoMFRModel> two_mfr_model, int index, String two_mfr_unique_id, DatabaseHandler db_handler, String mfrcode_get) {
            this.context = context;
            this.two_mfr_model = two_mfr_model;
            this.index = index;
            this.two_mfr_unique_id = two_mfr_unique_id;
            this.db_handler = db_handler;
            this.mfrcode_get = mfrcode_get;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {

                // second_submission and the step-one mfrcode_get come first; the keys after them
                // repeat the same six suffixes for each condition group.
                jsonObject.put("second_submission", two_mfr_model.get(index).second_submission);
                jsonObject.put("mfrcode_get", mfrcode_get);

                jsonObject.put("prolab_after_discharge", two_mfr_model.get(index).prolab_after_discharge);
                jsonObject.put("prolab_LAMA", two_mfr_model.get(index).prolab_LAMA);
                jsonObject.put("prolab_died_facility", two_mfr_model.get(index).prolab_died_facility);
                jsonObject.put("prolab_survive", two_mfr_model.get(index).prolab_survive);
                jsonObject.put("prolab_died", two_mfr_model.get(index).prolab_died);
                jsonObject.put("prolab_status_unknown", two_mfr_model.get(index).prolab_status_unknown);


                jsonObject.put("OL_after_discharge", two_mfr_model.get(index).OL_after_discharge);
                jsonObject.put("OL_LAMA", two_mfr_model.get(index).OL_LAMA);
                jsonObject.put("OL_died_facility", two_mfr_model.get(index).OL_died_facility);
                jsonObject.put("OL_survive", two_mfr_model.get(index).OL_survive);
                jsonObject.put("OL_died", two_mfr_model.get(index).OL_died);
                jsonObject.put("OL_status_unknown", two_mfr_model.get(index).OL_status_unknown);


                jsonObject.put("hour12_after_discharge", two_mfr_model.get(index).hour12_after_discharge);
                jsonObject.put("hour12_LAMA", two_mfr_model.get(index).hour12_LAMA);
                jsonObject.put("hour12_died_facility", two_mfr_model.get(index).hour12_died_facility);
                jsonObject.put("hour12_survive", two_mfr_model.get(index).hour12_survive);
                jsonObject.put("hour12_died", two_mfr_model.get(index).hour12_died);
                jsonObject.put("hour12_status_unknown", two_mfr_model.get(index).hour12_status_unknown);


                jsonObject.put("hour18_after_discharge", two_mfr_model.get(index).hour18_after_discharge);
                jsonObject.put("hour18_LAMA", two_mfr_model.get(index).hour18_LAMA);
                jsonObject.put("hour18_died_facility", two_mfr_model.get(index).hour18_died_facility);
                jsonObject.put("hour18_survive", two_mfr_model.get(index).hour18_survive);
                jsonObject.put("hour18_died", two_mfr_model.get(index).hour18_died);
                jsonObject.put("hour18_status_unknown", two_mfr_model.get(index).hour18_status_unknown);


                jsonObject.put("PIH_after_discharge", two_mfr_model.get(index).PIH_after_discharge);
                jsonObject.put("PIH_LAMA", two_mfr_model.get(index).PIH_LAMA);
                jsonObject.put("PIH_died_facility", two_mfr_model.get(index).PIH_died_facility);
                jsonObject.put("PIH_survive", two_mfr_model.get(index).PIH_survive);
                jsonObject.put("PIH_died", two_mfr_model.get(index).PIH_died);
                jsonObject.put("PIH_status_unknown", two_mfr_model.get(index).PIH_status_unknown);


                jsonObject.put("MPE_after_discharge", two_mfr_model.get(index).MPE_after_discharge);
                jsonObject.put("MPE_LAMA", two_mfr_model.get(index).MPE_LAMA);
                jsonObject.put("MPE_died_facility", two_mfr_model.get(index).MPE_died_facility);
                jsonObject.put("MPE_survive", two_mfr_model.get(index).MPE_survive);
                jsonObject.put("MPE_died", two_mfr_model.get(index).MPE_died);
                jsonObject.put("MPE_status_unknown", two_mfr_model.get(index).MPE_status_unknown);


                jsonObject.put("SPE_after_discharge", two_mfr_model.get(index).SPE_after_discharge);
                jsonObject.put("SPE_LAMA", two_mfr_model.get(index).SPE_LAMA);
                jsonObject.put("SPE_died_facility", two_mfr_model.get(index).SPE_died_facility);
                jsonObject.put("SPE_survive", two_mfr_model.get(index).SPE_survive);
                jsonObject.put("SPE_died", two_mfr_model.get(index).SPE_died);
                jsonObject.put("SPE_status_unknown", two_mfr_model.get(index).SPE_status_unknown);


                jsonObject.put("APH_after_discharge", two_mfr_model.get(index).APH_after_discharge);
                jsonObject.put("APH_LAMA", two_mfr_model.get(index).APH_LAMA);
                jsonObject.put("APH_died_facility", two_mfr_model.get(index).APH_died_facility);
                jsonObject.put("APH_survive", two_mfr_model.get(index).APH_survive);
                jsonObject.put("APH_died", two_mfr_model.get(index).APH_died);
                jsonObject.put("APH_status_unknown", two_mfr_model.get(index).APH_status_unknown);


                jsonObject.put("sepsis_after_discharge", two_mfr_model.get(index).sepsis_after_discharge);
                jsonObject.put("sepsis_LAMA", two_mfr_model.get(index).sepsis_LAMA);
                jsonObject.put("sepsis_died_facility", two_mfr_model.get(index).sepsis_died_facility);
                jsonObject.put("sepsis_survive", two_mfr_model.get(index).sepsis_survive);
                jsonObject.put("sepsis_died", two_mfr_model.get(index).sepsis_died);
                jsonObject.put("sepsis_status_unknown", two_mfr_model.get(index).sepsis_status_unknown);


                jsonObject.put("PL_withwithout_after_discharge", two_mfr_model.get(index).PL_withwithout_after_discharge);
                jsonObject.put("PL_withwithout_LAMA", two_mfr_model.get(index).PL_withwithout_LAMA);
                jsonObject.put("PL_withwithout_died_facility", two_mfr_model.get(index).PL_withwithout_died_facility);
                jsonObject.put("PL_withwithout_survive", two_mfr_model.get(index).PL_withwithout_survive);
                jsonObject.put("PL_withwithout_died", two_mfr_model.get(index).PL_withwithout_died);
                jsonObject.put("PL_withwithout_status_unknown", two_mfr_model.get(index).PL_withwithout_status_unknown);


                jsonObject.put("pr_withfever_after_discharge", two_mfr_model.get(index).pr_withfever_after_discharge);
                jsonObject.put("pr_withfever_LAMA", two_mfr_model.get(index).pr_withfever_LAMA);
                jsonObject.put("pr_withfever_died_facility", two_mfr_model.get(index).pr_withfever_died_facility);
                jsonObject.put("pr_withfever_survive", two_mfr_model.get(index).pr_withfever_survive);
                jsonObject.put("pr_withfever_died", two_mfr_model.get(index).pr_withfever_died);
                jsonObject.put("pr_withfever_status_unknown", two_mfr_model.get(index).pr_withfever_status_unknown);


                jsonObject.put("pr_withoutfever_after_discharge", two_mfr_model.get(index).pr_withoutfever_after_discharge);
                jsonObject.put("pr_withoutfever_LAMA", two_mfr_model.get(index).pr_withoutfever_LAMA);
                jsonObject.put("pr_withoutfever_died_facility", two_mfr_model.get(index).pr_withoutfever_died_facility);
                jsonObject.put("pr_withoutfever_survive", two_mfr_model.get(index).pr_withoutfever_survive);
                jsonObject.put("pr_withoutfever_died", two_mfr_model.get(index).pr_withoutfever_died);
                jsonObject.put("pr_withoutfever_status_unknown", two_mfr_model.get(index).pr_withoutfever_status_unknown);


                jsonObject.put("pph_atonic_after_discharge", two_mfr_model.get(index).pph_atonic_after_discharge);
                jsonObject.put("pph_atonic_LAMA", two_mfr_model.get(index).pph_atonic_LAMA);
                jsonObject.put("pph_atonic_died_facility", two_mfr_model.get(index).pph_atonic_died_facility);
                jsonObject.put("pph_atonic_survive", two_mfr_model.get(index).pph_atonic_survive);
                jsonObject.put("pph_atonic_died", two_mfr_model.get(index).pph_atonic_died);
                jsonObject.put("pph_atonic_status_unknown", two_mfr_model.get(index).pph_atonic_status_unknown);


                jsonObject.put("pph_tear_after_discharge", two_mfr_model.get(index).pph_tear_after_discharge);
                jsonObject.put("pph_tear_LAMA", two_mfr_model.get(index).pph_tear_LAMA);
                jsonObject.put("pph_tear_died_facility", two_mfr_model.get(index).pph_tear_died_facility);
                jsonObject.put("pph_tear_survive", two_mfr_model.get(index).pph_tear_survive);
                jsonObject.put("pph_tear_died", two_mfr_model.get(index).pph_tear_died);
                jsonObject.put("pph_tear_status_unknown", two_mfr_model.get(index).pph_tear_status_unknown);


                jsonObject.put("pph_plasenta_after_discharge", two_mfr_model.get(index).pph_plasenta_after_discharge);
                jsonObject.put("pph_plasenta_LAMA", two_mfr_model.get(index).pph_plasenta_LAMA);
                jsonObject.put("pph_plasenta_died_facility", two_mfr_model.get(index).pph_plasenta_died_facility);
                jsonObject.put("pph_plasenta_survive", two_mfr_model.get(index).pph_plasenta_survive);
                jsonObject.put("pph_plasenta_died", two_mfr_model.get(index).pph_plasenta_died);
                jsonObject.put("pph_plasenta_status_unknown", two_mfr_model.get(index).pph_plasenta_status_unknown);


                jsonObject.put("pph_cause_after_discharge", two_mfr_model.get(index).pph_cause_after_discharge);
                jsonObject.put("pph_cause_LAMA", two_mfr_model.get(index).pph_cause_LAMA);
                jsonObject.put("pph_cause_died_facility", two_mfr_model.get(index).pph_cause_died_facility);
                jsonObject.put("pph_cause_survive", two_mfr_model.get(index).pph_cause_survive);
                jsonObject.put("pph_cause_died", two_mfr_model.get(index).pph_cause_died);
                jsonObject.put("pph_cause_status_unknown", two_mfr_model.get(index).pph_cause_status_unknown);


                jsonObject.put("mid_anemia_after_discharge", two_mfr_model.get(index).mid_anemia_after_discharge);
                jsonObject.put("mid_anemia_LAMA", two_mfr_model.get(index).mid_anemia_LAMA);
                jsonObject.put("mid_anemia_died_facility", two_mfr_model.get(index).mid_anemia_died_facility);
                jsonObject.put("mid_anemia_survive", two_mfr_model.get(index).mid_anemia_survive);
                jsonObject.put("mid_anemia_died", two_mfr_model.get(index).mid_anemia_died);
                jsonObject.put("mid_anemia_status_unknown", two_mfr_model.get(index).mid_anemia_status_unknown);


                jsonObject.put("severe_anemia_after_discharge", two_mfr_model.get(index).severe_anemia_after_discharge);
                jsonObject.put("severe_anemia_LAMA", two_mfr_model.get(index).severe_anemia_LAMA);
                jsonObject.put("severe_anemia_died_facility", two_mfr_model.get(index).severe_anemia_died_facility);
                jsonObject.put("severe_anemia_survive", two_mfr_model.get(index).severe_anemia_survive);
                jsonObject.put("severe_anemia_died", two_mfr_model.get(index).severe_anemia_died);
                jsonObject.put("severe_anemia_status_unknown", two_mfr_model.get(index).severe_anemia_status_unknown);


                jsonObject.put("others_after_discharge", two_mfr_model.get(index).others_after_discharge);
                jsonObject.put("others_LAMA", two_mfr_model.get(index).others_LAMA);
                jsonObject.put("others_died_facility", two_mfr_model.get(index).others_died_facility);
                jsonObject.put("others_survive", two_mfr_model.get(index).others_survive);
                jsonObject.put("others_died", two_mfr_model.get(index).others_died);
                jsonObject.put("others_status_unknown", two_mfr_model.get(index).others_status_unknown);


            } catch (JSONException e) {
                // As in step one, a failing put leaves the keys added before it, and the partial
                // object is still posted.
                e.printStackTrace();
            }
            // Serialized on the UI thread before the request, as in the other tasks.
            json = jsonObject.toString();
        }

        /**
         * Same request flow and endpoint as step one, with this step's JSON; returns the joined
         * body, or an empty string on any failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "mfrsubmit");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Step two has no -4 or -2 branches, so those replies reach the JSON parse below and
            // fail there.
            if (result != null) {
                if (result.equals("-5")) {
                    // The removal request uses this task's mfrcode_get field, the code returned by
                    // step one.
                    new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();
                    Toast.makeText(context, "All the fields are mandatory, Please ensure that they are filled before submitting", Toast.LENGTH_LONG).show();
                } else if (result.equals("-3")) {
                    Toast.makeText(context, "Server not responding please try again", Toast.LENGTH_LONG).show();
                    // The toast is shown before the removal task starts, unlike the -5 branch;
                    // both orders produce the same removal request.
                    new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();
                } else if (!result.equals("")) {
                    try {
                        JSONObject job_status = new JSONObject(result);
                        String status = job_status.getString("status");
                        // This local mfrcode_get hides the field; it holds the code from this
                        // reply, and that is what step three sends.
                        String mfrcode_get = job_status.getString("mfrcode_get");

                        // Form-three rows are fetched fresh at this point, in the same way step
                        // one fetches form-two rows.
                        ArrayList<ThreeMFRModel> three = db_handler.fetchThree();
                        if (three.size() > 0) {
                            // Writes the outer field read by PostMFRThreeAsyncTask.reSubmission,
                            // which deletes the form-three row by this id.
                            three_mfr_unique_id = three.get(0).three_unique_id;
                            new PostMFRThreeAsyncTask(context, three, 0, three_mfr_unique_id, db_handler, mfrcode_get).execute();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // An empty reply means a non-200 status or an exception, and the partial MFR
                    // is removed on the server.
                    new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();
                }
            }
        }
    }

    /**
     * Final step of an MFR upload. A reply of 2 counts as success and removes all three local
     * rows. -5, -3 and every other reply ask the server to remove the MFR under mfrcode_get and
     * keep the rows for a later pass.
     */
    private class PostMFRThreeAsyncTask extends AsyncTask<String, String, String> {

        String json;
        Context context;
        ArrayList<ThreeMFRModel> three_mfr_model;
        int index;
        String three_mfr_unique_id;
        DatabaseHandler db_handler;
        String mfrcode_get;

        /**
         * Like step two, the constructor leaves the outer id fields as the earlier steps set them.
         */
        private PostMFRThreeAsyncTask(Context context, ArrayList<ThreeMFRModel> three_mfr_model, int index, String three_mfr_unique_id, DatabaseHandler db_handler, String mfrcode_get) {
            this.context = context;
            this.three_mfr_model = three_mfr_model;
            this.index = index;
            this.three_mfr_unique_id = three_mfr_unique_id;
            this.db_handler = db_handler;
            this.mfrcode_get = mfrcode_get;
        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {

                // third_submission and the step-two mfrcode_get come first, followed by counts
                // grouped by condition.
                jsonObject.put("third_submission", three_mfr_model.get(index).third_submission);
                jsonObject.put("mfrcode_get", mfrcode_get);

                jsonObject.put("avail_bloodbank", three_mfr_model.get(index).avail_bloodbank);
                jsonObject.put("avail_bloodstorage_unit", three_mfr_model.get(index).avail_bloodstorage_unit);
                jsonObject.put("BSUS_transfusion_done", three_mfr_model.get(index).BSUS_transfusion_done);
                jsonObject.put("BSUS_transfusion_maternal", three_mfr_model.get(index).BSUS_transfusion_maternal);

                jsonObject.put("pre_birth_mild_discharge", three_mfr_model.get(index).pre_birth_mild_discharge);
                jsonObject.put("pre_birth_mild_LAMA", three_mfr_model.get(index).pre_birth_mild_LAMA);
                jsonObject.put("pre_birth_mild_died_facility", three_mfr_model.get(index).pre_birth_mild_died_facility);
                jsonObject.put("pre_birth_mild_survive", three_mfr_model.get(index).pre_birth_mild_survive);
                jsonObject.put("pre_birth_mild_died", three_mfr_model.get(index).pre_birth_mild_died);
                jsonObject.put("pre_birth_mild_status", three_mfr_model.get(index).pre_birth_mild_status);

                jsonObject.put("pre_birth_moderate_discharge", three_mfr_model.get(index).pre_birth_moderate_discharge);
                jsonObject.put("pre_birth_moderate_LAMA", three_mfr_model.get(index).pre_birth_moderate_LAMA);
                jsonObject.put("pre_birth_moderate_died_facility", three_mfr_model.get(index).pre_birth_moderate_died_facility);
                jsonObject.put("pre_birth_moderate_survive", three_mfr_model.get(index).pre_birth_moderate_survive);
                jsonObject.put("pre_birth_moderate_died", three_mfr_model.get(index).pre_birth_moderate_died);
                jsonObject.put("pre_birth_moderate_status", three_mfr_model.get(index).pre_birth_moderate_status);

                jsonObject.put("pre_birth_serve_discharge", three_mfr_model.get(index).pre_birth_serve_discharge);
                jsonObject.put("pre_birth_serve_LAMA", three_mfr_model.get(index).pre_birth_serve_LAMA);
                jsonObject.put("pre_birth_serve_died_facility", three_mfr_model.get(index).pre_birth_serve_died_facility);
                jsonObject.put("pre_birth_serve_survive", three_mfr_model.get(index).pre_birth_serve_survive);
                jsonObject.put("pre_birth_serve_died", three_mfr_model.get(index).pre_birth_serve_died);
                jsonObject.put("pre_birth_serve_status", three_mfr_model.get(index).pre_birth_serve_status);

                jsonObject.put("lbw1800_discharge", three_mfr_model.get(index).lbw1800_discharge);
                jsonObject.put("lbw1800_LAMA", three_mfr_model.get(index).lbw1800_LAMA);
                jsonObject.put("lbw1800_died_facility", three_mfr_model.get(index).lbw1800_died_facility);
                jsonObject.put("lbw1800_survive", three_mfr_model.get(index).lbw1800_survive);
                jsonObject.put("lbw1800_died", three_mfr_model.get(index).lbw1800_died);
                jsonObject.put("lbw1800_status", three_mfr_model.get(index).lbw1800_status);

                jsonObject.put("lbw2800_discharge", three_mfr_model.get(index).lbw2800_discharge);
                jsonObject.put("lbw2800_LAMA", three_mfr_model.get(index).lbw2800_LAMA);
                jsonObject.put("lbw2800_died_facility", three_mfr_model.get(index).lbw2800_died_facility);
                jsonObject.put("lbw2800_survive", three_mfr_model.get(index).lbw2800_survive);
                jsonObject.put("lbw2800_died", three_mfr_model.get(index).lbw2800_died);
                jsonObject.put("lbw2800_status", three_mfr_model.get(index).lbw2800_status);

                jsonObject.put("asphyxia_discharge", three_mfr_model.get(index).asphyxia_discharge);
                jsonObject.put("asphyxia_LAMA", three_mfr_model.get(index).asphyxia_LAMA);
                jsonObject.put("asphyxia_died_facility", three_mfr_model.get(index).asphyxia_died_facility);
                jsonObject.put("asphyxia_survive", three_mfr_model.get(index).asphyxia_survive);
                jsonObject.put("asphyxia_died", three_mfr_model.get(index).asphyxia_died);
                jsonObject.put("asphyxia_status", three_mfr_model.get(index).asphyxia_status);

                jsonObject.put("infection_discharge", three_mfr_model.get(index).infection_discharge);
                jsonObject.put("infection_LAMA", three_mfr_model.get(index).infection_LAMA);
                jsonObject.put("infection_died_facility", three_mfr_model.get(index).infection_died_facility);
                jsonObject.put("infection_survive", three_mfr_model.get(index).infection_survive);
                jsonObject.put("infection_died", three_mfr_model.get(index).infection_died);
                jsonObject.put("infection_status", three_mfr_model.get(index).infection_status);

                jsonObject.put("birth_anomalies_discharge", three_mfr_model.get(index).birth_anomalies_discharge);
                jsonObject.put("birth_anomalies_LAMA", three_mfr_model.get(index).birth_anomalies_LAMA);
                jsonObject.put("birth_anomalies_died_facility", three_mfr_model.get(index).birth_anomalies_died_facility);
                jsonObject.put("birth_anomalies_survive", three_mfr_model.get(index).birth_anomalies_survive);
                jsonObject.put("birth_anomalies_died", three_mfr_model.get(index).birth_anomalies_died);
                jsonObject.put("birth_anomalies_status", three_mfr_model.get(index).birth_anomalies_status);

                jsonObject.put("newborn_comp_others_discharge", three_mfr_model.get(index).newborn_comp_others_discharge);
                jsonObject.put("newborn_comp_others_LAMA", three_mfr_model.get(index).newborn_comp_others_LAMA);
                jsonObject.put("newborn_comp_others_died_facility", three_mfr_model.get(index).newborn_comp_others_died_facility);
                jsonObject.put("newborn_comp_others_survive", three_mfr_model.get(index).newborn_comp_others_survive);
                jsonObject.put("newborn_comp_others_died", three_mfr_model.get(index).newborn_comp_others_died);
                jsonObject.put("newborn_comp_others_status", three_mfr_model.get(index).newborn_comp_others_status);

                jsonObject.put("total_registration", three_mfr_model.get(index).total_registration);
                jsonObject.put("under_five_registration", three_mfr_model.get(index).under_five_registration);

                jsonObject.put("emergency_total", three_mfr_model.get(index).emergency_total);
                jsonObject.put("emergency_pneumonia", three_mfr_model.get(index).emergency_pneumonia);
                jsonObject.put("emergency_diarrhoea", three_mfr_model.get(index).emergency_diarrhoea);
                jsonObject.put("emergency_anemia", three_mfr_model.get(index).emergency_anemia);
                jsonObject.put("emergency_fever", three_mfr_model.get(index).emergency_fever);
                jsonObject.put("emergency_sam", three_mfr_model.get(index).emergency_sam);
                jsonObject.put("emergency_others", three_mfr_model.get(index).emergency_others);

                jsonObject.put("opd_total", three_mfr_model.get(index).opd_total);
                jsonObject.put("opd_pneumonia", three_mfr_model.get(index).opd_pneumonia);
                jsonObject.put("opd_diarrhoea", three_mfr_model.get(index).opd_diarrhoea);
                jsonObject.put("opd_anemia", three_mfr_model.get(index).opd_anemia);
                jsonObject.put("opd_fever", three_mfr_model.get(index).opd_fever);
                jsonObject.put("opd_sam", three_mfr_model.get(index).opd_sam);
                jsonObject.put("opd_others", three_mfr_model.get(index).opd_others);

                jsonObject.put("ipd_total", three_mfr_model.get(index).ipd_total);
                jsonObject.put("ipd_pneumonia", three_mfr_model.get(index).ipd_pneumonia);
                jsonObject.put("ipd_diarrhoea", three_mfr_model.get(index).ipd_diarrhoea);
                jsonObject.put("ipd_anemia", three_mfr_model.get(index).ipd_anemia);
                jsonObject.put("ipd_fever", three_mfr_model.get(index).ipd_fever);
                jsonObject.put("ipd_sam", three_mfr_model.get(index).ipd_sam);
                jsonObject.put("ipd_others", three_mfr_model.get(index).ipd_others);

                jsonObject.put("total_send_home_healthy", three_mfr_model.get(index).total_send_home_healthy);
                jsonObject.put("total_lama", three_mfr_model.get(index).total_lama);
                jsonObject.put("total_died_at_facility", three_mfr_model.get(index).total_died_at_facility);
                jsonObject.put("total_referred_out", three_mfr_model.get(index).total_referred_out);

                jsonObject.put("pneumonia_discharge", three_mfr_model.get(index).pneumonia_discharge);
                jsonObject.put("pneumonia_LAMA", three_mfr_model.get(index).pneumonia_LAMA);
                jsonObject.put("pneumonia_died_facility", three_mfr_model.get(index).pneumonia_died_facility);
                jsonObject.put("pneumonia_referredout", three_mfr_model.get(index).pneumonia_referredout);

                jsonObject.put("diarrhoea_discharge", three_mfr_model.get(index).diarrhoea_discharge);
                jsonObject.put("diarrhoea_LAMA", three_mfr_model.get(index).diarrhoea_LAMA);
                jsonObject.put("diarrhoea_died_facility", three_mfr_model.get(index).diarrhoea_died_facility);
                jsonObject.put("diarrhoea_referredout", three_mfr_model.get(index).diarrhoea_referredout);

                jsonObject.put("anemia_discharge", three_mfr_model.get(index).anemia_discharge);
                jsonObject.put("anemia_LAMA", three_mfr_model.get(index).anemia_LAMA);
                jsonObject.put("anemia_died_facility", three_mfr_model.get(index).anemia_died_facility);
                jsonObject.put("anemia_referredout", three_mfr_model.get(index).anemia_referredout);

                jsonObject.put("fever_discharge", three_mfr_model.get(index).fever_discharge);
                jsonObject.put("fever_LAMA", three_mfr_model.get(index).fever_LAMA);
                jsonObject.put("fever_died_facility", three_mfr_model.get(index).fever_died_facility);
                jsonObject.put("fever_referredout", three_mfr_model.get(index).fever_referredout);

                jsonObject.put("sam_discharge", three_mfr_model.get(index).sam_discharge);
                jsonObject.put("sam_LAMA", three_mfr_model.get(index).sam_LAMA);
                jsonObject.put("sam_died_facility", three_mfr_model.get(index).sam_died_facility);
                jsonObject.put("sam_referredout", three_mfr_model.get(index).sam_referredout);

                jsonObject.put("others_send_home_healthy", three_mfr_model.get(index).others_send_home_healthy);
                // The JSON key is others_lama while the model field read is others_lamas; the
                // server receives the key as written here.
                jsonObject.put("others_lama", three_mfr_model.get(index).others_lamas);
                jsonObject.put("others_died_at_facility", three_mfr_model.get(index).others_died_at_facility);
                jsonObject.put("others_referred_out", three_mfr_model.get(index).others_referred_out);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Serialized before doInBackground runs, like the other payloads.
            json = jsonObject.toString();
        }

        /**
         * Same request flow and endpoint as the first two steps; the reply decides whether the MFR
         * is kept or removed.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "mfrsubmit");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        @Override
        protected void onPostExecute(String result) {
            // No null check is needed here, because doInBackground returns an empty string rather
            // than null.
            if (result.equals("-5")) {
                new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();
                Toast.makeText(context, "All the fields are mandatory, please ensure that they are filled before submitting", Toast.LENGTH_LONG).show();
            } else if (result.equals("-3")) {
                Toast.makeText(context, "Server not responding please try again", Toast.LENGTH_LONG).show();
                new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();

            } else if (result.equals("2")) {
                // reSubmission runs before the toast, so the next MFR, if any, is already started
                // when the message shows.
                reSubmission();
                Toast.makeText(context, "MFR submitted successfully!", Toast.LENGTH_LONG).show();

            } else {
                // Covers an empty reply and any code not listed above; changeSyncIconColor runs so
                // the icons reflect the rows still stored.
                new PostRemoveDataMFRAsyncTeas(context, mfrcode_get).execute();
                Toast.makeText(context, "Server not respond, Please try later", Toast.LENGTH_LONG).show();
                changeSyncIconColor(db_handler);
            }
        }

        /**
         * Deletes the three rows named by the outer id fields set along this chain, then starts
         * step one for the next stored form-one row, if any. If steps one, two and three set ids
         * naming rows A, B and C, all three go, and the next form-one row becomes row 0.
         */
        public void reSubmission() {
            db_handler.deleteRecordFromMFROne(one_mfr_unique_id);
            db_handler.deleteRecordFromMFRTwo(two_mfr_unique_id);
            // three_mfr_unique_id was set in step two's onPostExecute just before this task was
            // created, so it names the row this task sent.
            db_handler.deleteRecordFromMFRThree(three_mfr_unique_id);

            ArrayList<OneMFRModel> one = db_handler.fetchOne();
            if (one.size() > 0) {
                String submission_unique_id = one.get(0).one_unique_id;

                new PostMFRFormOneAsyncTask(context, one, 0, submission_unique_id, db_handler).execute();
            }
            // Called after any restart so the synced state shows only when every queue, per its
            // rule, is empty.
            changeSyncIconColor(db_handler);
        }
    }

    /**
     * Asks the removeDataOnMFRNotSubmitted endpoint to drop the MFR identified by this device's
     * nmcode and mfrcode_get. It changes no local rows or views.
     */
    public class PostRemoveDataMFRAsyncTeas extends AsyncTask<String, String, String> {

        String json;
        Context context;
        String mfrcode_get;

        /**
         * Unlike the other tasks, this constructor is public and takes only the context and the
         * server-side code.
         */
        public PostRemoveDataMFRAsyncTeas(Context context, String mfrcode_get) {
            this.context = context;
            this.mfrcode_get = mfrcode_get;

        }

        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                // nmcode comes from the outer sharedPreferencesUtility, not from the MFR rows, so
                // that field must be assigned before this task is created.
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("mfrcode", mfrcode_get);


            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The body has just two keys, so the JSON here is built from values already in memory.
            json = jsonObject.toString();
        }

        /**
         * Same request flow as the submit tasks, pointed at the removal endpoint.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "removeDataOnMFRNotSubmitted");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result != null) {
                if (result.equals("2")) {

                }
            }
        }
    }

    /**
     * Uploads one mentoring update; on a reply of 2 it deletes it and starts a new task for the
     * next stored update, so the queue drains one record per request. A modal progress dialog
     * stays up for each request. Replies -2, -1 and 0 only show a toast and keep the record. Any
     * other reply, including an empty one from a failed request, only closes the dialog.
     */
    private class SubmitMentoringUpdatesAsyncTask extends AsyncTask<String, String, String> {

        private ProgressDialog dialog;
        String json;
        Context context;
        ArrayList<MentoringUpdatesModel> data_list;
        int index;
        String mu_unique_id;
        DatabaseHandler db_handler;
        String versionName;

        /**
         * versionName is sent as appversion in place of any version stored with the record.
         */
        private SubmitMentoringUpdatesAsyncTask(Context context, ArrayList<MentoringUpdatesModel> data_list, int index, String mu_unique_id, DatabaseHandler db_handler, String versionName) {
            this.context = context;
            this.data_list = data_list;
            this.index = index;
            this.mu_unique_id = mu_unique_id;
            this.db_handler = db_handler;
            this.versionName = versionName;
        }

        @Override
        protected void onPreExecute() {

            // Non-cancelable, so the back key cannot dismiss it while the request runs;
            // onPostExecute dismisses it.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {
                // Identity fields first, then session details and selected staff, copied from the
                // chosen row under fixed keys.
                jsonObject.put("usertype", data_list.get(index).usertype);
                jsonObject.put("distcode", data_list.get(index).distcode);
                jsonObject.put("blockcode", data_list.get(index).blockcode);
                jsonObject.put("nmcode", data_list.get(index).nmcode);

                jsonObject.put("facilitycode", data_list.get(index).facilitycode);
                jsonObject.put("facilityname", data_list.get(index).facilityname);
                jsonObject.put("facilitytype", data_list.get(index).facilitytype);
                jsonObject.put("facilitylevel", data_list.get(index).facilitylevel);
                jsonObject.put("leveltype", data_list.get(index).leveltype);


                jsonObject.put("sessionDate", data_list.get(index).sessionDate);
                jsonObject.put("placeVenue", data_list.get(index).placeVenue);
                jsonObject.put("trainingType", data_list.get(index).trainingType);
                jsonObject.put("topic", data_list.get(index).topic);
                jsonObject.put("subTopic", data_list.get(index).subTopic);
                jsonObject.put("methodology", data_list.get(index).methodology);
                jsonObject.put("timeDuration", data_list.get(index).timeDuration);

                jsonObject.put("selectedStaff", data_list.get(index).selectedStaff);

                // appversion comes from the constructor argument, not from a field of the stored
                // model.
                jsonObject.put("appversion", versionName);
                jsonObject.put("mentoringdose", data_list.get(index).mentoringdose);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException in the block above still leaves a partial payload to send, as in the
            // MFR tasks.
            json = jsonObject.toString();
        }

        /**
         * Posts to submitFMU; the body handling matches the other tasks.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "submitFMU");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Dismissed first, so the dialog closes on every reply, including replies that match
            // none of the branches below.
            dialog.dismiss();
            if (result.equals("-2")) {
                Toast.makeText(context, "Unable to submit", Toast.LENGTH_SHORT).show();
            } else if (result.equals("-1")) {
                // A duplicate reply keeps the record stored, so the next sync sends it again and
                // gets the same reply.
                Toast.makeText(context, "duplicate session id", Toast.LENGTH_SHORT).show();
            } else if (result.equals("0")) {
                Toast.makeText(context, "blank fields", Toast.LENGTH_SHORT).show();
            } else if (result.equals("2")) {
                // reSubmission runs before the toast, so the next record's task and dialog have
                // already started when the message appears.
                reSubmission();
                Toast.makeText(context, "Successfully submitted !", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Deletes the update just sent by mu_unique_id, then re-reads the table so the next task
         * sends what is now first. Once the table is empty the chain stops, and
         * changeSyncIconColor can show the synced state.
         */
        public void reSubmission() {
            db_handler.deleteRecordFromMentoringUpdates(mu_unique_id);

            ArrayList<MentoringUpdatesModel> mentoring_updates = db_handler.fetchMentoringUpdates();
            if (mentoring_updates.size() > 0) {
                String submission_unique_id = mentoring_updates.get(0).unique_id;
                // Each follow-up task opens its own progress dialog, so a queue of n updates shows
                // n dialogs one after another.
                new SubmitMentoringUpdatesAsyncTask(context, mentoring_updates, 0, submission_unique_id, db_handler, "5.1").execute();
            }
            changeSyncIconColor(db_handler);
        }
    }

    /**
     * Uploads one VHND checklist to VHND_submit behind a blocking progress dialog. Any non-empty
     * reply counts as success and deletes the record before the next one is sent. An empty reply,
     * from a non-200 status or an exception, keeps the record and shows a failure toast.
     */
    private class PostVHNDAsyncTask extends AsyncTask<String, String, String> {

        String json;
        Context context;
        ArrayList<VHNDChecklistModel> data_list;
        int index;
        String vhnd_unique_id;
        DatabaseHandler db_handler;
        private ProgressDialog dialog;

        /**
         * Takes no version or code argument; everything sent comes from the stored row.
         */
        private PostVHNDAsyncTask(Context context, ArrayList<VHNDChecklistModel> data_list, int index, String vhnd_unique_id, DatabaseHandler db_handler) {
            this.context = context;
            this.data_list = data_list;
            this.index = index;
            this.vhnd_unique_id = vhnd_unique_id;
            this.db_handler = db_handler;
        }

        @Override
        protected void onPreExecute() {

            // Non-cancelable like the mentoring dialog, and dismissed at the start of
            // onPostExecute.
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            JSONObject jsonObject = new JSONObject();
            try {

                // Identity and session fields come first, then thirty answers under keys a1 to
                // a30, copied as they are from the model.
                jsonObject.put("distname", data_list.get(index).distname);
                jsonObject.put("distcode", data_list.get(index).distcode);
                jsonObject.put("blockname", data_list.get(index).blockname);
                jsonObject.put("blockcode", data_list.get(index).blockcode);

                jsonObject.put("facilitytype", data_list.get(index).facilitytype);
                jsonObject.put("facilityname", data_list.get(index).facilityname);
                jsonObject.put("facilitycode", data_list.get(index).facilitycode);
                jsonObject.put("select_date", data_list.get(index).select_date);
                jsonObject.put("vhnd_day", data_list.get(index).vhnd_day);
                jsonObject.put("nm_name", data_list.get(index).nm_name);
                jsonObject.put("nmcode", data_list.get(index).nmcode);

                jsonObject.put("start_time", data_list.get(index).start_time);
                jsonObject.put("end_time", data_list.get(index).end_time);
                jsonObject.put("vhnd_session_place", data_list.get(index).vhnd_session_place);

                jsonObject.put("a1", data_list.get(index).a1);
                jsonObject.put("a2", data_list.get(index).a2);
                jsonObject.put("a3", data_list.get(index).a3);
                jsonObject.put("a4", data_list.get(index).a4);
                jsonObject.put("a5", data_list.get(index).a5);
                jsonObject.put("a6", data_list.get(index).a6);
                jsonObject.put("a7", data_list.get(index).a7);
                jsonObject.put("a8", data_list.get(index).a8);
                jsonObject.put("a9", data_list.get(index).a9);
                jsonObject.put("a10", data_list.get(index).a10);


                jsonObject.put("a11", data_list.get(index).a11);
                jsonObject.put("a12", data_list.get(index).a12);
                jsonObject.put("a13", data_list.get(index).a13);
                jsonObject.put("a14", data_list.get(index).a14);
                jsonObject.put("a15", data_list.get(index).a15);
                jsonObject.put("a16", data_list.get(index).a16);
                jsonObject.put("a17", data_list.get(index).a17);
                jsonObject.put("a18", data_list.get(index).a18);
                jsonObject.put("a19", data_list.get(index).a19);
                jsonObject.put("a20", data_list.get(index).a20);

                jsonObject.put("a21", data_list.get(index).a21);
                jsonObject.put("a22", data_list.get(index).a22);
                jsonObject.put("a23", data_list.get(index).a23);
                jsonObject.put("a24", data_list.get(index).a24);
                jsonObject.put("a25", data_list.get(index).a25);
                jsonObject.put("a26", data_list.get(index).a26);
                jsonObject.put("a27", data_list.get(index).a27);
                jsonObject.put("a28", data_list.get(index).a28);
                jsonObject.put("a29", data_list.get(index).a29);
                jsonObject.put("a30", data_list.get(index).a30);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Serialized before the request, as in the other tasks.
            json = jsonObject.toString();
        }

        /**
         * Same request flow as the others; a non-200 status gives an empty string, which
         * onPostExecute treats as failure.
         */
        @Override
        protected String doInBackground(String... params) {
            String response_result = "";
            HttpURLConnection httpCon = null;
            try {
                URL url = new URL(context.getResources().getString(R.string.NM_API) + "VHND_submit");
                httpCon = (HttpURLConnection) url.openConnection();
                httpCon.setRequestMethod("POST");
                httpCon.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpCon.setRequestProperty("Client-Service", "frontend-client");
                httpCon.setRequestProperty("Content-type", "application/json");
                httpCon.setDoOutput(true);
                httpCon.connect();

                OutputStreamWriter os = new OutputStreamWriter(httpCon.getOutputStream());
                os.write(json);
                os.flush();

                int responseCode = httpCon.getResponseCode();
                if (responseCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpCon.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String readLine = "";
                    while ((readLine = bufferedReader.readLine()) != null) {
                        response.append(readLine);
                    }
                    response_result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpCon != null) {
                    httpCon.disconnect();
                }
            }
            return response_result;
        }

        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            // Only emptiness is checked: any non-empty 200 body, whatever it says, leads to
            // deletion.
            if (result.equals("")) {
                Toast.makeText(context, "Submission Failed", Toast.LENGTH_SHORT).show();
            } else {
                // The record is deleted and the next one started before the success toast appears.
                reSubmission();
                Toast.makeText(context, "Offline data successfully synchronized. !", Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Same drain pattern as the mentoring task: delete by vhnd_unique_id, fetch again, send
         * the new first record, then refresh the icons.
         */
        public void reSubmission() {
            db_handler.deleteRecordFromVHNDChecklist(vhnd_unique_id);
            ArrayList<VHNDChecklistModel> vhnd = db_handler.fetchVhndChecklistModel();
            if (vhnd.size() > 0) {
                String submission_unique_id = vhnd.get(0).vhnd_unique_id;
                new PostVHNDAsyncTask(context, vhnd, 0, submission_unique_id, db_handler).execute();
            }
            // Runs after each deletion, so the icons switch to synced once the last VHND record
            // goes and the other queues are empty.
            changeSyncIconColor(db_handler);
        }
    }
}
