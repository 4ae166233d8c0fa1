package it.zalrotia.mylib.control;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.MySSLSocketFactory;
import it.zalrotia.andlib.util.Strings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads and refreshes the profile JSON, the remote configuration of the library network.
 * The profile is downloaded from R.string.profile_URL for R.string.profile_key and kept in a file,
 * so later starts work offline; the libraries can also come from the server's own list
 * (server.aggiornaBibliotecheDaServer), kept in a second file.
 */
class ProfileHandler {
    private static final String PROFILE_FILE = "profile.json";
    private static final String LOCS_FILE = "locs.json";
    /** Minimum time between two update checks. */
    private static final long CHECK_INTERVAL = 60 * 60 * 1000L;
    private static final int TIMEOUT = 15000;

    private static JSONObject profile;
    private static JSONArray locs;

    /**
     * Reads the stored profile; on the very first start it downloads it, waiting for the download
     * (the caller may be on the main thread, so the network runs on a worker thread). A stored
     * profile that does not parse is deleted before the JSONException is thrown, so the retry of
     * Profile.init downloads it again instead of failing the same way. Without a network at the
     * first start the profile stays empty.
     */
    static synchronized void load() throws JSONException {
        String json = read(PROFILE_FILE);
        if (json == null) {
            final String[] result = new String[1];
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    result[0] = fetch(profileURL());
                }
            });
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            json = result[0];
            if (json != null && isObject(json)) {
                write(PROFILE_FILE, json);
                Profile.getSession().edit().putLong("profile_last_check", System.currentTimeMillis()).apply();
            } else {
                json = "{}";
            }
        }
        try {
            profile = new JSONObject(json);
        } catch (JSONException e) {
            file(PROFILE_FILE).delete();
            throw e;
        }

        String jLocs = read(LOCS_FILE);
        locs = null;
        if (jLocs != null) {
            try {
                locs = new JSONArray(jLocs);
            } catch (JSONException e) {
                file(LOCS_FILE).delete();
            }
        }
    }

    /**
     * Never null: an empty object while no profile is available.
     */
    static JSONObject getProfileJSON() {
        return profile != null ? profile : new JSONObject();
    }

    /**
     * The libraries downloaded from the server if any, else the profile's "localizations".
     */
    static JSONArray getLocsJSON() {
        return locs != null ? locs : getProfileJSON().optJSONArray("localizations");
    }

    /**
     * The library systems, from the profile's "systems".
     */
    static JSONArray getSysJSON() {
        return getProfileJSON().optJSONArray("systems");
    }

    /**
     * Downloads the profile in the background, at most once per CHECK_INTERVAL (session
     * "profile_last_check"). When it differs from the stored one, it is stored and loaded,
     * onChanged runs and CONFIG_STALE is set; afterUpdate runs after any successful download,
     * onFail when the download fails. The runnables run on the main thread.
     */
    static void updateProfile(final Runnable onChanged, final Runnable afterUpdate, final Runnable onFail, final Context context) {
        if (!due("profile_last_check"))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = fetch(profileURL());
                if (json == null || !isObject(json)) {
                    post(onFail);
                    return;
                }
                boolean changed;
                synchronized (ProfileHandler.class) {
                    changed = !json.equals(read(PROFILE_FILE));
                    if (changed) {
                        write(PROFILE_FILE, json);
                        try {
                            profile = new JSONObject(json);
                        } catch (JSONException e) {
                            SLog.e(e);
                        }
                    }
                }
                if (changed)
                    changed(onChanged, context);
                post(afterUpdate);
            }
        }).start();
    }

    /**
     * Downloads the libraries ({"localizations":[...]}) from Profile.getLocalizationsURL(), at
     * most once per CHECK_INTERVAL (session "locs_last_check"); on change stores them and runs
     * onChanged as updateProfile does.
     */
    static void updateLocs(final Runnable onChanged, final Runnable onFail, final Context context) {
        if (!due("locs_last_check"))
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String json = fetch(Profile.getLocalizationsURL());
                JSONArray jLocs = null;
                try {
                    if (json != null)
                        jLocs = new JSONObject(json).getJSONArray("localizations");
                } catch (JSONException e) {
                    SLog.e("Error parsing localizations", e);
                }
                if (jLocs == null) {
                    post(onFail);
                    return;
                }
                boolean changed;
                synchronized (ProfileHandler.class) {
                    changed = locs == null || !jLocs.toString().equals(locs.toString());
                    if (changed) {
                        write(LOCS_FILE, jLocs.toString());
                        locs = jLocs;
                    }
                }
                if (changed)
                    changed(onChanged, context);
            }
        }).start();
    }

    /**
     * True when the last check recorded under key is older than CHECK_INTERVAL; the check time is
     * recorded at once, so concurrent callers do not download twice.
     */
    private static synchronized boolean due(String key) {
        SharedPreferences session = Profile.getSession();
        long now = System.currentTimeMillis();
        if (now - session.getLong(key, 0L) < CHECK_INTERVAL)
            return false;
        session.edit().putLong(key, now).apply();
        return true;
    }

    private static void changed(Runnable onChanged, Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("CONFIG_STALE", true).apply();
        post(onChanged);
    }

    private static void post(Runnable r) {
        if (r != null)
            new Handler(Looper.getMainLooper()).post(r);
    }

    private static String profileURL() {
        return Uri.parse(Profile.getProfileURL()).buildUpon()
                .appendQueryParameter("key", Profile.profileKey()).build().toString();
    }

    private static boolean isObject(String json) {
        try {
            new JSONObject(json);
            return true;
        } catch (JSONException e) {
            SLog.e("Invalid profile", e);
            return false;
        }
    }

    /**
     * GET of the given URL; null on any failure or on a reply other than 200.
     */
    private static String fetch(String address) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(address);
            if (address.startsWith("https:")) {
                conn = (HttpsURLConnection) url.openConnection();
                ((HttpsURLConnection) conn).setSSLSocketFactory(
                        new MySSLSocketFactory(((HttpsURLConnection) conn).getSSLSocketFactory()));
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;
            return Strings.fetchFromStream(conn.getInputStream(), Strings.UTF8);
        } catch (IOException e) {
            SLog.e("Error downloading " + address, e);
            return null;
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }

    private static File file(String name) {
        return new File(Profile.getApp().getFilesDir(), name);
    }

    private static String read(String name) {
        File f = file(name);
        if (!f.exists())
            return null;
        try (InputStream in = new FileInputStream(f)) {
            return Strings.fetchFromStream(in, Strings.UTF8);
        } catch (IOException e) {
            SLog.e(e);
            return null;
        }
    }

    private static void write(String name, String content) {
        try (OutputStream out = new FileOutputStream(file(name))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            SLog.e(e);
        }
    }
}
