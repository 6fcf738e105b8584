/*
 * Completion callback for a stop-remote-display task. It passes a success or failure message to
 * the service's zzdo method, then, in both cases, passes null to the service's access$7600
 * accessor.
 */
package com.google.android.gms.cast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class zzaa implements OnCompleteListener<Void> {
    private CastRemoteDisplayLocalService service;

    zzaa(CastRemoteDisplayLocalService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            this.service.zzdo("remote display stopped");
        } else {
            this.service.zzdo("Unable to stop the remote display, result unsuccessful");
        }
        CastRemoteDisplayLocalService.access$7600(this.service, null);
    }
}
