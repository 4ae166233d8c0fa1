package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.zalrotia.mylib.bean.News;

import java.util.List;

/**
 * Response body for a list of news, under the same "news" key the news feed uses.
 */
public class NewsResponse {

    @SerializedName("news")
    @Expose
    private List<News> news;

    public List<News> getNews() {
        return news;
    }
}
