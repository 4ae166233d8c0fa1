package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.zalrotia.models.CmsItem;

import java.util.List;

/**
 * Response body for the list of CMS items ("percorsi").
 */
public class PercorsiResponse {

    @SerializedName("percorsi")
    @Expose
    private List<CmsItem> percorsi;

    public List<CmsItem> getPercorsi() {
        return percorsi;
    }
}
