package it.zalrotia.mylib.control;

import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.interactor.Interactor;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The user's favourite libraries: a JSON array of library codes in the preferences. For a
 * logged-in user the list is also kept on the server (ac=getBiblioPref / setBiblioPref), so it
 * follows the user to other devices.
 */
public class LibraryUserPrefs {

    private static final String BIBLIO_PREF = "biblioPREF";

    /**
     * The favourite library codes in the order they were added; never null.
     */
    public static synchronized JSONArray getBiblioPREF() {
        String s = Profile.getPreferences().getString(BIBLIO_PREF, null);
        if (s != null) {
            try {
                return new JSONArray(s);
            } catch (JSONException e) {
                SLog.e("Invalid favourite libraries", e);
            }
        }
        return new JSONArray();
    }

    public static boolean hasBiblioPREF(String cd) {
        return indexOf(getBiblioPREF(), cd) >= 0;
    }

    public static synchronized void addBiblioPREF(String cd) {
        JSONArray libs = getBiblioPREF();
        if (indexOf(libs, cd) >= 0)
            return;
        libs.put(cd);
        save(libs);
        sendRemote(libs);
    }

    public static synchronized void removeBiblioPREF(String cd) {
        JSONArray libs = getBiblioPREF();
        int i = indexOf(libs, cd);
        if (i < 0)
            return;
        libs.remove(i);
        save(libs);
        sendRemote(libs);
    }

    /**
     * For a logged-in user, adds the server's favourites to the local ones and sends the union
     * back when the server lacked some of them; then broadcasts "biblio-sync". Network call: to be
     * run off the main thread.
     */
    public static void mergeRemoteWithLocalLibs() {
        Uri.Builder builder = new Uri.Builder();
        if (!Credentials.hold() || !Credentials.get(builder))
            return;
        builder.appendQueryParameter("ac", "getBiblioPref");
        Response response = Interactor.getNewSSL(builder, null);
        if (response instanceof KOResponse)
            return;
        JSONArray remote = response.getContent().optJSONArray("biblioPref");
        if (remote == null)
            remote = new JSONArray();
        final JSONArray libs;
        synchronized (LibraryUserPrefs.class) {
            libs = getBiblioPREF();
            for (int i = 0; i < remote.length(); i++) {
                String cd = remote.optString(i);
                if (indexOf(libs, cd) < 0)
                    libs.put(cd);
            }
            save(libs);
        }
        if (libs.length() > remote.length())
            setRemote(libs);
        LocalBroadcastManager.getInstance(Profile.getApp()).sendBroadcast(new Intent("biblio-sync"));
    }

    private static synchronized void save(JSONArray libs) {
        Profile.getPreferences().edit().putString(BIBLIO_PREF, libs.toString()).apply();
    }

    private static int indexOf(JSONArray libs, String cd) {
        for (int i = 0; i < libs.length(); i++) {
            if (libs.optString(i).equals(cd))
                return i;
        }
        return -1;
    }

    /**
     * Sends the list to the server in the background, when the user is logged in.
     */
    private static void sendRemote(final JSONArray libs) {
        if (!Credentials.hold())
            return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                setRemote(libs);
            }
        }).start();
    }

    private static void setRemote(JSONArray libs) {
        Uri.Builder builder = new Uri.Builder();
        if (!Credentials.get(builder))
            return;
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < libs.length(); i++) {
            if (i > 0)
                codes.append(',');
            codes.append(libs.optString(i));
        }
        builder.appendQueryParameter("ac", "setBiblioPref");
        builder.appendQueryParameter("biblioPref", codes.toString());
        Interactor.getNewSSL(builder, null);
    }
}
