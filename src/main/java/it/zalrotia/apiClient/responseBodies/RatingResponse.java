package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a vote: the usual OK/KO keys plus the item's rating after the vote.
 */
public class RatingResponse extends GenericResponse {

    @SerializedName("RATING")
    @Expose
    private float rating;

    public float getRating() {
        return rating;
    }
}
