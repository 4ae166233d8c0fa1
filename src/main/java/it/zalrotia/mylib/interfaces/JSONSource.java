package it.zalrotia.mylib.interfaces;

import org.json.JSONObject;

// A bean built from a server JSON reply.
public abstract class JSONSource {

    protected final JSONObject source;

    protected JSONSource(JSONObject source) {
        this.source = source;
    }

    public abstract boolean isEmpty();
}
