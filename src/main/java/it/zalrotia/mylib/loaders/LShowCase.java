/*
 * Loads a ShowCase on a background thread along one of two paths chosen by cod. A cod starting
 * with "SUG-" asks the server for suggestions for one document and wraps them in a new JSON
 * object. Any other cod, or none, fills in the profile's top-query URL template and fetches it
 * over HTTP or HTTPS. The raw JSON may be cached in SharedPreferences, and that cache is read back
 * when the request throws. The result is kept in showCase by deliverResult so that onStartLoading
 * can hand it back at once, and every failure yields null.
 */
package it.zalrotia.mylib.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import androidx.loader.content.AsyncTaskLoader;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.localization.ALocDetail;
import it.zalrotia.mylib.bean.ShowCase;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.interactor.Interactor;
import it.zalrotia.mylib.util.Signature;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LShowCase extends AsyncTaskLoader<ShowCase> {

    /**
     * Name of the private SharedPreferences file that holds the cached top-query JSON and the
     * "save" flag.
     */
    public static final String PREFS_NAME = "MyPrefsFile";

    /**
     * Read by loadInBackground to pick the request, so it must be set before the loader starts:
     * null or any value not starting with "SUG-" goes to the top query, and "dettaglioBibl" is
     * handled specially there.
     */
    public String cod = null;
    /**
     * Preferences key for the raw JSON of the last cached top-query response.
     */
    public String SHOWCASE_CACHE = "showcase";
    /**
     * Last result accepted by deliverResult; cleared there once the loader has been reset.
     */
    ShowCase showCase;
    /**
     * Copied from the "save" preference at the start of each load; that flag is set true whenever
     * a response is cached.
     */
    boolean cart1 = false;

    public LShowCase(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // Hands the held result back straight away, so a restarting screen shows data before any
        // reload finishes.
        if (showCase != null) {
            deliverResult(showCase);
        }
        // Reloads when the content changed or nothing is held, and also on every start while
        // Profile.cdPolo() equals "VIA" in any case, even with a result already held.
        if (takeContentChanged() || showCase == null || Profile.cdPolo().equalsIgnoreCase("VIA")) {
            forceLoad();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();

        // A reset also cancels any load still running.
        onStopLoading();
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(ShowCase data) {

    }

    @Override
    public ShowCase loadInBackground() {
        SharedPreferences settings = getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        cart1 = settings.getBoolean("save", false);

        if (cod != null && cod.startsWith("SUG-")) {
            String nomeDoc;
            try {
                // Takes the text between the first and second dash: "SUG-ABC-1" gives "ABC". For
                // "SUG-" the split yields only ["SUG"], so index 1 throws and the load returns
                // null.
                nomeDoc = cod.split("-")[1];
            } catch (IndexOutOfBoundsException ex) {
                return null;
            }

            Response response = null;
            Uri.Builder ub = new Uri.Builder();

            // When Credentials.get(ub) returns true, the request goes through
            // Interactor.getNewSSL. Otherwise it is sent to serverURL plus "/pda.do" and read as a
            // raw stream. Both forms sign the document name.
            if (Credentials.get(ub)) {
                ub.appendQueryParameter("ac", "det");
                ub.appendQueryParameter("scheda", "s");

                ub.appendQueryParameter("nomedoc", nomeDoc);
                ub.appendQueryParameter("lc", Locale.getDefault().getLanguage());
                ub.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", nomeDoc));

                response = Interactor.getNewSSL(ub, null);
            } else {
                try {
                    ub.appendQueryParameter("format", "detext2");
                    ub.appendQueryParameter("nomedoc", nomeDoc);
                    ub.appendQueryParameter("scheda", "s");

                    String host = Profile.serverURL() + "/pda.do";
                    ub.appendQueryParameter("s", Signature.sign("SIGNATURE_SECRET", nomeDoc));
                    InputStream in = Interactor.getStream(host, ub, true);
                    String json = Strings.fetchFromStream(in, Strings.UTF8);

                    // A null or empty body ends the load with null. A JSON parse error or
                    // NullPointerException is caught and leaves response null, which the next
                    // check also turns into null.
                    if (json != null && !json.isEmpty())
                        response = Response.get(new JSONObject(json));
                    else
                        return null;
                } catch (JSONException | NullPointerException ex) {
                    ex.printStackTrace();
                }
            }
            if (response == null) {
                return null;
            }

            // A KOResponse is a server-side refusal: its return code is logged and nothing is
            // shown.
            if (response instanceof KOResponse) {
                SLog.e(response.getReturnCode());
                return null;
            }

            JSONObject page = response.getContent();
            JSONArray result;
            try {
                result = page.getJSONArray("suggestion");
            } catch (JSONException ex) {
                return null;
            }

            // Wraps the suggestion array in a new object, with the localized heading under
            // DS_RESULT, an empty "hmtl" entry and the array under RESULT, and passes that object
            // to the ShowCase constructor.
            JSONObject l = new JSONObject();
            try {
                l.put("DS_RESULT", getContext().getString(R.string.ha_letto_anche));
                l.put("hmtl", "");
                l.put("RESULT", result);

            } catch (Exception e) {
                return null;
            }

            try {
                return new ShowCase(l);
            } catch (JSONException e) {
                return null;
            }

        } else {
            String query = Profile.topQuery();

            // A missing template means there is nothing to load; the event is logged to
            // Crashlytics instead of throwing.
            if (Strings.isBlank(query)) {
                FirebaseCrashlytics.getInstance().log("TOP query is null");
                return null;
            }

            // Literal placeholder words in the template are swapped for real values. For example,
            // "...SIZE...LOCALE" with a showcase size of 20 and an Italian locale becomes
            // "...20...it".
            if (query.contains("SIZE"))
                query = query.replaceAll("SIZE", "" + Profile.getShowCaseSize());
            if (query.contains("LOCALE"))
                query = query.replaceAll("LOCALE", Locale.getDefault().getLanguage());
            if (query.contains("BIB")) {
                Preferences.getPrefLibs();
            }

            if (cod != null) {
                // The lookbehind regex replaces everything from just after the first "&b=" to the
                // end of the string with the location code, so "...&b=BIB" with code "X1" becomes
                // "...&b=X1". quoteReplacement keeps any $ or \ in the code literal.
                if (cod.equals("dettaglioBibl")) {
                    String l = ALocDetail.loc.getCd();
                    try {
                        query = query.replaceAll("(?<=&b=)(.*)($)", Matcher.quoteReplacement(l));
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    Log.d("LOC", ALocDetail.loc.getCd());
                } else {
                    // Other codes are appended as a cod parameter, and the "&b=BIB" placeholder is
                    // dropped.
                    query += "&cod=" + cod;
                    query = query.replaceAll("&b=BIB", "");
                }
            } else
                query = query.replaceAll("&b=BIB", "");

            URL url;
            HttpURLConnection urlConnection = null;
            String strJson;

            try {
                url = new URL(query);
                SLog.d(url.toString());

                // For HTTPS, the connection's default socket factory is wrapped in
                // MySSLSocketFactory; plain HTTP uses the connection as opened.
                if (query.startsWith("https:")) {
                    urlConnection = (HttpsURLConnection) url.openConnection();
                    ((HttpsURLConnection) urlConnection).setSSLSocketFactory(
                            new MySSLSocketFactory(
                                    ((HttpsURLConnection) urlConnection).getSSLSocketFactory()));
                } else
                    urlConnection = (HttpURLConnection) url.openConnection();

                urlConnection.connect();

                // A non-200 status returns null without reading the cache, because the cache is
                // consulted only when an exception is thrown.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    InputStream in = urlConnection.getInputStream();
                    strJson = Strings.fetchFromStream(in, Strings.UTF8);
                    JSONObject jo = new JSONObject(strJson);

                    Response r = Response.get(jo);

                    if (r instanceof KOResponse) {
                        SLog.e(r.getReturnCode());
                        return null;
                    }

                    // Caching happens only when the profile enables it and only after the KO
                    // check, so a KO body never replaces a good cached copy. apply() writes
                    // asynchronously.
                    if (Profile.getCacheVetrina()) {
                        editor.putString(SHOWCASE_CACHE, strJson);
                        editor.putBoolean("save", true);
                        editor.apply();
                    }

                    return new ShowCase(jo);
                } else return null;

            } catch (Exception e) {
                // Fall back to the cached showcase when the request fails
                strJson = settings.getString(SHOWCASE_CACHE, "");
                // The default "" means nothing was ever cached, so the load logs the error and
                // returns null. A cached body is checked for KO again before use.
                if (strJson != null && !strJson.isEmpty()) {
                    JSONObject jo = null;
                    try {
                        jo = new JSONObject(strJson);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    Response r = Response.get(jo);

                    if (r instanceof KOResponse) {
                        SLog.e(r.getReturnCode());
                        return null;
                    }
                    try {
                        return new ShowCase(jo);
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                }
                SLog.e("Error fetching showCase", e);
                return null;
            } finally {
                // Releases the connection whether the load returned normally or through an
                // exception.
                if (urlConnection != null) {
                    if (urlConnection instanceof HttpURLConnection) {
                        urlConnection.disconnect();
                    }
                    if (urlConnection instanceof HttpsURLConnection)
                        ((HttpsURLConnection) urlConnection).disconnect();
                }
            }
        }
    }

    @Override
    public void deliverResult(ShowCase data) {
        // After a reset, a held result is dropped and the incoming data is discarded. If nothing
        // was held, the data is stored as usual.
        if (isReset()) {
            if (showCase != null) {
                showCase = null;
                return;
            }
        }

        showCase = data;

        // Results are passed on only while the loader is started; otherwise they wait in showCase
        // for the next onStartLoading.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }
}
