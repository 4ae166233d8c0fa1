package it.zalrotia.mylib.control.interactor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Profile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls to the library server. getNewSSL posts to the authenticated endpoint (server.SSL) and
 * reports the failures every screen cares about through the local "warning-event" broadcast:
 * "msg" for a connection error, "cd" for rejected credentials.
 */
public class Interactor {

    private static final String AUTHENTICATION_KO = "error.authentication.ko";

    /**
     * Posts the parameters (action "ac", credentials...) to server.SSL and returns the reply,
     * never null: a KOResponse when the server refuses or cannot be reached. With a context, a
     * connection error is broadcast as a warning; rejected credentials are always broadcast.
     */
    public static Response getNewSSL(Uri.Builder params, Context context) {
        JSONObject json = null;
        String content = Strings.fetchFromStream(getStream(Profile.serverSSLURL(), params, false), Strings.UTF8);
        if (content != null) {
            try {
                json = new JSONObject(content);
            } catch (JSONException e) {
                SLog.e("Invalid reply from server", e);
            }
        }
        if (json == null && context != null) {
            Intent intent = new Intent("warning-event");
            intent.putExtra("msg", context.getString(R.string.connectionError));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        Response response = Response.get(json);
        if (response instanceof KOResponse && AUTHENTICATION_KO.equals(response.getReturnCode())) {
            Intent intent = new Intent("warning-event");
            intent.putExtra("cd", response.getReturnCode());
            LocalBroadcastManager.getInstance(context != null ? context : Profile.getApp()).sendBroadcast(intent);
        }
        return response;
    }

    /**
     * Opens the reply of the given URL: with get, a GET with the parameters in the query string;
     * otherwise a POST of them as a form. Null on failure or on a reply other than 200.
     */
    public static InputStream getStream(String url, Uri.Builder params, boolean get) {
        String query = params.build().getEncodedQuery();
        try {
            if (get && query != null)
                url += (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection conn;
            if (url.startsWith("https:")) {
                conn = (HttpsURLConnection) new URL(url).openConnection();
                ((HttpsURLConnection) conn).setSSLSocketFactory(
                        new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
            }
            int timeout = Profile.getDefaultTimeout() * 1000;
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            if (!get) {
                byte[] body = (query != null ? query : "").getBytes(StandardCharsets.UTF_8);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.setRequestProperty("charset", "utf-8");
                conn.setRequestProperty("Content-Length", Integer.toString(body.length));
                try (OutputStream os = conn.getOutputStream()) {
                    os.write(body);
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                SLog.w("HTTP " + conn.getResponseCode() + " from " + url);
                return null;
            }
            return conn.getInputStream();
        } catch (IOException e) {
            SLog.e("Error calling " + url, e);
            return null;
        }
    }
}
