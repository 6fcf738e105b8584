/*
 * Fragment listing VHND checklist reports as soon as its view is created. MentoringUpdateAsyncTask
 * posts the stored nmcode with empty facilitycode and vhndcode to the getVHND endpoint.
 * onPostExecute shows the not-found view for a "[]" reply. Otherwise it shows the list and hands
 * the body to mentoringUpdateList, which parses each array element into a VHNDChecklistReportModel
 * and sets a VHNDReportAdapter. An empty reply from a failed request changes neither view.
 */
package fragments;

import adapter.VHNDReportAdapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import model.VHNDChecklistReportModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.SharedPreferencesUtility;

public class ForVHNDChecklist extends Fragment {

    View view;
    private ListView vhnd_checklist;
    private LinearLayout list_not_found;
    private ArrayList<VHNDChecklistReportModel> vhndChecklistReportModels;
    private SharedPreferencesUtility sharedPreferencesUtility;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_for_vhndchecklist, container, false);

        // The preferences must exist before callApi, since execute runs onPreExecute at once on
        // this thread and it reads nmcode from them.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());

        init();

        callApi();

        return view;
    }

    public void init() {
        vhnd_checklist = view.findViewById(R.id.vhnd_checklist);
        list_not_found = view.findViewById(R.id.list_not_found);
    }

    public void callApi() {
        new MentoringUpdateAsyncTask(getContext()).execute();
    }

    /**
     * A null result does nothing. Each element needs all eight keys, because getString throws on a
     * missing one; the catch then ends the loop. Rows parsed before the failure are still shown,
     * since the adapter is set after the catch. For example, with three elements where the second
     * lacks "end_time", only the first is listed. A reply that is not a JSON array leaves the list
     * empty.
     */
    public void mentoringUpdateList(String result) {

        String cdate, vhndcode, facilityname, facilitycode, select_date, start_time, end_time, vhnd_session_place;

        if (result != null) {

            // A fresh list on each call, so the adapter never shows rows from an earlier reply.
            vhndChecklistReportModels = new ArrayList<>();

            try {
                JSONArray jsonArray = new JSONArray(result);

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    cdate = jsonObject.getString("cdate");
                    vhndcode = jsonObject.getString("vhndcode");
                    facilityname = jsonObject.getString("facilityname");
                    facilitycode = jsonObject.getString("facilitycode");
                    select_date = jsonObject.getString("select_date");
                    start_time = jsonObject.getString("start_time");
                    end_time = jsonObject.getString("end_time");
                    vhnd_session_place = jsonObject.getString("vhnd_session_place");

                    vhndChecklistReportModels.add(new VHNDChecklistReportModel(cdate, vhndcode, facilityname, facilitycode, select_date, start_time, end_time, vhnd_session_place));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            vhnd_checklist.setAdapter(new VHNDReportAdapter(getContext(), vhndChecklistReportModels));

        }

    }

    private class MentoringUpdateAsyncTask extends AsyncTask<String, String, String> {
        Context context;
        String json;
        private ProgressDialog dialog;

        private MentoringUpdateAsyncTask(Context context) {
            this.context = context;

        }

        @Override
        protected void onPreExecute() {
            // The dialog is built from the fragment's getContext, not from the context passed to
            // the constructor.
            dialog = new ProgressDialog(getContext());
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("facilitycode", "");
                jsonObject.put("vhndcode", "");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;
            String result = "";
            StringBuilder response = new StringBuilder();
            try {
                // The endpoint is NM_API with "getVHND" appended directly, so the resource value
                // must end in a path separator.
                URL url = new URL(getResources().getString(R.string.NM_API) + "getVHND");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();

                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(json);
                outputStreamWriter.flush();

                // A non-200 status or any exception leaves result as "", which onPostExecute
                // ignores, leaving both views as they were.
                if (httpURLConnection.getResponseCode() == httpURLConnection.HTTP_OK) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));

                    String textLine;
                    while ((textLine = bufferedReader.readLine()) != null) {
                        response.append(textLine);
                    }
                    result = response.toString();
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();
            // The match is on exact text; lines are joined without newlines, so "[\n]" becomes
            // "[]" and shows not-found. However, "[ ]" takes the list branch and shows an empty
            // list.
            if (result.equals("[]")) {
                list_not_found.setVisibility(View.VISIBLE);
                vhnd_checklist.setVisibility(View.GONE);
            } else if (!result.equals("")) {
                list_not_found.setVisibility(View.GONE);
                vhnd_checklist.setVisibility(View.VISIBLE);
                mentoringUpdateList(result);
            }
        }
    }
}
