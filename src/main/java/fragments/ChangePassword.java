/*
 * Fragment screen that changes the stored user's password. A click on the change_password view
 * runs validatePassword, then checks connectivity, copies the fields into string fields and starts
 * PostChangePasswordAsyncTeak. That task builds the JSON body on the UI thread in onPreExecute
 * from those strings plus the stored nmcode and username. It POSTs the body to the
 * changeNMPassword endpoint in doInBackground, and onPostExecute maps the reply code to a
 * Validation_2 message. On the success code, the screen steps back one second later.
 */
package fragments;

import Validation.Validation_2;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralsalix.nm_app.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

import utility.IsInternet;
import utility.SharedPreferencesUtility;

public class ChangePassword extends Fragment implements View.OnClickListener {
    View view;
    private LinearLayout snackbar_action;
    private EditText old_password, new_password, confirm_new_password;
    private AVLoadingIndicatorView loader_submit;
    private TextView change_password;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private Validation_2 validation;
    /**
     * These strings are shared state between the click and the task: changePassword fills them
     * before execute, because onPreExecute reads old_password_str and new_password_str when it
     * builds the request.
     */
    private String old_password_str, new_password_str, confirm_new_password_str;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view must be inflated before init, which finds every child view through this field.
        view = inflater.inflate(R.layout.fragment_change_password, container, false);

        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        validation = new Validation_2(getContext());

        init();

        listener();

        return view;
    }

    public void init() {
        loader_submit = view.findViewById(R.id.loader_submit);
        old_password = view.findViewById(R.id.old_password);
        new_password = view.findViewById(R.id.new_password);
        confirm_new_password = view.findViewById(R.id.confirm_new_password);
        change_password = view.findViewById(R.id.change_password);
        // The snackbar anchor id comes from the com.karumi.dexter R class, not the app's R; every
        // Validation_2 message in this fragment is handed this view.
        snackbar_action = view.findViewById(com.karumi.dexter.R.id.snackbar_action);
    }

    public void listener() {
        change_password.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.change_password) {
            changePassword();
        }
    }

    public void changePassword() {

        IsInternet isInternet = new IsInternet();

        // validatePassword gives its own feedback on failure, so the network check and the request
        // only happen when it returns true.
        boolean password = validatePassword();

        if (password) {
            if (isInternet.isInternetAvailable(getActivity())) {
                // The fields are read at the click, so the task sends what was on screen then;
                // old_password_str is set nowhere else.
                old_password_str = old_password.getText().toString();
                new_password_str = new_password.getText().toString();
                confirm_new_password_str = confirm_new_password.getText().toString();
                // AsyncTask instances can run only once, so each valid click builds a new task,
                // using the activity as the dialog's context.
                new PostChangePasswordAsyncTeak(getActivity()).execute();
            } else
                validation.internetConnection(snackbar_action);
        }

    }

    public class PostChangePasswordAsyncTeak extends AsyncTask<String, String, String> {
        Context context;
        String json;
        ProgressDialog dialog;

        public PostChangePasswordAsyncTeak(Context context) {
            this.context = context;
            dialog = new ProgressDialog(context);
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
            // dismisses it.
            this.dialog.setCancelable(false);
            this.dialog.setMessage("Please wait..");
            this.dialog.show();

            final JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("username", sharedPreferencesUtility.getUserName());
                // Only the old and new passwords are sent; validatePassword has already required
                // the confirmation to equal the new one.
                jsonObject.put("oldpass", old_password_str);
                jsonObject.put("newpass", new_password_str);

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
                // The endpoint is the NM_API string resource with "changeNMPassword" appended
                // directly, so the resource value must end in a path separator.
                URL url = new URL(getResources().getString(R.string.NM_API) + "changeNMPassword");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Auth-Key", "AUTH_KEY_PLACEHOLDER");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                // setDoOutput(true) is required before getOutputStream so the JSON body can be
                // written.
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();

                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(json);
                outputStreamWriter.flush();

                // A non-200 status or any exception leaves result as "", which onPostExecute
                // reports as unable to submit; reply lines are joined without newlines.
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
        protected void onPostExecute(String s) {
            // A turn or leave during the request destroyed the fragment and its dialog's window.
            if (getActivity() == null) {
                return;
            }
            this.dialog.dismiss();
            // The four listed codes and a failed request ("") give feedback. Any other reply just
            // closes the dialog with no message.
            if (s.equals("")) {
                validation.unableToSubmit(snackbar_action);
            } else if (s.equals("-1")) {
                validation.wrongPassword(snackbar_action);
            } else if (s.equals("-2")) {
                validation.unableToUpdate(snackbar_action);
            } else if (s.equals("0")) {
                validation.oldPasswordNotFound(snackbar_action);
            } else if (s.equals("2")) {
                validation.passwordChange(snackbar_action);
                // After the "2" success message, the fragment steps back after 1000 ms; the check
                // inside run covers the fragment being detached during that delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }
                    }
                }, 1000);
            }

        }

    }

    /**
     * Checks run in order and stop at the first failure, and a field counts as blank after
     * trimming, so "   " is blank. If all three are blank, all three shake; otherwise only the
     * first blank field shakes. The match test compares untrimmed text, so "abc" and "abc " are
     * reported as not the same. Returns true only when every check passes.
     */
    public boolean validatePassword() {
        boolean flag = false;
        new_password_str = new_password.getText().toString();
        confirm_new_password_str = confirm_new_password.getText().toString();
        Animation shakeError = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        if (old_password.getText().toString().trim().equals("") && new_password.getText().toString().trim().equals("") && confirm_new_password.getText().toString().trim().equals("")) {
            old_password.startAnimation(shakeError);
            new_password.startAnimation(shakeError);
            confirm_new_password.startAnimation(shakeError);
        } else if (old_password.getText().toString().trim().equals(""))
            old_password.startAnimation(shakeError);
        else if (new_password.getText().toString().trim().equals(""))
            new_password.startAnimation(shakeError);
        else if (confirm_new_password.getText().toString().trim().equals(""))
            confirm_new_password.startAnimation(shakeError);
        else if (!new_password_str.equals(confirm_new_password_str))
            validation.newPassCofmPassNotSame(snackbar_action);
        else
            flag = true;
        return flag;
    }


}
