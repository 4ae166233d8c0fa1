/*
 * Checks whether the device has a connected active network through ConnectivityManager. The dialog
 * variants also warn the user when it has none. The one-argument form always closes the activity
 * once the warning is dismissed. The two-argument form only posts the dialog to the UI thread and
 * answers false at once, so it can be called from a background thread.
 */
package it.zalrotia.mylib.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import it.zalrotia.mylib.R;

public class Network {

    public static boolean checkStatus(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a null active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkStatusWithDialog(Activity activity) {
        return checkStatusWithDialog(activity, true);
    }

    // Without a connection shows a dialog (on the UI thread); finish closes the activity when it is dismissed.
    public static boolean checkStatusWithDialog(final Activity activity, final boolean finish) {
        if (checkStatus(activity))
            return true;
        // runOnUiThread lets a caller on a worker thread still show the dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // By the time the runnable runs the activity may be closing, and no dialog is then
                // attached to its window.
                if (activity.isFinishing())
                    return;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                        .setMessage(R.string.noConnection)
                        .setPositiveButton(R.string.ok, null);
                if (finish)
                    builder.setOnDismissListener(d -> activity.finish());
                builder.show();
            }
        });
        // The result comes before the dialog shows, since the dialog was only posted.
        return false;
    }
}
