package it.zalrotia.mylib.util;

import android.net.Uri;

import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.control.interactor.Interactor;

/**
 * Reports to the server the user actions that earn gamification points (e.g. "share"). Nothing is
 * sent when the module is off or nobody is logged in; the reply is not read.
 */
public class GamificationEventManager {

    public static void onGamificationEvent(final String event) {
        if (!Profile.isModActive(Profile.Module.GAMIFICATION) || !Credentials.hold())
            return;
        new Thread(() -> {
            Uri.Builder b = new Uri.Builder();
            b.appendQueryParameter("ac", "gamEvent");
            b.appendQueryParameter("ev", event);
            if (Credentials.get(b))
                Interactor.getNewSSL(b, null);
        }).start();
    }
}
