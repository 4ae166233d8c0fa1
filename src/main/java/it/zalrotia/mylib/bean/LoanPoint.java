/*
 * Holds one loan point record as a mutable bean that is filled from a server JSON object or
 * rebuilt from an Android Parcel. The JSON constructor maps upper-case keys onto fields with
 * lenient opt lookups, so absent keys give default values instead of errors. writeToParcel and the
 * Parcel constructor form a pair: values go out and come back as a positional sequence, and
 * CREATOR lets Android call the Parcel constructor when unmarshalling.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class LoanPoint implements Parcelable{
	private String dispo;
	/**
	 * The wrapper-typed fields (tipo, lat, id, lon) can hold null, while the primitive ones
	 * default to 0 or false.
	 */
	private Integer tipo;
	private String indirizzo;
	private String cd;
	private Double lat;
	private String nome;
	private Integer id;
	private Double lon;
    private int nrDispoPre;
    private String msgCopiePrest;
    private String msgCopieDispPrest;
    private String msgCopiePreno;
    private boolean flPrest;
    private String dtFine;
    private boolean flConsult;
    private int nrCopieCons;
	private int nrDispoCons;
	private int nrCopiePre;
	private String cdDispo;
	private boolean bloccante;
	private String azione;
	private String azioneDs;
	private String azioneMsg;
	private int nrRich;
	private int nrPren;
	private int ggDispoMedia;
    
    /**
     * Leaves every field at its Java default, so every String and wrapper field is null until a
     * setter assigns it.
     */
    public LoanPoint() {

    }

	/**
	 * Reads values in exactly the order writeToParcel wrote them, which is not the declaration
	 * order (flPrest follows nrDispoPre, nrPren comes before bloccante); adding or moving a field
	 * on one side but not the other shifts every later value, so a cast fails or a field receives
	 * another field's data.
	 */
	public LoanPoint(Parcel in) {
		// readValue needs a class loader; for the boxed Integer, Double, Boolean and String values
		// written here, this class's own loader is enough.
		ClassLoader classLoader = getClass().getClassLoader();

		dispo =(String)in.readValue(classLoader);
		this.tipo = (Integer)in.readValue(classLoader);
		this.indirizzo = (String)in.readValue(classLoader);
		this.cd = (String)in.readValue(classLoader);
		this.lat = (Double)in.readValue(classLoader);
		this.nome = (String)in.readValue(classLoader);
		this.id = (Integer)in.readValue(classLoader);
		this.lon = (Double)in.readValue(classLoader);
		// Primitive int and boolean fields were written as boxed non-null values, so the cast and
		// auto-unboxing always get a value; the wrapper fields above may come back as null,
		// because writeValue records null too.
		this.nrDispoPre = (Integer)in.readValue(classLoader);
		this.flPrest = (Boolean)in.readValue(classLoader);
		this.msgCopiePrest = (String)in.readValue(classLoader);
		this.msgCopieDispPrest = (String)in.readValue(classLoader);
		this.msgCopiePreno = (String)in.readValue(classLoader);
		this.dtFine = (String)in.readValue(classLoader);
		this.flConsult = (Boolean)in.readValue(classLoader);
		this.nrCopieCons = (Integer)in.readValue(classLoader);
		this.nrDispoCons = (Integer)in.readValue(classLoader);
		this.nrCopiePre = (Integer)in.readValue(classLoader);
		this.cdDispo = (String)in.readValue(classLoader);
		this.nrPren = (Integer)in.readValue(classLoader);
		this.bloccante = (Boolean)in.readValue(classLoader);
		this.azione = (String)in.readValue(classLoader);
		this.azioneDs = (String)in.readValue(classLoader);
		this.azioneMsg = (String)in.readValue(classLoader);
		this.nrRich = (Integer)in.readValue(classLoader);
		this.ggDispoMedia = (Integer)in.readValue(classLoader);
	}

	/**
	 * Writes each field as a type-tagged value with writeValue, so nulls survive and the reader
	 * gets back the same boxed type; the flags argument is not used.
	 */
	@Override
	public void writeToParcel(Parcel out, int arg1) {

		out.writeValue(dispo);
		out.writeValue(tipo);
		out.writeValue(indirizzo);
		out.writeValue(cd);
		out.writeValue(lat);
		out.writeValue(nome);
		out.writeValue(id);
		out.writeValue(lon);
        out.writeValue(nrDispoPre);
        out.writeValue(flPrest);
        out.writeValue(msgCopiePrest);
        out.writeValue(msgCopieDispPrest);
        out.writeValue(msgCopiePreno);
        out.writeValue(dtFine);
        out.writeValue(flConsult);
        out.writeValue(nrCopieCons);
		out.writeValue(nrDispoCons);
		out.writeValue(nrCopiePre);
		out.writeValue(cdDispo);
		out.writeValue(nrPren);
		out.writeValue(bloccante);
		out.writeValue(azione);
		out.writeValue(azioneDs);
		out.writeValue(azioneMsg);
		out.writeValue(nrRich);
		out.writeValue(ggDispoMedia);

	}

    /**
     * Android uses this to recreate instances: createFromParcel passes the parcel to the Parcel
     * constructor, and newArray allocates an array of nulls.
     */
    public static final Parcelable.Creator<LoanPoint> CREATOR = new Parcelable.Creator<LoanPoint>() {

        public LoanPoint createFromParcel(Parcel in) {
            return new LoanPoint(in);
        }

        public LoanPoint[] newArray(int size) {
            return new LoanPoint[size];
        }
    };

	/**
	 * Every key is read with an opt lookup, so a missing key does not throw: strings become empty,
	 * ints 0, booleans false and doubles NaN. Example: {"IDBIB":"12"} sets id to 12 because optInt
	 * converts numeric strings, while the absent LATITUDINE leaves lat as NaN.
	 */
	public LoanPoint(JSONObject jPunto) throws Exception {
		this.dispo = jPunto.optString("DSDISPOMEDIA");
		this.tipo = jPunto.optInt("TIPOPUNTO");
		this.indirizzo = jPunto.optString("INDIRIZZOBIB");
		this.cd = jPunto.optString("CDBIB");
		// lat and lon are boxed from a primitive double here, so after this constructor they are
		// never null; code that checks for a missing position must test Double.isNaN instead.
		this.lat = jPunto.optDouble("LATITUDINE");
		this.nome = jPunto.optString("NOMEPP");
		this.id = jPunto.optInt("IDBIB");
		this.lon = jPunto.optDouble("LONGITUDINE");
        this.nrDispoPre = jPunto.optInt("NR_DISPO_PRE");
        this.msgCopiePrest = jPunto.optString("MSG_NR_COPIE_PRESTITO");
        this.msgCopieDispPrest = jPunto.optString("MSG_NR_COPIE_DISP_PRESTITO");
        this.msgCopiePreno = jPunto.optString("MSG_NR_COPIE_PRENOTATE");
        // optBoolean also accepts the strings "true" or "false" in any letter case; any other
        // value gives false.
        this.flPrest = jPunto.optBoolean("FL_PREST");
        this.dtFine = jPunto.optString("DT_FINE");
        this.flConsult = jPunto.optBoolean("FL_CONSULT");
        this.nrCopieCons = jPunto.optInt("NR_COPIE_CONS");
        this.nrDispoCons = jPunto.optInt("NR_DISPO_CONS");
        this.nrCopiePre = jPunto.optInt("NR_COPIE_PRE");
        this.cdDispo = jPunto.optString("CD_DISPO");
        this.nrPren = jPunto.optInt("NR_PREN");
        this.bloccante = jPunto.optBoolean("BLOCCANTE");
        this.azione = jPunto.optString("AZIONE");
        this.azioneDs = jPunto.optString("AZIONE_DS");
        this.azioneMsg = jPunto.optString("AZIONE_MSG");
        this.nrRich = jPunto.optInt("NR_RICH");
        this.ggDispoMedia = jPunto.optInt("GGDISPOMEDIA");

	}

	/**
	 * Returns 0 because no field is a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getAzione() {
		return azione;
	}

	public String getAzioneDs() {
		return azioneDs;
	}

	public String getAzioneMsg() {
		return azioneMsg;
	}

	public String getCd() {
		return cd;
	}

	public String getCdDispo() {
		return cdDispo;
	}

	public String getDispo() {
		return dispo;
	}

	public String getDtFine() {
		return dtFine;
	}

	public int getGgDispoMedia() {
		return ggDispoMedia;
	}

	/**
	 * Boxed: null for a bean that never got an id, 0 when the JSON lacked IDBIB or held a
	 * non-numeric value.
	 */
	public Integer getId() {
		return id;
	}

	public String getIndirizzo() {
		return indirizzo;
	}

	/**
	 * NaN when built from JSON without LATITUDINE; null only if left at its default, set to null,
	 * or unparceled from a null.
	 */
	public Double getLat() {
		return lat;
	}

	public Double getLon() {
		return lon;
	}

	public String getMsgCopieDispPrest() {
		return msgCopieDispPrest;
	}

	public String getMsgCopiePreno() {
		return msgCopiePreno;
	}

	public String getMsgCopiePrest() {
		return msgCopiePrest;
	}

	public String getNome() {
		return nome;
	}

	public int getNrCopieCons() {
		return nrCopieCons;
	}

	public int getNrCopiePre() {
		return nrCopiePre;
	}

	public int getNrDispoCons() {
		return nrDispoCons;
	}

	public int getNrDispoPre() {
		return nrDispoPre;
	}

	public int getNrPren() {
		return nrPren;
	}

	public int getNrRich() {
		return nrRich;
	}

	public Integer getTipo() {
		return tipo;
	}

	public boolean isBloccante() {
		return bloccante;
	}

	public boolean isFlConsult() {
		return flConsult;
	}

	public boolean isFlPrest() {
		return flPrest;
	}

	public void setAzione(String azione) {
		this.azione = azione;
	}

	public void setAzioneDs(String azioneDs) {
		this.azioneDs = azioneDs;
	}

	public void setAzioneMsg(String azioneMsg) {
		this.azioneMsg = azioneMsg;
	}

	public void setBloccante(boolean bloccante) {
		this.bloccante = bloccante;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setCdDispo(String cdDispo) {
		this.cdDispo = cdDispo;
	}

	public void setDispo(String dispo) {
		this.dispo = dispo;
	}

	public void setDtFine(String dtFine) {
		this.dtFine = dtFine;
	}

	public void setFlConsult(boolean flConsult) {
		this.flConsult = flConsult;
	}

	public void setFlPrest(boolean flPrest) {
		this.flPrest = flPrest;
	}

	public void setGgDispoMedia(int ggDispoMedia) {
		this.ggDispoMedia = ggDispoMedia;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public void setIndirizzo(String indirizzo) {
		this.indirizzo = indirizzo;
	}

	/**
	 * A null passed here is kept through parceling, since writeValue and readValue carry null.
	 */
	public void setLat(Double lat) {
		this.lat = lat;
	}

	public void setLon(Double lon) {
		this.lon = lon;
	}

	public void setMsgCopieDispPrest(String msgCopieDispPrest) {
		this.msgCopieDispPrest = msgCopieDispPrest;
	}

	public void setMsgCopiePreno(String msgCopiePreno) {
		this.msgCopiePreno = msgCopiePreno;
	}

	public void setMsgCopiePrest(String msgCopiePrest) {
		this.msgCopiePrest = msgCopiePrest;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setNrCopieCons(int nrCopieCons) {
		this.nrCopieCons = nrCopieCons;
	}

	public void setNrCopiePre(int nrCopiePre) {
		this.nrCopiePre = nrCopiePre;
	}

	public void setNrDispoCons(int nrDispoCons) {
		this.nrDispoCons = nrDispoCons;
	}

	public void setNrDispoPre(int nrDispoPre) {
		this.nrDispoPre = nrDispoPre;
	}

	public void setNrPren(int nrPren) {
		this.nrPren = nrPren;
	}

	public void setNrRich(int nrRich) {
		this.nrRich = nrRich;
	}

	public void setTipo(Integer tipo) {
		this.tipo = tipo;
	}
	
	
}
