/*
 * Error reply: its return code is the value of the "KO" key.
 */
package it.zalrotia.mylib.bean.response;

import org.json.JSONObject;

public class KOResponse extends Response {

    public KOResponse(JSONObject json) {
        super(json, "KO");
    }
}
