package fragments;

import android.support.v4.app.Fragment;
import android.widget.LinearLayout;

import java.util.ArrayList;

import model.MFRDroftModel;

public class MonthlyFacilityReports extends Fragment {
    public static String position;
    public static ArrayList<MFRDroftModel> mfrDroftModels;
    public static LinearLayout snackbar_action;
}
