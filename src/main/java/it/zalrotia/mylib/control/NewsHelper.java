package it.zalrotia.mylib.control;

import android.net.Uri;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.Localization;
import it.zalrotia.mylib.bean.News;
import it.zalrotia.mylib.bean.NewsBean;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide cache of the news, filled by LNews (at home start) and NewsHandler, and read by the
 * news list, the home news box and noticeboard and the library detail.
 */
public class NewsHelper {

    private static volatile NewsBean newsBean;

    /**
     * Downloads the news from Profile.getNewsURL(). With id >= 0 only that news is asked for and
     * the cache is left alone; otherwise the reply replaces the cached news.
     */
    public static NewsBean load(int id) throws IOException, JSONException {
        String url = Profile.getNewsURL();
        if (id >= 0)
            url = Uri.parse(url).buildUpon().appendQueryParameter("id", String.valueOf(id)).build().toString();
        NewsBean bean = new NewsBean(new JSONObject(Strings.fetchFromStream(new URL(url), Strings.UTF8)));
        if (id < 0)
            newsBean = bean;
        return bean;
    }

    /**
     * The cached news, or null when none has been loaded yet.
     */
    public static List<News> getNews() {
        NewsBean bean = newsBean;
        return bean != null ? bean.getNews() : null;
    }

    /**
     * The cached news of one library (News.getCdBibl equal to the library code), or null when no
     * news has been loaded yet.
     */
    public static List<News> getNews4Bibl(Localization loc) {
        List<News> news = getNews();
        if (news == null || loc == null)
            return null;
        List<News> result = new ArrayList<News>();
        for (News n : news)
            if (loc.getCd().equals(n.getCdBibl()))
                result.add(n);
        return result;
    }
}
