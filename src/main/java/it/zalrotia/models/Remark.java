/*
 * Models a remark on an item. Gson decodes it from lower-camel JSON keys such as "dtIns", "nLike"
 * and "userIsAuthor", and it carries text, state, like and dislike counts, author data and
 * attachments. It moves between Android components as a Parcelable. Attachments come in two forms:
 * allegati holds the strings from the JSON key "allegato", while allegatiObjs holds Media objects
 * and has no @SerializedName or @Expose. writeToParcel and the Parcel constructor handle all
 * nineteen fields in one shared order.
 */
package it.zalrotia.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Remark implements Parcelable {

    /**
     * dtVar and dtIns are kept as the raw strings from the JSON; nothing here parses them as
     * dates.
     */
    @SerializedName("dtVar")
    @Expose
    private String dtVar;
    @SerializedName("dtIns")
    @Expose
    private String dtIns;
    @SerializedName("titolo")
    @Expose
    private String titolo;
    /**
     * The Java field name allegati differs from the singular JSON key "allegato"; the annotation
     * is what binds the two.
     */
    @SerializedName("allegato")
    @Expose
    private List<String> allegati;
    /**
     * Holds Media objects, which parcel through Media.CREATOR alongside the plain string list.
     */
    private List<Media> allegatiObjs;
    @SerializedName("idSysb")
    @Expose
    private int idSysb;
    @SerializedName("nDislike")
    @Expose
    private int nDislike;
    @SerializedName("idEntita")
    @Expose
    private int idEntita;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("ds")
    @Expose
    private String ds;
    @SerializedName("stato")
    @Expose
    private String stato;
    @SerializedName("winner")
    @Expose
    private boolean winner;
    @SerializedName("userIsAuthor")
    @Expose
    private boolean userIsAuthor;
    @SerializedName("userLike")
    @Expose
    private boolean userLike;
    @SerializedName("nLike")
    @Expose
    private int nLike;
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("idUtente")
    @Expose
    private int idUtente;
    @SerializedName("nomeUtente")
    @Expose
    private String nomeUtente;
    @SerializedName("avatarUtente")
    @Expose
    private String avatarUtente;

    public Remark() {
    }

    /**
     * Reads follow writeToParcel field by field. Strings, lists, ints and flag bytes occupy
     * different kinds of slots, so reordering either side corrupts every later field.
     */
    protected Remark(Parcel in) {
        dtVar = in.readString();
        dtIns = in.readString();
        titolo = in.readString();
        // Returns null when writeStringList was given null, since that call writes a -1 count.
        allegati = in.createStringArrayList();
        allegatiObjs = in.createTypedArrayList(Media.CREATOR);
        idSysb = in.readInt();
        nDislike = in.readInt();
        idEntita = in.readInt();
        type = in.readString();
        ds = in.readString();
        stato = in.readString();
        // Three flag bytes come in a row, and each nonzero byte is read as true.
        winner = in.readByte() != 0;
        userIsAuthor = in.readByte() != 0;
        userLike = in.readByte() != 0;
        nLike = in.readInt();
        id = in.readInt();
        idUtente = in.readInt();
        nomeUtente = in.readString();
        avatarUtente = in.readString();
    }

    public static final Creator<Remark> CREATOR = new Creator<Remark>() {
        @Override
        public Remark createFromParcel(Parcel in) {
            return new Remark(in);
        }

        @Override
        public Remark[] newArray(int size) {
            return new Remark[size];
        }
    };

    public String getDtVar() {
        return dtVar;
    }

    public String getTitolo() {
        return titolo;
    }

    public List<String> getAllegati() {
        return allegati;
    }

    public List<Media> getAllegatiObjs() {
        return allegatiObjs;
    }

    public int getIdSysb() {
        return idSysb;
    }

    public int getnDislike() {
        return nDislike;
    }

    public int getIdEntita() {
        return idEntita;
    }

    public String getType() {
        return type;
    }

    public String getDs() {
        return ds;
    }

    public String getStato() {
        return stato;
    }

    public boolean isWinner() {
        return winner;
    }

    public boolean isUserIsAuthor() {
        return userIsAuthor;
    }

    public boolean isUserLike() {
        return userLike;
    }

    public int getnLike() {
        return nLike;
    }

    public String getDtIns() {
        return dtIns;
    }

    public int getId() {
        return id;
    }

    public int getIdUtente() {
        return idUtente;
    }

    public String getNomeUtente() {
        return nomeUtente;
    }

    public String getAvatarUtente() {
        return avatarUtente;
    }

    public void setDtVar(String dtVar) {
        this.dtVar = dtVar;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public void setAllegati(List<String> allegati) {
        this.allegati = allegati;
    }

    public void setAllegatiObjs(List<Media> allegatiObjs) {
        this.allegatiObjs = allegatiObjs;
    }

    public void setIdSysb(int idSysb) {
        this.idSysb = idSysb;
    }

    public void setnDislike(int nDislike) {
        this.nDislike = nDislike;
    }

    public void setIdEntita(int idEntita) {
        this.idEntita = idEntita;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setStato(String stato) {
        this.stato = stato;
    }

    public void setWinner(boolean winner) {
        this.winner = winner;
    }

    public void setUserIsAuthor(boolean userIsAuthor) {
        this.userIsAuthor = userIsAuthor;
    }

    public void setUserLike(boolean userLike) {
        this.userLike = userLike;
    }

    public void setnLike(int nLike) {
        this.nLike = nLike;
    }

    public void setDtIns(String dtIns) {
        this.dtIns = dtIns;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdUtente(int idUtente) {
        this.idUtente = idUtente;
    }

    public void setNomeUtente(String nomeUtente) {
        this.nomeUtente = nomeUtente;
    }

    public void setAvatarUtente(String avatarUtente) {
        this.avatarUtente = avatarUtente;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is three strings, the string list, the Media list, three ints, three
        // strings, three flag bytes, three ints and two strings; the Parcel constructor reads the
        // same sequence.
        dest.writeString(dtVar);
        dest.writeString(dtIns);
        dest.writeString(titolo);
        dest.writeStringList(allegati);
        // Each Media is written through its own writeToParcel, so Media's field order is nested
        // inside this one.
        dest.writeTypedList(allegatiObjs);
        dest.writeInt(idSysb);
        dest.writeInt(nDislike);
        dest.writeInt(idEntita);
        dest.writeString(type);
        dest.writeString(ds);
        dest.writeString(stato);
        // Booleans go out as 1 or 0.
        dest.writeByte((byte) (winner ? 1 : 0));
        dest.writeByte((byte) (userIsAuthor ? 1 : 0));
        dest.writeByte((byte) (userLike ? 1 : 0));
        dest.writeInt(nLike);
        dest.writeInt(id);
        dest.writeInt(idUtente);
        dest.writeString(nomeUtente);
        dest.writeString(avatarUtente);
    }
}
