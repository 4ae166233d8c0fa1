/*
 * Describes a media file, reached locally through a Uri or remotely through a url, with a name, a
 * type code, a duration, a long size, a selection flag and a remark id. It passes between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the eight fields in
 * one fixed order, starting with the Uri.
 */
package it.zalrotia.models;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {

    private String url;
    private Uri uri;
    private String name;
    private int typeFile;
    private int duration;
    /**
     * Is a long, so values above Integer.MAX_VALUE (2147483647) fit, and it travels through
     * writeLong and readLong.
     */
    private long size;
    private boolean selected;
    private int remarkId;

    public Media() {
    }

    protected Media(Parcel in) {
        // The Uri is read first because writeToParcel writes it first; readParcelable returns null
        // when a null uri was written.
        uri = in.readParcelable(Uri.class.getClassLoader());
        url = in.readString();
        typeFile = in.readInt();
        name = in.readString();
        duration = in.readInt();
        size = in.readLong();
        // Any nonzero byte becomes true; writeToParcel writes only 1 or 0.
        selected = in.readByte() != 0;
        remarkId = in.readInt();
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    public int getTypeFile() {
        return typeFile;
    }

    public String getName() {
        return name;
    }

    public Uri getUri() {
        return uri;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getRemarkId() {
        return remarkId;
    }

    public void setRemarkId(int remarkId) {
        this.remarkId = remarkId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTypeFile(int typeFile) {
        this.typeFile = typeFile;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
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
        // flags is forwarded so the Uri writes itself with the same parcel flags.
        dest.writeParcelable(uri, flags);
        dest.writeString(url);
        dest.writeInt(typeFile);
        dest.writeString(name);
        dest.writeInt(duration);
        dest.writeLong(size);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(remarkId);
    }
}
