package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.ImageVetrina;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns one entry of an image showcase ("schede") into an ImageVetrina.
 */
public interface ImageParser {

	ImageVetrina fromJSON(JSONObject jo) throws JSONException;
}
