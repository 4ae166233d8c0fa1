package it.zalrotia.mylib.control;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import it.zalrotia.andlib.DataHandler;
import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the digital newsstand (or, with type "blogs", the blogs) for the logged-in user: the
 * newsstand service (Profile.ediCredQuery) is called with the credentials and answers with the
 * personal address ("url") to open in the browser.
 */
public class EdicolaHandler extends ProgressHandler<JSONObject> {

  private String type;

  /**
   * @param type null for the newsstand, "blogs" for the blogs
   */
  public EdicolaHandler(DataHandler<JSONObject> handler, Activity activity, String type) {
    super(handler, activity);
    this.type = type;
  }

  @Override
  protected JSONObject doInBackground(Void... voids) {
    Uri.Builder uriBd = new Uri.Builder();
    if (!Credentials.get(uriBd))
      return null;
    if (type != null)
      uriBd.appendQueryParameter("type", type);
    String content = Strings.fetchFromStream(Interactor.getStream(Profile.ediCredQuery(), uriBd, false), Strings.UTF8);
    if (content == null)
      return null;
    try {
      return new JSONObject(content);
    } catch (JSONException e) {
      SLog.e("Error fetching newsstand address", e);
      return null;
    }
  }

  @Override
  protected void onPostExecute(JSONObject json) {
    dismiss();
    Response resp = Response.get(json);
    if (resp instanceof KOResponse || !json.has("url")) {
      Talk.alert(activity, resp.getMessage() != null ? resp.getMessage() : activity.getString(R.string.genericError));
      handler.cancel(new Exception(resp.getReturnCode()));
      return;
    }
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(json.optString("url"))));
    handler.receive(json);
  }

}
