/*
 * Asks the server for the user's communications and hands the outcome to a DataHandler.
 * doInBackground builds a request with the user's credentials, calls the server and stores the
 * resulting bean. Any failure there becomes a null result, with its exception kept in error.
 * onPostExecute then calls dismiss and passes either the bean to receive or the error to cancel.
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.net.Uri;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.ComunicazioniBean;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;

/**
 * Fetches the user's communications (ac=getPDAMessage). The bean is stored through
 * ComunicazioniHelper before the handler receives it, because receivers read the list from there.
 */
public class ComunicazioniHandler extends ProgressHandler<ComunicazioniBean> {

    /**
     * Set only when doInBackground returns null, and passed to cancel to explain the failure.
     */
    private Exception error;

    public ComunicazioniHandler(DataHandler<ComunicazioniBean> handler, Activity activity) {
        super(handler, activity);
    }

    @Override
    protected ComunicazioniBean doInBackground(Void... voids) {
        try {
            Uri.Builder builder = new Uri.Builder();
            // With no stored credentials there is no user to ask about, so the task fails before
            // any network request.
            if (!Credentials.get(builder))
                throw new Exception("No credentials");
            builder.appendQueryParameter("ac", "getPDAMessage");
            Response response = Interactor.getNewSSL(builder, activity);
            // A KO reply becomes an exception carrying the server's "info" message, so it follows
            // the same path as a network error.
            if (response instanceof KOResponse)
                throw new Exception(response.getMessage());
            ComunicazioniBean bean = new ComunicazioniBean(response.getContent());
            // If writing the cache file fails, store only logs the error, so the bean is still
            // returned.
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
        dismiss();
        // A null bean always means failure, because the success path never returns null.
        if (bean == null)
            handler.cancel(error);
        else
            handler.receive(bean);
    }
}
