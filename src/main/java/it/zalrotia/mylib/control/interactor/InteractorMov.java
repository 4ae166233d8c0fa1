package it.zalrotia.mylib.control.interactor;

import android.net.Uri;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.Movement;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;

/**
 * Actions on the logged-in user's loans and reservations. To be called off the main thread; the
 * server's message is shown to the user in either outcome.
 */
public class InteractorMov {

    /**
     * Renews the loan (ac=proroga) at library locCd; locId, when not null, is sent as idLoc.
     * Returns the server's message, or null when the renewal failed.
     */
    public static String prorogate(Movement mov, String locId, String locCd, MSActivity activity) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("ac", "proroga");
        builder.appendQueryParameter("idMov", mov.getIdMovimento());
        builder.appendQueryParameter("cdBib", locCd);
        if (locId != null)
            builder.appendQueryParameter("idLoc", locId);
        Response response = send(builder, activity);
        if (response == null)
            return null;
        return response.getMessage() != null ? response.getMessage() : "";
    }

    /**
     * Cancels the reservation or request (ac=cancMov) at library locCd.
     */
    public static boolean remove(Movement mov, String locCd, MSActivity activity) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("ac", "cancMov");
        builder.appendQueryParameter("idMov", mov.getIdMovimento());
        builder.appendQueryParameter("cdBib", locCd);
        return send(builder, activity) != null;
    }

    /**
     * Asks for the loan of the requested e-book (ac=richeb).
     */
    public static boolean richeb(Movement mov, MSActivity activity) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendQueryParameter("ac", "richeb");
        builder.appendQueryParameter("idMov", mov.getIdMovimento());
        return send(builder, activity) != null;
    }

    /**
     * Null when there are no credentials or the server refuses.
     */
    private static Response send(Uri.Builder builder, MSActivity activity) {
        if (!Credentials.get(builder))
            return null;
        Response response = Interactor.getNewSSL(builder, activity);
        if (response.getMessage() != null) {
            if (response instanceof KOResponse)
                Talk.alert(activity, response.getMessage());
            else
                Talk.lToast(activity, response.getMessage());
        }
        return response instanceof KOResponse ? null : response;
    }
}
