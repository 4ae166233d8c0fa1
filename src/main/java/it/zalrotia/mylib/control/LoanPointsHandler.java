/*
 * Before execute the caller sets nome and, for one copy, inventario and loc. doInBackground builds
 * the request from Retriever.loanPoints(nome), then downloads and parses the JSON, and turns every
 * failure into a stored error plus a null result. onPostExecute reads that error to choose between
 * handler.cancel and handler.receive.
 */
package it.zalrotia.mylib.control;

import android.net.Uri;
import android.os.AsyncTask;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.LoanPointsBean;

import java.net.URL;

import org.json.JSONObject;

/**
 * Fetches the pickup points for a document (profile loanpoints.URL), optionally for one copy
 * (inv, loc), and hands them to the handler on the UI thread.
 */
public class LoanPointsHandler extends AsyncTask<Void, Void, LoanPointsBean> {

    private final MSActivity activity;
    private final DataHandler<LoanPointsBean> handler;
    private String nome;
    private String inventario;
    private String loc;
    /**
     * Set in doInBackground and read in onPostExecute; this field, not a null bean, decides
     * between cancel and receive.
     */
    private Exception error;

    public LoanPointsHandler(MSActivity activity, DataHandler<LoanPointsBean> handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public void setInventario(String inventario) {
        this.inventario = inventario;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }

    @Override
    protected LoanPointsBean doInBackground(Void... voids) {
        try {
            String url = Retriever.loanPoints(nome);
            if (url == null)
                throw new IllegalStateException("No loan points URL");
            Uri.Builder builder = Uri.parse(url).buildUpon();
            if (inventario != null)
                builder.appendQueryParameter("inv", inventario);
            if (loc != null)
                builder.appendQueryParameter("loc", loc);
            // Credentials.get is handed the builder before build(), so whatever it appends to the
            // query reaches the request together with inv and loc.
            Credentials.get(builder);
            String json = Strings.fetchFromStream(new URL(builder.build().toString()), Strings.UTF8);
            JSONObject jo = new JSONObject(json);
            // A reply carrying KO becomes an exception whose message is the server's info text, so
            // it reaches handler.cancel the same way as a network or parse error.
            if (jo.has("KO"))
                throw new IllegalStateException(jo.optString("info"));
            return new LoanPointsBean(jo);
        } catch (Exception e) {
            SLog.e("Error retrieving loan points", e);
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(LoanPointsBean bean) {
        // When the activity is finishing, neither receive nor cancel is called.
        if (activity.isFinishing())
            return;
        if (error != null)
            handler.cancel(error);
        else
            handler.receive(bean);
    }
}
