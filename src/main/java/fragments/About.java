/*
 * Inflates fragment_about with attachToRoot false, so the fragment manager adds the view to the
 * container; nothing here keeps state.
 */
package fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralsalix.nm_app.R;

/**
 * Shows the app's name and its version.
 */
public class About extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
}
