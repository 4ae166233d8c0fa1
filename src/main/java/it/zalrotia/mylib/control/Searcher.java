package it.zalrotia.mylib.control;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.SearchParams;
import it.zalrotia.mylib.bean.SearchResult;

import java.net.URL;

import org.json.JSONObject;

/**
 * Runs a search through the profile's list template (SY.list or OPAC.list), the fallback when the
 * authenticated search fails.
 */
public class Searcher {

    /**
     * Returns null when the template gives no URL (for example a blank query) or the request or
     * its parsing fails.
     */
    public static SearchResult work(SearchParams params) {
        URL url = params.getURL();
        if (url == null)
            return null;
        try {
            SLog.d(url.toString());
            String response = Strings.fetchFromStream(url, Strings.UTF8);
            return new SearchResult(new JSONObject(response));
        } catch (Exception e) {
            SLog.e("Error searching", e);
            return null;
        }
    }
}
