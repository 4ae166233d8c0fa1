/*
 * Fetches a document's signed address off the main thread and then opens it. doInBackground builds
 * a query with ac=mlolToken and the document name, adds the stored credentials through
 * Credentials.get, and sends it with Interactor.getNewSSL. onPostExecute then runs on the main
 * thread against whichever activity is current at that moment. It either opens the url in the
 * answer with an ACTION_VIEW intent or shows a toast.
 */
package it.zalrotia.mylib.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;
import it.zalrotia.mylib.control.interactor.Interactor;

/**
 * Asks the server for the signed MLOL address of a document (execute takes the document name) and
 * opens it in the browser, from the screen currently shown.
 */
public class GetMLOLToken extends AsyncTask<String, Void, Response> {

    @Override
    protected Response doInBackground(String... params) {
        Uri.Builder b = new Uri.Builder();
        b.appendQueryParameter("ac", "mlolToken");
        b.appendQueryParameter("nomedoc", params[0]);
        // With no credentials there is nothing to send. The null result then reaches onPostExecute
        // and shows as the generic error.
        if (!Credentials.get(b))
            return null;
        return Interactor.getNewSSL(b, null);
    }

    @Override
    protected void onPostExecute(Response r) {
        // The screen may have closed while the request ran. With no live activity the result is
        // dropped.
        Activity activity = MSActivity.getWActivity().get();
        if (activity == null)
            return;
        // A null or KOResponse result gives no url; a missing or blank url is treated the same way
        // below.
        String url = r == null || r instanceof KOResponse ? null : r.getContent().optString("url");
        if (Strings.isBlank(url)) {
            // The server's message wins when there is one. A null result, or one with no message,
            // falls back to genericError.
            Talk.lToast(activity, r != null && r.getMessage() != null ? r.getMessage() : activity.getString(R.string.genericError));
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
