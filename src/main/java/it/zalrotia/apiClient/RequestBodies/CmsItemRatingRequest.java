package it.zalrotia.apiClient.RequestBodies;

/**
 * Request carrying the user's vote (1-5) for a CMS item or a news item.
 */
public class CmsItemRatingRequest extends SSLRequest {

    private int id;
    private int rating;

    public int getId() {
        return id;
    }

    public int getRating() {
        return rating;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }
}
