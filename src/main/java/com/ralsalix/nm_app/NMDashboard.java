/*
 * Runs the main dashboard screen: a navigation drawer whose entries depend on the stored user
 * type, a header with profile data, and panels showing connectivity and unsynced offline records.
 * onCreate wires the views, then calls init, connectionCheck, dataSync, listener, callApi and
 * serverTime in that order; init must come before the two checks because they write to the views
 * it looks up. Drawer items, the report chooser and the profile header either start other
 * activities or put a fragment into content_frame, and record that choice in the fragment field
 * and the static is_checked flag, which onBackPressed reads. Four AsyncTasks call the NM_API base:
 * a version check, a server-time check, a device-info post and a staff-changes counter that fills
 * the notification badge.
 */
package com.ralsalix.nm_app;

import Validation.Validation_2;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.javiersantos.bottomdialogs.BottomDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

import fragments.About;
import fragments.ChangePassword;
import fragments.CompetencyTracking;
import fragments.ForCompetencyTracking;
import fragments.ForMFRReport;
import fragments.ForMentoringUpdates;
import fragments.ForVHNDChecklist;
import fragments.MentoringUpdates;
import fragments.MonthlyFacilityReports;
import fragments.OutputCalculator;
import fragments.VHNDChecklist;
import fragments.YourProfile;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import model.MentoringUpdatesModel;
import model.MonthYearModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;
import model.VHNDChecklistModel;

import org.json.JSONException;
import org.json.JSONObject;

import utility.DatabaseHandler;
import utility.IsInternet;
import utility.NetworkType;
import utility.SharedPreferencesUtility;
import utility.SyncBroadCostReceiver;

