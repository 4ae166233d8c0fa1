/*
 * Holds one question record: state, dates, question text, contact data, clarifications and
 * attachments. It is filled from a JSON object, from explicit values or from a Parcel. The
 * inEvidenza flag is stored as the string "true" or "false" and read through isInEvidenza. Both
 * JSON arrays travel through the parcel in their string form and are parsed again on read, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Domanda implements Parcelable {
    /**
     * Only these six text fields start as empty strings; the other fields start null, and id
     * starts at 0, until a constructor or setter fills them.
     */
    private String stato="";
    private String soluzione="";
    private String dtRisoluzione="";
    private String cdStato="";
    private String dtIns="";
    private String domanda="";
    /**
     * Holds "true" or "false" when set by the JSON constructor or setInEvidenza; the full
     * constructor stores whatever string it is given.
     */
    private String inEvidenza;
    private JSONArray chiarimenti;
    private int id=0;
    private String dtChiusura;
    private String tipo;
    private String motivo;
    private String email;
    private String telefono;
    private String note;
    private JSONArray allegati;

    /**
     * Values are stored exactly as given, nulls included; the last argument fills allegati.
     */
    public Domanda(String stato, String soluzione, String dtRisoluzione, String cdStato, String dtIns, String domanda, String inEvidenza, JSONArray chiarimenti, int id, String dtChiusura, String tipo, String motivo, String email, String telefono, String note, JSONArray allegato) {
        this.stato = stato;
        this.soluzione = soluzione;
        this.dtRisoluzione = dtRisoluzione;
        this.cdStato = cdStato;
        this.dtIns = dtIns;
        this.domanda = domanda;
        this.inEvidenza = inEvidenza;
        this.chiarimenti = chiarimenti;
        this.id = id;
        this.dtChiusura = dtChiusura;
        this.tipo = tipo;
        this.motivo = motivo;
        this.email = email;
        this.telefono = telefono;
        this.note = note;
        this.allegati = allegato;          
    }

    /**
     * Leaves inEvidenza and allegati null, so isInEvidenza and getAllegatiList need setInEvidenza
     * and setAllegati to be called first.
     */
    public Domanda() {
    }

    public Domanda(JSONObject jo) {
        // optString never returns null, so the text fields read here hold an empty string when
        // their key is missing.
        stato = jo.optString("stato");
        soluzione = jo.optString("soluzione");
        dtRisoluzione = jo.optString("dtRisoluzione");
        // The JSON key is cd_stato, unlike the camel-case field name.
        cdStato = jo.optString("cd_stato");
        dtIns = jo.optString("dtIns");
        domanda = jo.optString("domanda");
        // An absent key gives "false".
        inEvidenza = jo.optBoolean("inEvidenza", false) ? "true" : "false";
        chiarimenti = jo.optJSONArray("chiarimenti");
        // A missing or non-numeric id becomes 0.
        id = jo.optInt("id", 0);
        dtChiusura = jo.optString("dtChiusura");
        tipo = jo.optString("tipo");
        motivo = jo.optString("motivo");
        email = jo.optString("email");
        telefono = jo.optString("telefono");
        note = jo.optString("note");
        // Reads the singular key allegato; optJSONArray leaves allegati null when the key is
        // absent or its value is not an array.
        allegati = jo.optJSONArray("allegato");
    }

    protected Domanda(Parcel in) {
        stato = in.readString();
        soluzione = in.readString();
        dtRisoluzione = in.readString();
        cdStato = in.readString();
        dtIns = in.readString();
        domanda = in.readString();
        inEvidenza = in.readString();
        // writeToParcel writes an empty string for a null array, and an empty string fails to
        // parse here, so a null array comes back as an empty one after a round trip.
        try {
            chiarimenti = new JSONArray(in.readString());
        } catch (JSONException e) {
            chiarimenti = new JSONArray();
        }
        id = in.readInt();
        dtChiusura = in.readString();
        tipo = in.readString();
        motivo = in.readString();
        email = in.readString();
        telefono = in.readString();
        note = in.readString();
        try {
            allegati = new JSONArray(in.readString());
        } catch (JSONException e) {
            allegati = new JSONArray();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor: six text fields, inEvidenza,
        // chiarimenti, id, the five remaining strings, then allegati last.
        dest.writeString(stato);
        dest.writeString(soluzione);
        dest.writeString(dtRisoluzione);
        dest.writeString(cdStato);
        dest.writeString(dtIns);
        dest.writeString(domanda);
        dest.writeString(inEvidenza);
        dest.writeString(chiarimenti != null ? chiarimenti.toString() : "");
        dest.writeInt(id);
        dest.writeString(dtChiusura);
        dest.writeString(tipo);
        dest.writeString(motivo);
        dest.writeString(email);
        dest.writeString(telefono);
        dest.writeString(note);
        dest.writeString(allegati != null ? allegati.toString() : "");
    }

    public static final Creator<Domanda> CREATOR = new Creator<Domanda>() {
        @Override
        public Domanda createFromParcel(Parcel in) {
            return new Domanda(in);
        }

        @Override
        public Domanda[] newArray(int size) {
            return new Domanda[size];
        }
    };

    public boolean isInEvidenza() {
        // Only the exact lowercase string "true" counts as true.
        return inEvidenza.equals("true");
    }

    /**
     * Copies each attachment entry as a string, in order. An entry that getString rejects is
     * logged and stored as null, so positions stay aligned with the array. allegati must be
     * non-null.
     */
    public ArrayList<String> getAllegatiList() {
        ArrayList<String> ret=new ArrayList<String>();
        for (int i=0; i<allegati.length(); i++) {
            try {
                ret.add(allegati.getString(i));
            } catch (JSONException e) {
                e.printStackTrace();
                ret.add(null);
            }
        }
        return ret;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public JSONArray getAllegati() {
        return allegati;
    }

    public String getCdStato() {
        return cdStato;
    }

    public JSONArray getChiarimenti() {
        return chiarimenti;
    }

    public String getDomanda() {
        return domanda;
    }

    public String getDtChiusura() {
        return dtChiusura;
    }

    public String getDtIns() {
        return dtIns;
    }

    public String getDtRisoluzione() {
        return dtRisoluzione;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getNote() {
        return note;
    }

    public String getSoluzione() {
        return soluzione;
    }

    public String getStato() {
        return stato;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getTipo() {
        return tipo;
    }

    public void setAllegati(JSONArray allegati) {
        this.allegati = allegati;
    }

    public void setCdStato(String cdStato) {
        this.cdStato = cdStato;
    }

    public void setChiarimenti(JSONArray chiarimenti) {
        this.chiarimenti = chiarimenti;
    }

    public void setDomanda(String domanda) {
        this.domanda = domanda;
    }

    public void setDtChiusura(String dtChiusura) {
        this.dtChiusura = dtChiusura;
    }

    public void setDtIns(String dtIns) {
        this.dtIns = dtIns;
    }

    public void setDtRisoluzione(String dtRisoluzione) {
        this.dtRisoluzione = dtRisoluzione;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInEvidenza(boolean inEvidenza) {
        this.inEvidenza = inEvidenza ? "true" : "false";
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSoluzione(String soluzione) {
        this.soluzione = soluzione;
    }

    public void setStato(String stato) {
        this.stato = stato;
    }

    public void setTelefono(String telefono) {
        this.telefono = telefono;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }
}
