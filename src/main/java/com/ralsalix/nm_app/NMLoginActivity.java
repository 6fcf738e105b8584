/*
 * Runs a login screen: it builds the form, asks for a set of runtime permissions, and on a tap of
 * the login view posts the typed username and password as JSON to the NM_API "login" endpoint on a
 * background AsyncTask. NMLogin checks the input and connectivity, copies the field text and the
 * device id into fields, then starts LoginAsyncTask, whose onPostExecute branches on the reply
 * body. A non-empty reply other than "-1" goes to setLoginDetails, which hands the user fields to
 * SharedPreferencesUtility and opens NMDashboard; DeviceInfoAsyncTask then posts the login time,
 * version and device id to "deviceInfo".
 */
package com.ralsalix.nm_app;

import Animations.AnimationUtil;

import Validation.Validation_2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

/**
 * Fields here are shared state between the UI thread and both AsyncTasks: NMLogin fills the
 * credential strings and imei, onCreate fills versionName, and the tasks read them in their
 * onPreExecute methods.
 */
public class NMLoginActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts when the
     * returned code equals it.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 0;
    private static final String TAG = "";
    private Validation_2 validation;
    private AnimationUtil animationUtil;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private EditText username,password;
    private TextView nm_login;
    private ImageView hide_password,show_password;
    private LinearLayout snackbar_action,login_state;
    private IsInternet isInternet;
    /**
     * nm_username_str and nm_password_str are captured in NMLogin and read in
     * LoginAsyncTask.onPreExecute; versionName and imei are read in
     * DeviceInfoAsyncTask.onPreExecute and are null until onCreate and getIMEI have set them.
     */
    private String nm_username_str,nm_password_str,versionName,imei;
    private AVLoadingIndicatorView loader;
    private static final int PERMISSION_REQUEST_CODE = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The helpers are built before initState, and initState must run before animationState and
        // listenerState, because both of those use view fields that are null until findViewById
        // has filled them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmlogin);
        isInternet = new IsInternet();
        validation = new Validation_2(this);
        animationUtil = new AnimationUtil(this);
        sharedPreferencesUtility = new SharedPreferencesUtility(this);
        // Hides the status bar for this window; it is added after setContentView but takes effect
        // on the same window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initState();
        animationState();
        listenerState();

        // The permission request is asynchronous: onCreate does not wait for it or read its
        // boolean, and the user's answer arrives later in onRequestPermissionsResult.
        checkAndRequestPermissions();
        versionName = "5.1";
    }

    /**
     * Must run after setContentView, since findViewById looks the ids up in the layout that was
     * set; an id absent from activity_nmlogin would leave its field null.
     */
    public void initState(){
        login_state     = (LinearLayout)findViewById(R.id.login_state);
        hide_password   = (ImageView)findViewById(R.id.hide_password);
        show_password   = (ImageView)findViewById(R.id.show_password);
        username        = (EditText)findViewById(R.id.username);
        password        = (EditText)findViewById(R.id.password);
        nm_login        = (TextView)findViewById(R.id.nm_login);
        snackbar_action = (LinearLayout)findViewById(R.id.snackbar_action);

        loader          = (AVLoadingIndicatorView) findViewById(R.id.loader);
    }
    /**
     * The activity itself is the listener for all three views, so every tap lands in onClick and
     * is routed there by view id.
     */
    public void listenerState(){
        hide_password.setOnClickListener(this);
        show_password.setOnClickListener(this);
        nm_login.setOnClickListener(this);
    }
    /**
     * Stores Settings.Secure.ANDROID_ID in imei; DeviceInfoAsyncTask later sends this value under
     * the "IMEI" key.
     */
    public void getIMEI(Context context){
        imei = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
    }
    /**
     * Hands the login_state container to AnimationUtil, which is why initState has to run first.
     */
    public void animationState(){
        animationUtil.animationState(login_state);
    }

    @Override
    public void onClick(View view) {
        // Both password icons share one branch, so it makes no difference here which one was
        // tapped; AnimationUtil.showInputType gets the password field and both icons. Any other
        // view id falls through and is ignored.
        switch (view.getId()){
            case R.id.hide_password:
            case R.id.show_password:
                animationUtil.showInputType(password,hide_password,show_password);
                break;
            case R.id.nm_login:
                NMLogin();
                break;
        }

    }
    /**
     * Checks each permission once against the current grants, gathers the ones not yet granted
     * into one list and asks for all of them in a single system request. Returns true when nothing
     * is missing and false when a request was started. WRITE_CONTACTS and ACCESS_FINE_LOCATION are
     * each checked twice, so when either is missing it appears twice in the request array.
     */
    private  boolean checkAndRequestPermissions() {
        final int permission_READ_PHONE_STATE = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.READ_PHONE_STATE);

        final int permission_READ_CONTACTS = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.READ_CONTACTS);
        final int permission_ACCESS_FINE_LOCATION = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
        final int permission_WRITE_CONTACTS = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.WRITE_CONTACTS);

        final int permission_READ_CALL_LOG = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.READ_CALL_LOG);
        final int permission_WRITE_CALL_LOG = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.WRITE_CALL_LOG);
        final int permission_CALL_PHONE = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.CALL_PHONE);
        final int permission_READ_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int permission_KILL_BACKGROUND_PROCESSES = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.KILL_BACKGROUND_PROCESSES);
        final int permission_WRITE_CONTACTS_1 = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.WRITE_CONTACTS);
        final int permission_ACCESS_WIFI_STATE = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.ACCESS_WIFI_STATE);
        final int permission_CHANGE_WIFI_STATE = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.CHANGE_WIFI_STATE);
        final int permission_ACCESS_COARSE_LOCATION = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION);
        final int permission_ACCESS_FINE_LOCATION_1 = ContextCompat.checkSelfPermission(NMLoginActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);



        // The order of the adds below fixes the order of the request array; for example, if only
        // READ_CONTACTS and CALL_PHONE are missing the array is [READ_CONTACTS, CALL_PHONE].
        List<String> listPermissionsNeeded = new ArrayList<>();

        if (permission_READ_CONTACTS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CONTACTS);
        }
        if (permission_READ_PHONE_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (permission_ACCESS_FINE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (permission_WRITE_CONTACTS != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }
        if (permission_READ_CALL_LOG != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_CALL_LOG);
        }
        if (permission_WRITE_CALL_LOG != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CALL_LOG);
        }
        if (permission_CALL_PHONE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CALL_PHONE);
        }
        if (permission_READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permission_KILL_BACKGROUND_PROCESSES != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.KILL_BACKGROUND_PROCESSES);
        }
        if (permission_WRITE_CONTACTS_1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_CONTACTS);
        }

        if (permission_ACCESS_WIFI_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_WIFI_STATE);
        }
        if (permission_CHANGE_WIFI_STATE != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CHANGE_WIFI_STATE);
        }

        if (permission_ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (permission_ACCESS_FINE_LOCATION_1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // Only a non-empty list triggers the request; when everything is already granted no dialog
        // is shown and no callback follows.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(NMLoginActivity.this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("Permission", "Permission callback called-------");
        switch (requestCode) {
            case REQUEST_ID_MULTIPLE_PERMISSIONS: {

                // Every key is seeded as granted, so any permission that was not part of this
                // request (because it was already granted) still passes the all-granted check
                // below. Duplicate put calls just overwrite the same key.
                Map<String, Integer> perms = new HashMap<>();
                // Initialize the map with all requested permissions
                perms.put(Manifest.permission.READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_CALL_LOG, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CALL_LOG, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.CALL_PHONE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

                perms.put(Manifest.permission.KILL_BACKGROUND_PROCESSES, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.WRITE_CONTACTS, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_WIFI_STATE, PackageManager.PERMISSION_GRANTED);

                perms.put(Manifest.permission.CHANGE_WIFI_STATE, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_COARSE_LOCATION, PackageManager.PERMISSION_GRANTED);
                perms.put(Manifest.permission.ACCESS_FINE_LOCATION, PackageManager.PERMISSION_GRANTED);

                // Fill with results
                if (grantResults.length > 0) {
                    // permissions and grantResults are paired by index. If a permission appears
                    // twice in the arrays, the later result wins in the map; for example, a
                    // request for just CALL_PHONE that is denied leaves CALL_PHONE as denied and
                    // every other key as granted.
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // Only a log line follows when all permissions are granted; the screen state
                    // does not change.
                    if (perms.get(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.KILL_BACKGROUND_PROCESSES) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.CHANGE_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                            && perms.get(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                        Log.d("Permission", "sms & location services permission granted");
                    } else {
                        Log.d("Permission", "Some permissions are not granted ask again ");
                        // Explain why the permissions are needed and offer to request them again
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_CALL_LOG)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CALL_LOG)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.KILL_BACKGROUND_PROCESSES)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_CONTACTS)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_WIFI_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CHANGE_WIFI_STATE)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)
                        ) {
                            // Tapping OK calls checkAndRequestPermissions again, which asks only
                            // for the permissions still missing; Cancel calls the same listener,
                            // but its BUTTON_NEGATIVE value matches no case, so it only closes the
                            // dialog.
                            showDialogOK("SMS and Location Services Permission required for this app",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            switch (which) {
                                                case DialogInterface.BUTTON_POSITIVE:
                                                    checkAndRequestPermissions();
                                                    break;
                                            }
                                        }
                                    });
                        }
                    }
                }
            }
        }
    }

    /**
     * One listener serves both buttons, so callers tell the two apart by the which argument that
     * the listener receives.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(NMLoginActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

    // Sends the login time, app version and device id to the server
    private class DeviceInfoAsyncTask extends AsyncTask<String,String,String>{
        Context context;
        /**
         * Login time as whole seconds since the epoch in string form, computed in
         * LoginAsyncTask.onPostExecute.
         */
        String login_time;
        private DeviceInfoAsyncTask(Context context, String login_time){
            this.context = context;
            this.login_time = login_time;
        }
        /**
         * Built on the UI thread in onPreExecute and read in doInBackground; AsyncTask runs
         * onPreExecute to completion before doInBackground starts.
         */
        String json;

        @Override
        protected void onPreExecute() {
            // nmcode comes from sharedPreferencesUtility, so it reflects whatever setLoginDetails
            // stored just before. JSONObject.put with a null value removes the key, so a null imei
            // or versionName leaves that key out of the body instead of sending null. On a
            // JSONException the partly filled object is still serialised.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lastlogin", login_time);
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("appversion", versionName);
                jsonObject.put("IMEI", imei);
                jsonObject.put("lastlogout", "");
            }catch (JSONException e){
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String postDataResult = "";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "deviceInfo");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type" ,"application/json");

                // setDoOutput has to be called before connect; HttpURLConnection rejects it once
                // the connection is open.
                connection.setDoOutput(true);

                connection.connect();

                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(json);
                wr.flush();

                // getResponseCode blocks until the server answers, so it has to come after the
                // body is written and flushed.
                if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder postDataBuilder = new StringBuilder();
                    String line = null;
                    // readLine drops line terminators, so a reply spread over several lines is
                    // joined into one string, for example "[", "{...}", "]" becomes "[{...}]".
                    while((line = responseReader.readLine()) != null){
                        postDataBuilder.append(line);
                    }
                    postDataResult = postDataBuilder.toString();
                }

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(connection != null){
                    connection.disconnect();
                }
            }
            return postDataResult;
        }
        @Override
        protected void onPostExecute(String s) {
            s.equals("2");
        }
    }

    /**
     * Posts the credentials to the login endpoint and turns the reply into one of three outcomes:
     * "-1", an empty body, or any other body, which is treated as the login result.
     */
    private class LoginAsyncTask extends AsyncTask<String,String,String>{
        Context context;
        private LoginAsyncTask(Context context){
            this.context = context;
        }
        String json;

        @Override
        protected void onPreExecute() {
            // The spinner replaces the button label while the request runs; onPostExecute hides it
            // again and writes back a label on every path.
            loader.setVisibility(View.VISIBLE);
            nm_login.setText("");

            JSONObject jsonObject = new JSONObject();
            try {
                // These strings were copied from the fields in NMLogin right before execute, so
                // the body carries the text as it was at the moment of the tap.
                jsonObject.put("username", nm_username_str);
                jsonObject.put("password", nm_password_str);
            }catch (JSONException e){
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection connection = null;
            String postDataResult = "";
            try {
                // Same request shape as DeviceInfoAsyncTask, but posted to the "login" path of the
                // NM_API base.
                URL url = new URL(getResources().getString(R.string.NM_API) + "login");
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                connection.setRequestProperty("Client-Service", "frontend-client");
                connection.setRequestProperty("Content-type" ,"application/json");

                connection.setDoOutput(true);

                connection.connect();

                OutputStreamWriter wr = new OutputStreamWriter(connection.getOutputStream());
                wr.write(json);
                wr.flush();

                // Only a 200 reply body is kept; any other status leaves postDataResult as "",
                // which onPostExecute treats as unable to submit.
                if(connection.getResponseCode() == HttpURLConnection.HTTP_OK){
                    BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    StringBuilder postDataBuilder = new StringBuilder();
                    String line = null;
                    while((line = responseReader.readLine()) != null){
                        postDataBuilder.append(line);
                    }
                    postDataResult = postDataBuilder.toString();
                }

            }catch (Exception e){
                e.printStackTrace();
            }finally {
                if(connection != null){
                    connection.disconnect();
                }
            }
            return postDataResult;
        }
        @Override
        protected void onPostExecute(String s) {
            loader.setVisibility(View.GONE);

            // A body of exactly "-1" restores the button label and hands the snackbar container
            // and both fields to validation.userValidation.
            if(s.equals("-1")){
                nm_login.setText(getResources().getString(R.string.login));
                validation.userValidation(snackbar_action,username, password);
            }else if(!s.equals("")){
                nm_login.setText(getResources().getString(R.string.logged_in));

                // Integer division truncates milliseconds to whole seconds, for example
                // 1700000000123 / 1000 = 1700000000, which is then sent as "1700000000".
                Long tsLong = System.currentTimeMillis()/1000;
                String login_time = tsLong.toString();
                setLoginDetails(s);

                // execute() runs onPreExecute at once on this thread, so the nmcode sent with the
                // device info is the one setLoginDetails has just stored.
                new DeviceInfoAsyncTask(NMLoginActivity.this, login_time).execute();

            }else if(s.equals("")){
                nm_login.setText(getResources().getString(R.string.login));
                validation.unableToSubmit(snackbar_action);
            }
        }
    }

    /**
     * Checks run in order: field validation first, then connectivity, and only when both pass does
     * it copy the input and start the request. A failed connectivity check shows a message through
     * validation.internetConnection and sends nothing.
     */
    public void NMLogin(){
        if(validation.validateLogin(username, password)){
            if(isInternet.isInternetAvailable(this)){
                nm_username_str = username.getText().toString();
                nm_password_str = password.getText().toString();
                // imei must be set here, before the login task starts, because DeviceInfoAsyncTask
                // reads it only after a successful login.
                getIMEI(NMLoginActivity.this);
                new LoginAsyncTask(NMLoginActivity.this).execute();
            }else{
                validation.internetConnection(snackbar_action);
            }
        }
    }

    /**
     * Expects a JSON array. For each element it stores usertype and then branches. The NE, QI
     * Mentors, ANM and NBSU branches re-parse the whole array and store the fields of every
     * element. Any other usertype stores the fields of the current element, including blocktype
     * and profilepic. Each store ends by marking the user logged in and opening NMDashboard.
     */
    protected void setLoginDetails(String jsonResult){
        String nmCode,districtCode,districtName,blockCode,blockName,blockType,nmName,profilePic,mobile,email,username,urlPic,serverTime;
        // The only caller passes a non-empty string, but the null check keeps a null argument from
        // reaching the JSONArray constructor.
        if(jsonResult != null){
            try {
                JSONArray participantJson = null;
                participantJson = new JSONArray(jsonResult);
                for(int i=0;i<participantJson.length();i++){
                    JSONObject json = participantJson.getJSONObject(i);
                    // getString throws JSONException when the key is missing, so a first element
                    // without usertype jumps to the catch before anything is stored.
                    String usertype = json.getString("usertype");

                    sharedPreferencesUtility.setUserType(usertype);
                    // NE and QI Mentors share this branch; they differ only in where the block
                    // values are stored, as shown below.
                    if(usertype.equals("NE")||usertype.equals("QI Mentors")){
                        participantJson = new JSONArray(jsonResult);
                        // The inner loop walks every element, so with n elements each matching
                        // outer pass rewrites the stored values n times and the last element's
                        // values remain.
                        for(int j=0;j<participantJson.length();j++){
                            JSONObject userJson = participantJson.getJSONObject(j);

                            nmCode = userJson.getString("nmcode");
                            nmName = userJson.getString("name");
                            mobile = userJson.getString("mobile");
                            email = userJson.getString("email");
                            username = userJson.getString("username");
                            urlPic = userJson.getString("urlpic");
                            serverTime = userJson.getString("servertime");
                            districtCode = userJson.getString("distcode");
                            districtName = userJson.getString("distname");
                            blockName = userJson.getString("blockname");
                            blockCode = userJson.getString("blockcode");

                            sharedPreferencesUtility.setNmCode(nmCode);
                            sharedPreferencesUtility.setNmName(nmName);
                            sharedPreferencesUtility.setMobile(mobile);
                            sharedPreferencesUtility.setEmail(email);
                            sharedPreferencesUtility.setUserName(username);
                            sharedPreferencesUtility.setUrlPic(urlPic);
                            sharedPreferencesUtility.setServerTime(serverTime);
                            sharedPreferencesUtility.setDistrictCode(districtCode);
                            sharedPreferencesUtility.setDistrictName(districtName);

                            // QI Mentors block values go to the NeQi setters, and NE values go to
                            // the plain block setters.
                            if(usertype.equals("QI Mentors")){
                                sharedPreferencesUtility.setNeQiBlockName(blockName);
                                sharedPreferencesUtility.setNeQiBlockCode(blockCode);
                            }else{
                                sharedPreferencesUtility.setBlockCode(blockCode);
                                sharedPreferencesUtility.setBlockName(blockName);
                            }

                            // Set only after every getString above has succeeded for this element;
                            // a missing key throws first and skips it, leaving any earlier setter
                            // calls in place.
                            sharedPreferencesUtility.setIsLogin(true);

                            // finish() does not stop the code that follows, so the loops go on and
                            // each later pass starts NMDashboard again. overridePendingTransition
                            // is called right after startActivity and finish so that the slide
                            // animation applies to this switch.
                            Intent nmDashboard = new Intent(this,NMDashboard.class);
                            startActivity(nmDashboard);
                            finish();
                            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                        }
                    }else if(usertype.equals("ANM")){
                        participantJson = new JSONArray(jsonResult);
                        for(int j=0;j<participantJson.length();j++){
                            JSONObject userJson = participantJson.getJSONObject(j);

                            nmCode = userJson.getString("nmcode");
                            nmName = userJson.getString("name");
                            mobile = userJson.getString("mobile");
                            email = userJson.getString("email");
                            username = userJson.getString("username");
                            urlPic = userJson.getString("urlpic");
                            serverTime = userJson.getString("servertime");
                            districtCode = userJson.getString("distcode");
                            districtName = userJson.getString("distname");
                            blockName = userJson.getString("blockname");
                            blockCode = userJson.getString("blockcode");

                            sharedPreferencesUtility.setNmCode(nmCode);
                            sharedPreferencesUtility.setNmName(nmName);
                            sharedPreferencesUtility.setMobile(mobile);
                            sharedPreferencesUtility.setEmail(email);
                            sharedPreferencesUtility.setUserName(username);
                            sharedPreferencesUtility.setUrlPic(urlPic);
                            sharedPreferencesUtility.setServerTime(serverTime);
                            sharedPreferencesUtility.setDistrictCode(districtCode);
                            sharedPreferencesUtility.setDistrictName(districtName);
                            sharedPreferencesUtility.setBlockCode(blockCode);
                            sharedPreferencesUtility.setBlockName(blockName);

                            sharedPreferencesUtility.setIsLogin(true);

                            Intent nmDashboard = new Intent(this,NMDashboard.class);
                            startActivity(nmDashboard);
                            finish();
                            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                        }
                    }else if(usertype.equals("NBSU")){
                        participantJson = new JSONArray(jsonResult);
                        for(int j=0;j<participantJson.length();j++){
                            JSONObject userJson = participantJson.getJSONObject(j);

                            // optString returns "" for a missing nmcode instead of throwing, so an
                            // NBSU reply without that key still logs in; the other keys still use
                            // getString and can throw.
                            nmCode = userJson.optString("nmcode");
                            nmName = userJson.getString("name");
                            mobile = userJson.getString("mobile");
                            email = userJson.getString("email");
                            username = userJson.getString("username");
                            urlPic = userJson.getString("urlpic");
                            serverTime = userJson.getString("servertime");
                            districtCode = userJson.getString("distcode");
                            districtName = userJson.getString("distname");
                            blockName = userJson.getString("blockname");
                            blockCode = userJson.getString("blockcode");

                            sharedPreferencesUtility.setNmCode(nmCode);
                            sharedPreferencesUtility.setNmName(nmName);
                            sharedPreferencesUtility.setMobile(mobile);
                            sharedPreferencesUtility.setEmail(email);
                            sharedPreferencesUtility.setUserName(username);
                            sharedPreferencesUtility.setUrlPic(urlPic);
                            sharedPreferencesUtility.setServerTime(serverTime);
                            sharedPreferencesUtility.setDistrictCode(districtCode);
                            sharedPreferencesUtility.setDistrictName(districtName);
                            sharedPreferencesUtility.setBlockCode(blockCode);
                            sharedPreferencesUtility.setBlockName(blockName);

                            sharedPreferencesUtility.setIsLogin(true);

                            Intent nmDashboard = new Intent(this,NMDashboard.class);
                            startActivity(nmDashboard);
                            finish();
                            overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                        }
                    }else{
                        // Reads from the current element instead of re-parsing the array, and is
                        // the only branch that stores blocktype and profilepic.
                        nmCode = json.getString("nmcode");
                        districtCode = json.getString("distcode");
                        districtName = json.getString("distname");
                        blockCode = json.getString("blockcode");
                        blockName = json.getString("blockname");
                        blockType = json.getString("blocktype");
                        nmName = json.getString("name");
                        profilePic = json.getString("profilepic");
                        mobile = json.getString("mobile");
                        email = json.getString("email");
                        username = json.getString("username");
                        urlPic = json.getString("urlpic");
                        serverTime = json.getString("servertime");

                        sharedPreferencesUtility.setNmCode(nmCode);
                        sharedPreferencesUtility.setDistrictCode(districtCode);
                        sharedPreferencesUtility.setDistrictName(districtName);
                        sharedPreferencesUtility.setBlockCode(blockCode);
                        sharedPreferencesUtility.setBlockName(blockName);
                        sharedPreferencesUtility.setBlockType(blockType);
                        sharedPreferencesUtility.setNmName(nmName);
                        sharedPreferencesUtility.setProfilePic(profilePic);
                        sharedPreferencesUtility.setMobile(mobile);
                        sharedPreferencesUtility.setEmail(email);
                        sharedPreferencesUtility.setUrlPic(urlPic);
                        sharedPreferencesUtility.setUserName(username);
                        sharedPreferencesUtility.setServerTime(serverTime);

                        sharedPreferencesUtility.setIsLogin(true);

                        Intent nmDashboard = new Intent(this,NMDashboard.class);
                        startActivity(nmDashboard);
                        finish();
                        overridePendingTransition(R.anim.slide_from_right,R.anim.slide_to_left);
                    }
                }
            } catch (Exception e){
                // Any exception, whether from parsing, a missing key or a setter, ends the whole
                // method; values already handed to sharedPreferencesUtility stay as they are, and
                // if it is thrown before the first startActivity the login screen stays open with
                // the logged_in label.
                e.printStackTrace();
            }
        }
    }
}
