package it.zalrotia.mylib.control;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.util.Network;

/**
 * A task run behind the wait dialog, as DatiUtenteHandler runs it: with no network the handler is
 * cancelled and the task never runs; cancelling the dialog cancels the task; the dialog goes when
 * the task is cancelled, or when the subclass calls dismiss() as its result arrives.
 */
public abstract class ProgressHandler<T> extends AsyncTask<Void, Void, T> {

    protected final DataHandler<T> handler;
    protected final Activity activity;
    private Dialog dialog;

    protected ProgressHandler(DataHandler<T> handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        if (!Network.checkStatusWithDialog(activity)) {
            handler.cancel(new Exception("No network"));
            cancel(true);
            return;
        }
        dialog = ProgressDialog.show(activity, "", activity.getString(R.string.wait4news), true, true,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        cancel(true);
                    }
                });
    }

    protected void dismiss() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    protected void onCancelled() {
        dismiss();
    }
}
