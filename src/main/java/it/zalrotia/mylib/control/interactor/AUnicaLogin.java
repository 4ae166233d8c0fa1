package it.zalrotia.mylib.control.interactor;

import android.net.Uri;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.response.AULResponse;
import it.zalrotia.mylib.control.Profile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login to the AUnica single sign-on (server.auth = aunica): the user's name and password are
 * exchanged, at each request, for the person id and the ticket the library server accepts.
 */
public class AUnicaLogin {

    /**
     * Posts us, pw and the profile's AUnica.cApplication to AUnica.URL. Null when the login is
     * refused or the service cannot be reached.
     */
    public static AULResponse getResponse(String user, String pw) {
        Uri.Builder params = new Uri.Builder();
        params.appendQueryParameter("us", user);
        params.appendQueryParameter("pw", pw);
        params.appendQueryParameter("cApplication", Profile.getAUnicaCApplication());
        String content = Strings.fetchFromStream(Interactor.getStream(Profile.getAUnicaURL(), params, false), Strings.UTF8);
        if (content == null)
            return null;
        try {
            AULResponse response = new AULResponse(new JSONObject(content));
            if (response.getIdPersona() == null || response.getTicket() == null) {
                SLog.w("AUnica login refused: " + response.getMessage());
                return null;
            }
            return response;
        } catch (JSONException e) {
            SLog.e("Invalid AUnica reply", e);
            return null;
        }
    }
}
