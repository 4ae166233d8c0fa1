/*
 * Reads a login reply whose return code is the value of the "OK" key, keeping the person id and
 * the ticket.
 */
package it.zalrotia.mylib.bean.response;

import org.json.JSONObject;

// AUnica login reply: {"idPersona":"..","ticket":".."}.
public class AULResponse extends Response {

    private final String idPersona;
    private final String ticket;

    public AULResponse(JSONObject json) {
        super(json, "OK");
        // Both are null, not empty, when the key is absent.
        idPersona = json.optString("idPersona", null);
        ticket = json.optString("ticket", null);
    }

    public String getIdPersona() {
        return idPersona;
    }

    public String getTicket() {
        return ticket;
    }
}
