/*
 * Holds one history record about an item: its dates, inventory, author, title and movement status.
 * It can be built from a JSON object or passed between components as a Parcelable. writeToParcel
 * and the Parcel constructor must handle the same fields in the same order, because the values are
 * read back by position.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class Storici implements Parcelable {

    private String dt_ini;
    private String inv;
    private String autore;
    private String tipo;
    private String dt_fine;
    private String stato_mov;
    /**
     * An Integer so that writeValue and readValue can carry null; from JSON it is 0 when "ID" is
     * missing or not a number.
     */
    private Integer id;
    private String titolo;
    private String ds;
    private String stato_mov_ds;
    private String dt_sosp_ritiro;
    private String bib;
    private String bibDs;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public Storici() {}
    
    /**
     * Reads in exactly the order writeToParcel writes. Moving or adding a field on one side only
     * shifts every later value, and the casts can then fail.
     */
    public Storici(Parcel in) {
        ClassLoader classLoader = this.getClass().getClassLoader();
        this.dt_ini = (String) in.readValue(classLoader);
        this.inv = (String) in.readValue(classLoader);
        this.autore = (String) in.readValue(classLoader);
        this.tipo = (String) in.readValue(classLoader);
        this.dt_fine = (String) in.readValue(classLoader);
        this.stato_mov = (String) in.readValue(classLoader);
        this.id = (Integer) in.readValue(classLoader);
        this.titolo = (String) in.readValue(classLoader);
        this.ds = (String) in.readValue(classLoader);
        this.stato_mov_ds = (String) in.readValue(classLoader);
        this.dt_sosp_ritiro = (String) in.readValue(classLoader);
    }

    /**
     * jSula must not be null. Every field uses opt* lookups, so missing keys give empty strings,
     * or 0 for id, instead of exceptions.
     */
    public Storici(JSONObject jSula) throws Exception {
        super();
        this.dt_ini = jSula.optString("DT_INI");
        this.inv = jSula.optString("INV");
        this.autore = jSula.optString("AUTORE");
        this.tipo = jSula.optString("TIPO");
        this.dt_fine = jSula.optString("DT_FINE");
        this.stato_mov = jSula.optString("STATO_MOV");
        this.id = jSula.optInt("ID");
        this.titolo = jSula.optString("TIT");
        this.ds = jSula.optString("DS");
        this.stato_mov_ds = jSula.optString("STATO_MOV_DS");
        // This key is camel case, unlike the upper-case keys of the other fields.
        this.dt_sosp_ritiro = jSula.optString("dtSospRitiro");
        this.bib = jSula.optString("BIB");
        this.bibDs = jSula.optString("BIB_DS");
    }
    
    // Parcelable method
    // @see android.os.Parcelable#describeContents()
    public int describeContents() {
        return 0;
    }

    // Parcelable method
    // @see
    // android.os.Parcelable#writeToParcel(android.os.Parcel, int)
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so null strings survive the round trip, which
        // writeString alone would also allow but readValue needs.
        dest.writeValue(dt_ini);
        dest.writeValue(inv);
        dest.writeValue(autore);
        dest.writeValue(tipo);
        dest.writeValue(dt_fine);
        dest.writeValue(stato_mov);
        dest.writeValue(id);
        dest.writeValue(titolo);
        dest.writeValue(ds);
        dest.writeValue(stato_mov_ds);
        dest.writeValue(dt_sosp_ritiro);
    }

    public static final Parcelable.Creator<Storici> CREATOR
            = new Parcelable.Creator<Storici>() {
        public Storici createFromParcel(Parcel in) {
            return new Storici(in);
        }

        public Storici[] newArray(int size) {
            return new Storici[size];
        }
    };


    public String getAutore() {
        return autore;
    }

    public String getDs() {
        return ds;
    }

    public String getDt_fine() {
        return dt_fine;
    }

    public String getDt_ini() {
        return dt_ini;
    }

    public String getDt_sosp_ritiro() {
        return dt_sosp_ritiro;
    }

    public Integer getId() {
        return id;
    }

    public String getInv() {
        return inv;
    }

    public String getStato_mov() {
        return stato_mov;
    }

    public String getStato_mov_ds() {
        return stato_mov_ds;
    }

    public String getTipo() {
        return tipo;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setAutore(String autore) {
        this.autore = autore;
    }

    public void setDs(String ds) {
        this.ds = ds;
    }

    public void setDt_fine(String dt_fine) {
        this.dt_fine = dt_fine;
    }

    public void setDt_ini(String dt_ini) {
        this.dt_ini = dt_ini;
    }

    public void setDt_sosp_ritiro(String dt_sosp_ritiro) {
        this.dt_sosp_ritiro = dt_sosp_ritiro;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInv(String inv) {
        this.inv = inv;
    }

    public void setStato_mov(String stato_mov) {
        this.stato_mov = stato_mov;
    }

    public void setStato_mov_ds(String stato_mov_ds) {
        this.stato_mov_ds = stato_mov_ds;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

}
