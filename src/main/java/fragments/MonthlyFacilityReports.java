/*
 * Runs one monthly facility report from opening to saving or submitting. onCreateView reads any
 * draft passed in the arguments, clears the stores some pages share between reports, and builds
 * the five-page pager. onClick requires a month, then has draft() put every page's values onto a
 * header. It either stores the result as a draft row, or splits it with oneMFR, twoMFR and
 * threeMFR into the three rows submitReport stores. The static position and mfrDroftModels are
 * shared with the pages, so they must be set before any page is made; close() then hands control
 * back to MFRDraftActivity a second later.
 */
package fragments;

import Validation.Validation_2;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.MFRDroftModel;
import model.OneMFRModel;
import model.ThreeMFRModel;
import model.TwoMFRModel;

import session.SessionEight;
import session.SessionFive;
import session.SessionSeven;

import utility.DatabaseHandler;
import utility.IsInternet;
import utility.SharedPreferencesUtility;
import utility.SyncBroadCostReceiver;

/**
 * The monthly facility report: pages One to Five in a pager, saved as a draft or submitted. The
 * pages keep what they show in their own stores (One and Three in preferences, Two, Four and Five
 * in their session lists); draft() gathers those into one MFRDroftModel. A submitted report is
 * stored as one row each of OneMFRModel, TwoMFRModel and ThreeMFRModel, which
 * SyncBroadCostReceiver sends at once when online and at the next sync otherwise.
 */
public class MonthlyFacilityReports extends Fragment implements View.OnClickListener {
    /**
     * The pages read these while they are made, so onCreateView sets them before the pager makes
     * any page. position is the index of the opened draft in mfrDroftModels, or null for a new
     * report.
     */
    public static String position;
    /**
     * Set only when arguments are present, so a new report leaves here whatever list an earlier
     * draft put in. draft() reads it only while position is not null, using position parsed as an
     * int as the index.
     */
    public static ArrayList<MFRDroftModel> mfrDroftModels;
    /**
     * Public and static, so it refers to the layout of the most recently created form; onClick
     * shows the month prompt and the saved message against it.
     */
    public static LinearLayout snackbar_action;

    /**
     * The inflated root, kept so that every findViewById call and the returned view use the same
     * tree.
     */
    private View view;
    /**
     * Kept as a field because the page-change listener raises its offscreen limit.
     */
    private ViewPager viewpager;
    private TextView save_draft, submit;
    /**
     * Shows the month prompt and the saved message; each call takes snackbar_action as the place
     * to show them.
     */
    private Validation_2 validation;
    /**
     * Holds the month, the draft and submit counters, the user type, and the values of pages One
     * and Three. It is made again each time the view is created.
     */
    private SharedPreferencesUtility sharedPreferencesUtility;
    /**
     * Stores draft rows: addMFRDraft on save and, when an opened draft is submitted,
     * deleteRecordFromMFR with that draft's id.
     */
    private DatabaseHandler databaseHandler;
    /**
     * When this view was made, in now()'s format. Only a new report uses it as its startTime,
     * because draft() gives an opened draft the startTime it was stored with.
     */
    private String start_time_str;

