package utility;

import android.content.Context;

/**
 * Tells whether the device has a connected network, from the connectivity state alone, so it is
 * safe to call on the UI thread.
 */
public class IsInternet {

    public boolean isInternetAvailable(Context context) {
        return new SyncBroadCostReceiver().isConnected(context);
    }
}
