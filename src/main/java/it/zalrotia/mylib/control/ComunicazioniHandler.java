package it.zalrotia.mylib.control;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.ComunicazioniBean;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.util.Network;

/**
 * Fetches the user's communications (ac=getPDAMessage). The bean is stored through
 * ComunicazioniHelper before the handler receives it, because receivers read the list from there.
 */
public class ComunicazioniHandler extends AsyncTask<Void, Void, ComunicazioniBean> {

    private final DataHandler<ComunicazioniBean> handler;
    private final Activity activity;
    private Dialog dialog;
    private Exception error;

    public ComunicazioniHandler(DataHandler<ComunicazioniBean> handler, Activity activity) {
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

    @Override
    protected ComunicazioniBean doInBackground(Void... voids) {
        try {
            Uri.Builder builder = new Uri.Builder();
            if (!Credentials.get(builder))
                throw new Exception("No credentials");
            builder.appendQueryParameter("ac", "getPDAMessage");
            Response response = Interactor.getNewSSL(builder, activity);
            if (response instanceof KOResponse)
                throw new Exception(response.getMessage());
            ComunicazioniBean bean = new ComunicazioniBean(response.getContent());
            ComunicazioniHelper.store(bean);
            return bean;
        } catch (Exception e) {
            SLog.e("Error fetching comunicazioni bean", e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(ComunicazioniBean bean) {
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
