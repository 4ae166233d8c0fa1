/*
 * Stores the user's login data (username plus password or OAuth token) AES-encrypted and
 * Base64-encoded in Profile's preferences, starts the login flow that matches the configured mode
 * (plain, OAuth, OAuth2 or AUnicaLogin), and adds the stored credentials to outgoing requests.
 * Every reader first runs a one-time migration that moves credentials out of the session store,
 * except getToken. cipher and decipher share one lazily built static key, so a value can only be
 * read back under the key that wrote it. reset clears the stored login, calls the server logout
 * for OAuth2, deletes every shared-preferences file and broadcasts "login-event".
 */
package it.zalrotia.mylib.control;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.andlib.util.Timer;
import it.zalrotia.apiClient.RequestBodies.SSLRequest;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.ALoginOAuth;
import it.zalrotia.mylib.activities.ALoginSOL;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.AULResponse;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.AUnicaLogin;

import java.io.DataOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class Credentials {
  public static final String USERNAME = "USR";
  public static final String PASSWORD = "PWD";
  public static final String TOKEN = "TOKEN";
  public static final String COOKIE = "COOKIE";
  public static final String ALREADY_LOGGED_IN = "alreadyLoggedIn";
  /**
   * Built once by initCipher and reused for the rest of the process by both cipher and decipher.
   */
  private static SecretKey sk;
  /**
   * Static flag that limits the migration in checkCredentials to one run per process, whichever
   * public method triggers it first.
   */
  private static boolean checkedCredentials;

  // sposta le credenziali dalla sessione alle preferences (una sola volta)
  private static void checkCredentials() {
    // The decipher test below is how the migration tells values encrypted with the current key
    // from unreadable ones: decipher returns null on any failure.
    if (checkedCredentials)
      return;

    SharedPreferences session = Profile.getSession();

    String userSession = session.getString(USERNAME, null);
    String passSession = session.getString(PASSWORD, null);
    String tokenSession = session.getString(TOKEN, null);

    // Values in the session are copied as they are, still encrypted, and only if the username
    // deciphers with the current key; if it does not, nothing is copied, but the session entries
    // are still removed below.
    if (userSession != null || passSession != null) {
      SharedPreferences ps = Profile.getPreferences();
      String dec = decipher(userSession);
      if (dec != null) {
        ps.edit().putString(USERNAME, userSession).apply();
        ps.edit().putString(PASSWORD, passSession).apply();
        if (tokenSession != null)
          ps.edit().putString(TOKEN, tokenSession).apply();
      }
    } else {
      // With nothing in the session, an existing username in preferences that can no longer be
      // deciphered marks the whole stored login as unreadable, so username, password and token are
      // removed together.
      SharedPreferences ps = Profile.getPreferences();
      String userPreferences = ps.getString(USERNAME, null);
      if (userPreferences != null) {
        String dec = decipher(userPreferences);
        if (dec == null) {
          // nel caso ce ne sono di vecchie, vengono cancellate
          Profile.getPreferences().edit().remove(USERNAME).remove(PASSWORD).remove(TOKEN).apply();
        }
      }
    }

    // Runs on both branches, so after the first call USERNAME and PASSWORD never remain in the
    // session store.
    session.edit().remove(USERNAME).remove(PASSWORD).apply();

    checkedCredentials = true;
  }

  /**
   * Controlla se l'utente è loggato, quindi se presenti USR e PWD (o USR e TOKEN con OAuth) nelle preferences
   *
   * @return {@code true} se è presente il login, {@code false} altrimenti
   */
  public static boolean hold() {
    checkCredentials();

    SharedPreferences ps = Profile.getPreferences();
    String user;
    String pass;

    boolean ret = true;
    // In both OAuth modes the token stands in for the password. Only the presence of non-blank
    // encrypted strings is checked; nothing is deciphered or validated against the server.
    if (Profile.isOAuth() || Profile.isOAuth2()) {
      user = ps.getString(USERNAME, null);
      pass = ps.getString(TOKEN, null);
    } else {
      user = ps.getString(USERNAME, null);
      pass = ps.getString(PASSWORD, null);
    }

    if (Strings.isBlank(user) || Strings.isBlank(pass))
      ret = false;
    return ret;
  }

  /**
   * Order matters here: the GCM unregister and the OAuth logout read the stored username and token
   * before they are removed, and dropAllPrefs runs only after those reads. A null activity skips
   * the cookie clearing, the file deletion and the broadcast.
   */
  public static void reset(Activity activity) {
    checkCredentials();

    Profile.getSession().edit()
        .remove("user_name_displayed")
        .remove("user_card_code")
        .remove("user_card_name")
        .remove("user_card_date")
        .remove("user_card_number")
        .remove("user_card_type")
        .remove("user_codice_fiscale")
        .remove("user_card_altrocodice")
        .remove("user_card_valid")
        .remove("sysb_for_user")
        .apply();

    SharedPreferences ps = Profile.getPreferences();
    // The GCM registration is stored under "GCM" followed by the deciphered username; when no
    // entry exists an empty string is passed to the unregister task.
    new Unregister(activity).execute(ps.getString("GCM" + getUsername(), ""));
    if (Profile.isOAuth() || Profile.isOAuth2()) {
      // Se si è loggati con OAuth o OAuth2 devo richiamare il servizio di logout dell'applicativo
      // per informarlo.
      final String username = decipher(ps.getString(USERNAME, null));
      final String token = decipher(ps.getString(TOKEN, null));

      if (Profile.isOAuth2()) {
        Runnable r = new Runnable() {
          @Override
          public void run() {
            // Blocco i thread per evitare ANR (devo farlo qui perché è possibile chiamare questo
            // metodo anche nel main thread).
            String urlLogout = Profile.getOAuthURL() + "oauth2logout.do";
            SLog.i("logout oauth2 URL: " + urlLogout);

            try {
              HttpURLConnection conn;
              URL url = new URL(urlLogout);
              Uri.Builder uriBd = new Uri.Builder();
              uriBd.appendQueryParameter("APP_NAME", Profile.getOAuthAppName());
              uriBd.appendQueryParameter("USER", username);
              uriBd.appendQueryParameter("OAUTH2_TOKEN", token);
              String query = uriBd.build().getEncodedQuery();

              // Only https URLs get the MySSLSocketFactory wrapper around the connection's default
              // socket factory; any other scheme uses a plain HttpURLConnection.
              if (urlLogout.startsWith("https:")) {
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setSSLSocketFactory(
                    new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
              } else {
                conn = (HttpURLConnection) url.openConnection();
              }

              conn.setRequestMethod("POST");
              byte[] outputInBytes = query.getBytes(StandardCharsets.UTF_8);

              conn.setDoInput(true);
              conn.setDoOutput(true);
              conn.setConnectTimeout(30000);
              conn.setRequestProperty("Content-Type",
                  "application/x-www-form-urlencoded");
              conn.setRequestProperty("charset", "utf-8");
              // Content-Length is the UTF-8 byte count of the form body, not its character count.
              conn.setRequestProperty("Content-Length", Integer.toString(outputInBytes.length));

              OutputStream os = conn.getOutputStream();

              DataOutputStream wr = new DataOutputStream(os);
              wr.write(outputInBytes);
              wr.flush();
              wr.close();
              os.close();

              int code = conn.getResponseCode();

              if (code != HttpsURLConnection.HTTP_OK) {
                return;
              }

              InputStream is = conn.getInputStream();
              String response = Strings.fetchFromStream(is, Strings.UTF8);

              JSONObject json = new JSONObject(response);
              Response resp = Response.get(json);
              if (resp instanceof KOResponse)
                SLog.e(resp.getReturnCode());
            } catch (Exception e) {
              SLog.e("Errore server", e);
            }
          }
        };
        new Thread(r).start();
      }
      // Only USERNAME and TOKEN are removed in the OAuth modes; the plain branch removes USERNAME
      // and PASSWORD instead.
      ps.edit().remove(USERNAME).remove(TOKEN).apply();

      if (activity != null) {
        // CookieSyncManager.createInstance is called before CookieManager is used, so the web-view
        // cookies from the OAuth login are removed as well.
        CookieSyncManager.createInstance(activity);
        CookieManager.getInstance().removeAllCookie();
      }
    } else {
      ps.edit().remove(USERNAME).remove(PASSWORD).apply();
    }

    dropAllPrefs(activity);

    // notifica il cambio di stato del login
    if (activity != null) {
      Intent loginIntent = new Intent("login-event");
      LocalBroadcastManager.getInstance(activity).sendBroadcast(loginIntent);
    }
    // Aggiungo nel crashlog la modifica (passaggio al guest)
    FirebaseCrashlytics.getInstance().setUserId("");
    FirebaseCrashlytics.getInstance().setCustomKey("Name", "");
    FirebaseCrashlytics.getInstance().log("USER: *guest*");
  }

  private static void dropAllPrefs(Activity context) {
    if (context != null) {
      // Deletes every file under the app's shared_prefs directory, not only the credential
      // preferences, so all saved settings are lost along with the login.
      String PATH = context.getApplicationInfo().dataDir + "/shared_prefs/";
      File f = new File(PATH);

      File[] files = f.listFiles();
      for (File file : files) {
        file.delete();
      }
    }
  }

  /**
   * @return lo username presente nelle preferences, o {@code null} se non presente
   */
  public static String getUsername() {
    // Decrypts the stored value; gives null both when the entry is missing and when it cannot be
    // deciphered with the current key.
    checkCredentials();
    SharedPreferences ps = Profile.getPreferences();
    return decipher(ps.getString(USERNAME, null));
  }

  /**
   * @return la password presente nelle preferences, o {@code null} se non presente
   */
  public static String getPassword() {
    checkCredentials();
    SharedPreferences ps = Profile.getPreferences();
    return decipher(ps.getString(PASSWORD, null));
  }

  /**
   * @return il token di OAuth presente nelle preferences, o {@code null} se non presente
   */
  public static String getToken() {
    // Unlike getUsername and getPassword, this reads preferences without running the migration in
    // checkCredentials first.
    SharedPreferences ps = Profile.getPreferences();
    return decipher(ps.getString(TOKEN, null));
  }

  /**
   * When the user already holds credentials, the activity's own onActivityResult is called
   * directly with request code 9, RESULT_OK and ALREADY_LOGGED_IN set on its current intent. The
   * caller therefore handles both cases in one place, since the plain login screen is also started
   * with request code 9.
   */
  public static void doLogin(MSActivity activity) {
    if (Credentials.hold()) {
      Intent intent = activity.getIntent();
      intent.putExtra(ALREADY_LOGGED_IN, true);
      activity.onActivityResult(9, Activity.RESULT_OK, intent);
    } else {
      // The cast to Activity selects the overload that actually starts a login flow, instead of
      // recursing into this one.
      Credentials.doLogin((Activity) activity);
    }
  }

  public static void doLogin(MSActivity activity, Class fwdClass) {
    if (Credentials.hold()) {
      Intent intent = activity.getIntent();
      intent.putExtra(ALREADY_LOGGED_IN, true);
      activity.onActivityResult(9, Activity.RESULT_OK, intent);
    } else {
      Credentials.doLogin((Activity) activity, fwdClass);
    }
  }

  /**
   * Returns "OK" after a normal login, "AChangePassword" for a first-access warning, the server's
   * message for an "ERR#" reply, or the generic error string otherwise. Credentials are saved only
   * when the decoded value splits on '#' into exactly three parts.
   */
  public static String registerOAuthLoginFromDeeplink(Activity activity, Uri callIntentData) {

    String oauth_token = callIntentData.getQueryParameter("OAUTH_TOKEN");
    if (oauth_token != null) {
      // Strips one pair of surrounding double quotes before URL-decoding. If decoding fails, only
      // a log line is written and the undecoded value is used.
      if (oauth_token.startsWith("\"") && oauth_token.endsWith("\""))
        oauth_token = oauth_token.substring(1, oauth_token.length() - 1);

      try {
        oauth_token = URLDecoder.decode(oauth_token, "UTF-8");
      } catch (Exception e) {
        Log.i("oauth_token", "Errore in decode utf-8");
      }
      if (StringUtils.isNotBlank(oauth_token)) {
        String[] responseArray = oauth_token.split("#");
        // The first part is not used, the second is the username and the third the token; for
        // example "X#u1#t9" saves u1 and t9, both encrypted.
        if (responseArray.length == 3) {
          String user_name = responseArray[1];
          String token = responseArray[2];
          Log.d("oauth_token", "Username: " + user_name);
          String user = cipher(user_name);
          String o_token = cipher(token);

          Profile.getPreferences().edit().putString(USERNAME, user).putString(TOKEN, o_token).apply();

          // The prefix test is on the whole decoded string, so the credentials are already saved
          // when the change-password screen is returned, and UserHandler is not started in that
          // case.
          if (oauth_token.startsWith("WARN_USER_PRIMO_ACCESSO-"))
            return "AChangePassword";
          else {
            new UserHandler(activity).execute();
            return "OK";
          }
        } else {
          Log.d("oauth_token", "Errore: contenuto parametro non corretto");
          // With fewer or more than three parts, a string such as "ERR#msg" returns "msg";
          // anything else falls through to the generic error.
          if (oauth_token.startsWith("ERR#")) {
            return responseArray[1];
          }
        }
      }
    }
    return activity.getString(R.string.genericError);
  }

  /**
   * Autentica l'utente con OAuth2 a partire dal codice di accesso ricevuto
   */
  public static void registerOAuth2Login(Activity activity, Uri callIntentData) {

    String OAUTH_ACCESS_CODE = callIntentData.getQueryParameter("code");

    // The exchange runs on a new thread because it does blocking network I/O; failures are only
    // logged, and the caller gets no result back.
    Runnable r = (Runnable) () -> {
      String urlRegister = Profile.getOAuthURL() + "oauth2access.do";
      SLog.i("registerOAuth2Login URL: " + urlRegister);

      try {
        HttpURLConnection conn;
        URL url = new URL(urlRegister);
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("OAUTH_ACCESS_CODE", OAUTH_ACCESS_CODE);
        builder.appendQueryParameter("SO", "A");
        builder.appendQueryParameter("APP_NAME", Profile.getOAuthAppName());
        String query = builder.build().getEncodedQuery();

        if (urlRegister.startsWith("https:")) {
          conn = (HttpsURLConnection) url.openConnection();
          ((HttpsURLConnection) conn).setSSLSocketFactory(
              new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
        } else {
          conn = (HttpURLConnection) url.openConnection();
        }

        conn.setRequestMethod("POST");
        byte[] outputInBytes = query.getBytes(StandardCharsets.UTF_8);

        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setConnectTimeout(30000);
        conn.setRequestProperty("Content-Type",
            "application/x-www-form-urlencoded");
        conn.setRequestProperty("charset", "utf-8");
        conn.setRequestProperty("Content-Length", Integer.toString(outputInBytes.length));

        OutputStream os = conn.getOutputStream();

        DataOutputStream wr = new DataOutputStream(os);
        wr.write(outputInBytes);
        wr.flush();
        wr.close();
        os.close();

        int code = conn.getResponseCode();

        if (code != HttpsURLConnection.HTTP_OK) {
          return;
        }

        InputStream is = conn.getInputStream();
        String response = Strings.fetchFromStream(is, Strings.UTF8);

        JSONObject json = new JSONObject(response);
        Response resp = Response.get(json);
        if (resp instanceof KOResponse) {
          SLog.e(resp.getReturnCode());
          return;
        }

        // getString throws if ACCESS_TOKEN or CD_USER is missing. The catch below then logs it,
        // and nothing is saved.
        String token = json.getString("ACCESS_TOKEN");
        String username = json.getString("CD_USER");

        SharedPreferences.Editor editor = Profile.getPreferences().edit();
        editor.putString(USERNAME, Credentials.cipher(username));
        editor.putString(TOKEN, Credentials.cipher(token));
        editor.apply();

        // The toast and the UserHandler task are posted to the main looper, since this code runs
        // on the worker thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          public void run() {
            Talk.lToast(activity, R.string.userCheckOK);
            new UserHandler(activity).execute();
          }
        });

        Intent loginIntent = new Intent("login-event");
        // The application context is used so the broadcast does not depend on the activity still
        // being in the foreground.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(loginIntent);

      } catch (Exception e) {
        SLog.e("Errore server", e);
      }
    };

    new Thread(r).start();
  }

  public static void doLogin(final Activity activity) {
    if (Profile.isOAuth()) {
      // With a redirect scheme configured, the OAuth login page opens in a browser, and the result
      // comes back later through registerOAuthLoginFromDeeplink; without one, the in-app
      // ALoginOAuth screen handles the login.
      if (Profile.getOAuthRedirectScheme() != null) {
        String url = Profile.getOAuthURL().replace("{APP_NAME}", Profile.getOAuthAppName());
        if (!url.startsWith("http"))
          url = Profile.serverSSLURL().substring(0, Profile.serverSSLURL().lastIndexOf('/')) + url;
        if (Profile.dsSysb() != null)
          url += "&sysb=" + Profile.dsSysb();
        Log.i("LOGIN", "Login url: " + url);
        try {
          Intent chromeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          // Chrome is asked for by package name first. If it is not installed,
          // ActivityNotFoundException leads to the toast and the default browser.
          chromeIntent.setPackage("com.android.chrome");

          activity.startActivity(chromeIntent);
        } catch (ActivityNotFoundException e) {
          // Nel caso in cui non ci sia Chrome lo dico all'utente e apro il browser predefinito
          Talk.lToast(activity, R.string.cieid_ko_chrome);
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          activity.startActivity(intent);
        }
      } else {
        activity.startActivity(new Intent(activity.getBaseContext(), ALoginOAuth.class));
      }
    } else if (Profile.isOAuth2()) {
      // First asks the server for a login URL on a worker thread, then opens it in ALoginOAuth
      // through the "url" extra. On a non-200 reply, a KO response or an exception, nothing is
      // opened.
      Runnable r = new Runnable() {
        @Override
        public void run() {
          // Blocco i thread per evitare ANR (devo farlo qui perché è possibile chiamare questo
          // metodo anche nel main thread).
          String urlLogin = Profile.getOAuthURL() + "oauth2loginurl.do?" +
              "APP_NAME=" + Profile.getOAuthAppName();
          SLog.i("doLogin URL: " + urlLogin);
          try {
            URL url = new URL(urlLogin);
            HttpURLConnection conn;

            if (urlLogin.startsWith("https:")) {
              conn = (HttpsURLConnection) url.openConnection();
              ((HttpsURLConnection) conn).setSSLSocketFactory(
                  new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
            } else {
              conn = (HttpURLConnection) url.openConnection();
            }

            conn.connect();
            int code = conn.getResponseCode();
            if (code != HttpsURLConnection.HTTP_OK) {
              return;
            }

            InputStream is = conn.getInputStream();
            String response = Strings.fetchFromStream(is, Strings.UTF8);
            JSONObject json = new JSONObject(response);

            Response resp = Response.get(json);
            if (resp instanceof KOResponse) {
              SLog.e(resp.getReturnCode());
              return;
            }

            String login_url = json.getString("LOGIN_URL");

            Intent webview_intent = new Intent(activity.getBaseContext(), ALoginOAuth.class);
            webview_intent.putExtra("url", login_url);
            activity.startActivity(webview_intent);
          } catch (Exception e) {
            SLog.e("Errore server", e);
          }
        }
      };
      new Thread(r).start();
    } else {
      activity.startActivityForResult(new Intent(activity.getBaseContext(), ALoginSOL.class), 9);
    }
  }

  public static void doLogin(Activity activity, Class fwdClass) {
    // The OAuth branches ignore fwdClass; only the plain ALoginSOL path passes it on as an extra.
    if (Profile.isOAuth())
      activity.startActivity(new Intent(activity.getBaseContext(), ALoginOAuth.class));
    else if (Profile.isOAuth2()) {
      Runnable r = new Runnable() {
        @Override
        public void run() {
          // Blocco i thread per evitare ANR (devo farlo qui perché è possibile chiamare questo
          // metodo anche nel main thread).
          String urlLogin = Profile.getOAuthURL() + "oauth2loginurl.do?" +
              "APP_NAME=" + Profile.getOAuthAppName();
          SLog.i("doLogin URL: " + urlLogin);
          try {
            URL url = new URL(urlLogin);
            HttpURLConnection conn;

            if (urlLogin.startsWith("https:")) {
              conn = (HttpsURLConnection) url.openConnection();
              ((HttpsURLConnection) conn).setSSLSocketFactory(
                  new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
            } else {
              conn = (HttpURLConnection) url.openConnection();
            }

            conn.connect();
            int code = conn.getResponseCode();
            if (code != HttpsURLConnection.HTTP_OK) {
              return;
            }

            InputStream is = conn.getInputStream();
            String response = Strings.fetchFromStream(is, Strings.UTF8);
            JSONObject json = new JSONObject(response);

            Response resp = Response.get(json);
            if (resp instanceof KOResponse) {
              SLog.e(resp.getReturnCode());
              return;
            }

            String login_url = json.getString("LOGIN_URL");
            // Unlike the single-argument overload, the OAuth2 login URL is opened with a plain
            // ACTION_VIEW intent, which goes to whatever app handles the URL, not to ALoginOAuth.
            Intent webview_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(login_url));
            activity.startActivity(webview_intent);
          } catch (Exception e) {
            SLog.e("Errore server", e);
          }
        }
      };
      new Thread(r).start();
    } else {
      Intent intent = new Intent(activity.getBaseContext(), ALoginSOL.class);
      intent.putExtra("fwdClass", fwdClass);
      activity.startActivityForResult(intent, 9);
    }
  }

  /**
   * Returns false when the current mode lacks the credentials it needs, and every false return
   * happens before anything is appended to the builder. AUnicaLogin is checked first and takes
   * priority over the OAuth flags.
   */
  public static boolean get(Uri.Builder uriBd) {
    checkCredentials();
    SharedPreferences ps = Profile.getPreferences();
    String user = decipher(ps.getString(USERNAME, null));
    String pass = decipher(ps.getString(PASSWORD, null));
    String encodedtoken = ps.getString(TOKEN, null);
    String token = decipher(encodedtoken);
    if (Profile.isAUnicaLogin()) {
      // The elapsed time is logged in the finally block, so it is written whether getResponse
      // returns, gives null or throws. A blank username or password returns before that block and
      // is not timed.
      Timer t = new Timer(true);
      if (Strings.isBlank(user) || Strings.isBlank(pass)) {
        return false;
      }
      try {
        AULResponse cr = AUnicaLogin.getResponse(user, pass);
        if (cr == null) {
          return false;
        }
        // In this mode the server gets the person id and the ticket from AUnicaLogin under "us"
        // and "ti", instead of the raw username and password.
        uriBd.appendQueryParameter("us", cr.getIdPersona());
        uriBd.appendQueryParameter("ti", cr.getTicket());
      } finally {
        SLog.i("Tempo di risposta AUnicaLogin: " + t.getTimeISO());
      }
      return true;
    }
    if (Profile.isOAuth()) {
      // Only the token is required in the OAuth modes; the username is appended even when it could
      // not be deciphered.
      if (Strings.isBlank(token))
        return false;

      uriBd.appendQueryParameter("APP_NAME", Profile.getOAuthAppName());
      uriBd.appendQueryParameter("USER", user);
      uriBd.appendQueryParameter("OAUTH_TOKEN", token);
    } else if (Profile.isOAuth2()) {
      if (Strings.isBlank(token))
        return false;

      uriBd.appendQueryParameter("APP_NAME", Profile.getOAuthAppName());
      uriBd.appendQueryParameter("USER", user);
      uriBd.appendQueryParameter("OAUTH2_TOKEN", token);
    } else {
      if (Strings.isBlank(user) || Strings.isBlank(pass))
        return false;

      // The plain mode sends the deciphered username and password as the "us" and "pw" query
      // parameters.
      uriBd.appendQueryParameter("us", user);
      uriBd.appendQueryParameter("pw", pass);
    }
    return true;
  }

  /**
   * Follows the same mode order and the same blank-value rules as the Uri.Builder overload, but
   * sets the values on the request object instead of appending query parameters.
   */
  public static boolean get(SSLRequest req) {
    checkCredentials();
    SharedPreferences ps = Profile.getPreferences();
    String user = decipher(ps.getString(USERNAME, null));
    String pass = decipher(ps.getString(PASSWORD, null));
    String token = decipher(ps.getString(TOKEN, null));
    if (Profile.isAUnicaLogin()) {
      Timer t = new Timer(true);
      if (Strings.isBlank(user) || Strings.isBlank(pass)) {
        return false;
      }
      try {
        AULResponse cr = AUnicaLogin.getResponse(user, pass);
        if (cr == null) {
          return false;
        }
        req.setUser(cr.getIdPersona());
        req.setTicket(cr.getTicket());
      } finally {
        SLog.i("Tempo di risposta AUnicaLogin: " + t.getTimeISO());
      }
      return true;
    }
    if (Profile.isOAuth()) {
      if (Strings.isBlank(token))
        return false;
      req.setAppName(Profile.getOAuthAppName());
      req.setUserOAuth(user);
      req.setOauthToken(token);
    } else if (Profile.isOAuth2()) {
      if (Strings.isBlank(token))
        return false;
      req.setAppName(Profile.getOAuthAppName());
      req.setUserOAuth(user);
      req.setOauth2Token(token);
    } else {
      if (Strings.isBlank(user) || Strings.isBlank(pass))
        return false;
      req.setUser(user);
      req.setPw(pass);
    }
    return true;
  }

  /**
   * A blank input, or any failure during encryption, gives null, so callers that store the result
   * can write null into preferences.
   */
  public static String cipher(String plainText) {
    if (Strings.isBlank(plainText))
      return null;
    try {
      initCipher();

      // The transformation is "AES" alone, so the mode and padding are the provider's defaults.
      // The result is Base64 in DEFAULT flags, which decipher decodes with the same flags.
      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.ENCRYPT_MODE, sk);
      byte[] plainTextBytes = plainText.getBytes(StandardCharsets.UTF_8);
      byte[] cipherText = cipher.doFinal(plainTextBytes);
      return Base64.encodeToString(cipherText, Base64.DEFAULT);
    } catch (Exception e) {
      SLog.e(e);
      return null;
    }
  }

  /**
   * Returns null for blank input, for bad Base64 and for text encrypted under a different key.
   * checkCredentials relies on this null to spot stored values it can no longer read.
   */
  public static String decipher(String encodedCipherText) {
    if (Strings.isBlank(encodedCipherText))
      return null;
    try {
      initCipher();

      Cipher cipher = Cipher.getInstance("AES");
      cipher.init(Cipher.DECRYPT_MODE, sk);
      byte[] encodedCipherTextBytes = Base64.decode(encodedCipherText, Base64.DEFAULT);
      byte[] plainText = cipher.doFinal(encodedCipherTextBytes);
      return new String(plainText, StandardCharsets.UTF_8);
    } catch (Exception e) {
      SLog.e(e);
      return null;
    }
  }

  private static void initCipher() throws Exception {
    if (sk == null) {
      // The key material is the Settings.Secure.ANDROID_ID constant joined with
      // Profile.serverURL(), hashed with SHA-1 and cut to the first 16 bytes, which makes an
      // AES-128 key. Values written for a different server URL therefore do not decipher.
      String key = android.provider.Settings.Secure.ANDROID_ID + Profile.serverURL();
      byte[] keyStart = key.getBytes(StandardCharsets.UTF_8);
      MessageDigest sha = MessageDigest.getInstance("SHA-1");
      byte[] keyBytes = sha.digest(keyStart);
      sk = new SecretKeySpec(Arrays.copyOf(keyBytes, 16), "AES");
    }
  }

  // usata per chiamare il servizio di unregister da parte di GCM
  private static class Unregister extends AsyncTask<String, Void, Void> {

    private Activity activity;

    public Unregister(Activity activity) {
      this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
      // params[0] is the stored GCM registration value passed by reset; it is an empty string when
      // none was saved.
      ALoginSOL.unregister(params[0], activity);
      return null;
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Void... values) {
    }
  }
}