public class NMDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Header labels plus the four report entries; the report entries stay null until report()
     * inflates the chooser dialog.
     */
    private TextView nm_name, nm_code, mfr_report, mentoring_updates_report, competency_tracking_report, vhnd_checklist_report;
    /**
     * profile sits in the drawer header; sync_button and animate_connection are the status panels
     * that listener() routes to onClick.
     */
    private LinearLayout profile, sync_button, animate_connection;
    private RoundedImageView profile_pic;
    /**
     * Last screen fragment chosen. It stays null until a drawer item, a report entry or the
     * profile header sets it. onBackPressed treats a non-null value as being inside a sub-screen,
     * so Back there restarts the dashboard instead of offering to exit.
     */
    private Fragment fragment = null;
    private View view;
    /**
     * Drawer menu, which init searches for the items whose visibility depends on the user type.
     */
    private Menu menu;
    /**
     * Toolbar options menu, captured in onCreateOptionsMenu. Every screen switch calls removeItem
     * on it, so those switches need the options menu to exist first.
     */
    Menu menu_logout;
    private MenuItem draft, ne_mfr, submit_fmr, submit_ctr, output_calculator, manage_staff, change_password, vhnd_checklist, report;
    /**
     * Set true by a Back press at the top level and reset by a task posted for 2000 ms later; a
     * second press inside that window reaches super.onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * True only after the submit_fmr drawer item is chosen; onBackPressed then asks for
     * confirmation through exitMFR. Being static, the value survives openDashboard's restart,
     * which is why exitMFR clears it before restarting.
     */
    public static Boolean is_checked = false;
    /**
     * Badge button inside the notification action view; CounterAsyncTask writes the server reply
     * into it.
     */
    static Button notifCount;
    static int mNotifCount;
    /**
     * Public static status views; each init() call points them at the current layout's views.
     */
    public static TextView internet_text, network_access, data_synced, sync_now;
    private IsInternet isInternet;
    private Validation_2 validation;
    public static ImageView internet_connected_image, internet_not_connected_image, sync_image, not_sync_image;
    /**
     * Local store of offline records: read by dataSync and emptyOfLine, cleared by logout, and
     * passed to the receiver for syncing.
     */
    public DatabaseHandler databaseHandler;
    public SyncBroadCostReceiver receiver;
    private Boolean is_mfr = false;
    /**
     * Holds whichever dialog report() or getVersionCode() created most recently; the report cases
     * in onClick dismiss it.
     */
    AlertDialog dialog;
    DrawerLayout drawer;
    private ArrayList<MonthYearModel> monthYearModels;
    public MonthlyFacilityReports draft_file;
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Used only by onClick; the delayed swaps elsewhere build their own local transactions.
     */
    FragmentTransaction fragmentTransaction = null;
    /**
     * Values that DeviceInfoAsyncTask copies into its JSON body when it is executed.
     */
    private String logout_time, versionName, imei;
    public static final String TIME_SERVER = "time-a.nist.gov";

    /**
     * Sets things up in a fixed order: helpers and the drawer toggle, then the header click
     * handler, the header contents, the status views and checks, and last the network calls.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nmdashboard);
        sharedPreferencesUtility = new SharedPreferencesUtility(NMDashboard.this);
        isInternet = new IsInternet();
        validation = new Validation_2(NMDashboard.this);
        databaseHandler = new DatabaseHandler(this);
        receiver = new SyncBroadCostReceiver();
        draft_file = new MonthlyFacilityReports();
        drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Full-screen flag hides the system status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //set header in toolbr
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.dashboard));
        setSupportActionBar(toolbar);
        // The toggle links the toolbar's drawer icon to the drawer, and syncState makes the icon
        // match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Header view 0 holds the profile widgets looked up below.
        view = navigationView.getHeaderView(0);
        menu = navigationView.getMenu();
        profile = view.findViewById(R.id.profile);
        profile_pic = view.findViewById(R.id.profile_pic);
        nm_name = view.findViewById(R.id.nm_name);
        nm_code = view.findViewById(R.id.nm_code);
        // Tapping the header opens the profile screen, with the same delayed swap that
        // displaySelectedScreen uses.
        profile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Create new fragment and transaction
                fragment = new YourProfile();
                getSupportActionBar().setTitle(getString(R.string.your_profile));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                if (fragment != null) {
                    // The swap runs 500 ms later on the main thread; by then closeDrawer, called
                    // below, has already started closing the drawer.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            //replacing the fragment
                            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
                            fragmentTransaction.replace(R.id.content_frame, fragment);
                            // The back-stack entry is added, but Back is handled in onBackPressed,
                            // which restarts the activity while fragment is set instead of popping
                            // this entry.
                            fragmentTransaction.addToBackStack(null);
                            fragmentTransaction.commit();
                        }
                    }, 500);
                }
                drawer.closeDrawer(GravityCompat.START);
            }
        });

        setContentviews();
        // Sent as appversion by DeviceInfoAsyncTask. The server version check compares against its
        // own literal "5.1", not this field.
        versionName = "5.1";
        // Epoch seconds taken when the activity is created. DeviceInfoAsyncTask sends this as
        // lastlogout; logout() refreshes it before sending.
        logout_time = String.valueOf(System.currentTimeMillis() / 1000);
        init();
        connectionCheck();
        dataSync();
        listener();
        callApi();
        serverTime();
    }

    /**
     * Looks up the status views and drawer items, then sets visibility by user type. The checks
     * run in sequence, so later ones win. For "ANM", the first branch shows draft and the NM check
     * hides vhnd_checklist, then the ANM block shows vhnd_checklist again and hides seven other
     * items. For "NBSU", draft is shown first and then hidden together with ne_mfr and
     * vhnd_checklist. Any other type sees draft but not ne_mfr or vhnd_checklist.
     */
    public void init() {
        internet_connected_image = (ImageView) findViewById(R.id.internet_connected_image);
        internet_not_connected_image = (ImageView) findViewById(R.id.internet_not_connected_image);
        network_access = (TextView) findViewById(R.id.network_access);
        sync_image = (ImageView) findViewById(R.id.sync_image);
        not_sync_image = (ImageView) findViewById(R.id.not_sync_image);
        internet_text = (TextView) findViewById(R.id.internet_text);
        data_synced = (TextView) findViewById(R.id.data_synced);
        sync_now = (TextView) findViewById(R.id.sync_now);
        sync_button = (LinearLayout) findViewById(R.id.sync_button);
        animate_connection = (LinearLayout) findViewById(R.id.animate_connection);
        draft = (MenuItem) menu.findItem(R.id.draft);
        ne_mfr = (MenuItem) menu.findItem(R.id.ne_mfr);
        submit_fmr = (MenuItem) menu.findItem(R.id.submit_fmr);
        submit_ctr = (MenuItem) menu.findItem(R.id.submit_ctr);
        output_calculator = (MenuItem) menu.findItem(R.id.output_calculator);
        manage_staff = (MenuItem) menu.findItem(R.id.manage_staff);
        vhnd_checklist = (MenuItem) menu.findItem(R.id.vhnd_checklist);
        change_password = (MenuItem) menu.findItem(R.id.change_password);
        report = (MenuItem) menu.findItem(R.id.report);
        if (sharedPreferencesUtility.getUserType().equals("NE")) {
            draft.setVisible(false);
            ne_mfr.setVisible(true);
        } else {
            draft.setVisible(true);
            ne_mfr.setVisible(false);
        }

        if (sharedPreferencesUtility.getUserType().equals("NM")) {
            vhnd_checklist.setVisible(true);
        } else {
            vhnd_checklist.setVisible(false);
        }
        if (sharedPreferencesUtility.getUserType().equals("ANM")) {
            vhnd_checklist.setVisible(true);
            draft.setVisible(false);
            ne_mfr.setVisible(false);
            submit_fmr.setVisible(false);
            submit_ctr.setVisible(false);
            output_calculator.setVisible(false);
            manage_staff.setVisible(false);
            change_password.setVisible(false);
        }
        if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
            draft.setVisible(false);
            ne_mfr.setVisible(false);
            vhnd_checklist.setVisible(false);
        }
    }

    /**
     * Sets the connectivity panel from IsInternet's check. When online, it then walks every entry
     * from ConnectivityManager to adjust the connected icon and the network_access label.
     */
    private void connectionCheck() {
        if (isInternet.isInternetAvailable(NMDashboard.this)) {
            internet_connected_image.setVisibility(View.VISIBLE);
            internet_not_connected_image.setVisibility(View.GONE);
            internet_text.setText(getResources().getString(R.string.internet_connected));
            ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            // The final icon state depends on the order getAllNetworkInfo() returns. A connected
            // MOBILE entry hides the connected icon, and a later connected WIFI entry shows it
            // again.
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (ni.isConnected()) {
                        network_access.setVisibility(View.GONE);
                        internet_connected_image.setVisibility(View.VISIBLE);
                    }
                } else if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (ni.isConnected()) {
                        NetworkType.getNetworkType(NMDashboard.this);
                        internet_connected_image.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            internet_connected_image.setVisibility(View.GONE);
            internet_not_connected_image.setVisibility(View.VISIBLE);
            internet_text.setText(getResources().getString(R.string.internet_not_connected));
            internet_text.setBackgroundDrawable(getResources().getDrawable(R.drawable.ripple_button_effect));
            internet_text.setTextColor(Color.parseColor("#FFFFFF"));
        }
    }

    /**
     * Both panels go to this activity's onClick: sync_button starts a sync, and animate_connection
     * opens settings when offline.
     */
    public void listener() {
        sync_button.setOnClickListener(this);
        animate_connection.setOnClickListener(this);
    }

    /**
     * Starts the four requests only when IsInternet reports a connection. With AsyncTask.execute
     * they queue on the default serial executor in this order. CounterAsyncTask's progress dialog
     * appears at once, because onPreExecute runs during execute(), but its request waits behind
     * the other three.
     */
    public void callApi() {
        if (isInternet.isInternetAvailable(NMDashboard.this)) {
            new GetCurrentVersionAsyncTask().execute();
            new GetServerTimeAsyncTask().execute();
            new DeviceInfoAsyncTask(NMDashboard.this).execute();
            new CounterAsyncTask(NMDashboard.this).execute();
        } else {
            Toast.makeText(this, "Please check internet connection!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Turns the automatic date-and-time setting on when it reads "0", then logs the device's
     * current date.
     */
    public void serverTime() {
        if (Settings.System.getString(getContentResolver(), Settings.Global.AUTO_TIME).contentEquals("0")) {
            Settings.System.putString(getContentResolver(), Settings.Global.AUTO_TIME, "1");
        }
        Log.d("Date", new Date(System.currentTimeMillis()).toString());
    }

    /**
     * Sets the sync panel from the local tables. Mentoring-update or VHND-checklist rows count as
     * pending on their own, but MFR rows count only when all three MFR tables have rows. Example:
     * with no mentoring or VHND rows and MFR sizes 2, 2 and 0, the condition is false and the
     * panel shows synced.
     */
    public void dataSync() {
        ArrayList<MentoringUpdatesModel> mentoringUpdatesModels = databaseHandler.fetchMentoringUpdates();
        ArrayList<VHNDChecklistModel> vhndChecklistModels = databaseHandler.fetchVhndChecklistModel();
        ArrayList<OneMFRModel> oneMFRModels = databaseHandler.fetchOne();
        ArrayList<TwoMFRModel> twoMFRModels = databaseHandler.fetchTwo();
        ArrayList<ThreeMFRModel> threeMFRModels = databaseHandler.fetchThree();
        if (mentoringUpdatesModels.size() > 0 || vhndChecklistModels.size() > 0 || (oneMFRModels.size() > 0 && twoMFRModels.size() > 0 && threeMFRModels.size() > 0)) {
            sync_image.setVisibility(View.GONE);
            not_sync_image.setVisibility(View.VISIBLE);
            sync_now.setVisibility(View.VISIBLE);
            data_synced.setVisibility(View.GONE);
        } else {
            sync_image.setVisibility(View.VISIBLE);
            not_sync_image.setVisibility(View.GONE);
            sync_now.setVisibility(View.GONE);
            data_synced.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the exact negation of the dataSync condition, so noData appears only when nothing
     * counts as pending. onClick calls it right after receiver.synData, so the result depends on
     * the table contents at the moment synData returns.
     */
    public void emptyOfLine() {
        ArrayList<MentoringUpdatesModel> mentoringUpdatesModels = databaseHandler.fetchMentoringUpdates();
        ArrayList<VHNDChecklistModel> vhndChecklistModels = databaseHandler.fetchVhndChecklistModel();
        ArrayList<OneMFRModel> oneMFRModels = databaseHandler.fetchOne();
        ArrayList<TwoMFRModel> twoMFRModels = databaseHandler.fetchTwo();
        ArrayList<ThreeMFRModel> threeMFRModels = databaseHandler.fetchThree();
        if (mentoringUpdatesModels.size() <= 0 && vhndChecklistModels.size() <= 0 && (oneMFRModels.size() <= 0 || twoMFRModels.size() <= 0 || threeMFRModels.size() <= 0)) {
            noData();
        }
    }

    /**
     * Reads the device id from TelephonyManager into the imei field that DeviceInfoAsyncTask
     * sends, and also returns it.
     */
    public String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        imei = telephonyManager.getDeviceId();
        return imei;
    }

    /**
     * Fills the drawer header from SharedPreferencesUtility. The emptiness check reads
     * getProfilePic while Picasso loads from getUrlPic; noFade shows the image without Picasso's
     * fade-in.
     */
    public void setContentviews() {
        if (!sharedPreferencesUtility.getProfilePic().equals("")) {
            Picasso.get()
                    .load(sharedPreferencesUtility.getUrlPic())
                    .noFade()
                    .into(profile_pic);
        }
        nm_name.setText(sharedPreferencesUtility.getNm_NAME());
        nm_code.setText(sharedPreferencesUtility.getNmCode());
    }

    /**
     * Back is resolved in priority order. An open drawer closes. Inside a sub-screen, it asks
     * through exitMFR when is_checked is set and otherwise restarts the dashboard. At the top
     * level it opens a 2000 ms double-press window and shows the exit sheet; a second press inside
     * that window reaches super.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (fragment != null) {
            if (is_checked) {
                exitMFR();
            } else {
                openDashboard();
            }
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            }
            this.doubleBackToExitPressedOnce = true;
            openDialog();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Confirmation before leaving the mentoring-updates form. No only dismisses the dialog. Yes
     * clears the static is_checked before openDashboard, so the new instance does not inherit the
     * flag.
     */
    public void exitMFR() {
        //  open alertdialog
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View alertLayout = inflater.inflate(R.layout.alert_exit_mfr, null);
        AlertDialog.Builder dialog = new AlertDialog.Builder(NMDashboard.this);
        dialog.setView(alertLayout);
        dialog.setCancelable(true);
        final AlertDialog alertDialog = dialog.create();
        alertDialog.show();
        TextView no = (TextView) alertLayout.findViewById(R.id.no);
        TextView yes = (TextView) alertLayout.findViewById(R.id.yes);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View name) {
                alertDialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                is_checked = false;
                openDashboard();
            }
        });
    }

    /**
     * The library's negative button carries the "YES" label, so onNegative is the exit path; the
     * positive "No" button has no callback here.
     */
    private void openDialog() {
        new BottomDialog.Builder(this)
                .setTitle("Exit")
                .setContent("Are you sure you want's to EXIT ?")
                .setNegativeText("YES")
                .setPositiveText("No")
                .onNegative(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomDialog dialog) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * On Yes, it clears the seven local tables and the block type, posts device info, clears the
     * login flag and opens NMLoginActivity. The post's body is built synchronously inside
     * execute(), so it already holds the new logout time when finish() runs right after; the
     * request itself completes in the background.
     */
    private void logout() {
        new BottomDialog.Builder(this)
                .setTitle("Logout")
                .setContent("Are you sure you want to logout, saved drafts (if any) will be lost.\n\nDo you want to continue?")
                .setNegativeText("No")
                .setPositiveText("Yes")
                .onPositive(new BottomDialog.ButtonCallback() {
                    @Override
                    public void onClick(@NonNull BottomDialog dialog) {
                        databaseHandler.deleteAllRecordsFromMFR();
                        databaseHandler.deleteAllRecordsFromNEMFR();
                        databaseHandler.deleteAllRecordFromMentoringUpdates();
                        databaseHandler.deleteAllRecordFromVHNDChecklist();
                        databaseHandler.deleteAllRecordFromMFROne();
                        databaseHandler.deleteAllRecordFromMFRTwo();
                        databaseHandler.deleteAllRecordFromMFRThree();
                        sharedPreferencesUtility.setBlockType("");
                        // This still sends device info, with the lastlogout value captured
                        // here, before the login flag is cleared.
                        logout_time = String.valueOf(System.currentTimeMillis() / 1000);
                        new DeviceInfoAsyncTask(NMDashboard.this).execute();
                        sharedPreferencesUtility.setIsLogin(false);
                        Intent intent = new Intent(NMDashboard.this, NMLoginActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
                    }
                })
                .show();
    }

    /**
     * Resets to the dashboard by starting a fresh NMDashboard and finishing this one. fragment,
     * the drawer and the onCreate network calls all start over, while static fields keep their
     * values.
     */
    public void openDashboard() {
        startActivity(new Intent(NMDashboard.this, NMDashboard.class));
        finish();
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right);
    }


    /**
     * Opens StaffUpdatesActivity; both the badge button and the toolbar item lead here.
     */
    public void notification() {
        Intent intent = new Intent(this, StaffUpdatesActivity.class);
        startActivity(intent);
    }

    /**
     * Inflates the toolbar menu and keeps it in menu_logout for later removeItem calls. The badge
     * button is read from the notification item's action view and given its click handler before
     * the item itself is removed from the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.nmdashboard, menu);
        this.menu_logout = menu;
        final MenuItem menuItem = menu.findItem(R.id.notification);
        View actionView = MenuItemCompat.getActionView(menuItem);
        notifCount = (Button) actionView.findViewById(R.id.notif_count);
        this.menu_logout.removeItem(R.id.notification);
        notifCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                notification();
            }
        });
        return true;
    }

    /**
     * android.R.id.home finishes the activity; any other id falls through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.notification:
                notification();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returning true marks the tapped entry as selected in the drawer.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        displaySelectedScreen(id);
        return true;
    }

    /**
     * Each case either sets fragment for the delayed swap below or starts an activity. Cases that
     * start activities, and report, leave fragment as it was, so if one was set earlier the block
     * below replaces content_frame with that same instance. Only submit_fmr sets is_checked to
     * true; report leaves it unchanged.
     */
    public void displaySelectedScreen(int itemId) {
        switch (itemId) {
            case R.id.about:
                fragment = new About();
                getSupportActionBar().setTitle(getString(R.string.about));
                menu_logout.removeItem(R.id.notification);
                is_checked = false;
                break;
            case R.id.change_password:
                fragment = new ChangePassword();
                getSupportActionBar().setTitle(getString(R.string.change_password));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.dashboard:
                // Restarts only when the toolbar title differs from the literal "Dashboard".
                // onCreate sets the title from R.string.dashboard, so skipping the restart depends
                // on that string's text matching.
                if (getSupportActionBar().getTitle().equals("Dashboard")) {
                    is_checked = false;
                    break;
                }
                openDashboard();
                is_checked = false;
                break;
            case R.id.draft:
                Intent intent = new Intent(this, MFRDraftActivity.class);
                startActivity(intent);
                is_checked = false;
                break;
            case R.id.logout:
                logout();
                is_checked = false;
                break;
            case R.id.manage_staff:
                startActivity(new Intent(this, ManageStaffActivity.class));
                is_checked = false;
                break;
            case R.id.ne_mfr:
                startActivity(new Intent(this, NEMFRDraftActivity.class));
                is_checked = false;
                break;
            case R.id.output_calculator:
                fragment = new OutputCalculator();
                getSupportActionBar().setTitle(getString(R.string.output_calculator));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                break;
            // Opens the chooser dialog; the report fragment is set later, in onClick, when an
            // entry is tapped.
            case R.id.report:
                report();
                break;
            case R.id.submit_ctr:
                fragment = new CompetencyTracking();
                getSupportActionBar().setTitle(getString(R.string.submit_ctr));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.submit_fmr:
                fragment = new MentoringUpdates();
                getSupportActionBar().setTitle(getString(R.string.submit_fmr));
                is_checked = true;
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.vhnd_checklist:
                fragment = new VHNDChecklist();
                getSupportActionBar().setTitle(getString(R.string.vhnd_checklist));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.your_profile:
                fragment = new YourProfile();
                getSupportActionBar().setTitle(getString(R.string.your_profile));
                is_checked = false;
                menu_logout.removeItem(R.id.notification);
                break;
        }

        //replacing the fragment
        if (fragment != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    //replacing the fragment
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);

                    fragmentTransaction.replace(R.id.content_frame, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }, 500);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Builds the report chooser. Its four entries go to onClick, which dismisses dialog and sets
     * the matching report fragment. ANM users see only the VHND entry. NBSU users see the
     * mentoring and competency entries, because the NBSU block runs after the else branch has
     * shown all four. Every other type sees all four.
     */
    public void report() {
        LayoutInflater inflater = getLayoutInflater();
        View views = inflater.inflate(R.layout.alert_report, null);
        mfr_report = (TextView) views.findViewById(R.id.mfr_report);
        mentoring_updates_report = (TextView) views.findViewById(R.id.mentoring_updates_report);
        competency_tracking_report = (TextView) views.findViewById(R.id.competency_tracking_report);
        vhnd_checklist_report = (TextView) views.findViewById(R.id.vhnd_checklist_report);
        LinearLayout lMain = views.findViewById(R.id.common);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(NMDashboard.this);
        builder1.setView(views);
        builder1.setCancelable(true);
        dialog = builder1.create();
        // On KITKAT_WATCH and earlier, the layout root gets a white background; newer versions
        // make the dialog window's background transparent instead.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            lMain.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        } else {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
        mfr_report.setOnClickListener(this);
        mentoring_updates_report.setOnClickListener(this);
        competency_tracking_report.setOnClickListener(this);
        vhnd_checklist_report.setOnClickListener(this);
        if (sharedPreferencesUtility.getUserType().equals("ANM")) {
            mfr_report.setVisibility(View.GONE);
            mentoring_updates_report.setVisibility(View.GONE);
            competency_tracking_report.setVisibility(View.GONE);
            vhnd_checklist_report.setVisibility(View.VISIBLE);
        } else {
            mfr_report.setVisibility(View.VISIBLE);
            mentoring_updates_report.setVisibility(View.VISIBLE);
            competency_tracking_report.setVisibility(View.VISIBLE);
            vhnd_checklist_report.setVisibility(View.VISIBLE);
        }
        if (sharedPreferencesUtility.getUserType().equals("NBSU")) {
            mfr_report.setVisibility(View.GONE);
            vhnd_checklist_report.setVisibility(View.GONE);
        }
    }

    /**
     * Opens this app's fixed listing address with ACTION_VIEW; the Update button in
     * getVersionCode's prompt calls it.
     */
    public void rateUs() {
        getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralsalix.nm_app")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ralsalix.nm_app")));
        }
    }

    /**
     * Shared handler for the report entries and the two status panels. Report entries dismiss
     * dialog and set fragment. The panel cases leave fragment unchanged, so the block below still
     * commits whatever fragment was last set. Unlike the drawer path, this swap commits at once,
     * with no delay.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mfr_report:
                dialog.dismiss();
                fragment = new ForMFRReport();
                is_checked = false;
                getSupportActionBar().setTitle(getString(R.string.mfr_report));
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.mentoring_updates_report:
                dialog.dismiss();
                fragment = new ForMentoringUpdates();
                is_checked = false;
                getSupportActionBar().setTitle(getString(R.string.mentoring_update_report));
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.competency_tracking_report:
                dialog.dismiss();
                fragment = new ForCompetencyTracking();
                is_checked = false;
                getSupportActionBar().setTitle(getString(R.string.competency_tracking_report));
                menu_logout.removeItem(R.id.notification);
                break;
            case R.id.vhnd_checklist_report:
                dialog.dismiss();
                fragment = new ForVHNDChecklist();
                is_checked = false;
                getSupportActionBar().setTitle(getString(R.string.vhnd_checklist_report));
                menu_logout.removeItem(R.id.notification);
                break;
            // Online, it hands the local data to receiver.synData, then emptyOfLine reports when
            // nothing was pending. Offline, it shakes the connection panel instead.
            case R.id.sync_button:
                if (isInternet.isInternetAvailable(NMDashboard.this)) {
                    receiver.synData(NMDashboard.this, databaseHandler);
                    emptyOfLine();
                } else {
                    Animation animShake = AnimationUtils.loadAnimation(this, R.anim.shake);
                    animate_connection.startAnimation(animShake);
                }

                break;
            // Opens system settings only while offline; when online, a tap here does nothing
            // beyond the fragment block below.
            case R.id.animate_connection:
                if (!isInternet.isInternetAvailable(this)) {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                }

                break;
        }

        //replacing the fragment
        if (fragment != null) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left, R.anim.slide_from_left, R.anim.slide_to_right);
            fragmentTransaction.replace(R.id.content_frame, fragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        drawer.closeDrawer(GravityCompat.START);
    }


    /**
     * Simple notice with an OK button that cancels the dialog; emptyOfLine shows it.
     */
    public void noData() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NMDashboard.this);
        alertDialog.setTitle("Cannot Sync...");
        alertDialog.setMessage("Offline data not found on device..");
        alertDialog.setIcon(R.drawable.warning);

        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();
    }


    /**
     * Shows the update prompt: Update goes to rateUs and Quit finishes the activity. The prompt is
     * cancelable, so tapping outside dismisses it without either action. It replaces the shared
     * dialog field.
     */
    public void getVersionCode() {
        LayoutInflater inflater = getLayoutInflater();
        View views = inflater.inflate(R.layout.alert_version_check, null);
        TextView update_app = (TextView) views.findViewById(R.id.update_app);
        TextView quit = (TextView) views.findViewById(R.id.quite);
        AlertDialog.Builder builder1 = new AlertDialog.Builder(NMDashboard.this);
        builder1.setView(views);
        builder1.setCancelable(true);
        dialog = builder1.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        update_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateUs();
            }
        });
    }

    /**
     * Gets the current app version from the server.
     */
    private class GetCurrentVersionAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * GETs getCurrVersion under the NM_API base. It returns the joined body lines for status
         * 200, and an empty string for any other status or any exception; onPostExecute treats an
         * empty string as no answer.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;
            String result = "";

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getCurrVersion");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                // No request body is sent on this GET.
                httpURLConnection.setDoOutput(false);
                httpURLConnection.connect();
                int statusCode = httpURLConnection.getResponseCode();
                if (statusCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The connection is released on every path, including after an exception.
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            }

            return result;
        }

        /**
         * Parses the body as {"version": ...} and shows the update prompt whenever the text
         * differs from "5.1". For example, "5.2" and "5.10" both trigger it. A missing key or
         * invalid JSON is caught and ignored, so no prompt appears.
         */
        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String version = jsonObject.getString("version");
                    if (!version.equals("5.1")) {
                        getVersionCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // Server time
    private class GetServerTimeAsyncTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {

        }

        /**
         * Same request pattern as the version task, against getCurrTime; an empty string means
         * failure.
         */
        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;
            String result = "";

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "getCurrTime");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("GET");
                httpURLConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Accept", "application/json");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                httpURLConnection.setDoOutput(false);
                httpURLConnection.connect();
                int statusCode = httpURLConnection.getResponseCode();
                if (statusCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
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

        /**
         * Expects string fields time, year, month and date. It calls validation.serverTime() when
         * the local calendar date differs from the server's, and again when the second counts
         * differ by more than 1800 either way, so both calls can happen. Example: server 1000000
         * and device 1002000 give a difference of 2000, which is above 1800.
         */
        @Override
        protected void onPostExecute(String result) {
            if (!result.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String server_time = jsonObject.getString("time");
                    String year = jsonObject.getString("year");
                    String month = jsonObject.getString("month");
                    String date = jsonObject.getString("date");
                    int servertime = Integer.parseInt(server_time);
                    long current_time = Long.valueOf(System.currentTimeMillis() / 1000);
                    // Integer.parseInt accepts values up to 2147483647; a larger seconds count
                    // throws NumberFormatException, which the catch below handles, and then
                    // neither check runs.
                    int device_time = Integer.parseInt(String.valueOf(current_time));
                    int difference = device_time - servertime;
                    Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
                    int getCurrentYear = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is zero-based, so 1 is added. The comparison is on strings,
                    // so the server must send unpadded values: "3" matches March, but "03" would
                    // not.
                    int getCurrentMonth = calendar.get(Calendar.MONTH) + 1;
                    int getCurrentDate = calendar.get(Calendar.DATE);
                    String convertYear = String.valueOf(getCurrentYear);
                    String convertMonth = String.valueOf(getCurrentMonth);
                    String convertDate = String.valueOf(getCurrentDate);
                    if (!year.equals(convertYear) || !month.equals(convertMonth) || !date.equals(convertDate)) {
                        validation.serverTime();
                    }
                    if (difference > 1800 || difference < -1800) {
                        validation.serverTime();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Posts device details to deviceInfo. The body is built in onPreExecute on the main thread
     * during execute(), so it records logout_time, versionName and imei as they are at that
     * moment.
     */
    private class DeviceInfoAsyncTask extends AsyncTask<String, String, String> {
        String json;
        Context context;
        private DeviceInfoAsyncTask(Context context) {
            this.context = context;
        }
        @Override
        protected void onPreExecute() {
            JSONObject jsonObject = new JSONObject();
            try {
                // lastlogin is always sent as an empty string.
                jsonObject.put("lastlogin", "");
                jsonObject.put("nmcode", sharedPreferencesUtility.getNmCode());
                jsonObject.put("appversion", versionName);
                // While imei is null, JSONObject.put removes the key, so the body then has no IMEI
                // field.
                jsonObject.put("IMEI", imei);
                jsonObject.put("lastlogout", logout_time);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... uri) {
            HttpURLConnection httpURLConnection = null;
            String result = "";
            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "deviceInfo");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(json);
                outputStreamWriter.flush();
                // Reading the response code completes the request; only a 200 reply's body is
                // read.
                int statusCode = httpURLConnection.getResponseCode();
                if (statusCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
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
            result.equals("2");
        }
    }

    /**
     * Asks staff_changes for the district's counter and writes the raw reply into the notification
     * badge. A non-cancelable progress dialog blocks the screen from onPreExecute until
     * onPostExecute.
     */
    private class CounterAsyncTask extends AsyncTask<String, String, String> {
        /**
         * This task's own progress dialog, separate from the activity's dialog field.
         */
        private ProgressDialog dialog;
        String json;
        Context context;

        private CounterAsyncTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            dialog = new ProgressDialog(context);
            dialog.setCancelable(false);
            dialog.setMessage("Please wait...");
            dialog.show();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("distcode", sharedPreferencesUtility.getDistrictCode());
                jsonObject.put("type", "counter");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            json = jsonObject.toString();
        }

        @Override
        protected String doInBackground(String... params) {
            HttpURLConnection httpURLConnection = null;

            String result = "";

            try {
                URL url = new URL(getResources().getString(R.string.NM_API) + "staff_changes");
                httpURLConnection = (HttpURLConnection) url.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setRequestProperty("Auth-Key", "YOUR_AUTH_KEY");
                httpURLConnection.setRequestProperty("Client-Service", "frontend-client");
                httpURLConnection.setRequestProperty("Content-type", "application/json");
                httpURLConnection.setDoOutput(true);
                httpURLConnection.connect();
                OutputStreamWriter outputStreamWriter = new OutputStreamWriter(httpURLConnection.getOutputStream());
                outputStreamWriter.write(json);
                outputStreamWriter.flush();
                int statusCode = httpURLConnection.getResponseCode();
                if (statusCode == 200) {
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                    StringBuilder stringBuilder = new StringBuilder();
                    String line = "";
                    while ((line = bufferedReader.readLine()) != null) {
                        stringBuilder.append(line);
                    }
                    result = stringBuilder.toString();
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

        /**
         * A reply of exactly "[]" shows an error toast. Any other reply is written to the badge
         * unchanged, including the empty string that doInBackground returns on failure. If
         * notifCount is still null, the NullPointerException is caught and printed.
         */
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            if (result.equals("[]")) {
                Toast.makeText(context, "Something went wrong", Toast.LENGTH_LONG).show();
            } else if (!result.equals("[]") && result != null) {
                try {
                    notifCount.setText(String.valueOf(result));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
