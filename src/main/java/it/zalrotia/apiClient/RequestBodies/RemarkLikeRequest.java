package it.zalrotia.apiClient.RequestBodies;

/**
 * Request adding the user's like to a remark.
 */
public class RemarkLikeRequest extends SSLRequest {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
