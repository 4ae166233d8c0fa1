/*
 * Models a content node that Gson decodes from JSON keys such as "ID", "TITOLO", "SUB_ITEM" and
 * "PADRI", with nested children and parents, user info, remarks and permissions. It moves the
 * whole tree between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the same fourteen fields in the same order. For the child and parent lists they recurse
 * through CmsItem.CREATOR, and they delegate to CmsInfoUte, Remark and Allowed for those parts.
 */
package it.zalrotia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CmsItem implements Parcelable {

    @Expose
    @SerializedName("ID")
    private int id;
    @Expose
    @SerializedName("TITOLO")
    private String titolo;
    @Expose
    @SerializedName("DS")
    private String ds;
    @Expose
    @SerializedName("TIPO")
    private String tipo;
    @Expose
    @SerializedName("IMG")
    private String imgUrl;
    @Expose
    @SerializedName("INFOUTE")
    private CmsInfoUte infoUte;
    /**
     * Each element is a full CmsItem, so JSON and parcels nest to whatever depth the data has.
     */
    @Expose
    @SerializedName("SUB_ITEM")
    private List<CmsItem> subItems;
    @Expose
    @SerializedName("PADRI")
    private List<CmsItem> padri;
    @Expose
    @SerializedName("RATING")
    private float rating;
    /**
     * Latitude and longitude stay as the strings received; nothing here parses them into numbers.
     */
    @Expose
    @SerializedName("GEO_LAT")
    private String latitude;
    @Expose
    @SerializedName("GEO_LON")
    private String longitude;
    @SerializedName("REMARK")
    @Expose
    private List<Remark> remarks;
    @SerializedName("ALLOWED")
    @Expose
    private Allowed allowed;

    /**
     * Has no Gson annotation, so it is not tied to a JSON key; it is set through setDistance and
     * survives parceling as the last field.
     */
    private float distance;

    /**
     * The reads mirror writeToParcel one for one, so inserting or reordering a field on only one
     * side shifts every later read. A null list comes back null, because writeTypedList writes a
     * -1 count for it and createTypedArrayList returns null for that count.
     */
    protected CmsItem(Parcel in) {
        titolo = in.readString();
        imgUrl = in.readString();
        subItems = in.createTypedArrayList(CmsItem.CREATOR);
        id = in.readInt();
        tipo = in.readString();
        // readParcelable uses the stored class name with this class loader, and yields null when
        // writeParcelable was given null.
        infoUte = in.readParcelable(CmsInfoUte.class.getClassLoader());
        ds = in.readString();
        rating = in.readFloat();
        latitude = in.readString();
        longitude = in.readString();
        padri = in.createTypedArrayList(CmsItem.CREATOR);
        remarks = in.createTypedArrayList(Remark.CREATOR);
        allowed = in.readParcelable(Allowed.class.getClassLoader());
        distance = in.readFloat();
    }

    public static final Creator<CmsItem> CREATOR = new Creator<CmsItem>() {
        @Override
        public CmsItem createFromParcel(Parcel in) {
            return new CmsItem(in);
        }

        @Override
        public CmsItem[] newArray(int size) {
            return new CmsItem[size];
        }
    };

    public float getDistance() {
        return distance;
    }

    public float getRating() {
        return rating;
    }

    public int getId() {
        return id;
    }

    public String getDs() {
        return ds;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitolo() {
        return titolo;
    }

    public List<CmsItem> getPadri() {
        return padri;
    }

    public List<CmsItem> getSubItems() {
        return subItems;
    }

    public CmsInfoUte getInfoUte() {
        return infoUte;
    }

    public List<Remark> getRemarks() {
        return remarks;
    }

    public Allowed getAllowed() {
        return allowed;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setInfoUte(CmsInfoUte infoUte) {
        this.infoUte = infoUte;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPadri(List<CmsItem> padri) {
        this.padri = padri;
    }

    public void setRemarks(List<Remark> remarks) {
        this.remarks = remarks;
    }

    public void setSubItems(List<CmsItem> subItems) {
        this.subItems = subItems;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public void setAllowed(Allowed allowed) {
        this.allowed = allowed;
    }

    public CmsItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(titolo);
        parcel.writeString(imgUrl);
        // Each child is written recursively through its own writeToParcel, so the parcel grows
        // with the number of nested items at every level.
        parcel.writeTypedList(subItems);
        parcel.writeInt(id);
        parcel.writeString(tipo);
        // The flags argument i is passed on unchanged to each nested parcelable.
        parcel.writeParcelable(infoUte, i);
        parcel.writeString(ds);
        parcel.writeFloat(rating);
        parcel.writeString(latitude);
        parcel.writeString(longitude);
        parcel.writeTypedList(padri);
        parcel.writeTypedList(remarks);
        parcel.writeParcelable(allowed, i);
        // distance is written last, so it must also be read last in the Parcel constructor.
        parcel.writeFloat(distance);
    }
}
