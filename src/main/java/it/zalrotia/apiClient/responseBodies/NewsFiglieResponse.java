package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.zalrotia.mylib.bean.News;

import java.util.List;

/**
 * Response body for the child news of a news item, under the "newsFiglie" key.
 */
public class NewsFiglieResponse {

    @SerializedName("newsFiglie")
    @Expose
    private List<News> newsFiglie;

    public List<News> getNewsFiglie() {
        return newsFiglie;
    }
}
