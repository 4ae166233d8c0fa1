package it.zalrotia.mylib.bean.response;

import org.json.JSONObject;

// Server reply: {"KO":"<code>","info":"<msg>"} on error, {"OK":"OK","info":"<msg>",...} on success.
public class Response {

    private String returnCode;
    private String message;
    private JSONObject content;

    public Response() {
    }

    protected Response(JSONObject json, String codeKey) {
        content = json;
        if (json != null) {
            returnCode = json.optString(codeKey, null);
            message = json.optString("info", null);
        }
    }

    // Never null: KOResponse for a missing reply or a "KO" one, OKResponse otherwise.
    public static Response get(JSONObject json) {
        if (json == null || json.has("KO"))
            return new KOResponse(json);
        return new OKResponse(json);
    }

    public String getReturnCode() {
        return returnCode;
    }

    public String getMessage() {
        return message;
    }

    public JSONObject getContent() {
        return content;
    }

    // Callback for asynchronous operations; overridden by callers that pass a Response to be told the outcome.
    public void run(boolean success, String msg) {
    }
}
