package fragments;

import android.support.v4.app.Fragment;

public class NEMonthlyFacilityReports extends Fragment {
}
