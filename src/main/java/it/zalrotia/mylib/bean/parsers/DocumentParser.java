package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.Document;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one document object of a server reply (search RESULT, showcase, suggestion) into a Document.
 */
public interface DocumentParser {

	Document fromJSON(JSONObject jo) throws JSONException;
}
