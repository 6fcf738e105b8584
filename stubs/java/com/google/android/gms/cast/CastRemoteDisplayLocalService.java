package com.google.android.gms.cast;

import android.util.Log;

/**
 * Stand-in for the Cast library's remote display service, which is not served: only the two
 * members that zzaa calls once a stop task ends. It logs the message and forgets its display.
 */
public class CastRemoteDisplayLocalService {
    private Object display;

    void zzdo(String message) {
        Log.d("CastRemoteDisplay", message);
    }

    static void access$7600(CastRemoteDisplayLocalService service, Object display) {
        service.display = display;
    }
}
