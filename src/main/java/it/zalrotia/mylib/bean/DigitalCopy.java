package it.zalrotia.mylib.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A digital copy of an e-book at one e-library. An element of COPIA_DG lists its access formats
 * under "FORMATI"; an element of COPIA_DG_NO_AUT is itself one free link {CAT, DS_URL, URL}.
 */
public class DigitalCopy {

	private final EBookFormat[] formati;

	public DigitalCopy(JSONObject jso) throws JSONException {
		JSONArray ja = jso.optJSONArray("FORMATI");
		formati = new EBookFormat[ja == null ? 0 : ja.length()];
		for (int i = 0; i < formati.length; i++)
			formati[i] = new EBookFormat(ja.getJSONObject(i), false);
	}

	public DigitalCopy(JSONObject jso, boolean noaut) throws JSONException {
		formati = new EBookFormat[] { new EBookFormat(jso, noaut) };
	}

	public EBookFormat[] getFormati() {
		return formati;
	}
}
