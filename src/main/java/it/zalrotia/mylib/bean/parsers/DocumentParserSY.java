package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.Document;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Document object of the sebinayou server, with the keys of the record detail (see
 * Retriever.crossWalk): "source" (the document name, required) and "title" (required), then
 * "descrizione" (author), "publisher", "date", "cover", "primoGenere", "abstract", "idOpac", "polo",
 * "PIM", "MLOL_abil", "titoloPeriodico", "sourcePeriodico", "localization" and "localizationEB"
 * (library codes), plus "cdTipo", "dsTipo" (document type), "rating", "affinity" (1-5) and
 * "returnDate".
 */
public class DocumentParserSY implements DocumentParser {

	@Override
	public Document fromJSON(JSONObject jo) throws JSONException {
		Document doc = new Document();
		doc.setName(jo.getString("source"));
		doc.setTitle(jo.getString("title"));
		doc.setAuthor(jo.optString("descrizione"));
		doc.setPublisher(jo.optString("publisher"));
		doc.setDate(jo.optString("date"));
		doc.setCoverURL(jo.optString("cover"));
		doc.setGenere(jo.optString("primoGenere"));
		doc.setAbstract(jo.optString("abstract"));
		doc.setIdOPAC(jo.optString("idOpac"));
		doc.setPolo(jo.optString("polo"));
		doc.setPim(jo.optBoolean("PIM", false));
		doc.setMLOLAbil(jo.optBoolean("MLOL_abil"));
		doc.setTitoloPeriodico(jo.optString("titoloPeriodico"));
		doc.setSourcePeriodico(jo.optString("sourcePeriodico"));
		doc.setCdTipo(jo.optString("cdTipo"));
		if (jo.has("dsTipo"))
			doc.setDsTipo(jo.optString("dsTipo"));
		doc.setReturnDate(jo.optString("returnDate"));

		double rating = jo.optDouble("rating", Double.NaN);
		if (!Double.isNaN(rating))
			doc.setRating((float) rating);
		if (jo.has("affinity"))
			doc.setAffinity(jo.getInt("affinity"));

		JSONArray ja = jo.optJSONArray("localization");
		if (ja != null)
			for (int i = 0; i < ja.length(); i++)
				doc.addLoc(ja.getString(i));
		ja = jo.optJSONArray("localizationEB");
		if (ja != null)
			for (int i = 0; i < ja.length(); i++)
				doc.addLocEB(ja.getString(i));
		return doc;
	}
}
