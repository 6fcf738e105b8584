package fragments;

import Validation.Validation_2;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralsalix.nm_app.MFRDraftActivity;
import com.ralsalix.nm_app.NEMFRDraftActivity;
import com.ralsalix.nm_app.R;

import java.lang.reflect.Field;
import java.util.ArrayList;

import model.MFRDroftModel;
import model.NEDraftModel;

import session.SessionEight;

import utility.DatabaseHandler;
import utility.SharedPreferencesUtility;

/**
 * The NE monthly facility report: the header of page One (facility type, facility, month) and the
 * child-health counts of page Five, saved as an NEDraftModel or submitted as an MFR of usertype
 * "NE". Both pages load a report from MonthlyFacilityReports' statics as an MFRDroftModel, whose
 * fields include all of NEDraftModel's under the same names, so the NE report goes between the two
 * models by field name.
 */
public class NEMonthlyFacilityReports extends Fragment implements View.OnClickListener, TabLayout.OnTabSelectedListener {

    private View view;
    private LinearLayout snackbar_action;
    private Validation_2 validation;
    private SharedPreferencesUtility sharedPreferencesUtility;
    private DatabaseHandler databaseHandler;
    private ArrayList<NEDraftModel> neDraftModels;
    private String position, start_time_str;
    private One one;
    private Five five;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.ne_monthly_facility_reports, container, false);

        sharedPreferencesUtility = new SharedPreferencesUtility(getContext());
        databaseHandler = new DatabaseHandler(getContext());
        validation = new Validation_2(getContext());
        start_time_str = MonthlyFacilityReports.now();

        snackbar_action = (LinearLayout) view.findViewById(R.id.snackbar_action);
        view.findViewById(R.id.save).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);
        ((TabLayout) view.findViewById(R.id.tabs)).addOnTabSelectedListener(this);

        // The pages load the report named here, and only while MFRDraftActivity.create_new is false.
        MonthlyFacilityReports.snackbar_action = snackbar_action;
        MFRDraftActivity.create_new = NEMFRDraftActivity.create_new;
        MonthlyFacilityReports.position = null;
        if (getArguments() != null) {
            neDraftModels = (ArrayList<NEDraftModel>) getArguments().getSerializable("info");
            position = getArguments().getString("position");
            MonthlyFacilityReports.mfrDroftModels = new ArrayList<>();
            for (NEDraftModel neDraftModel : neDraftModels) {
                MonthlyFacilityReports.mfrDroftModels.add(copy(neDraftModel, MFRDroftModel.class));
            }
            MonthlyFacilityReports.position = position;
            // One stores the draft's header but not its boost flag, and Five may be made before
            // One stores the draft's type.
            sharedPreferencesUtility.setBoostFacility(neDraftModels.get(Integer.parseInt(position)).boostfacility);
            sharedPreferencesUtility.setTypeOfFacilityRb(neDraftModels.get(Integer.parseInt(position)).facilitytype);
        }
        Five.sessionEightList = null;

        getChildFragmentManager().registerFragmentLifecycleCallbacks(headerOnly, false);
        one = (One) getChildFragmentManager().findFragmentByTag("one");
        five = (Five) getChildFragmentManager().findFragmentByTag("five");
        if (one == null) {
            one = new One();
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction().add(R.id.ne_form, one, "one");
            // Five locks its fields by the stored facility type when it is made. A new report has no
            // type until One's header is picked, so its Five waits for its tab; a draft's type is
            // stored above.
            if (position != null) {
                five = new Five();
                transaction.add(R.id.ne_form, five, "five").hide(five);
            }
            transaction.commit();
        }
        return view;
    }

    /**
     * One shows only its header panels here; the rows below them hold counts an NE report has not.
     */
    private FragmentManager.FragmentLifecycleCallbacks headerOnly = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
            if (f instanceof One) {
                ViewGroup rows = (ViewGroup) v.findViewById(R.id.nm_mentors).getParent();
                for (int i = 0; i < rows.getChildCount(); i++) {
                    if (rows.getChildAt(i).getId() != R.id.nm_mentors && rows.getChildAt(i).getId() != R.id.qi_mentors) {
                        rows.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * The first tab is selected at start, so it is selected again only after the second one made Five.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (tab.getPosition() == 0) {
            transaction.hide(five).show(one);
        } else if (five == null) {
            five = new Five();
            transaction.hide(one).add(R.id.ne_form, five, "five");
        } else {
            transaction.hide(one).show(five);
        }
        transaction.commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        if (sharedPreferencesUtility.getMonth().equals("")) {
            validation.selectMonth(snackbar_action);
            return;
        }
        MFRDroftModel mfrDroftModel = draft();
        switch (v.getId()) {
            case R.id.save:
                // A new report gets a new id; an opened draft keeps its own, so saving it again
                // replaces its row.
                if (position == null) {
                    sharedPreferencesUtility.setMFRDraftUniqueID(sharedPreferencesUtility.getMFRDraftUniqueID() + 1);
                    mfrDroftModel.mfr_dfaft_unique_id = "ne" + sharedPreferencesUtility.getMFRDraftUniqueID();
                }
                databaseHandler.addNEDraft(copy(mfrDroftModel, NEDraftModel.class));
                validation.savedSuccessfully(snackbar_action);
                break;
            case R.id.submit:
                mfrDroftModel.submitTime = MonthlyFacilityReports.now();
                sharedPreferencesUtility.setMFRUniqueID(sharedPreferencesUtility.getMFRUniqueID() + 1);
                String unique_id = "mfr" + sharedPreferencesUtility.getMFRUniqueID();
                MonthlyFacilityReports.submitReport(getContext(),
                        MonthlyFacilityReports.oneMFR(mfrDroftModel, sharedPreferencesUtility.getUserType(), unique_id),
                        MonthlyFacilityReports.twoMFR(mfrDroftModel, unique_id),
                        MonthlyFacilityReports.threeMFR(mfrDroftModel, unique_id));
                if (position != null) {
                    databaseHandler.deleteRecordFromNEMFR(mfrDroftModel.mfr_dfaft_unique_id);
                }
                break;
        }
        // Back to a freshly read draft list one second after the message.
        NEMFRDraftActivity.is_checked = false;
        view.findViewById(R.id.save).setEnabled(false);
        view.findViewById(R.id.submit).setEnabled(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ((NEMFRDraftActivity) getActivity()).openDraft();
                }
            }
        }, 1000L);
    }

    /**
     * The report as One's stored header and Five's counts hold it; counts stay null while Five was
     * not made.
     */
    private MFRDroftModel draft() {
        SessionEight sessionEight = Five.sessionEightList != null && Five.sessionEightList.size() > 0 ? Five.sessionEightList.get(0) : new SessionEight();

        MFRDroftModel mfrDroftModel = position == null ? MonthlyFacilityReports.header(getContext(), null, start_time_str)
                : MonthlyFacilityReports.header(getContext(), neDraftModels.get(Integer.parseInt(position)).mfr_dfaft_unique_id,
                neDraftModels.get(Integer.parseInt(position)).startTime);
        MonthlyFacilityReports.five(mfrDroftModel, sessionEight);
        return mfrDroftModel;
    }

    /**
     * A new model of the given type holding the from model's NEDraftModel fields.
     */
    private static <T> T copy(Object from, Class<T> type) {
        try {
            T to = type.newInstance();
            for (Field field : NEDraftModel.class.getFields()) {
                type.getField(field.getName()).set(to, from.getClass().getField(field.getName()).get(from));
            }
            return to;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
