package it.zalrotia.apiClient.RequestBodies;

/**
 * Request for the list of CMS items ("percorsi") or for one of them ("tappa"): the public
 * format, the item type and, for a single item, its id.
 */
public class CmsItemsRequest extends SSLRequest {

    private String format;
    private String tipo;
    private int id;

    public String getFormat() {
        return format;
    }

    public String getTipo() {
        return tipo;
    }

    public int getId() {
        return id;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setId(int id) {
        this.id = id;
    }
}
