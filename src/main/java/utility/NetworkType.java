package utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.ralsalix.nm_app.NMDashboard;

/**
 * Shows the kind of mobile network in use (LTE, HSPA, ...) on the dashboard's network_access text.
 */
public class NetworkType {

    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        String type = activeNetwork == null ? "" : activeNetwork.getSubtypeName();
        NMDashboard.network_access.setText(type);
        NMDashboard.network_access.setVisibility(View.VISIBLE);
        return type;
    }
}
