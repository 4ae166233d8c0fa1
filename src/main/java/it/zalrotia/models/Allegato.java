/*
 * Carries a URL and an int file type between Android components as a Parcelable. writeToParcel
 * writes url and then typeFile, and the Parcel constructor, called through CREATOR, reads them
 * back in that same order.
 */
package it.zalrotia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Allegato implements Parcelable {
    private String url;
    private int typeFile;

    /**
     * The reads must match the write order in writeToParcel; swapping them would misread both
     * fields.
     */
    protected Allegato(Parcel in) {
        url = in.readString();
        typeFile = in.readInt();
    }

    public static final Creator<Allegato> CREATOR = new Creator<Allegato>() {
        @Override
        public Allegato createFromParcel(Parcel in) {
            return new Allegato(in);
        }

        @Override
        public Allegato[] newArray(int size) {
            // Returns an array of null slots for the framework to fill when it unparcels arrays.
            return new Allegato[size];
        }
    };

    public Allegato() {
    }

    public int getTypeFile() {
        return typeFile;
    }

    public String getUrl() {
        return url;
    }

    public void setTypeFile(int typeFile) {
        this.typeFile = typeFile;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(typeFile);
    }
}
