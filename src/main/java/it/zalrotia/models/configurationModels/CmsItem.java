/*
 * Gson-mapped limits for media attachments: the highest number of attachments, a size limit for
 * each of image, video and audio, and one string of allowed file types, each field tied to its
 * JSON key by @SerializedName.
 */
package it.zalrotia.models.configurationModels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CmsItem {

    /**
     * Read from the JSON key "numMax"; an int field keeps 0 when the key is absent from the parsed
     * JSON.
     */
    @SerializedName("numMax")
    @Expose
    private int maxAllegati;
    @SerializedName("sizeMaxImg")
    @Expose
    private int imgSizeMax;
    @SerializedName("sizeMaxVid")
    @Expose
    private int videoSizeMax;
    @SerializedName("sizeMaxAud")
    @Expose
    private int audioSizeMax;
    /**
     * Kept as one unparsed string taken from "allowedTypes"; splitting or matching it is left to
     * the reader.
     */
    @SerializedName("allowedTypes")
    @Expose
    private String tipiFilePermessi;

    public int getAudioSizeMax() {
        return audioSizeMax;
    }

    public int getImgSizeMax() {
        return imgSizeMax;
    }

    public int getMaxAllegati() {
        return maxAllegati;
    }

    public String getTipiFilePermessi() {
        return tipiFilePermessi;
    }

    public int getVideoSizeMax() {
        return videoSizeMax;
    }

    public void setAudioSizeMax(int audioSizeMax) {
        this.audioSizeMax = audioSizeMax;
    }

    public void setImgSizeMax(int imgSizeMax) {
        this.imgSizeMax = imgSizeMax;
    }

    public void setMaxAllegati(int maxAllegati) {
        this.maxAllegati = maxAllegati;
    }

    public void setTipiFilePermessi(String tipiFilePermessi) {
        this.tipiFilePermessi = tipiFilePermessi;
    }

    public void setVideoSizeMax(int videoSizeMax) {
        this.videoSizeMax = videoSizeMax;
    }

}
