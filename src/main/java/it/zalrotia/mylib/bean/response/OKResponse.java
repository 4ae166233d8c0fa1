/*
 * Success reply: its return code is the value of the "OK" key.
 */
package it.zalrotia.mylib.bean.response;

import org.json.JSONObject;

public class OKResponse extends Response {

    public OKResponse(JSONObject json) {
        super(json, "OK");
    }
}
