/*
 * Builds two lists from a server JSON object, one of news categories and one of News items.
 * Category entries become NewsType objects, and each news entry becomes a News through Gson. An
 * entry that fails to parse is logged and skipped, so a list can be shorter than its JSON array,
 * and a list is null when its key is missing.
 */
package it.zalrotia.mylib.bean;

import com.google.gson.Gson;

import it.zalrotia.andlib.SLog;
import it.zalrotia.mylib.control.Profile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsBean {

	private List<News> news;
	private List<NewsType> newsTypes;

	public NewsBean() {

	}

	/**
	 * Parses the categories first, then the news; either field can end up null.
	 */
	public NewsBean(JSONObject json) {
		newsTypes = parseNewsTypes(json);
		news = parseNews(json);
	}

	/**
	 * Stores the given lists as they are, with no copying or validation.
	 */
	public NewsBean(List<NewsType> ntypes, List<News> news) {
		this.newsTypes = ntypes;
		this.news = news;
	}

	/**
	 * Returns null when neither array key is present, and a possibly empty list otherwise.
	 */
	private List<News> parseNews(JSONObject json) {
		JSONArray array = json.optJSONArray("news");
		if (array == null) {
			// Falls back to "newsFiglie" only when "news" is absent or is not an array.
			array = json.optJSONArray("newsFiglie");
			if (array == null)
				return null;
		}

		List<News> newsList = new ArrayList<News>(array.length());
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				// When the current Profile.cdPolo() is "GAL", an entry whose JSON text contains
				// "Conosci il grecanico?" is left out; every other entry goes through Gson.
				if (!Profile.cdPolo().equalsIgnoreCase("GAL") || !obj.toString().contains("Conosci il grecanico?"))
					newsList.add(new Gson().fromJson(obj.toString(), News.class));
			} catch (Exception e) {
				// Catches any Exception, including failures from Profile or Gson, so one bad entry
				// does not stop the loop.
				SLog.e("Error parsing news", e);
			}
		}
		return newsList;
	}

	private List<NewsType> parseNewsTypes(JSONObject json) {
		// A missing or non-array "tipologie" gives null, not an empty list.
		JSONArray array = json.optJSONArray("tipologie");
		if (array == null) {
			return null;
		}

		List<NewsType> ntypes = new ArrayList<NewsType>(array.length());
		for (int i = 0; i < array.length(); i++) {
			try {
				JSONObject obj = array.getJSONObject(i);
				// Only JSONException is caught here, for example when an element is not a JSON
				// object.
				ntypes.add(new NewsType(obj));
			} catch (JSONException e) {
				SLog.e("Error parsing news types", e);
			}
		}
		return ntypes;
	}

	/*
	 * GETTERS AND SETTERS
	 */

	public List<News> getNews() {
		// May be null; see parseNews.
		return news;
	}

	public List<NewsType> getNewsTypes() {
		return newsTypes;
	}

	public void setNews(List<News> news) {
		this.news = news;
	}

}
