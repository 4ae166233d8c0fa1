package it.zalrotia.mylib.bean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.zalrotia.andlib.SLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The user's communications parsed from the getPDAMessage reply. The list is null when the reply
 * has no "messaggi" array.
 */
public class ComunicazioniBean {

	private List<Comunicazioni> comunicazioni;

	public ComunicazioniBean() {
	}

	/**
	 * Items are read with Gson, dtInvio in the form "dd/MM/yyyy HH:mm". An item that fails to parse,
	 * or lacks the fields the screens need (dsBreve, dsStato, dtInvio), is logged and skipped.
	 */
	public ComunicazioniBean(JSONObject json) {
		JSONArray array = json.optJSONArray("messaggi");
		if (array == null)
			return;

		Gson gson = new GsonBuilder().setDateFormat("dd/MM/yyyy HH:mm").create();
		comunicazioni = new ArrayList<Comunicazioni>(array.length());
		for (int i = 0; i < array.length(); i++) {
			try {
				Comunicazioni c = gson.fromJson(array.getJSONObject(i).toString(), Comunicazioni.class);
				if (c.getDsBreve() != null && c.getDsStato() != null && c.getDtInvio() != null)
					comunicazioni.add(c);
			} catch (Exception e) {
				SLog.e("Error parsing comunicazioni", e);
			}
		}
	}

	public List<Comunicazioni> getComunicazioni() {
		return comunicazioni;
	}
}
