package it.zalrotia.mylib.control;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;

import org.json.JSONObject;

/**
 * Checks the stored credentials with the server (ac=checkUser) and refreshes the user's data in
 * the session (name, card, fiscal code, system, server version). The outcome is broadcast as
 * "login-event" with "firstCheck" and "RESULT" ("OK" or the server's error code). Nothing happens
 * when no credentials are held.
 */
public class UserHandler extends AsyncTask<Void, Void, Response> {

  /** Session keys copied from the reply. */
  private static final String[] SESSION_KEYS = {
      "user_name_displayed", "user_card_code", "user_card_name", "user_card_date",
      "user_card_number", "user_card_type", "user_codice_fiscale", "user_card_altrocodice",
      "user_card_valid", "sysb_for_user", "PTF_version", "PTF_Date", "A_SET_PSW"};

  private final Activity activity;
  private final boolean firstCheck;

  public UserHandler(Activity activity) {
    this(activity, false);
  }

  /**
   * @param firstCheck true for the check at the app's start, after which home warns about expired
   *                   credentials
   */
  public UserHandler(Activity activity, boolean firstCheck) {
    this.activity = activity;
    this.firstCheck = firstCheck;
  }

  @Override
  protected Response doInBackground(Void... voids) {
    Uri.Builder builder = new Uri.Builder();
    if (!Credentials.hold() || !Credentials.get(builder))
      return null;
    builder.appendQueryParameter("ac", "checkUser");
    Response response = Interactor.getNewSSL(builder, activity);
    if (!(response instanceof KOResponse))
      storeUser(response.getContent());
    return response;
  }

  /**
   * Keeps the user's data of a checkUser reply in the session; a blank value is dropped, so that
   * sysb_for_user falls back to the profile's system.
   */
  public static void storeUser(JSONObject json) {
    SharedPreferences.Editor session = Profile.getSession().edit();
    for (String key : SESSION_KEYS) {
      if (Strings.isNotBlank(json.optString(key)))
        session.putString(key, json.optString(key));
      else
        session.remove(key);
    }
    session.putInt("PTF_build", json.optInt("PTF_build"));
    session.apply();

    FirebaseCrashlytics.getInstance().setUserId(Credentials.getUsername());
    FirebaseCrashlytics.getInstance().setCustomKey("Name", json.optString("user_name_displayed"));
    FirebaseCrashlytics.getInstance().log("USER: " + Credentials.getUsername());
  }

  /**
   * A reply that never came (connection error) is broadcast without RESULT, as it says nothing
   * about the credentials.
   */
  @Override
  protected void onPostExecute(Response response) {
    if (response == null)
      return;
    Intent intent = new Intent("login-event");
    intent.putExtra("firstCheck", firstCheck);
    if (response.getContent() != null)
      intent.putExtra("RESULT", response instanceof KOResponse ? response.getReturnCode() : "OK");
    LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(intent);
  }
}
