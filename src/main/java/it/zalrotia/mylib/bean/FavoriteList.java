/*
 * Builds a favorites list from a JSON object through the static get factory, the only way to
 * create one since the constructor is private; get returns null instead of a partial object when
 * the input is null or its documents cannot be parsed.
 */
package it.zalrotia.mylib.bean;

import it.zalrotia.andlib.SLog;

import org.json.JSONObject;

/**
 * Lista di favoriti.
 * 
 *
 */
public class FavoriteList {

	private int id;
	private String title;
	private String description;
	private String note;
	private String link;
	private String color;
	private Document[] docs;
	
	public static FavoriteList get(JSONObject jso) {
		if(jso == null)
			return null;
		FavoriteList fl = new FavoriteList();
		// optString and optInt never throw: a missing key gives an empty string, or id 0.
		fl.setTitle(jso.optString("titolo"));
		fl.setDescription(jso.optString("ds"));
		fl.setNote(jso.optString("note"));
		fl.setColor(jso.optString("colore"));
		fl.setLink(jso.optString("link"));
		fl.setId(jso.optInt("id"));
		Document[] documents = null;
		try {
			// Any exception while parsing the documents, or a null result, discards the whole list
			// and returns null, so callers must check for null.
			documents = SearchResult.parseDocuments(jso);
		} catch (Exception e) {
			SLog.e("Error parsing favorite list", e);
			return null;
		}
		if(documents == null)
			return null;
		fl.setDocs(documents);
		return fl;
	}
	
	private FavoriteList() { }

	public String getColor() {
		return color;
	}
	
	public String getDescription() {
		return description;
	}
	
	public Document[] getDocs() {
		return docs;
	}
	
	public int getId() {
		return id;
	}
	
	public String getLink() {
		return link;
	}
	
	public String getNote() {
		return note;
	}
	
	public String getTitle() {
		return title;
	}

	public void setColor(String color) {
		this.color = color;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setDocs(Document[] docs) {
		this.docs = docs;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
