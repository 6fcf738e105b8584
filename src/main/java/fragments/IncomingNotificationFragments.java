/*
 * Shows staff who have transferred into the user's district. When the view is created it checks
 * connectivity and, if online, starts a background task that posts the stored district code with
 * type "in" to the staff_changes endpoint. The task shows a blocking progress dialog and reads the
 * response off the UI thread. Back on the UI thread it shows a not-available state for an empty or
 * "[]" body, or parses a JSON array into models that fill the list, a count header and a date. A
 * separate button opens the screen for adding staff members.
 */
package fragments;

import adapter.IncommingAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.AddStaffMembersActivity;
import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.IncomingModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class IncomingNotificationFragments extends Fragment implements View.OnClickListener {
    ListView incomming_listview;
    LinearLayout map_to_new_staff;
    /**
     * Replaced with a new list on every parse, so rows from earlier responses are never carried
     * over or duplicated.
     */
    private ArrayList<IncomingModel> incomingModels;
    private TextView staff_information,date,not_available;
    private SharedPreferencesUtility sharedPreferencesUtility;
    LinearLayout available;
    /**
     * Set to the list size after each added row, so after parsing it holds the number of rows
     * read.
     */
    int count = 0;
    /**
     * Keeps the cdate of the last row parsed and persists across runs; it starts empty, and an
     * empty value fails date parsing.
     */
    String date_str="";
    public IncomingNotificationFragments() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_incoming_notification_fragments,
                container, false);
        incomming_listview = (ListView) view.findViewById(R.id.incomming_listview);
        map_to_new_staff = (LinearLayout) view.findViewById(R.id.map_to_new_staff);
        staff_information = (TextView) view.findViewById(R.id.staff_information);
        date = (TextView) view.findViewById(R.id.date);
        not_available = (TextView) view.findViewById(R.id.not_available);
        available = (LinearLayout) view.findViewById(R.id.available);
        map_to_new_staff.setOnClickListener(this);
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        // With no connection, no request is made and the views stay as inflated apart from the
        // toast.
        if(new IsInternet().isInternetAvailable(getContext())) {
            new MappedStaffAsyncTask(getContext()).execute();
        } else {
            Toast.makeText(getContext(),"Please check Internet connection",Toast.LENGTH_SHORT).show();
        }
        return view;
    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The switch handles only the add-staff button; clicks from any other view do nothing.
            case R.id.map_to_new_staff:
                mapNewStaffMember();
                break;
        }

    }
    public void mapNewStaffMember(){
        startActivity(new Intent(getContext(), AddStaffMembersActivity.class));
    }
    /**
     * The json field carries the request body from onPreExecute on the UI thread to doInBackground
     * on the worker thread, and context serves both the dialog and the adapter.
     */
    private class MappedStaffAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;
        private MappedStaffAsyncTask(Context context){
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            // The dialog can't be dismissed by the user; it closes in onPostExecute once the
            // fragment is still attached.
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Produces a body such as {"distcode":<stored code>,"type":"in"}. A JSONException is
            // only printed, so the body may lack a key.
            JSONObject job = new JSONObject();
            try {
                job.put("distcode",sharedPreferencesUtility.getDistrictCode());
                job.put("type", "in");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = job.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            // Stays empty unless the server answers 200, and also after any exception, so
            // onPostExecute treats failures like an empty result.
            String result="";
            HttpURLConnection connection=null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API)+"staff_changes");
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key","AUTH_KEY_PLACEHOLDER");
                connection.setRequestProperty("Client-Service","frontend-client");
                connection.setRequestProperty("Content-type","application/json");
                // Enables the request body, which is needed for the POST write below.
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(json);
                wr.flush();
                // Blocks until the server replies to the body flushed above.
                int serverResponseCode = connection.getResponseCode();
                if (serverResponseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader inputStream = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String strLine;
                    // readLine drops line breaks, so a multi-line body is joined into one string;
                    // JSON parsing does not need them.
                    while ((strLine = inputStream.readLine()) != null) {
                        response.append(strLine);
                    }
                    result = response.toString();
                }
                return result;

            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                // Runs on both the early return and the exception path, so the connection is
                // always released.
                if (connection != null ) {
                    connection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String jsonData) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // An empty string (a non-200 reply or a failure) and "[]" lead to the same
            // not-available state.
            if (jsonData.equals("[]")) {
                not_available.setVisibility(View.VISIBLE);
                available.setVisibility(View.GONE);
                date.setText(getResources().getString(R.string.not_available));
                staff_information.setText(getResources().getString(R.string.not_available));
            } else if (jsonData.equals("")) {
                not_available.setVisibility(View.VISIBLE);
                available.setVisibility(View.GONE);
                date.setText(getResources().getString(R.string.not_available));
                staff_information.setText(getResources().getString(R.string.not_available));

            } else if (!jsonData.equals("[]")) {
                // Any other body, including malformed JSON, switches to the list view before
                // parsing is attempted.
                not_available.setVisibility(View.GONE);
                available.setVisibility(View.VISIBLE);
                manageStaff(jsonData);
            }
        }

        public void manageStaff(String jsonData){
            incomingModels = new ArrayList<>();

            if (jsonData!=null){
                try {
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // getString throws if a key is missing or null. The catch then ends the
                        // loop, but rows added before it are kept.
                        String old_distname=jsonObject.getString("old_distname");
                        String cdate=jsonObject.getString("cdate");
                        String staffid=jsonObject.getString("staffid");
                        String ehrmscode=jsonObject.getString("ehrmscode");
                        String staffname=jsonObject.getString("staffname");
                        String distname=jsonObject.getString("distname");
                        String facilitycode=jsonObject.getString("facilitycode");
                        date_str = cdate;
                        incomingModels.add(new IncomingModel(old_distname,cdate,staffid,ehrmscode,staffname,distname,facilitycode));
                        // The header is rewritten on each pass, so the final text shows the total.
                        // For example, three rows give "3 New Staff members transferred in"
                        // followed by the district name, with the count phrase and the district in
                        // bold.
                        count = Integer.parseInt(String.valueOf(incomingModels.size()));
                        String info = "<b>"+count+" "+"New Staff</b>"  + " " + "members transferred in"+" " + "<b>"+sharedPreferencesUtility.getDistrictName()+"</b>";
                        staff_information.setText(Html.fromHtml(info));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    // DateFormat.parse reads from the start of the string and ignores any trailing
                    // text, such as a time, and the date is shown as day-month-year. If parsing
                    // fails, the date view keeps its previous text.
                    String formattedDate = targetFormat.format(originalFormat.parse(date_str));
                    date.setText(formattedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs even after a parse error, so the list shows whatever rows were read before
                // it.
                incomming_listview.setAdapter(new IncommingAdapter(context, incomingModels));
            }
        }
    }
}
