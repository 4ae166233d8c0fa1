package it.zalrotia.mylib.control;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.NewsBean;
import it.zalrotia.mylib.util.Network;

/**
 * Loads the news (all of them, into NewsHelper's cache, or a single one by id) with a progress
 * dialog, then hands the bean to the handler.
 */
public class NewsHandler extends AsyncTask<Void, Void, NewsBean> {

    private final DataHandler<NewsBean> handler;
    private final Activity activity;
    private final int id;
    private Dialog dialog;
    private Exception error;

    public NewsHandler(DataHandler<NewsBean> handler, Activity activity) {
        this(handler, activity, -1);
    }

    /**
     * @param id the news to load, or a negative value for all of them
     */
    public NewsHandler(DataHandler<NewsBean> handler, Activity activity, int id) {
        this.handler = handler;
        this.activity = activity;
        this.id = id;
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

    @Override
    protected NewsBean doInBackground(Void... voids) {
        try {
            return NewsHelper.load(id);
        } catch (Exception e) {
            SLog.e("Error fetching news bean", e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(NewsBean bean) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        if (bean == null)
            handler.cancel(error);
        else
            handler.receive(bean);
    }

    @Override
    protected void onCancelled() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
