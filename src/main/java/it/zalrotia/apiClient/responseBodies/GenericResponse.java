/*
 * Holds a server reply in which the JSON keys "KO_UPLOAD", "KO" and "OK" map to string fields
 * through Gson annotations. It also holds info and responseCode, which have no Gson annotations
 * and are read and written through plain getters and setters.
 */
package it.zalrotia.apiClient.responseBodies;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenericResponse {

    private String info;

    @SerializedName("KO_UPLOAD")
    @Expose
    private String KO_UPLOAD;
    @SerializedName("KO")
    @Expose
    private String ko;
    @SerializedName("OK")
    @Expose
    private String ok;

    /**
     * Defaults to 0 when nothing sets it.
     */
    private int responseCode;

    public String getInfo() {
        return info;
    }

    public String getKO_UPLOAD() {
        return KO_UPLOAD;
    }

    public String getKo() {
        return ko;
    }

    public String getOk() {
        return ok;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setKO_UPLOAD(String KO_UPLOAD) {
        this.KO_UPLOAD = KO_UPLOAD;
    }

    public void setKo(String ko) {
        this.ko = ko;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
