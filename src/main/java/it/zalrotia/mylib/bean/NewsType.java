/*
 * A news category read from JSON, ordered by its numeric "ordine" value so it can be sorted.
 */
package it.zalrotia.mylib.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsType implements Comparable<NewsType> {

	private String cd;
	private String ds;
	private String icona;
	private int ordine;

	/**
	 * Uses opt* getters, so a missing key gives an empty string or 0 instead of throwing.
	 */
	public NewsType(JSONObject json) throws JSONException {
		cd = json.optString("cd");
		ds = json.optString("ds");
		icona = json.optString("icona");
		ordine = json.optInt("ordine");
	}

	@Override
	public int compareTo(NewsType another) {
		// Sorts in ascending "ordine" order, e.g. 1 before 3; categories with equal values compare
		// as 0.
		return Integer.valueOf(ordine).compareTo(another.getOrdine());
	}

	public NewsType() {
		// Default constructor
	}

	/*
	 * GETTERS AND SETTERS
	 */

	public String getCd() {
		return cd;
	}

	public String getDs() {
		return ds;
	}

	public String getIcona() {
		return icona;
	}

	public int getOrdine() {
		return ordine;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setIcona(String icona) {
		this.icona = icona;
	}

	public void setOrdine(int ordine) {
		this.ordine = ordine;
	}

}
