/*
 * Shows the answers of one VHND record, read-only. The activity reads a facility code and a
 * reference id from its launching Intent, shows the reference id, and, when a connection is
 * available, starts QuestionAnswerAsyncTask. The task builds a JSON body on the UI thread and
 * POSTs it to the "getVHND" endpoint in the background. A non-empty reply goes to
 * mentoringUpdateList, which fills thirty answer TextViews or hides the matching rows. The task is
 * started at the end of init, after every view field is bound, because mentoringUpdateList writes
 * to those fields. The toolbar close item and the go_back view both just finish the activity.
 */
package com.ralsalix.nm_app;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

/**
 * Implements View.OnClickListener so that the activity itself can be registered as the click
 * handler for go_back, and onClick tells sources apart by view id.
 */
public class VHNDViewQAActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Answer text views, numbered one to thirty; the number in each name matches the "aN" key that
     * mentoringUpdateList reads into it, for example question_seven holds "a7".
     */
    private TextView question_one, question_two, question_three, question_four, question_five;
    private TextView question_six, question_seven, question_eight, question_nine, question_ten;
    private TextView question_eleven, question_twelve, question_thirteen, question_fourteen, question_fifteen;
    private TextView question_sixteen, question_seventeen, question_eighteen, question_nineteen, question_twenty;
    private TextView question_twenty_one, question_twenty_two, question_twenty_three, question_twenty_four, question_twenty_five;
    private TextView question_twenty_six, question_twenty_seven, question_twenty_eight, question_twenty_nine, question_thirty;

    /**
     * Row containers paired by number with the question_* views; a row is hidden with GONE when
     * its answer is empty, so it takes up no space in the layout.
     */
    private LinearLayout one_ll, two_ll, three_ll, four_ll, five_ll, six_ll, seven_ll, eight_ll, nine_ll, ten_ll;
    private LinearLayout eleven_ll, twelve_ll, thirteen_ll, fourteen_ll, fifteen_ll, sixteen_ll, seventeen_ll, eighteen_ll, nineteen_ll, twenty_ll;
    private LinearLayout twenty_one_ll, twenty_two_ll, twenty_three_ll, twenty_four_ll, twenty_five_ll, twenty_six_ll, twenty_seven_ll, twenty_eight_ll, twenty_nine_ll, thirty_ll;

    LinearLayout go_back;
    TextView ref_id;

    /**
     * Created in onCreate before init runs, because the task started at the end of init reads the
     * nm code from it in onPreExecute.
     */
    SharedPreferencesUtility sharedPreferencesUtility;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vhndview_qa);
        sharedPreferencesUtility = new SharedPreferencesUtility(VHNDViewQAActivity.this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Setting the same flag as both value and mask turns fullscreen on without changing any
        // other window flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters: init binds go_back, and listener dereferences it, so calling listener
        // first would throw a NullPointerException.
        init();
        listener();
    }

    /**
     * Binds all thirty answer views and thirty rows, then the reference label and the back
     * control, and only then starts the network load, so every field that mentoringUpdateList
     * touches is already set.
     */
    public void init(){
        question_one = (TextView) findViewById(R.id.question_one);
        question_two = (TextView) findViewById(R.id.question_two);
        question_five = (TextView) findViewById(R.id.question_five);
        question_six = (TextView) findViewById(R.id.question_six);
        question_seven = (TextView) findViewById(R.id.question_seven);
        question_eleven = (TextView) findViewById(R.id.question_eleven);
        question_twelve = (TextView) findViewById(R.id.question_twelve);
        question_fourteen = (TextView) findViewById(R.id.question_fourteen);
        question_fifteen = (TextView) findViewById(R.id.question_fifteen);
        question_seventeen = (TextView) findViewById(R.id.question_seventeen);
        question_nineteen = (TextView) findViewById(R.id.question_nineteen);
        question_twenty = (TextView) findViewById(R.id.question_twenty);
        question_twenty_one = (TextView) findViewById(R.id.question_twenty_one);
        question_twenty_two = (TextView) findViewById(R.id.question_twenty_two);
        question_twenty_three = (TextView) findViewById(R.id.question_twenty_three);
        question_twenty_four = (TextView) findViewById(R.id.question_twenty_four);
        question_twenty_five = (TextView) findViewById(R.id.question_twenty_five);
        question_three = (TextView) findViewById(R.id.question_three);
        question_four = (TextView) findViewById(R.id.question_four);
        question_eight = (TextView) findViewById(R.id.question_eight);
        question_nine = (TextView) findViewById(R.id.question_nine);
        question_ten = (TextView) findViewById(R.id.question_ten);
        question_thirteen = (TextView) findViewById(R.id.question_thirteen);
        question_sixteen = (TextView) findViewById(R.id.question_sixteen);
        question_eighteen = (TextView) findViewById(R.id.question_eighteen);
        question_twenty_six = (TextView) findViewById(R.id.question_twenty_six);
        question_twenty_seven = (TextView) findViewById(R.id.question_twenty_seven);
        question_twenty_eight = (TextView) findViewById(R.id.question_twenty_eight);
        question_twenty_nine = (TextView) findViewById(R.id.question_twenty_nine);
        question_thirty = (TextView) findViewById(R.id.question_thirty);

        ref_id = (TextView) findViewById(R.id.ref_id);
        go_back = (LinearLayout) findViewById(R.id.go_back);

        one_ll = (LinearLayout) findViewById(R.id.one_ll);
        two_ll = (LinearLayout) findViewById(R.id.two_ll);
        three_ll = (LinearLayout) findViewById(R.id.three_ll);
        four_ll = (LinearLayout) findViewById(R.id.four_ll);
        five_ll = (LinearLayout) findViewById(R.id.five_ll);
        six_ll = (LinearLayout) findViewById(R.id.six_ll);
        seven_ll = (LinearLayout) findViewById(R.id.seven_ll);
        eight_ll = (LinearLayout) findViewById(R.id.eight_ll);
        nine_ll = (LinearLayout) findViewById(R.id.nine_ll);
        ten_ll = (LinearLayout) findViewById(R.id.ten_ll);
        eleven_ll = (LinearLayout) findViewById(R.id.eleven_ll);
        twelve_ll = (LinearLayout) findViewById(R.id.twelve_ll);
        thirteen_ll = (LinearLayout) findViewById(R.id.thirteen_ll);
        fourteen_ll = (LinearLayout) findViewById(R.id.fourteen_ll);
        fifteen_ll = (LinearLayout) findViewById(R.id.fifteen_ll);
        sixteen_ll = (LinearLayout) findViewById(R.id.sixteen_ll);
        seventeen_ll = (LinearLayout) findViewById(R.id.seventeen_ll);
        eighteen_ll = (LinearLayout) findViewById(R.id.eighteen_ll);
        nineteen_ll = (LinearLayout) findViewById(R.id.nineteen_ll);
        twenty_ll = (LinearLayout) findViewById(R.id.twenty_ll);
        twenty_one_ll = (LinearLayout) findViewById(R.id.twenty_one_ll);
        twenty_two_ll = (LinearLayout) findViewById(R.id.twenty_two_ll);
        twenty_three_ll = (LinearLayout) findViewById(R.id.twenty_three_ll);
        twenty_four_ll = (LinearLayout) findViewById(R.id.twenty_four_ll);
        twenty_five_ll = (LinearLayout) findViewById(R.id.twenty_five_ll);
        twenty_six_ll = (LinearLayout) findViewById(R.id.twenty_six_ll);
        twenty_seven_ll = (LinearLayout) findViewById(R.id.twenty_seven_ll);
        twenty_eight_ll = (LinearLayout) findViewById(R.id.twenty_eight_ll);
        twenty_nine_ll = (LinearLayout) findViewById(R.id.twenty_nine_ll);
        thirty_ll = (LinearLayout) findViewById(R.id.thirty_ll);

        // Both extras are passed through unchanged to the task. If "ref_id" is missing,
        // getStringExtra returns null and string concatenation prints the label as "Ref. Id:
        // null".
        Intent intent = getIntent();
        String facility_code_str = intent.getStringExtra("facility_code");
        String ref_id_str = intent.getStringExtra("ref_id");

        ref_id.setText("Ref. Id: "+ref_id_str);

        // When offline, no request is made and the rows keep whatever content the layout gives
        // them; the user sees only the toast.
        if (new IsInternet().isInternetAvailable(this)) {
            new QuestionAnswerAsyncTask(this,facility_code_str,ref_id_str).execute();
        } else {
            Toast.makeText(this, "Please check internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void listener(){
        go_back.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Inflates the menu that holds the close item handled in onOptionsItemSelected.
        inflater.inflate(R.menu.vhnd_qa_back_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the close id is consumed here by returning true; any other item falls through to
        // the superclass so that the framework can still handle it.
        switch (item.getItemId()) {

            case R.id.close:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onClick(View view) {
        // go_back is the only view registered through listener, so the default branch is reached
        // only if another view is later given this listener.
        switch (view.getId()) {
            case R.id.go_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Parses the reply and reads all thirty keys "a1" to "a30" before changing any view. If a key
     * is missing, getString throws, the catch below shows a toast, and no row has been changed
     * yet. For example, a reply without "a12" leaves all thirty rows as the layout defines them.
     * Runs on the UI thread because it is called from onPostExecute.
     */
    public void mentoringUpdateList(String result){

        if (result != null) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                String q1 = jsonObject.getString("a1");
                String q2 = jsonObject.getString("a2");
                String q3 = jsonObject.getString("a3");
                String q4 = jsonObject.getString("a4");
                String q5 = jsonObject.getString("a5");
                String q6 = jsonObject.getString("a6");
                String q7 = jsonObject.getString("a7");
                String q8 = jsonObject.getString("a8");
                String q9 = jsonObject.getString("a9");
                String q10 = jsonObject.getString("a10");
                String q11 = jsonObject.getString("a11");
                String q12 = jsonObject.getString("a12");
                String q13 = jsonObject.getString("a13");
                String q14 = jsonObject.getString("a14");
                String q15 = jsonObject.getString("a15");
                String q16 = jsonObject.getString("a16");
                String q17 = jsonObject.getString("a17");
                String q18 = jsonObject.getString("a18");
                String q19 = jsonObject.getString("a19");
                String q20 = jsonObject.getString("a20");
                String q21 = jsonObject.getString("a21");
                String q22 = jsonObject.getString("a22");
                String q23 = jsonObject.getString("a23");
                String q24 = jsonObject.getString("a24");
                String q25 = jsonObject.getString("a25");
                String q26 = jsonObject.getString("a26");
                String q27 = jsonObject.getString("a27");
                String q28 = jsonObject.getString("a28");
                String q29 = jsonObject.getString("a29");
                String q30 = jsonObject.getString("a30");

                // Empty answers hide their row; others are shown
                if(q1.equals(""))
                    one_ll.setVisibility(View.GONE);
                else
                    question_one.setText(q1);

                // Only the empty string hides a row; an answer made of spaces is shown as text,
                // and the row stays visible.
                if(q2.equals(""))
                    two_ll.setVisibility(View.GONE);
                else
                    question_two.setText(q2);

                if(q3.equals(""))
                    three_ll.setVisibility(View.GONE);
                else
                    question_three.setText(q3);

                if(q4.equals(""))
                    four_ll.setVisibility(View.GONE);
                else
                    question_four.setText(q4);

                if(q5.equals(""))
                    five_ll.setVisibility(View.GONE);
                else
                    question_five.setText(q5);

                if(q6.equals(""))
                    six_ll.setVisibility(View.GONE);
                else
                    question_six.setText(q6);

                if(q7.equals(""))
                    seven_ll.setVisibility(View.GONE);
                else
                    question_seven.setText(q7);

                if(q8.equals(""))
                    eight_ll.setVisibility(View.GONE);
                else
                    question_eight.setText(q8);

                if(q9.equals(""))
                    nine_ll.setVisibility(View.GONE);
                else
                    question_nine.setText(q9);

                if(q10.equals(""))
                    ten_ll.setVisibility(View.GONE);
                else
                    question_ten.setText(q10);

                if(q11.equals(""))
                    eleven_ll.setVisibility(View.GONE);
                else
                    question_eleven.setText(q11);

                if(q12.equals(""))
                    twelve_ll.setVisibility(View.GONE);
                else
                    question_twelve.setText(q12);

                if(q13.equals(""))
                    thirteen_ll.setVisibility(View.GONE);
                else
                    question_thirteen.setText(q13);

                if(q14.equals(""))
                    fourteen_ll.setVisibility(View.GONE);
                else
                    question_fourteen.setText(q14);

                if(q15.equals(""))
                    fifteen_ll.setVisibility(View.GONE);
                else
                    question_fifteen.setText(q15);

                if(q16.equals(""))
                    sixteen_ll.setVisibility(View.GONE);
                else
                    question_sixteen.setText(q16);

                if(q17.equals(""))
                    seventeen_ll.setVisibility(View.GONE);
                else
                    question_seventeen.setText(q17);

                if(q18.equals(""))
                    eighteen_ll.setVisibility(View.GONE);
                else
                    question_eighteen.setText(q18);

                if(q19.equals(""))
                    nineteen_ll.setVisibility(View.GONE);
                else
                    question_nineteen.setText(q19);

                if(q20.equals(""))
                    twenty_ll.setVisibility(View.GONE);
                else
                    question_twenty.setText(q20);

                if(q21.equals(""))
                    twenty_one_ll.setVisibility(View.GONE);
                else
                    question_twenty_one.setText(q21);

                if(q22.equals(""))
                    twenty_two_ll.setVisibility(View.GONE);
                else
                    question_twenty_two.setText(q22);

                if(q23.equals(""))
                    twenty_three_ll.setVisibility(View.GONE);
                else
                    question_twenty_three.setText(q23);

                if(q24.equals(""))
                    twenty_four_ll.setVisibility(View.GONE);
                else
                    question_twenty_four.setText(q24);

                if(q25.equals(""))
                    twenty_five_ll.setVisibility(View.GONE);
                else
                    question_twenty_five.setText(q25);

                if(q26.equals(""))
                    twenty_six_ll.setVisibility(View.GONE);
                else
                    question_twenty_six.setText(q26);

                if(q27.equals(""))
                    twenty_seven_ll.setVisibility(View.GONE);
                else
                    question_twenty_seven.setText(q27);

                if(q28.equals(""))
                    twenty_eight_ll.setVisibility(View.GONE);
                else
                    question_twenty_eight.setText(q28);

                if(q29.equals(""))
                    twenty_nine_ll.setVisibility(View.GONE);
                else
                    question_twenty_nine.setText(q29);

                if(q30.equals(""))
                    thirty_ll.setVisibility(View.GONE);
                else
                    question_thirty.setText(q30);

            } catch (Exception e) {
                // Catches parse errors as well as any exception from the view updates; the toast
                // tells the user nothing could be shown, although rows updated before a failure
                // keep their new state.
                e.printStackTrace();
                Toast.makeText(VHNDViewQAActivity.this, "Could not read the answers", Toast.LENGTH_SHORT).show();
            }
        }
    }

    // Loads the VHND answers for the given facility and reference id
    private class QuestionAnswerAsyncTask extends AsyncTask<String, String, String> {
        /**
         * Holds the request inputs from the constructor. json is written in onPreExecute and read
         * in doInBackground; AsyncTask runs the first before the second, so the body is always
         * ready when the request is sent.
         */
        Context context;
        /**
         * Created in onPreExecute and dismissed in onPostExecute, which both run on the UI thread;
         * since it is not cancelable, it blocks the screen for the whole request.
         */
        private ProgressDialog dialog;
        String facility_code_str, ref_id_str;
        String json;

        /**
         * context is stored, but the dialog and toasts use the enclosing activity directly.
         */
        private QuestionAnswerAsyncTask(Context context, String facility_code_str, String ref_id_str) {
            this.context = context;
            this.facility_code_str = facility_code_str;
            this.ref_id_str = ref_id_str;
        }

        /**
         * Runs on the UI thread before the background work starts, so it can both show the dialog
         * and read the stored nm code.
         */
        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(VHNDViewQAActivity.this);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();

            // The request body has three fields: the stored nm code, the facility code, and the
            // reference id sent as "vhndcode". A null facility code or reference id is removed or
            // left out by JSONObject.put rather than sent as a value.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("facilitycode", facility_code_str);
                jsonObject.put("vhndcode", ref_id_str);
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Even if a put fails, json is set here to whatever fields were added, so
            // doInBackground always has a body to send.
            json = jsonObject.toString();
        }

        /**
         * Sends json as a POST body and returns the whole response text when the status is 200.
         * Any other status, or any exception, returns the initial "", which onPostExecute treats
         * as failure.
         */
        @Override
        protected String doInBackground(String... params) {

            String result = "";
            HttpURLConnection connection = null;
            try {

                // The base address comes from the NM_API string resource, and the endpoint name is
                // appended to it directly, so the resource must end with the path separator.
                URL url = new URL(getResources().getString(R.string.NM_API) + "getVHND");

                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // These headers are sent on every call to this endpoint along with the JSON
                // content type; the server's handling of them is not visible here.
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type", "application/json");
                // Required before getOutputStream so that the connection allows a request body to
                // be written.
                connection.setDoOutput(true);
                connection.connect();

                // Uses the platform default charset. flush pushes the body out before
                // getResponseCode, which completes the request and blocks until the status line is
                // read.
                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(json);
                wr.flush();
                int HttpResult = connection.getResponseCode();
                if (HttpResult == HttpURLConnection.HTTP_OK) {
                    BufferedReader br = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;

                    // readLine drops the line breaks, so a response spread over several lines is
                    // joined into one string; this is harmless for JSON, where line breaks are
                    // only whitespace.
                    while ((line = br.readLine()) != null) {
                        sb.append(line);
                    }
                    result = sb.toString();

                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on both success and failure so that the connection is released; it is null
                // only when the URL could not be opened.
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return result;
        }

        /**
         * Runs on the UI thread after doInBackground, so it may dismiss the dialog and update
         * views through mentoringUpdateList.
         */
        @Override
        protected void onPostExecute(String result) {
            // Dismissed before the branch, so the dialog closes whether or not the load worked.
            dialog.dismiss();

            // doInBackground returns "" both for a non-200 reply and for any exception, so on
            // failure the dialog is dismissed and the rows keep their layout content, and a
            // message is shown.
            if (!result.equals("")) {
                mentoringUpdateList(result);
            } else {
                Toast.makeText(VHNDViewQAActivity.this, "Could not load the answers", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
