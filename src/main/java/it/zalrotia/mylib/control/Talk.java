/*
 * Every overload turns resource ids into text through activity.getString on the calling thread,
 * then funnels into toast or show, which do the UI work inside activity.runOnUiThread. show takes
 * two separate switches: cancelable decides whether back or an outside touch may close the dialog,
 * and withCancel decides whether a Cancel button and the cancel listener exist.
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import it.zalrotia.mylib.R;

// Toasts and alert dialogs; callable from any thread, they are shown on the UI thread.
public class Talk {

    public static void lToast(Activity activity, int msg) {
        lToast(activity, activity.getString(msg));
    }

    /**
     * format is a string resource with placeholders filled from args, as in String.format.
     */
    public static void lToast(Activity activity, int format, Object... args) {
        lToast(activity, activity.getString(format, args));
    }

    public static void lToast(Activity activity, String msg) {
        toast(activity, msg, Toast.LENGTH_LONG);
    }

    public static void sToast(Activity activity, int msg) {
        toast(activity, activity.getString(msg), Toast.LENGTH_SHORT);
    }

    private static void toast(final Activity activity, final String msg, final int duration) {
        activity.runOnUiThread(() -> Toast.makeText(activity, msg, duration).show());
    }

    public static void alert(Activity activity, int msg) {
        alert(activity, activity.getString(msg));
    }

    public static void alert(Activity activity, String msg) {
        // Informational: back closes it, OK does nothing, and there is no Cancel button.
        show(activity, null, msg, true, null, null, false);
    }

    public static void alert(Activity activity, int title, int msg) {
        show(activity, activity.getString(title), activity.getString(msg), true, null, null, false);
    }

    // A notice: OK runs onOk, and it cannot be dismissed otherwise.
    public static void alert(Activity activity, String title, int msg, Runnable onOk) {
        show(activity, title, activity.getString(msg), false, onOk, null, false);
    }

    // A confirmation: OK runs onOk, Cancel does nothing.
    public static void alert(Activity activity, int title, int msg, Runnable onOk) {
        show(activity, activity.getString(title), activity.getString(msg), true, onOk, null, true);
    }

    public static void alert(Activity activity, String title, String msg, Runnable onOk, Runnable onCancel) {
        show(activity, title, msg, true, onOk, onCancel, true);
    }

    /**
     * With cancelable false the dialog closes only through OK or Cancel.
     */
    public static void alert(Activity activity, int title, int msg, boolean cancelable, Runnable onOk, Runnable onCancel) {
        show(activity, activity.getString(title), activity.getString(msg), cancelable, onOk, onCancel, true);
    }

    private static void show(final Activity activity, final String title, final String msg, final boolean cancelable,
                             final Runnable onOk, final Runnable onCancel, final boolean withCancel) {
        activity.runOnUiThread(() -> {
            // Checked on the UI thread when the dialog is about to be shown, since the activity
            // may start finishing after the caller posted; then no dialog appears and no callback
            // runs.
            if (activity.isFinishing())
                return;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(msg)
                    .setCancelable(cancelable)
                    .setPositiveButton(R.string.ok, (d, w) -> {
                        if (onOk != null)
                            onOk.run();
                    });
            if (withCancel) {
                builder.setNegativeButton(R.string.cancel, (d, w) -> {
                    if (onCancel != null)
                        onCancel.run();
                });
                // Registered only with withCancel, so onCancel covers both the Cancel button and a
                // back or outside dismissal; in the OK-only overloads such a dismissal runs
                // nothing.
                if (onCancel != null)
                    builder.setOnCancelListener(d -> onCancel.run());
            }
            builder.show();
        });
    }
}
