/*
 * Gson-mapped pair of attachment-limit sets of the same CmsItem shape, one read from the JSON key
 * "CMSITEM" and one from "NEWS".
 */
package it.zalrotia.models.configurationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemarkMedia {

    @SerializedName("CMSITEM")
    @Expose
    private CmsItem cmsItem;
    @SerializedName("NEWS")
    @Expose
    private CmsItem news;

    public CmsItem getCmsItem() {
        return cmsItem;
    }

    public CmsItem getNews() {
        return news;
    }

    public void setCmsItem(CmsItem cmsItem) {
        this.cmsItem = cmsItem;
    }

    public void setNews(CmsItem news) {
        this.news = news;
    }

}
