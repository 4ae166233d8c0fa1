/*
 * Copies the four fields of one image showcase entry into an ImageVetrina; every key is optional,
 * so even a sparse entry yields an object.
 */
package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.ImageVetrina;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Image showcase entry: uid, titolo, url_img, url_thumb.
 */
public class ImageParserSY implements ImageParser {

	@Override
	public ImageVetrina fromJSON(JSONObject jo) throws JSONException {
		ImageVetrina iv = new ImageVetrina();
		// A missing uid becomes 0, and a missing string becomes the empty string.
		iv.setUid(jo.optInt("uid"));
		iv.setTitolo(jo.optString("titolo"));
		iv.setUrlImg(jo.optString("url_img"));
		iv.setUrlThumb(jo.optString("url_thumb"));
		return iv;
	}
}
