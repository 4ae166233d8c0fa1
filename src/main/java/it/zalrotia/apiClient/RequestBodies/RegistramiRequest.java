package it.zalrotia.apiClient.RequestBodies;

/**
 * Request registering the user on a CMS item.
 */
public class RegistramiRequest extends SSLRequest {

    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
