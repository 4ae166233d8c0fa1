/*
 * Builds a titled group of documents from a response. The title comes from "DS_RESULT" and the
 * subtitle from "html". The "RESULT" entries are always parsed with DocumentParserSY, whatever the
 * profile.
 */
package it.zalrotia.mylib.bean;

import it.zalrotia.mylib.bean.parsers.DocumentParser;
import it.zalrotia.mylib.bean.parsers.DocumentParserSY;
import it.zalrotia.mylib.interfaces.JSONSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowCase extends JSONSource {

	private String ds;
	private String sottotitolo;
	private Document[] items;

	public ShowCase(JSONObject jResponse) throws JSONException {
		super(jResponse);
		
		// optString returns an empty string for missing keys, so ds and sottotitolo are never null
		// after construction.
		this.ds = jResponse.optString("DS_RESULT");
		this.sottotitolo = jResponse.optString("html");
		
		// Required: a missing or non-array "RESULT" throws JSONException.
		JSONArray jArray = jResponse.getJSONArray("RESULT");
		DocumentParser parser = new DocumentParserSY();
		
		items = new Document[jArray.length()];
		
		for (int i = 0; i < jArray.length(); i++) 
			items[i] = parser.fromJSON(jArray.getJSONObject(i));

	}
	
	/**
	 * Also covers items set to null through setItems.
	 */
	public boolean isEmpty() {
		return this.items == null || this.items.length == 0;
	}

	public String getDs() {
		return ds;
	}

	public Document[] getItems() {
		return items;
	}

	public String getSottotitolo() {
		return sottotitolo;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setItems(Document[] items) {
		this.items = items;
	}

	public void setSottotitolo(String sottotitolo) {
		this.sottotitolo = sottotitolo;
	}
}
