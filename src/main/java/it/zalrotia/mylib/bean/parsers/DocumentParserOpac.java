package it.zalrotia.mylib.bean.parsers;

import it.zalrotia.mylib.bean.Document;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Document object of an "opac" server (server.type other than sebinayou): "NOMEDOC" (the document
 * name, required), "TITOLO" (required), "AUTORE", "EDITORE", "ANNO", "COPERTINA" (cover URL) and
 * "TIPO" (document type).
 */
public class DocumentParserOpac implements DocumentParser {

	@Override
	public Document fromJSON(JSONObject jo) throws JSONException {
		Document doc = new Document();
		doc.setName(jo.getString("NOMEDOC"));
		doc.setTitle(jo.getString("TITOLO"));
		doc.setAuthor(jo.optString("AUTORE"));
		doc.setPublisher(jo.optString("EDITORE"));
		doc.setDate(jo.optString("ANNO"));
		doc.setCoverURL(jo.optString("COPERTINA"));
		if (jo.has("TIPO"))
			doc.setDsTipo(jo.optString("TIPO"));
		return doc;
	}
}
