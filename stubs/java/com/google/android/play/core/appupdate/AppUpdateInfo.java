// Stand-in for Play Core's in-app update info, which comes from the Play Store: always says no
// update is available.
package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateInfo {
    AppUpdateInfo() {
    }

    /** 0: there is no available version. */
    public int availableVersionCode() {
        return 0;
    }

    public int updateAvailability() {
        return UpdateAvailability.UPDATE_NOT_AVAILABLE;
    }

    /** False for every type: there is nothing to update to. */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return false;
    }
}