    /**
     * Runs each time the view is created, so every visit takes fresh arguments, clears the shared
     * stores and builds a new adapter. The clearing is done before setAdapter, so no page made
     * afterwards sees the previous report's Four, Five or Three values.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(R.layout.monthly_facility_reports, container, false);

        // All three helpers are made before any page exists, since the clearing below writes
        // through sharedPreferencesUtility.
        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        validation = new Validation_2(getContext());
        // Taken once per view, so a new report's start time is the moment the form opened, however
        // long before it is saved.
        start_time_str = now();

        // Assigned on every view creation, which replaces the static reference left by any earlier
        // form.
        snackbar_action = (LinearLayout) view.findViewById(R.id.snackbar_action);
        save_draft = (TextView) view.findViewById(R.id.save_draft);
        submit = (TextView) view.findViewById(R.id.submit);
        viewpager = (ViewPager) view.findViewById(R.id.viewpager);

        // A draft row tapped in the list comes with the whole list and its index; a new report
        // comes with no arguments.
        if (getArguments() != null) {
            // The cast is unchecked: whatever was put under "info" is taken as an ArrayList of
            // MFRDroftModel. position arrives as a String that draft() parses with
            // Integer.parseInt, e.g. "0" for the first row, so it must parse to an index within
            // that list.
            mfrDroftModels = (ArrayList<MFRDroftModel>) getArguments().getSerializable("info");
            position = getArguments().getString("position");
        } else {
            // Cleared because position is static and would otherwise keep the index of a draft
            // opened earlier; save, submit and draft() all branch on whether it is null.
            position = null;
        }

        // Pages not yet made in this report hand in nothing, not an earlier report's values.
        Four.sessionSevenList = null;
        // With these lists null, draft() reads Four's and Five's values from a fresh SessionSeven
        // and SessionEight instead of from a page's list.
        Five.sessionEightList = null;
        // Page Three reads and writes these four preference keys, so clearing them here keeps an
        // earlier report's blood figures out. The cleared value is an empty string, not null.
        sharedPreferencesUtility.setBloodBank("");
        sharedPreferencesUtility.setBloodUnit("");
        sharedPreferencesUtility.setTotalBloodTransfusionDone("");
        sharedPreferencesUtility.setTotalBloodDoneComponent("");

        // The child fragment manager holds the pages, so they belong to this fragment and not to
        // the activity. The adapter keeps each page it has made there and calls getItem only for a
        // position it does not yet hold.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int page) {
                // Positions 0 to 3 give One to Four. Every other position falls to default and
                // gives Five, so the switch needs no case 4.
                switch (page) {
                    case 0:
                        return new One();
                    case 1:
                        return new Two();
                    case 2:
                        return new Three();
                    case 3:
                        return new Four();
                    default:
                        return new Five();
                }
            }

            @Override
            public int getCount() {
                // The count limits the positions the pager asks for, so Five at position 4 is the
                // last page. A larger count would add pages, all of them Five.
                return 5;
            }

            @Override
            public CharSequence getPageTitle(int page) {
                // Tab labels are numbered from 1: position 0 is titled "1" and position 4 is
                // titled "5".
                return String.valueOf(page + 1);
            }
        });
        // One and Two are made first. Three, Four and Five read the facility and level chosen on
        // One when they are made, so for a new report they are made once One is left, and then
        // kept. A draft's pages are all made at once, after One has loaded the draft's header.
        if (position != null) {
            // With five pages and a limit of 4, every page is within reach of the current one.
            // From page 0, pages 1 to 4 are all made at once, so the whole draft is loaded up
            // front.
            viewpager.setOffscreenPageLimit(4);
        }
        // Registered after setAdapter and before the tabs are linked, so both swipes and tab taps
        // reach it.
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // ViewPager's default limit of 1 makes only pages 0 and 1 at first. The first page
                // change raises the limit to 4, after which all five pages are made and kept;
                // later calls set the same value again with no further effect.
                viewpager.setOffscreenPageLimit(4);
            }
        });
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewpager);

        // Both buttons share onClick, which tells them apart by view id.
        save_draft.setOnClickListener(this);
        submit.setOnClickListener(this);

        // Shown by the create buttons of MFRDraftActivity until the form is here.
        if (MFRDraftActivity.dialog != null) {
            // The null check lets the form open when no such dialog exists; dismissing it here
            // ties the dialog's end to this form's view being built.
            MFRDraftActivity.dialog.dismiss();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Both branches first need a month from page One; every other value is taken as the pages
        // hold it. Both end in close(), which disables the buttons, so a second tap during the
        // one-second wait cannot store the same report again.
        switch (v.getId()) {
            case R.id.save_draft:
                // getMonth() is compared only with "", so the month is the one field a draft must
                // have. A missing month shows the prompt and stores nothing.
                if (sharedPreferencesUtility.getMonth().equals("")) {
                    validation.selectMonth(snackbar_action);
                } else {
                    // Save and submit both use draft(), so a saved draft and a submission of the
                    // same form hold the same page values.
                    MFRDroftModel mfrDroftModel = draft();
                    // A new report gets a new id; an opened draft keeps its own, so saving it
                    // again replaces its row.
                    if (position == null) {
                        // The counter is kept in preferences and raised before use, so ids keep
                        // rising across launches. For example, a stored 7 becomes 8 and the new
                        // draft gets "mfr8".
                        sharedPreferencesUtility.setMFRDraftUniqueID(sharedPreferencesUtility.getMFRDraftUniqueID() + 1);
                        mfrDroftModel.mfr_dfaft_unique_id = "mfr" + sharedPreferencesUtility.getMFRDraftUniqueID();
                    }
                    // An opened draft reaches this point with the id that header() copied from its
                    // entry in mfrDroftModels.
                    databaseHandler.addMFRDraft(mfrDroftModel);
                    // Shown before close() starts its delay, so the message appears while the form
                    // is still on screen.
                    validation.savedSuccessfully(snackbar_action);
                    close();
                }
                break;
            case R.id.submit:
                if (sharedPreferencesUtility.getMonth().equals("")) {
                    validation.selectMonth(snackbar_action);
                } else {
                    MFRDroftModel mfrDroftModel = draft();
                    // Only this path sets submitTime. header() leaves it unset, so saved drafts
                    // carry none, and oneMFR passes on whatever value is here.
                    mfrDroftModel.submitTime = now();
                    // This counter is separate from the draft counter. For example, a stored 3
                    // becomes 4, and oneMFR, twoMFR and threeMFR all receive "mfr4", so the three
                    // rows of one report share one id.
                    sharedPreferencesUtility.setMFRUniqueID(sharedPreferencesUtility.getMFRUniqueID() + 1);
                    String unique_id = "mfr" + sharedPreferencesUtility.getMFRUniqueID();
                    // Only stage one takes the user type. submitReport stores all three rows
                    // before it checks for a connection.
                    submitReport(getContext(), oneMFR(mfrDroftModel, sharedPreferencesUtility.getUserType(), unique_id),
                            twoMFR(mfrDroftModel, unique_id), threeMFR(mfrDroftModel, unique_id));
                    // The report is handed over, so its draft goes.
                    if (position != null) {
                        // Runs after submitReport has stored the rows, so the report is held in at
                        // least one table throughout. A new report has no draft row, which is why
                        // position is checked.
                        databaseHandler.deleteRecordFromMFR(mfrDroftModel.mfr_dfaft_unique_id);
                    }
                    // close() follows submitReport on both its online and its offline path.
                    close();
                }
                break;
        }
    }

    /**
     * Leaves the form one second after its message, back to a freshly read draft list.
     */
    private void close() {
        // Cleared on both the save path and the submit path, before the form leaves.
        MFRDraftActivity.is_checked = false;
        // Disabled at once rather than after the delay, so a tap during the wait cannot run
        // onClick's storing again.
        save_draft.setEnabled(false);
        submit.setEnabled(false);
        // new Handler() binds to the looper of the thread running onClick, which is the main
        // thread, so openDraft runs there 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is detached within that second, getActivity() is null and
                // nothing opens. Otherwise the host is cast to MFRDraftActivity, so any other host
                // would throw ClassCastException.
                if (getActivity() != null) {
                    ((MFRDraftActivity) getActivity()).openDraft();
                }
            }
        }, 1000L);
    }

    /**
     * A report holding the header that page One stored, under the opened draft's id and start
     * time (a new report has no id yet).
     */
    public static MFRDroftModel header(Context context, String mfr_dfaft_unique_id, String start_time_str) {
        // Static and needing only a Context, it reads every header value from preferences when it
        // is called, so it reflects what page One stored last.
        SharedPreferencesUtility sharedPreferencesUtility = new SharedPreferencesUtility(context);
        MFRDroftModel mfrDroftModel = new MFRDroftModel();
        // Null for a new report. The save path in onClick assigns the id afterwards, and a
        // submission uses its own unique_id instead.
        mfrDroftModel.mfr_dfaft_unique_id = mfr_dfaft_unique_id;
        mfrDroftModel.startTime = start_time_str;
        // Month and year are whatever page One stored last. In this class header() is reached only
        // through draft(), after onClick has rejected an empty month.
        mfrDroftModel.month = sharedPreferencesUtility.getMonth();
        mfrDroftModel.year = sharedPreferencesUtility.getYear();
        mfrDroftModel.distcode = sharedPreferencesUtility.getDistrictCode();
        mfrDroftModel.blockcode = sharedPreferencesUtility.getBlockCode();
        mfrDroftModel.facilityname = sharedPreferencesUtility.getFacilityName();
        mfrDroftModel.facilitycode = sharedPreferencesUtility.getFacilityCode();
        mfrDroftModel.nmname = sharedPreferencesUtility.getNm_NAME();
        mfrDroftModel.nmcode = sharedPreferencesUtility.getNmCode();
        mfrDroftModel.leveltype = sharedPreferencesUtility.getTypeOfLevel();
        mfrDroftModel.facilitylevel = sharedPreferencesUtility.getLevelOfFacility();
        mfrDroftModel.facilitytype = sharedPreferencesUtility.getTypeOfFacilityRb();
        mfrDroftModel.boostfacility = sharedPreferencesUtility.getBoostFacility();
        // May be "" when no location is known; see latLong.
        mfrDroftModel.latlong = latLong(context);
        // Stamped when the model is built, so each save or submit records the current time, while
        // startTime keeps the time the report began.
        mfrDroftModel.date_time_str = now();
        // A fixed string, the same in every header.
        mfrDroftModel.appversion = "5.1";
        return mfrDroftModel;
    }

    /**
     * The report as the pages hold it. The values of a page not made in this report are null
     * (Three's are empty), and a submission leaves null values out.
     */
    public MFRDroftModel draft() {
        // Only index 0 of each page's list is read. A null or empty list gives a new session
        // object, so the getters below always have an object to call.
        SessionFive sessionFive = Two.sessionFives != null && Two.sessionFives.size() > 0
                ? Two.sessionFives.get(0) : new SessionFive();
        // Four's and Five's lists are null when onCreateView has cleared them and the page was
        // never made, and that case takes the fallback.
        SessionSeven sessionSeven = Four.sessionSevenList != null && Four.sessionSevenList.size() > 0
                ? Four.sessionSevenList.get(0) : new SessionSeven();
        SessionEight sessionEight = Five.sessionEightList != null && Five.sessionEightList.size() > 0
                ? Five.sessionEightList.get(0) : new SessionEight();

        // An opened draft keeps the id and startTime it was stored with, found through position;
        // for example, position "2" reads mfrDroftModels.get(2) for both. A new report gets no id
        // and this view's start_time_str.
        MFRDroftModel mfrDroftModel = position == null ? header(getContext(), null, start_time_str)
                : header(getContext(), mfrDroftModels.get(Integer.parseInt(position)).mfr_dfaft_unique_id,
                mfrDroftModels.get(Integer.parseInt(position)).startTime);

        // One
        mfrDroftModel.pw_visited_ANC = sharedPreferencesUtility.getAncCheckup();
        // Page One's values are read straight from preferences, so they are whatever was stored
        // under those keys last.
        mfrDroftModel.pw_ANC_examine_weight = sharedPreferencesUtility.getPwWeight();
        mfrDroftModel.pw_ANC_examine_BP = sharedPreferencesUtility.getPwBp();
        mfrDroftModel.pw_ANC_examine_perAbdomen = sharedPreferencesUtility.getPwPerAbdomen();
        mfrDroftModel.pw_ANC_examine_HB = sharedPreferencesUtility.getPwHb();
        mfrDroftModel.pw_ANC_examine_bloodgroup = sharedPreferencesUtility.getPwBloodGroup();
        mfrDroftModel.pw_ANC_examine_uterineAlbumin = sharedPreferencesUtility.getPwUrineAlbumin();
        mfrDroftModel.HRP_HB = sharedPreferencesUtility.getHrpBh();
        mfrDroftModel.HRP_hypertension140 = sharedPreferencesUtility.getHrpHypertension();
        mfrDroftModel.HRP_hypertension160 = sharedPreferencesUtility.getHrpHypertensionG();
        mfrDroftModel.HPR_grandmultipara = sharedPreferencesUtility.getHrpGrandMultipara();
        mfrDroftModel.HPR_elderlyprimi = sharedPreferencesUtility.getHrpElderlyprimi();
        mfrDroftModel.HPR_diabetics = sharedPreferencesUtility.getHrpDiabetics();
        mfrDroftModel.HPR_preLSCS = sharedPreferencesUtility.getHrpPreviousHistory();
        mfrDroftModel.HPR_breech = sharedPreferencesUtility.getHrpBreech();
        mfrDroftModel.HPR_anyothers = sharedPreferencesUtility.getHrpAnyother();
        mfrDroftModel.inlabour = sharedPreferencesUtility.getInLabour();
        mfrDroftModel.inlabour_SC = sharedPreferencesUtility.getInLabourSc();
        mfrDroftModel.inlabour_PHC = sharedPreferencesUtility.getInLabourPhc();
        mfrDroftModel.inlabour_CHC = sharedPreferencesUtility.getInLabourChc();
        mfrDroftModel.inlabour_private = sharedPreferencesUtility.getInLabourPrivate();
        mfrDroftModel.inlabour_OPH = sharedPreferencesUtility.getInLabourOtherPublicHospital();
        mfrDroftModel.inlabour_admitted_facility = sharedPreferencesUtility.getInLabourAdmitted();
        mfrDroftModel.notlabour = sharedPreferencesUtility.getNotInLabour();
        mfrDroftModel.notlabour_SC = sharedPreferencesUtility.getNotInLabourSc();
        mfrDroftModel.notlabour_PHC = sharedPreferencesUtility.getNotInLbourPhc();
        mfrDroftModel.notlabour_CHC = sharedPreferencesUtility.getNotInLabourChc();
        mfrDroftModel.notlabour_private = sharedPreferencesUtility.getNotInLabourPrivate();
        mfrDroftModel.notlabour_OPH = sharedPreferencesUtility.getNotInLabourOtherPublicHospital();
        mfrDroftModel.notlabour_admitted_facility = sharedPreferencesUtility.getNotInLabourAdmitted();
        mfrDroftModel.CCSF_normal = sharedPreferencesUtility.getCaseSheetField();
        mfrDroftModel.CCSF_maternal = sharedPreferencesUtility.getCompleteCaseSheet();
        mfrDroftModel.CCSF_newborn = sharedPreferencesUtility.getCompleteCaseSheetNewborn();
        mfrDroftModel.arrivalPW_higher_facility = sharedPreferencesUtility.getReferredHigherFacility();
        mfrDroftModel.arrivalPW_home_healthy = sharedPreferencesUtility.getSentHomeHealthy();
        mfrDroftModel.arrivalPW_deaths_facility = sharedPreferencesUtility.getDeathAtFacility();
        mfrDroftModel.arrivalPW_LAMA = sharedPreferencesUtility.getLama();
        mfrDroftModel.normaldelivery_total_conducted = sharedPreferencesUtility.getTotalDeliveryConducted();
        mfrDroftModel.assisteddel_total_conducted_Episiotom = sharedPreferencesUtility.getEpisiotomSuture();
        mfrDroftModel.assisteddel_total_conducted_Outlet = sharedPreferencesUtility.getOutletForceps();
        mfrDroftModel.assisteddel_total_conducted_ventouse = sharedPreferencesUtility.getVentouse();
        mfrDroftModel.c_sec_conducted_elective = sharedPreferencesUtility.getElective();
        mfrDroftModel.c_sec_conducted_emergency = sharedPreferencesUtility.getEmergency();
        mfrDroftModel.outcomedel_live_birth = sharedPreferencesUtility.getLiveBirth();
        mfrDroftModel.outcomedel_still_birth_fresh = sharedPreferencesUtility.getStillBirthFresh();
        mfrDroftModel.outcomedel_still_birth_macreated = sharedPreferencesUtility.getStillBirthMacerated();
        mfrDroftModel.neonatal_higher_facility = sharedPreferencesUtility.getReferredToHigherFacility();
        mfrDroftModel.neonatal_home_healthy = sharedPreferencesUtility.getSendHomeHealthy();
        mfrDroftModel.neonatal_deaths_facility = sharedPreferencesUtility.getDeathAtFacilty();
        mfrDroftModel.neonatal_LAMA = sharedPreferencesUtility.getLamaNeonatal();
        // Two
        mfrDroftModel.prolab_after_discharge = sessionFive.getProlonged_send_home_healthy_after_discharge_str();
        // Page Two fills 19 conditions with six values each, always in this order: after
        // discharge, LAMA, died at facility, survive, died, status unknown. twoMFR passes all 114
        // values on in the same order.
        mfrDroftModel.prolab_LAMA = sessionFive.getProlonged_lama_str();
        mfrDroftModel.prolab_died_facility = sessionFive.getProlonged_died_at_facility_str();
        mfrDroftModel.prolab_survive = sessionFive.getProlonged_survive_str();
        mfrDroftModel.prolab_died = sessionFive.getProlonged_died_str();
        mfrDroftModel.prolab_status_unknown = sessionFive.getProlonged_status_unknown_str();
        mfrDroftModel.OL_after_discharge = sessionFive.getObstructed_send_home_healthy_after_discharge_str();
        mfrDroftModel.OL_LAMA = sessionFive.getObstructed_lama_str();
        mfrDroftModel.OL_died_facility = sessionFive.getObstructed_died_at_str_facility();
        mfrDroftModel.OL_survive = sessionFive.getObstructed_survive_str();
        mfrDroftModel.OL_died = sessionFive.getObstructed_died_str();
        mfrDroftModel.OL_status_unknown = sessionFive.getObstructed_status_unknown_str();
        mfrDroftModel.hour12_after_discharge = sessionFive.getRepture_twelb_send_home_healthy_after_discharge_str();
        mfrDroftModel.hour12_LAMA = sessionFive.getRepture_twelb_lama_str();
        mfrDroftModel.hour12_died_facility = sessionFive.getRepture_twelb_died_at_facility_str();
        mfrDroftModel.hour12_survive = sessionFive.getRepture_twelb_survive_str();
        mfrDroftModel.hour12_died = sessionFive.getRepture_twelb_died_str();
        mfrDroftModel.hour12_status_unknown = sessionFive.getRepture_twelb_status_unknown_str();
        mfrDroftModel.hour18_after_discharge = sessionFive.getRepture_eighteen_send_home_healthy_after_discharge_str();
        mfrDroftModel.hour18_LAMA = sessionFive.getRepture_eighteen_lama_str();
        mfrDroftModel.hour18_died_facility = sessionFive.getRepture_eighteen_died_at_facility_str();
        mfrDroftModel.hour18_survive = sessionFive.getRepture_eighteen_survive_str();
        mfrDroftModel.hour18_died = sessionFive.getRepture_eighteen_died_str();
        mfrDroftModel.hour18_status_unknown = sessionFive.getRepture_eighteen_status_unknown_str();
        mfrDroftModel.PIH_after_discharge = sessionFive.getPregnancy_send_home_healthy_after_discharge_str();
        mfrDroftModel.PIH_LAMA = sessionFive.getPregnancy_lama_str();
        mfrDroftModel.PIH_died_facility = sessionFive.getPregnancy_died_at_facility_str();
        mfrDroftModel.PIH_survive = sessionFive.getPregnancy_survive_str();
        mfrDroftModel.PIH_died = sessionFive.getPregnancy_died_str();
        mfrDroftModel.PIH_status_unknown = sessionFive.getPregnancy_status_unknown_str();
        mfrDroftModel.MPE_after_discharge = sessionFive.getMild_send_home_healthy_after_discharge_str();
        mfrDroftModel.MPE_LAMA = sessionFive.getMild_lama_str();
        mfrDroftModel.MPE_died_facility = sessionFive.getMild_died_at_facility_str();
        mfrDroftModel.MPE_survive = sessionFive.getMild_survive_str();
        mfrDroftModel.MPE_died = sessionFive.getMild_died_str();
        mfrDroftModel.MPE_status_unknown = sessionFive.getMild_status_unknown_str();
        mfrDroftModel.SPE_after_discharge = sessionFive.getSevere_send_home_healthy_after_discharge_str();
        mfrDroftModel.SPE_LAMA = sessionFive.getSevere_lama_str();
        mfrDroftModel.SPE_died_facility = sessionFive.getSevere_died_at_facility_str();
        mfrDroftModel.SPE_survive = sessionFive.getSevere_survive_str();
        mfrDroftModel.SPE_died = sessionFive.getSevere_died_str();
        mfrDroftModel.SPE_status_unknown = sessionFive.getSevere_status_unknown_str();
        mfrDroftModel.APH_after_discharge = sessionFive.getAntepartum_send_home_healthy_after_discharge_str();
        mfrDroftModel.APH_LAMA = sessionFive.getAntepartum_lama_str();
        mfrDroftModel.APH_died_facility = sessionFive.getAntepartum_died_at_facility_str();
        mfrDroftModel.APH_survive = sessionFive.getAntepartum_survive_str();
        mfrDroftModel.APH_died = sessionFive.getAntepartum_died_str();
        mfrDroftModel.APH_status_unknown = sessionFive.getAntepartum_status_unknown_str();
        // The sepsis fields take SessionFive's infection getters. Further down, pph_plasenta takes
        // the pph_remnant getters and mid_anemia takes the mild_moderate ones.
        mfrDroftModel.sepsis_after_discharge = sessionFive.getInfection_send_home_healthy_after_discharge_str();
        mfrDroftModel.sepsis_LAMA = sessionFive.getInfection_lama_str();
        mfrDroftModel.sepsis_died_facility = sessionFive.getInfection_died_at_facility_str();
        mfrDroftModel.sepsis_survive = sessionFive.getInfection_survive_str();
        mfrDroftModel.sepsis_died = sessionFive.getInfection_died_str();
        mfrDroftModel.sepsis_status_unknown = sessionFive.getInfection_status_unknown_str();
        mfrDroftModel.PL_withwithout_after_discharge = sessionFive.getPreterm_labour_send_home_healthy_after_discharge_str();
        mfrDroftModel.PL_withwithout_LAMA = sessionFive.getPreterm_labour_lama_str();
        mfrDroftModel.PL_withwithout_died_facility = sessionFive.getPreterm_labour_died_at_facility_str();
        mfrDroftModel.PL_withwithout_survive = sessionFive.getPreterm_labour_survive_str();
        mfrDroftModel.PL_withwithout_died = sessionFive.getPreterm_labour_died_str();
        mfrDroftModel.PL_withwithout_status_unknown = sessionFive.getPreterm_labour_status_unknown_str();
        mfrDroftModel.pr_withfever_after_discharge = sessionFive.getPreterm_romwith_fever_send_home_healthy_after_discharge_str();
        mfrDroftModel.pr_withfever_LAMA = sessionFive.getPreterm_romwith_fever_lama_str();
        mfrDroftModel.pr_withfever_died_facility = sessionFive.getPreterm_romwith_fever_died_at_facility_str();
        mfrDroftModel.pr_withfever_survive = sessionFive.getPreterm_romwith_fever_survive_str();
        mfrDroftModel.pr_withfever_died = sessionFive.getPreterm_romwith_fever_died_str();
        mfrDroftModel.pr_withfever_status_unknown = sessionFive.getPreterm_romwith_fever_status_unknown_str();
        mfrDroftModel.pr_withoutfever_after_discharge = sessionFive.getPreterm_romwithout_fever_send_home_healthy_after_discharge_str();
        mfrDroftModel.pr_withoutfever_LAMA = sessionFive.getPreterm_romwithout_fever_lama_str();
        mfrDroftModel.pr_withoutfever_died_facility = sessionFive.getPreterm_romwithout_fever_died_at_facility_str();
        mfrDroftModel.pr_withoutfever_survive = sessionFive.getPreterm_romwithout_fever_survive_str();
        mfrDroftModel.pr_withoutfever_died = sessionFive.getPreterm_romwithout_fever_died_str();
        mfrDroftModel.pr_withoutfever_status_unknown = sessionFive.getPreterm_romwithout_fever_status_unknown_str();
        mfrDroftModel.pph_atonic_after_discharge = sessionFive.getPph_atonic_send_home_healthy_after_discharge_str();
        mfrDroftModel.pph_atonic_LAMA = sessionFive.getPph_atonic_lama_str();
        mfrDroftModel.pph_atonic_died_facility = sessionFive.getPph_atonic_died_at_facility_str();
        mfrDroftModel.pph_atonic_survive = sessionFive.getPph_atonic_survive_str();
        mfrDroftModel.pph_atonic_died = sessionFive.getPph_atonic_died_str();
        mfrDroftModel.pph_atonic_status_unknown = sessionFive.getPph_atonic_status_unknown_str();
        mfrDroftModel.pph_tear_after_discharge = sessionFive.getPph_tear_send_home_healthy_after_discharge_str();
        mfrDroftModel.pph_tear_LAMA = sessionFive.getPph_tear_lama_str();
        mfrDroftModel.pph_tear_died_facility = sessionFive.getPph_tear_died_at_facility_str();
        mfrDroftModel.pph_tear_survive = sessionFive.getPph_tear_survive_str();
        mfrDroftModel.pph_tear_died = sessionFive.getPph_tear_died_str();
        mfrDroftModel.pph_tear_status_unknown = sessionFive.getPph_tear_status_unknown_str();
        mfrDroftModel.pph_plasenta_after_discharge = sessionFive.getPph_remnant_send_home_healthy_after_discharge_str();
        mfrDroftModel.pph_plasenta_LAMA = sessionFive.getPph_remnant_lama_str();
        mfrDroftModel.pph_plasenta_died_facility = sessionFive.getPph_remnant_died_at_facility_str();
        mfrDroftModel.pph_plasenta_survive = sessionFive.getPph_remnant_survive_str();
        mfrDroftModel.pph_plasenta_died = sessionFive.getPph_remnant_died_str();
        mfrDroftModel.pph_plasenta_status_unknown = sessionFive.getPph_remnant_status_unknown_str();
        mfrDroftModel.pph_cause_after_discharge = sessionFive.getPph_cause_send_home_healthy_after_discharge_str();
        mfrDroftModel.pph_cause_LAMA = sessionFive.getPph_cause_lama_str();
        mfrDroftModel.pph_cause_died_facility = sessionFive.getPph_cause_died_at_facility_str();
        mfrDroftModel.pph_cause_survive = sessionFive.getPph_cause_survive_str();
        mfrDroftModel.pph_cause_died = sessionFive.getPph_cause_died_str();
        mfrDroftModel.pph_cause_status_unknown = sessionFive.getPph_cause_status_unknown_str();
        mfrDroftModel.mid_anemia_after_discharge = sessionFive.getMild_moderate_send_home_healthy_after_discharge_str();
        mfrDroftModel.mid_anemia_LAMA = sessionFive.getMild_moderate_lama_str();
        mfrDroftModel.mid_anemia_died_facility = sessionFive.getMild_moderate_died_at_facility_str();
        mfrDroftModel.mid_anemia_survive = sessionFive.getMild_moderate_survive_str();
        mfrDroftModel.mid_anemia_died = sessionFive.getMild_moderate_died_str();
        mfrDroftModel.mid_anemia_status_unknown = sessionFive.getMild_moderate_status_unknown_str();
        mfrDroftModel.severe_anemia_after_discharge = sessionFive.getSevere_anemia_send_home_healthy_after_discharge_str();
        mfrDroftModel.severe_anemia_LAMA = sessionFive.getSevere_anemia_lama_str();
        mfrDroftModel.severe_anemia_died_facility = sessionFive.getSevere_anemia_died_at_facility_str();
        mfrDroftModel.severe_anemia_survive = sessionFive.getSevere_anemia_survive_str();
        mfrDroftModel.severe_anemia_died = sessionFive.getSevere_anemia_died_str();
        mfrDroftModel.severe_anemia_status_unknown = sessionFive.getSevere_anemia_status_unknown_str();
        mfrDroftModel.others_after_discharge = sessionFive.getOthers_send_home_healthy_after_discharge_str();
        mfrDroftModel.others_LAMA = sessionFive.getOthers_lama_str();
        mfrDroftModel.others_died_facility = sessionFive.getOthers_died_at_facility_str();
        mfrDroftModel.others_survive = sessionFive.getOthers_survive_str();
        mfrDroftModel.others_died = sessionFive.getOthers_died_str();
        mfrDroftModel.others_status_unknown = sessionFive.getOthers_status_unknown_str();
        // Three
        mfrDroftModel.avail_bloodbank = sharedPreferencesUtility.getBloodBank();
        mfrDroftModel.avail_bloodstorage_unit = sharedPreferencesUtility.getBloodUnit();
        mfrDroftModel.BSUS_transfusion_done = sharedPreferencesUtility.getTotalBloodTransfusionDone();
        mfrDroftModel.BSUS_transfusion_maternal = sharedPreferencesUtility.getTotalBloodDoneComponent();
        // Four
        mfrDroftModel.pre_birth_mild_discharge = sessionSeven.getPreterm_b_mild_send_home_healthy_str();
        // Page Four gives nine conditions with the same six outcomes as Two, 54 values in all,
        // read from the first SessionSeven. Its field names end in _discharge and _status, where
        // Two's end in _after_discharge and _status_unknown.
        mfrDroftModel.pre_birth_mild_LAMA = sessionSeven.getPreterm_b_mild_lama_st();
        mfrDroftModel.pre_birth_mild_died_facility = sessionSeven.getPreterm_b_mild_died_at_facility_str();
        mfrDroftModel.pre_birth_mild_survive = sessionSeven.getPreterm_b_mild_survive_str();
        mfrDroftModel.pre_birth_mild_died = sessionSeven.getPreterm_b_mild_died_str();
        mfrDroftModel.pre_birth_mild_status = sessionSeven.getPreterm_b_mild_status_unknown_str();
        mfrDroftModel.pre_birth_moderate_discharge = sessionSeven.getPreterm_b_moderate_send_home_healthy_str();
        mfrDroftModel.pre_birth_moderate_LAMA = sessionSeven.getPreterm_b_moderate_lama_str();
        mfrDroftModel.pre_birth_moderate_died_facility = sessionSeven.getPreterm_b_moderate_died_at_facility_str();
        mfrDroftModel.pre_birth_moderate_survive = sessionSeven.getPreterm_b_moderate_survive_str();
        mfrDroftModel.pre_birth_moderate_died = sessionSeven.getPreterm_b_moderate_died_str();
        mfrDroftModel.pre_birth_moderate_status = sessionSeven.getPreterm_b_moderate_status_unknown_str();
        mfrDroftModel.pre_birth_serve_discharge = sessionSeven.getPreterm_b_serve_send_home_healthy_str();
        mfrDroftModel.pre_birth_serve_LAMA = sessionSeven.getPreterm_b_serve_lama_str();
        mfrDroftModel.pre_birth_serve_died_facility = sessionSeven.getPreterm_b_serve_died_at_facility_str();
        mfrDroftModel.pre_birth_serve_survive = sessionSeven.getPreterm_b_serve_survive_str();
        mfrDroftModel.pre_birth_serve_died = sessionSeven.getPreterm_b_serve_died_str();
        mfrDroftModel.pre_birth_serve_status = sessionSeven.getPreterm_b_serve_status_unknown_str();
        mfrDroftModel.lbw1800_discharge = sessionSeven.getLow_eighteen_send_home_healthy_str();
        mfrDroftModel.lbw1800_LAMA = sessionSeven.getLow_eighteen_lama_str();
        mfrDroftModel.lbw1800_died_facility = sessionSeven.getLow_eighteen_died_at_facility_str();
        mfrDroftModel.lbw1800_survive = sessionSeven.getLow_eighteen_survive_str();
        mfrDroftModel.lbw1800_died = sessionSeven.getLow_eighteen_died_str();
        mfrDroftModel.lbw1800_status = sessionSeven.getLow_eighteen_status_unknown_str();
        mfrDroftModel.lbw2800_discharge = sessionSeven.getLow_twenty_eight_send_home_healthy_str();
        mfrDroftModel.lbw2800_LAMA = sessionSeven.getLow_twenty_eight_lama_str();
        mfrDroftModel.lbw2800_died_facility = sessionSeven.getLow_twenty_eight_died_at_facility_str();
        mfrDroftModel.lbw2800_survive = sessionSeven.getLow_twenty_eight_survive_str();
        mfrDroftModel.lbw2800_died = sessionSeven.getLow_twenty_eight_died_str();
        mfrDroftModel.lbw2800_status = sessionSeven.getLow_twenty_eight_status_unknown_str();
        mfrDroftModel.asphyxia_discharge = sessionSeven.getAsphyxia_send_home_healthy_str();
        mfrDroftModel.asphyxia_LAMA = sessionSeven.getAsphyxia_lama_str();
        mfrDroftModel.asphyxia_died_facility = sessionSeven.getAsphyxia_died_at_facility_str();
        mfrDroftModel.asphyxia_survive = sessionSeven.getAsphyxia_survive_str();
        mfrDroftModel.asphyxia_died = sessionSeven.getAsphyxia_died_str();
        mfrDroftModel.asphyxia_status = sessionSeven.getAsphyxia_status_unknown_str();
        mfrDroftModel.infection_discharge = sessionSeven.getInfection_send_home_healthy_str();
        mfrDroftModel.infection_LAMA = sessionSeven.getInfection_lama_str();
        mfrDroftModel.infection_died_facility = sessionSeven.getInfection_died_at_facility_str();
        mfrDroftModel.infection_survive = sessionSeven.getInfection_survive_str();
        mfrDroftModel.infection_died = sessionSeven.getInfection_died_str();
        mfrDroftModel.infection_status = sessionSeven.getInfection_status_unknown_str();
        mfrDroftModel.birth_anomalies_discharge = sessionSeven.getBirth_anomalies_send_home_healthy_str();
        mfrDroftModel.birth_anomalies_LAMA = sessionSeven.getBirth_anomalies_lama_str();
        mfrDroftModel.birth_anomalies_died_facility = sessionSeven.getBirth_anomalies_died_at_facility_str();
        mfrDroftModel.birth_anomalies_survive = sessionSeven.getBirth_anomalies_survive_str();
        mfrDroftModel.birth_anomalies_died = sessionSeven.getBirth_anomalies_died_str();
        mfrDroftModel.birth_anomalies_status = sessionSeven.getBirth_anomalies_status_unknown_str();
        mfrDroftModel.newborn_comp_others_discharge = sessionSeven.getOthers_send_home_healthy_str();
        // The newborn_comp_others prefix keeps Four's others apart from Two's others_* fields and
        // from Five's, so no page overwrites another page's values.
        mfrDroftModel.newborn_comp_others_LAMA = sessionSeven.getOthers_lama_str();
        mfrDroftModel.newborn_comp_others_died_facility = sessionSeven.getOthers_died_at_facility_str();
        mfrDroftModel.newborn_comp_others_survive = sessionSeven.getOthers_survive_str();
        mfrDroftModel.newborn_comp_others_died = sessionSeven.getOthers_died_str();
        mfrDroftModel.newborn_comp_others_status = sessionSeven.getOthers_status_unknown_str();
        // five() only assigns fields, so calling it last leaves the values of Two and Four
        // unchanged.
        five(mfrDroftModel, sessionEight);
        return mfrDroftModel;
    }

    /**
     * Page Five's counts into a draft; the NE report takes them the same way.
     */
    public static void five(MFRDroftModel mfrDroftModel, SessionEight sessionEight) {
        // Copies 51 values without checks: two registration counts, then emergency, OPD and IPD
        // each as a total plus six causes, then four outcome totals, then four outcomes for each
        // of six causes.
        mfrDroftModel.total_registration = sessionEight.getTotal_registration_str();
        mfrDroftModel.under_five_registration = sessionEight.getUnder_five_registration_str();
        mfrDroftModel.emergency_total = sessionEight.getEmergency_total_str();
        mfrDroftModel.emergency_pneumonia = sessionEight.getEmergency_pneumonia_str();
        mfrDroftModel.emergency_diarrhoea = sessionEight.getEmergency_diarrhoea_str();
        mfrDroftModel.emergency_anemia = sessionEight.getEmergency_anemia_str();
        mfrDroftModel.emergency_fever = sessionEight.getEmergency_fever_str();
        mfrDroftModel.emergency_sam = sessionEight.getEmergency_sam_str();
        mfrDroftModel.emergency_others = sessionEight.getEmergency_others_str();
        mfrDroftModel.opd_total = sessionEight.getOpd_total_str();
        mfrDroftModel.opd_pneumonia = sessionEight.getOpd_pneumonia_str();
        mfrDroftModel.opd_diarrhoea = sessionEight.getOpd_diarrhoea_str();
        mfrDroftModel.opd_anemia = sessionEight.getOpd_anemia_str();
        mfrDroftModel.opd_fever = sessionEight.getOpd_fever_str();
        mfrDroftModel.opd_sam = sessionEight.getOpd_sam_str();
        mfrDroftModel.opd_others = sessionEight.getOpd_others_str();
        mfrDroftModel.ipd_total = sessionEight.getIpd_total_str();
        mfrDroftModel.ipd_pneumonia = sessionEight.getIpd_pneumonia_str();
        mfrDroftModel.ipd_diarrhoea = sessionEight.getIpd_diarrhoea_str();
        mfrDroftModel.ipd_anemia = sessionEight.getIpd_anemia_str();
        mfrDroftModel.ipd_fever = sessionEight.getIpd_fever_str();
        mfrDroftModel.ipd_sam = sessionEight.getIpd_sam_str();
        mfrDroftModel.ipd_others = sessionEight.getIpd_others_str();
        mfrDroftModel.total_send_home_healthy = sessionEight.getTotal_send_home_healthy_str();
        mfrDroftModel.total_lama = sessionEight.getTotal_lama_str();
        mfrDroftModel.total_total_died_at_facility = sessionEight.getTotal_died_at_facility_str();
        mfrDroftModel.total_referred_out = sessionEight.getTotal_referred_out_str();
        mfrDroftModel.pneumonia_discharge = sessionEight.getPneumonia_send_home_healthy_str();
        mfrDroftModel.pneumonia_LAMA = sessionEight.getPneumonia_lama_str();
        mfrDroftModel.pneumonia_died_facility = sessionEight.getPneumonia_died_at_facility_str();
        mfrDroftModel.pneumonia_referredout = sessionEight.getPneumonia_referred_out_str();
        mfrDroftModel.diarrhoea_discharge = sessionEight.getDiarrhoea_send_home_healthy_str();
        mfrDroftModel.diarrhoea_LAMA = sessionEight.getDiarrhoea_lama_str();
        mfrDroftModel.diarrhoea_died_facility = sessionEight.getDiarrhoea_died_at_facility_str();
        mfrDroftModel.diarrhoea_referredout = sessionEight.getDiarrhoea_referred_out_str();
        mfrDroftModel.anemia_discharge = sessionEight.getAnemia_send_home_healthy_str();
        mfrDroftModel.anemia_LAMA = sessionEight.getAnemia_lama_str();
        mfrDroftModel.anemia_died_facility = sessionEight.getAnemia_died_at_facility_str();
        mfrDroftModel.anemia_referredout = sessionEight.getAnemia_referred_out_str();
        mfrDroftModel.fever_discharge = sessionEight.getFever_send_home_healthy_str();
        mfrDroftModel.fever_LAMA = sessionEight.getFever_lama_str();
        mfrDroftModel.fever_died_facility = sessionEight.getFever_died_at_facility_str();
        mfrDroftModel.fever_referredout = sessionEight.getFever_referred_out_str();
        mfrDroftModel.sam_discharge = sessionEight.getSam_send_home_healthy_str();
        mfrDroftModel.sam_LAMA = sessionEight.getSam_lama_str();
        mfrDroftModel.sam_died_facility = sessionEight.getSam_died_at_facility_str();
        mfrDroftModel.sam_referredout = sessionEight.getSam_referred_out_str();
        // Five's others outcomes use others_send_home_healthy, others_lamas,
        // others_died_at_facility and others_referred_out. These names differ from Two's others_*
        // fields, so Five does not overwrite Two's values.
        mfrDroftModel.others_send_home_healthy = sessionEight.getOthers_send_home_healthy_str();
        mfrDroftModel.others_lamas = sessionEight.getOthers_lama_str();
        mfrDroftModel.others_died_at_facility = sessionEight.getOthers_died_at_facility_str();
        mfrDroftModel.others_referred_out = sessionEight.getOthers_referred_out_str();
    }

    /**
     * Stage one of a report: the header and page One, sent as SyncBroadCostReceiver sends an
     * OneMFRModel row.
     */
    public static OneMFRModel oneMFR(MFRDroftModel mfrDroftModel, String usertype, String unique_id) {
        // A positional constructor of mostly Strings, so swapping two arguments would compile yet
        // store values in the wrong fields; the order must follow OneMFRModel's parameters. Header
        // values come first, then page One's in draft()'s order, then startTime, latlong,
        // boostfacility, submitTime and appversion.
        return new OneMFRModel(usertype, unique_id, "1", mfrDroftModel.month, mfrDroftModel.year,
                mfrDroftModel.distcode, mfrDroftModel.blockcode, mfrDroftModel.facilitycode, mfrDroftModel.nmname,
                mfrDroftModel.nmcode, mfrDroftModel.leveltype, mfrDroftModel.facilitylevel,
                mfrDroftModel.facilitytype, mfrDroftModel.pw_visited_ANC, mfrDroftModel.pw_ANC_examine_weight,
                mfrDroftModel.pw_ANC_examine_BP, mfrDroftModel.pw_ANC_examine_perAbdomen,
                mfrDroftModel.pw_ANC_examine_HB, mfrDroftModel.pw_ANC_examine_bloodgroup,
                mfrDroftModel.pw_ANC_examine_uterineAlbumin, mfrDroftModel.HRP_HB, mfrDroftModel.HRP_hypertension140,
                mfrDroftModel.HRP_hypertension160, mfrDroftModel.HPR_grandmultipara, mfrDroftModel.HPR_elderlyprimi,
                mfrDroftModel.HPR_diabetics, mfrDroftModel.HPR_preLSCS, mfrDroftModel.HPR_breech,
                mfrDroftModel.HPR_anyothers, mfrDroftModel.inlabour, mfrDroftModel.inlabour_SC,
                mfrDroftModel.inlabour_PHC, mfrDroftModel.inlabour_CHC, mfrDroftModel.inlabour_private,
                mfrDroftModel.inlabour_OPH, mfrDroftModel.inlabour_admitted_facility, mfrDroftModel.notlabour,
                mfrDroftModel.notlabour_SC, mfrDroftModel.notlabour_PHC, mfrDroftModel.notlabour_CHC,
                mfrDroftModel.notlabour_private, mfrDroftModel.notlabour_OPH,
                mfrDroftModel.notlabour_admitted_facility, mfrDroftModel.CCSF_normal, mfrDroftModel.CCSF_maternal,
                mfrDroftModel.CCSF_newborn, mfrDroftModel.arrivalPW_higher_facility,
                mfrDroftModel.arrivalPW_home_healthy, mfrDroftModel.arrivalPW_deaths_facility,
                mfrDroftModel.arrivalPW_LAMA, mfrDroftModel.normaldelivery_total_conducted,
                mfrDroftModel.assisteddel_total_conducted_Episiotom,
                mfrDroftModel.assisteddel_total_conducted_Outlet, mfrDroftModel.assisteddel_total_conducted_ventouse,
                mfrDroftModel.c_sec_conducted_elective, mfrDroftModel.c_sec_conducted_emergency,
                mfrDroftModel.outcomedel_live_birth, mfrDroftModel.outcomedel_still_birth_fresh,
                mfrDroftModel.outcomedel_still_birth_macreated, mfrDroftModel.neonatal_higher_facility,
                mfrDroftModel.neonatal_home_healthy, mfrDroftModel.neonatal_deaths_facility,
                mfrDroftModel.neonatal_LAMA, mfrDroftModel.startTime, mfrDroftModel.latlong,
                mfrDroftModel.boostfacility, mfrDroftModel.submitTime, mfrDroftModel.appversion);
    }

    /**
     * Stage two: page Two.
     */
    public static TwoMFRModel twoMFR(MFRDroftModel mfrDroftModel, String unique_id) {
        // After unique_id and the two fixed strings come Two's 114 values in draft()'s order, six
        // per condition. As with oneMFR, only the order links them to TwoMFRModel's parameters.
        return new TwoMFRModel(unique_id, "1", "", mfrDroftModel.prolab_after_discharge, mfrDroftModel.prolab_LAMA,
                mfrDroftModel.prolab_died_facility, mfrDroftModel.prolab_survive, mfrDroftModel.prolab_died,
                mfrDroftModel.prolab_status_unknown, mfrDroftModel.OL_after_discharge, mfrDroftModel.OL_LAMA,
                mfrDroftModel.OL_died_facility, mfrDroftModel.OL_survive, mfrDroftModel.OL_died,
                mfrDroftModel.OL_status_unknown, mfrDroftModel.hour12_after_discharge, mfrDroftModel.hour12_LAMA,
                mfrDroftModel.hour12_died_facility, mfrDroftModel.hour12_survive, mfrDroftModel.hour12_died,
                mfrDroftModel.hour12_status_unknown, mfrDroftModel.hour18_after_discharge, mfrDroftModel.hour18_LAMA,
                mfrDroftModel.hour18_died_facility, mfrDroftModel.hour18_survive, mfrDroftModel.hour18_died,
                mfrDroftModel.hour18_status_unknown, mfrDroftModel.PIH_after_discharge, mfrDroftModel.PIH_LAMA,
                mfrDroftModel.PIH_died_facility, mfrDroftModel.PIH_survive, mfrDroftModel.PIH_died,
                mfrDroftModel.PIH_status_unknown, mfrDroftModel.MPE_after_discharge, mfrDroftModel.MPE_LAMA,
                mfrDroftModel.MPE_died_facility, mfrDroftModel.MPE_survive, mfrDroftModel.MPE_died,
                mfrDroftModel.MPE_status_unknown, mfrDroftModel.SPE_after_discharge, mfrDroftModel.SPE_LAMA,
                mfrDroftModel.SPE_died_facility, mfrDroftModel.SPE_survive, mfrDroftModel.SPE_died,
                mfrDroftModel.SPE_status_unknown, mfrDroftModel.APH_after_discharge, mfrDroftModel.APH_LAMA,
                mfrDroftModel.APH_died_facility, mfrDroftModel.APH_survive, mfrDroftModel.APH_died,
                mfrDroftModel.APH_status_unknown, mfrDroftModel.sepsis_after_discharge, mfrDroftModel.sepsis_LAMA,
                mfrDroftModel.sepsis_died_facility, mfrDroftModel.sepsis_survive, mfrDroftModel.sepsis_died,
                mfrDroftModel.sepsis_status_unknown, mfrDroftModel.PL_withwithout_after_discharge,
                mfrDroftModel.PL_withwithout_LAMA, mfrDroftModel.PL_withwithout_died_facility,
                mfrDroftModel.PL_withwithout_survive, mfrDroftModel.PL_withwithout_died,
                mfrDroftModel.PL_withwithout_status_unknown, mfrDroftModel.pr_withfever_after_discharge,
                mfrDroftModel.pr_withfever_LAMA, mfrDroftModel.pr_withfever_died_facility,
                mfrDroftModel.pr_withfever_survive, mfrDroftModel.pr_withfever_died,
                mfrDroftModel.pr_withfever_status_unknown, mfrDroftModel.pr_withoutfever_after_discharge,
                mfrDroftModel.pr_withoutfever_LAMA, mfrDroftModel.pr_withoutfever_died_facility,
                mfrDroftModel.pr_withoutfever_survive, mfrDroftModel.pr_withoutfever_died,
                mfrDroftModel.pr_withoutfever_status_unknown, mfrDroftModel.pph_atonic_after_discharge,
                mfrDroftModel.pph_atonic_LAMA, mfrDroftModel.pph_atonic_died_facility,
                mfrDroftModel.pph_atonic_survive, mfrDroftModel.pph_atonic_died,
                mfrDroftModel.pph_atonic_status_unknown, mfrDroftModel.pph_tear_after_discharge,
                mfrDroftModel.pph_tear_LAMA, mfrDroftModel.pph_tear_died_facility, mfrDroftModel.pph_tear_survive,
                mfrDroftModel.pph_tear_died, mfrDroftModel.pph_tear_status_unknown,
                mfrDroftModel.pph_plasenta_after_discharge, mfrDroftModel.pph_plasenta_LAMA,
                mfrDroftModel.pph_plasenta_died_facility, mfrDroftModel.pph_plasenta_survive,
                mfrDroftModel.pph_plasenta_died, mfrDroftModel.pph_plasenta_status_unknown,
                mfrDroftModel.pph_cause_after_discharge, mfrDroftModel.pph_cause_LAMA,
                mfrDroftModel.pph_cause_died_facility, mfrDroftModel.pph_cause_survive, mfrDroftModel.pph_cause_died,
                mfrDroftModel.pph_cause_status_unknown, mfrDroftModel.mid_anemia_after_discharge,
                mfrDroftModel.mid_anemia_LAMA, mfrDroftModel.mid_anemia_died_facility,
                mfrDroftModel.mid_anemia_survive, mfrDroftModel.mid_anemia_died,
                mfrDroftModel.mid_anemia_status_unknown, mfrDroftModel.severe_anemia_after_discharge,
                mfrDroftModel.severe_anemia_LAMA, mfrDroftModel.severe_anemia_died_facility,
                mfrDroftModel.severe_anemia_survive, mfrDroftModel.severe_anemia_died,
                mfrDroftModel.severe_anemia_status_unknown, mfrDroftModel.others_after_discharge,
                mfrDroftModel.others_LAMA, mfrDroftModel.others_died_facility, mfrDroftModel.others_survive,
                mfrDroftModel.others_died, mfrDroftModel.others_status_unknown);
    }

    /**
     * Stage three: pages Three, Four and Five.
     */
    public static ThreeMFRModel threeMFR(MFRDroftModel mfrDroftModel, String unique_id) {
        // Takes the same three leading arguments as twoMFR, then Three's 4 values, Four's 54 and
        // Five's 51, each group in draft()'s order.
        return new ThreeMFRModel(unique_id, "1", "", mfrDroftModel.avail_bloodbank,
                mfrDroftModel.avail_bloodstorage_unit, mfrDroftModel.BSUS_transfusion_done,
                mfrDroftModel.BSUS_transfusion_maternal, mfrDroftModel.pre_birth_mild_discharge,
                mfrDroftModel.pre_birth_mild_LAMA, mfrDroftModel.pre_birth_mild_died_facility,
                mfrDroftModel.pre_birth_mild_survive, mfrDroftModel.pre_birth_mild_died,
                mfrDroftModel.pre_birth_mild_status, mfrDroftModel.pre_birth_moderate_discharge,
                mfrDroftModel.pre_birth_moderate_LAMA, mfrDroftModel.pre_birth_moderate_died_facility,
                mfrDroftModel.pre_birth_moderate_survive, mfrDroftModel.pre_birth_moderate_died,
                mfrDroftModel.pre_birth_moderate_status, mfrDroftModel.pre_birth_serve_discharge,
                mfrDroftModel.pre_birth_serve_LAMA, mfrDroftModel.pre_birth_serve_died_facility,
                mfrDroftModel.pre_birth_serve_survive, mfrDroftModel.pre_birth_serve_died,
                mfrDroftModel.pre_birth_serve_status, mfrDroftModel.lbw1800_discharge, mfrDroftModel.lbw1800_LAMA,
                mfrDroftModel.lbw1800_died_facility, mfrDroftModel.lbw1800_survive, mfrDroftModel.lbw1800_died,
                mfrDroftModel.lbw1800_status, mfrDroftModel.lbw2800_discharge, mfrDroftModel.lbw2800_LAMA,
                mfrDroftModel.lbw2800_died_facility, mfrDroftModel.lbw2800_survive, mfrDroftModel.lbw2800_died,
                mfrDroftModel.lbw2800_status, mfrDroftModel.asphyxia_discharge, mfrDroftModel.asphyxia_LAMA,
                mfrDroftModel.asphyxia_died_facility, mfrDroftModel.asphyxia_survive, mfrDroftModel.asphyxia_died,
                mfrDroftModel.asphyxia_status, mfrDroftModel.infection_discharge, mfrDroftModel.infection_LAMA,
                mfrDroftModel.infection_died_facility, mfrDroftModel.infection_survive, mfrDroftModel.infection_died,
                mfrDroftModel.infection_status, mfrDroftModel.birth_anomalies_discharge,
                mfrDroftModel.birth_anomalies_LAMA, mfrDroftModel.birth_anomalies_died_facility,
                mfrDroftModel.birth_anomalies_survive, mfrDroftModel.birth_anomalies_died,
                mfrDroftModel.birth_anomalies_status, mfrDroftModel.newborn_comp_others_discharge,
                mfrDroftModel.newborn_comp_others_LAMA, mfrDroftModel.newborn_comp_others_died_facility,
                mfrDroftModel.newborn_comp_others_survive, mfrDroftModel.newborn_comp_others_died,
                mfrDroftModel.newborn_comp_others_status, mfrDroftModel.total_registration,
                mfrDroftModel.under_five_registration, mfrDroftModel.emergency_total,
                mfrDroftModel.emergency_pneumonia, mfrDroftModel.emergency_diarrhoea, mfrDroftModel.emergency_anemia,
                mfrDroftModel.emergency_fever, mfrDroftModel.emergency_sam, mfrDroftModel.emergency_others,
                mfrDroftModel.opd_total, mfrDroftModel.opd_pneumonia, mfrDroftModel.opd_diarrhoea,
                mfrDroftModel.opd_anemia, mfrDroftModel.opd_fever, mfrDroftModel.opd_sam, mfrDroftModel.opd_others,
                mfrDroftModel.ipd_total, mfrDroftModel.ipd_pneumonia, mfrDroftModel.ipd_diarrhoea,
                mfrDroftModel.ipd_anemia, mfrDroftModel.ipd_fever, mfrDroftModel.ipd_sam, mfrDroftModel.ipd_others,
                mfrDroftModel.total_send_home_healthy, mfrDroftModel.total_lama,
                mfrDroftModel.total_total_died_at_facility, mfrDroftModel.total_referred_out,
                mfrDroftModel.pneumonia_discharge, mfrDroftModel.pneumonia_LAMA,
                mfrDroftModel.pneumonia_died_facility, mfrDroftModel.pneumonia_referredout,
                mfrDroftModel.diarrhoea_discharge, mfrDroftModel.diarrhoea_LAMA,
                mfrDroftModel.diarrhoea_died_facility, mfrDroftModel.diarrhoea_referredout,
                mfrDroftModel.anemia_discharge, mfrDroftModel.anemia_LAMA, mfrDroftModel.anemia_died_facility,
                mfrDroftModel.anemia_referredout, mfrDroftModel.fever_discharge, mfrDroftModel.fever_LAMA,
                mfrDroftModel.fever_died_facility, mfrDroftModel.fever_referredout, mfrDroftModel.sam_discharge,
                mfrDroftModel.sam_LAMA, mfrDroftModel.sam_died_facility, mfrDroftModel.sam_referredout,
                mfrDroftModel.others_send_home_healthy, mfrDroftModel.others_lamas,
                mfrDroftModel.others_died_at_facility, mfrDroftModel.others_referred_out);
    }

    /**
     * Stores the report's three rows for SyncBroadCostReceiver. With a connection they are sent
     * at once, and the receiver tells the outcome; without one they wait for the next sync.
     */
    public static void submitReport(Context context, OneMFRModel oneMFRModel, TwoMFRModel twoMFRModel, ThreeMFRModel threeMFRModel) {
        // A new handler and receiver are made on each call, so this static method needs nothing
        // but the Context passed in.
        DatabaseHandler databaseHandler = new DatabaseHandler(context);
        SyncBroadCostReceiver receiver = new SyncBroadCostReceiver();
        // All three rows are written before the connection check, so an offline device keeps them
        // for a later sync.
        databaseHandler.addOneMFR(oneMFRModel);
        databaseHandler.addTwoMFR(twoMFRModel);
        databaseHandler.addThreeMFR(threeMFRModel);
        // The connection decides only what happens next; the rows are stored either way.
        if (new IsInternet().isInternetAvailable(context)) {
            // synData is given the same handler that has just written the rows.
            receiver.synData(context, databaseHandler);
        } else {
            Toast.makeText(context, "Internet unavailable, data saved successfully on device storage.", Toast.LENGTH_SHORT).show();
            // When offline, changeSyncIconColor is the only receiver call, and it is given the
            // same handler.
            receiver.changeSyncIconColor(databaseHandler);
        }
    }

    /**
     * "latitude,longitude" of the last known network location, "" when there is none.
     */
    public static String latLong(Context context) {
        try {
            // Only the network provider's cached fix is read and no new fix is requested, so the
            // result can be old or missing.
            Location location = ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (location != null) {
                // The two doubles are joined in their default string form with a comma and no
                // space; for example, 12.5 and 77.25 give "12.5,77.25".
                return location.getLatitude() + "," + location.getLongitude();
            }
        } catch (SecurityException e) {
            // getLastKnownLocation throws SecurityException when location permission is missing;
            // that case, like a null fix, ends in "" below.
            e.printStackTrace();
        }
        // Reached when there is no fix or the permission was refused, so callers always get a
        // String and never null.
        return "";
    }

    /**
     * Local time on a 24-hour clock; for example, 2:05:09 in the afternoon appears as 14:05:09
     * after the date. A new formatter is made on each call, so no formatter is shared between
     * threads.
     */
    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
