package it.zalrotia.mylib.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A library of the network, read from an element of the profile's "localizations" array (or of
 * the list the server gives when the profile asks for server-side libraries). The JSON keys are
 * the getter names: cd, ds, citta, provincia, indirizzo, telefono, email, link, url1, permalink,
 * html, urlFacebook, urlTwitter, urlInstagram, urlYouTube, images[], latitude, longitude.
 */
public class Localization {
	private String cd;
	private String ds;
	private String citta;
	private String provincia;
	private String indirizzo;
	private String telefono;
	private String eMail;
	private String link;
	private String url1;
	private String permalink;
	private String html;
	private String urlFacebook;
	private String urlTwitter;
	private String urlInstagram;
	private String urlYouTube;
	private String[] images;
	private Double latitude;
	private Double longitude;

	/**
	 * cd and ds are required and throw JSONException when absent. Any other missing key leaves
	 * its field null.
	 */
	public Localization(JSONObject jo) throws JSONException {
		cd = jo.getString("cd");
		ds = jo.getString("ds");
		citta = opt(jo, "citta");
		provincia = opt(jo, "provincia");
		indirizzo = opt(jo, "indirizzo");
		telefono = opt(jo, "telefono");
		eMail = opt(jo, "email");
		link = opt(jo, "link");
		url1 = opt(jo, "url1");
		permalink = opt(jo, "permalink");
		html = opt(jo, "html");
		urlFacebook = opt(jo, "urlFacebook");
		urlTwitter = opt(jo, "urlTwitter");
		urlInstagram = opt(jo, "urlInstagram");
		urlYouTube = opt(jo, "urlYouTube");
		JSONArray ja = jo.optJSONArray("images");
		if (ja != null && ja.length() > 0) {
			images = new String[ja.length()];
			for (int i = 0; i < ja.length(); i++)
				images[i] = ja.getString(i);
		}
		if (jo.has("latitude") && jo.has("longitude")) {
			latitude = jo.getDouble("latitude");
			longitude = jo.getDouble("longitude");
		}
	}

	private static String opt(JSONObject jo, String key) {
		return jo.isNull(key) ? null : jo.optString(key);
	}

	public String getCd() {
		return cd;
	}

	public String getDs() {
		return ds;
	}

	public String getCitta() {
		return citta;
	}

	public String getProvincia() {
		return provincia;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	public String getTelefono() {
		return telefono;
	}

	public String getEMail() {
		return eMail;
	}

	public String getLink() {
		return link;
	}

	public String getUrl1() {
		return url1;
	}

	public String getPermalink() {
		return permalink;
	}

	public String getHtml() {
		return html;
	}

	public String getUrlFacebook() {
		return urlFacebook;
	}

	public String getUrlTwitter() {
		return urlTwitter;
	}

	public String getUrlInstagram() {
		return urlInstagram;
	}

	public String getUrlYouTube() {
		return urlYouTube;
	}

	/**
	 * Null when the library has no images.
	 */
	public String[] getImages() {
		return images;
	}

	/**
	 * Null when the library has no coordinates.
	 */
	public Double getLatitude() {
		return latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	/**
	 * The same coordinate as a primitive; only for libraries that have coordinates.
	 */
	public double getLatitude2() {
		return latitude;
	}

	public double getLongitude2() {
		return longitude;
	}
}
