/*
 * Shows staff who have moved out of the user's district. When the view is created it checks
 * connectivity and, if online, starts a background task that posts the stored district code with
 * type "out" to the staff_changes endpoint. The task shows a blocking progress dialog and reads
 * the response off the UI thread. Back on the UI thread it shows a not-available state for an
 * empty or "[]" body, or parses a JSON array into models that fill the list, a count header and a
 * date.
 */
package fragments;

import adapter.OutgoingAdapter;

import android.app.ProgressDialog;
import android.content.Context;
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

import com.ralsalix.nm_app.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import model.OutgoingModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class OutgoingNotificationFragments extends Fragment {
    ListView outgoing_listview;
    /**
     * Replaced with a new list on every parse, so a repeated run never appends to earlier rows.
     */
    private ArrayList<OutgoingModel> outgoingModels;
    private TextView staff_information, date, not_available;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private LinearLayout available;
    int count = 0;
    /**
     * Keeps the cdate of the last row parsed and persists across runs; an empty value makes the
     * date step fail and leaves the date view unchanged.
     */
    String date_str="";
    public OutgoingNotificationFragments() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                                         Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_outgoing_notification_fragments,
                container, false);
        outgoing_listview = (ListView) view.findViewById(R.id.outgoing_listview);
        staff_information = (TextView) view.findViewById(R.id.staff_information);
        date = (TextView) view.findViewById(R.id.date);
        not_available = (TextView) view.findViewById(R.id.not_available);
        available = (LinearLayout) view.findViewById(R.id.available);
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        // With no connection, no request is sent and only the toast is shown.
        if (new IsInternet().isInternetAvailable(getContext())) {
            new MappedStaffAsyncTask(getContext()).execute();
        } else {
            Toast.makeText(getContext(),"Please check Internet connection",Toast.LENGTH_SHORT).show();
        }
        return view;
    }
    /**
     * onPreExecute builds the body on the UI thread before doInBackground reads it on the worker
     * thread; context is used for both the dialog and the adapter.
     */
    private class MappedStaffAsyncTask extends AsyncTask<String, String, String> {
        private ProgressDialog dialog;
        Context context;
        String json;

        private MappedStaffAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            // The user can't close the dialog; only onPostExecute dismisses it, and only while the
            // fragment is attached.
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject job = new JSONObject();
            try {
                // Gives a body such as {"distcode":<stored code>,"type":"out"}; a JSONException is
                // only printed.
                job.put("distcode", sharedPreferencesUtility.getDistrictCode());
                job.put("type", "out");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = job.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            // Returned empty for any non-200 status or exception, which onPostExecute shows as not
            // available.
            String result = "";
            HttpURLConnection connection = null;
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "staff_changes");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                // Allows writing the request body.
                connection.setDoOutput(true);
                connection.connect();
                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(json);
                wr.flush();
                int serverResponseCode = connection.getResponseCode();
                if (serverResponseCode == HttpURLConnection.HTTP_OK) {
                    BufferedReader inputStream = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder response = new StringBuilder();
                    String strLine;
                    // Lines are concatenated without their breaks, which leaves the JSON
                    // parseable.
                    while ((strLine = inputStream.readLine()) != null) {
                        response.append(strLine);
                    }
                    result = response.toString();
                }
                return result;

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Covers the early return and the exception path alike.
                if (connection != null) {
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
            // "[]" and an empty string both mean no rows: the list area is hidden and both text
            // views show the not-available string.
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
                // Reached by any other body, including malformed JSON; a failed parse then leaves
                // an empty list in the visible area.
                not_available.setVisibility(View.GONE);
                available.setVisibility(View.VISIBLE);
                manageStaff(jsonData);
            }
        }

        public void manageStaff(String jsonData){
            outgoingModels = new ArrayList<>();
            if (jsonData!=null){
                try {
                    JSONArray jsonArray = new JSONArray(jsonData);
                    for (int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // A missing or null key makes getString throw, which ends the loop; rows
                        // added before it still reach the adapter.
                        String new_distname=jsonObject.getString("new_distname");
                        String cdate=jsonObject.getString("cdate");
                        String staffid=jsonObject.getString("staffid");
                        String ehrmscode=jsonObject.getString("ehrmscode");
                        String staffname=jsonObject.getString("staffname");
                        String distname=jsonObject.getString("distname");
                        date_str = cdate;
                        outgoingModels.add(new OutgoingModel(new_distname,cdate,staffid,ehrmscode,staffname,distname));
                        count = Integer.parseInt(String.valueOf(outgoingModels.size())) ;
                        // Rewritten on each row, so the final text carries the total count. For
                        // example, two rows give "2 Staff members have moved out from" and the
                        // district name, with the count phrase and the district in bold.
                        String info = "<b>"+count+" "+"Staff</b>"  + " " + "members have moved out from"+" " + "<b>"+ sharedPreferencesUtility.getDistrictName()+"</b>";
                        staff_information.setText(Html.fromHtml(info));
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd");
                DateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    // The yyyy-MM-dd pattern is read from the start of cdate with any trailing
                    // text ignored, and the date is shown as dd-MM-yyyy. A failure is only
                    // printed.
                    String formattedDate = targetFormat.format(originalFormat.parse(date_str));
                    date.setText(formattedDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Set even after a parse error, showing only the rows read so far.
                outgoing_listview.setAdapter(new OutgoingAdapter(context, outgoingModels));
            }
        }
    }
}
