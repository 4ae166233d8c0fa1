package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.zalrotia.models.CmsItem;

/**
 * Response body for a single CMS item ("tappa"), with its remarks.
 */
public class TappaResponse {

    @SerializedName("tappa")
    @Expose
    private CmsItem tappa;

    public CmsItem getTappa() {
        return tappa;
    }
}
