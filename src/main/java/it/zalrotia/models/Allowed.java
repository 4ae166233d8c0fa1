package it.zalrotia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Permission flags for remarks and rating, bound to upper-case JSON keys. maxRemarkAllowed is an
 * int and the rest are booleans.
 */
public class Allowed implements Parcelable {
    @SerializedName("REMARK_USER_BLOCKED")
    @Expose
    private boolean remarkUserBlocked;
    @SerializedName("RATE")
    @Expose
    private boolean rateAllowed;
    @SerializedName("REMARK")
    @Expose
    private boolean remarkAllowed;

    @SerializedName("REMARK4UTE")
    @Expose
    private int maxRemarkAllowed;

    @SerializedName("REMARK_BLOCKED")
    @Expose
    private boolean remarkBlocked;

    public boolean isRemarkUserBlocked() {
        return remarkUserBlocked;
    }

    public boolean isRateAllowed() {
        return rateAllowed;
    }

    public boolean isRemarkAllowed() {
        return remarkAllowed;
    }

    public boolean isRemarkBlocked() {
        return remarkBlocked;
    }

    public int getMaxRemarkAllowed() {
        return maxRemarkAllowed;
    }

    public void setRemarkUserBlocked(boolean remarkUserBlocked) {
        this.remarkUserBlocked = remarkUserBlocked;
    }

    public void setRateAllowed(boolean rateAllowed) {
        this.rateAllowed = rateAllowed;
    }

    public void setRemarkAllowed(boolean remarkAllowed) {
        this.remarkAllowed = remarkAllowed;
    }

    public void setMaxRemarkAllowed(int maxRemarkAllowed) {
        this.maxRemarkAllowed = maxRemarkAllowed;
    }

    public void setRemarkBlocked(boolean remarkBlocked) {
        this.remarkBlocked = remarkBlocked;
    }

    public Allowed() {
    }

    /**
     * Each flag travels as one byte and reads back as true when nonzero; maxRemarkAllowed travels
     * as an int. The reads must follow the order of writeToParcel exactly.
     */
    protected Allowed(Parcel in) {
        remarkUserBlocked = in.readByte() != 0;
        rateAllowed = in.readByte() != 0;
        remarkAllowed = in.readByte() != 0;
        maxRemarkAllowed = in.readInt();
        remarkBlocked = in.readByte() != 0;
    }

    public static final Creator<Allowed> CREATOR = new Creator<Allowed>() {
        @Override
        public Allowed createFromParcel(Parcel in) {
            return new Allowed(in);
        }

        @Override
        public Allowed[] newArray(int size) {
            return new Allowed[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Flags are written as 1 or 0 in this order: remarkUserBlocked, rateAllowed,
        // remarkAllowed, then maxRemarkAllowed as an int, then remarkBlocked. A new field has to
        // go at the same position here and in the Parcel constructor.
        dest.writeByte((byte) (remarkUserBlocked ? 1 : 0));
        dest.writeByte((byte) (rateAllowed ? 1 : 0));
        dest.writeByte((byte) (remarkAllowed ? 1 : 0));
        dest.writeInt(maxRemarkAllowed);
        dest.writeByte((byte) (remarkBlocked ? 1 : 0));
    }
}
