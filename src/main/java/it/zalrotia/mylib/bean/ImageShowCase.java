/*
 * Parses one image showcase from JSON: a title, a subtitle and an array of ImageVetrina items,
 * each converted by an ImageParserSY.
 */
package it.zalrotia.mylib.bean;

import it.zalrotia.mylib.bean.parsers.ImageParser;
import it.zalrotia.mylib.bean.parsers.ImageParserSY;
import it.zalrotia.mylib.interfaces.JSONSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Insieme di immagini nella vetrina delle immagini.
 * 
 *
 */
public class ImageShowCase extends JSONSource {

	private String ds;
	private String sottotitolo;
	private ImageVetrina[] items;
	
	public ImageShowCase(JSONObject jso) throws JSONException {
		super(jso);
		ds = jso.optString("DS_RESULT");
		sottotitolo = jso.optString("html");
		// schede is required, since getJSONArray throws JSONException when it is missing, while
		// DS_RESULT and html fall back to empty strings.
		JSONArray jsa = jso.getJSONArray("schede");
		ImageParser parser = new ImageParserSY();
		// The array is sized to the JSON array, so index i holds the item parsed from element i.
		items = new ImageVetrina[jsa.length()];
		for (int i = 0; i < jsa.length(); i++)
			items[i] = parser.fromJSON(jsa.getJSONObject(i));
	}
	
	@Override
	public boolean isEmpty() {
		return items == null || items.length == 0 ;
	}
	
	public String getDs() {
		return ds;
	}

	public ImageVetrina[] getItems() {
		return items;
	}

	public String getSottotitolo() {
		return sottotitolo;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setItems(ImageVetrina[] items) {
		this.items = items;
	}

	public void setSottotitolo(String sottotitolo) {
		this.sottotitolo = sottotitolo;
	}
	

}
