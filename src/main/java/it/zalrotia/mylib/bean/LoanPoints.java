/*
 * Wraps an array of LoanPoint parsed from a JSON response, passing each PUNTOPRESTITO element to
 * LoanPointParser; size() treats a missing array as empty.
 */
package it.zalrotia.mylib.bean;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.bean.parsers.LoanPointParser;
import it.zalrotia.mylib.interfaces.WSConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoanPoints implements WSConstants {
    private LoanPoint[] loanPoints;

    public LoanPoints(JSONObject jResponse) throws Exception {
        if(jResponse == null)
            throw new IllegalArgumentException("jResponse is null");

        // Parsing runs only when a RESULT key exists, whatever its value; otherwise loanPoints
        // stays null.
        if(jResponse.has("RESULT")) {
            loanPoints = parseLoanPoints(jResponse);
        }
    }

    public static LoanPoint[] parseLoanPoints(JSONObject jResponse) throws Exception {
        LoanPointParser loanPointParser = new LoanPointParser();

        // getJSONArray throws when PUNTOPRESTITO is missing or not an array, and that
        // JSONException is logged and rethrown. An empty array returns null, not a zero-length
        // array.
        try {
            JSONArray jLinks = jResponse.getJSONArray("PUNTOPRESTITO");
            if(jLinks.length() == 0)
                return null;

            LoanPoint[] loanPointArr = new LoanPoint[jLinks.length()];
            for (int i = 0; i < jLinks.length(); i++) {
                JSONObject jLink = jLinks.getJSONObject(i);
                LoanPoint doc = loanPointParser.fromJSON(jLink);

                loanPointArr[i] = doc;
            }

            return loanPointArr;
        } catch (JSONException e) {
            SLog.e("Error parsing documents");
            throw e;
        }
    }

    public int size() {
        return loanPoints != null ? loanPoints.length : 0;
    }

    public LoanPoint[] get() {
        return loanPoints;
    }
}
