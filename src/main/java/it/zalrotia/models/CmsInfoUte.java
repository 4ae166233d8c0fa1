/*
 * Holds a vote and a registration flag, taken through Gson from the JSON keys "voto" and
 * "REGISTRATO", and passes them across Android components as a Parcelable. The parcel carries
 * registrato first as a one-byte flag and then voto as an int, and the Parcel constructor reads
 * them back in that order.
 */
package it.zalrotia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CmsInfoUte implements Parcelable {

    @Expose
    @SerializedName("voto")
    private int voto;
    @SerializedName("REGISTRATO")
    @Expose
    private boolean registrato;

    public int getVoto() {
        return voto;
    }

    public boolean isRegistrato() {
        return registrato;
    }

    public void setVoto(int voto) {
        this.voto = voto;
    }

    public void setRegistrato(boolean registrato) {
        this.registrato = registrato;
    }

    public CmsInfoUte() {
    }

    /**
     * Reads registrato before voto to match writeToParcel, not the order of the field
     * declarations; any byte other than 0 becomes true.
     */
    protected CmsInfoUte(Parcel in) {
        registrato = in.readByte() != 0;
        voto = in.readInt();
    }

    public static final Creator<CmsInfoUte> CREATOR = new Creator<CmsInfoUte>() {
        @Override
        public CmsInfoUte createFromParcel(Parcel in) {
            return new CmsInfoUte(in);
        }

        @Override
        public CmsInfoUte[] newArray(int size) {
            return new CmsInfoUte[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeByte((byte) (registrato ? 1 : 0));
        dest.writeInt(voto);
    }
}
