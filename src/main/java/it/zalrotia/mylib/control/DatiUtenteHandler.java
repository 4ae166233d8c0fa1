/*
 * Fetches the "datiUtente" user data in the background and shows a cancellable progress dialog
 * while it waits. The request gets the stored credentials from Credentials.get and is sent through
 * Interactor.getNewSSL. The handler receives the response content, or null when credentials are
 * missing, the reply is KO or null, or an exception occurs. A missing network or a cancelled
 * dialog instead calls handler.cancel and cancels the task.
 */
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
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.util.Network;

import org.json.JSONObject;

public class DatiUtenteHandler extends AsyncTask<Void, Void, JSONObject> {

  private DataHandler<JSONObject> handler;
  private Dialog dialog;
  private Activity activity;

  public DatiUtenteHandler(DataHandler<JSONObject> handler, Activity activity) {
    this.handler = handler;
    this.activity = activity;
  }

  @Override
  protected void onPreExecute() {
    if (!Network.checkStatusWithDialog(activity)) {
      handler.cancel(new Exception("No network"));
      // Cancelling here stops doInBackground from running and calls onCancelled instead of
      // onPostExecute, so receive is never called after this cancel; the dialog is still null at
      // this point.
      cancel(true);
      return;
    }
    dialog = ProgressDialog.show(activity, "", activity.getString(R.string.wait4news), true, true,
        new DialogInterface.OnCancelListener() {
          @Override
          public void onCancel(DialogInterface dialog) {
            handler.cancel(new Exception("Cancelled by user"));
            // The handler is told first; then cancelling the task ensures onPostExecute, and with
            // it handler.receive, does not run for this request.
            cancel(true);
          }
        });
  }

  @Override
  protected JSONObject doInBackground(Void... voids) {
    try {
      Uri.Builder uriBd = new Uri.Builder();
      // Without usable credentials no request is made, and the handler receives null.
      if (!Credentials.get(uriBd))
        return null;
      uriBd.appendQueryParameter("ac", "datiUtente");
      Response resp = Interactor.getNewSSL(uriBd, activity);
      if (resp == null || resp instanceof KOResponse) {
        String message = resp != null ? resp.getReturnCode() : null;
        SLog.e("JSON Error " + message);
        return null;
      }
      return resp.getContent();
    } catch (Exception e) {
      SLog.e("Error fetching news bean", e);
      return null;
    }
  }

  @Override
  protected void onPostExecute(JSONObject jsonObject) {
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
    // Also called with null on any failure, so the handler must accept a null result.
    handler.receive(jsonObject);
  }

  @Override
  protected void onCancelled() {
    if (dialog != null && dialog.isShowing())
      dialog.dismiss();
  }

}
