// Stand-in for Google Play services' availability checks, which need Play services on the
// device: no error is resolvable and no dialog is shown.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.DialogInterface;

public final class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** Always false: there is no Play services app to install or update. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    /** Shows nothing and returns false. */
    public boolean showErrorDialogFragment(Activity activity, int errorCode, int requestCode,
            DialogInterface.OnCancelListener cancelListener) {
        return false;
    }
}
