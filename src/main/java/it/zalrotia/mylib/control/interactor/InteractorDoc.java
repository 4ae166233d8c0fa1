package it.zalrotia.mylib.control.interactor;

import android.net.Uri;

import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.response.KOResponse;
import it.zalrotia.mylib.bean.response.Response;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Talk;

/**
 * Loan and reservation of a record at a loan point, for the logged-in user. To be called off the
 * main thread; a refusal is shown to the user with the server's message.
 */
public class InteractorDoc {

    /**
     * Asks for the loan of the document at library cdBib (ac=prestitoPP); inv and loc, when not
     * null, name the copy. True when the server accepts.
     */
    public static boolean rentLoanPoint(String nomeDoc, String cdBib, MSActivity activity, String inv, String loc) {
        return send("prestitoPP", nomeDoc, cdBib, activity, inv, loc);
    }

    /**
     * As rentLoanPoint, for a reservation (ac=prenotaPP).
     */
    public static boolean rentLoanPointPre(String nomeDoc, String cdBib, MSActivity activity, String inv, String loc) {
        return send("prenotaPP", nomeDoc, cdBib, activity, inv, loc);
    }

    private static boolean send(String ac, String nomeDoc, String cdBib, MSActivity activity, String inv, String loc) {
        Uri.Builder builder = new Uri.Builder();
        if (!Credentials.get(builder))
            return false;
        builder.appendQueryParameter("ac", ac);
        builder.appendQueryParameter("nomedoc", nomeDoc);
        builder.appendQueryParameter("cdbib", cdBib);
        if (inv != null)
            builder.appendQueryParameter("inv", inv);
        if (loc != null)
            builder.appendQueryParameter("loc", loc);
        Response response = Interactor.getNewSSL(builder, activity);
        if (response instanceof KOResponse) {
            if (response.getMessage() != null)
                Talk.alert(activity, response.getMessage());
            return false;
        }
        return true;
    }
}
