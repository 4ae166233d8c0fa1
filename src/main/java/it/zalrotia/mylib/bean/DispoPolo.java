package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.mylib.interfaces.WSConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Availability data for copies, built from a web-service JSON object or rebuilt from a Parcel when
 * passed between Android components.
 */
public class DispoPolo implements Parcelable, WSConstants {

	private int nrDispoPre; // numero di copie disponibili per il prestito
	private boolean flPrest; // copie da richiedere a prestito
	private boolean flConsult; // copie da consultare
	private int nrCopieCons; // copie da consultare
	private int nrDispoCons; // numero di copie disponibili per la consultazione
	private int nrCopiePre; // numero di copie da prenotare
	private String cdDispo; // codice di disponibilità
	private int nrPren; // numero di prenotazioni
	private String azione;
	private int nrRich; // numero di richieste
	private String dtFine;
	private String msgCopiePrest; // messaggio per il prestito
	private String msgCopieDispPrest; // messaggio per la disponibilità
										// delle copie per il prestito
	private String msgCopiePreno;
	private String azioneDs;
	private String azioneMsg;
	private JSONArray COPIA_DG_NO_AUT;
	private JSONArray COPIA_DG;

	public DispoPolo() {
	}

	/**
	 * Every key is optional. A missing key leaves 0 for counts, false for flags, an empty string
	 * for texts and null for the two arrays, so a partial response still gives a usable object.
	 */
	public DispoPolo(JSONObject object) {
		// optInt also gives 0 when the value cannot be read as a number, so a 0 here does not tell
		// an absent count from a real zero.
		this.setNrDispoPre(object.optInt("NR_DISPO_PRE"));
		this.setFlPrest(object.optBoolean("FL_PREST",false));
		this.setFlConsult(object.optBoolean("FL_CONSULT",false));
		this.setNrCopieCons(object.optInt("NR_COPIE_CONS"));
		this.setNrDispoCons(object.optInt("NR_DISPO_CONS"));
		this.setNrCopiePre(object.optInt("NR_COPIE_PRE"));
		this.setCdDispo(object.optString("CD_DISPO"));
		this.setNrPren(object.optInt("NR_PREN"));
		this.setAzione(object.optString("AZIONE"));
		this.setNrRich(object.optInt("NR_RICH"));
		this.setDtFine(object.optString("DT_FINE"));
		this.setMsgCopiePrest(object.optString("MSG_NR_COPIE_PRESTITO"));
		this.setMsgCopieDispPrest(object.optString("MSG_NR_COPIE_DISP_PRESTITO"));
		this.setMsgCopiePreno(object.optString("MSG_NR_COPIE_PRENOTATE"));
		this.setAzioneDs(object.optString("AZIONE_DS"));
		this.setAzioneMsg(object.optString("AZIONE_MSG"));
		// optJSONArray gives null when the key is absent or holds something other than an array,
		// so callers of the COPIA_DG getters must handle null.
		this.setCOPIA_DG_NO_AUT(object.optJSONArray("COPIA_DG_NO_AUT"));
		this.setCOPIA_DG(object.optJSONArray("COPIA_DG"));
	}

	/**
	 * @param parcel
	 *            the parcel to read, in the order written by writeToParcel
	 */
	public DispoPolo(Parcel parcel) {

		// The class loader is handed to readValue so it can resolve any class stored in the
		// parcel.
		ClassLoader classLoader = this.getClass().getClassLoader();

		// Fields are read back in exactly the order writeToParcel writes them. Moving, adding or
		// dropping a field on only one side shifts every later value and makes these casts fail
		// with a ClassCastException.
		nrDispoPre = (Integer) parcel.readValue(classLoader);
		// Primitive fields are always written boxed and never as null, so unboxing these casts
		// cannot throw a NullPointerException.
		flPrest = (Boolean) parcel.readValue(classLoader);
		flConsult = (Boolean) parcel.readValue(classLoader);
		nrCopieCons = (Integer) parcel.readValue(classLoader);
		nrDispoCons = (Integer) parcel.readValue(classLoader);
		nrCopiePre = (Integer) parcel.readValue(classLoader);
		// String fields can come back null, because writeValue records a null and readValue
		// returns it.
		cdDispo = (String) parcel.readValue(classLoader);
		nrPren = (Integer) parcel.readValue(classLoader);
		azione = (String) parcel.readValue(classLoader);
		nrRich = (Integer) parcel.readValue(classLoader);
		dtFine = (String) parcel.readValue(classLoader);
		msgCopiePrest = (String) parcel.readValue(classLoader);
		msgCopieDispPrest = (String) parcel.readValue(classLoader);
		msgCopiePreno = (String) parcel.readValue(classLoader);
		azioneDs = (String) parcel.readValue(classLoader);
		azioneMsg = (String) parcel.readValue(classLoader);
		COPIA_DG_NO_AUT = toJSONArray((String) parcel.readValue(classLoader));
		COPIA_DG = toJSONArray((String) parcel.readValue(classLoader));

	}

	private static JSONArray toJSONArray(String json) {
		if (json == null) {
			return null;
		}
		try {
			return new JSONArray(json);
		} catch (JSONException e) {
			return null;
		}
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no special content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// This order must match the Parcel constructor one for one. Ints and booleans are boxed by
		// writeValue, which is why the reader casts to Integer and Boolean.
		parcel.writeValue(nrDispoPre);
		parcel.writeValue(flPrest);
		parcel.writeValue(flConsult);
		parcel.writeValue(nrCopieCons);
		parcel.writeValue(nrDispoCons);
		parcel.writeValue(nrCopiePre);
		parcel.writeValue(cdDispo);

		parcel.writeValue(nrPren);
		parcel.writeValue(azione);
		parcel.writeValue(nrRich);
		parcel.writeValue(dtFine);
		parcel.writeValue(msgCopiePrest);
		parcel.writeValue(msgCopieDispPrest);
		parcel.writeValue(msgCopiePreno);
		parcel.writeValue(azioneDs);
		parcel.writeValue(azioneMsg);
		parcel.writeValue(COPIA_DG_NO_AUT == null ? null : COPIA_DG_NO_AUT.toString());
		parcel.writeValue(COPIA_DG == null ? null : COPIA_DG.toString());

	}

	/**
	 * Returns the shared CREATOR instance rather than a new one.
	 */
	public static Parcelable.Creator<DispoPolo> getCreator() {
		return CREATOR;
	}

	/**
	 * Android finds this field by the name CREATOR to rebuild instances, so it must stay public,
	 * static and named as it is.
	 */
	public static final Parcelable.Creator<DispoPolo> CREATOR = new Creator<DispoPolo>() {

		@Override
		public DispoPolo createFromParcel(Parcel in) {
			return new DispoPolo(in);
		}

		@Override
		public DispoPolo[] newArray(int size) {
			return new DispoPolo[size];
		}
	};

	/**
	 * @return the azione
	 */
	public String getAzione() {
		return azione;
	}

	/**
	 * @return the azioneDs
	 */
	public String getAzioneDs() {
		return azioneDs;
	}

	/**
	 * @return the azioneMsg
	 */
	public String getAzioneMsg() {
		return azioneMsg;
	}

	/**
	 * @return the cOPIA_DG
	 */
	public JSONArray getCOPIA_DG() {
		return COPIA_DG;
	}

	/**
	 * @return the cOPIA_DG_NO_AUT
	 */
	public JSONArray getCOPIA_DG_NO_AUT() {
		return COPIA_DG_NO_AUT;
	}

	/**
	 * @return the cdDispo
	 */
	public String getCdDispo() {
		return cdDispo;
	}

	/**
	 * @return the dtFine
	 */
	public String getDtFine() {
		return dtFine;
	}

	/**
	 * @return the msgCopieDispPrest
	 */
	public String getMsgCopieDispPrest() {
		return msgCopieDispPrest;
	}

	/**
	 * @return the msgCopiePreno
	 */
	public String getMsgCopiePreno() {
		return msgCopiePreno;
	}

	/**
	 * @return the msgCopiePrest
	 */
	public String getMsgCopiePrest() {
		return msgCopiePrest;
	}

	/**
	 * @return the nrCopieCons
	 */
	public int getNrCopieCons() {
		return nrCopieCons;
	}

	/**
	 * @return the nrCopiePre
	 */
	public int getNrCopiePre() {
		return nrCopiePre;
	}

	/**
	 * @return the nrDispoCons
	 */
	public int getNrDispoCons() {
		return nrDispoCons;
	}

	/**
	 * @return the nrDispoPre
	 */
	public int getNrDispoPre() {
		return nrDispoPre;
	}

	/**
	 * @return the nrPren
	 */
	public int getNrPren() {
		return nrPren;
	}

	/**
	 * @return the nrRich
	 */
	public int getNrRich() {
		return nrRich;
	}

	/**
	 * @return the flConsult
	 */
	public boolean isFlConsult() {
		return flConsult;
	}

	/**
	 * @return the flPrest
	 */
	public boolean isFlPrest() {
		return flPrest;
	}

	/**
	 * @param azione
	 *            the azione to set
	 */
	public void setAzione(String azione) {
		this.azione = azione;
	}

	/**
	 * @param azioneDs
	 *            the azioneDs to set
	 */
	public void setAzioneDs(String azioneDs) {
		this.azioneDs = azioneDs;
	}

	/**
	 * @param azioneMsg
	 *            the azioneMsg to set
	 */
	public void setAzioneMsg(String azioneMsg) {
		this.azioneMsg = azioneMsg;
	}

	/**
	 * @param cOPIA_DG
	 *            the cOPIA_DG to set
	 */
	public void setCOPIA_DG(JSONArray cOPIA_DG) {
		COPIA_DG = cOPIA_DG;
	}

	/**
	 * @param cOPIA_DG_NO_AUT
	 *            the cOPIA_DG_NO_AUT to set
	 */
	public void setCOPIA_DG_NO_AUT(JSONArray cOPIA_DG_NO_AUT) {
		COPIA_DG_NO_AUT = cOPIA_DG_NO_AUT;
	}

	/**
	 * @param cdDispo
	 *            the cdDispo to set
	 */
	public void setCdDispo(String cdDispo) {
		this.cdDispo = cdDispo;
	}

	/**
	 * @param dtFine
	 *            the dtFine to set
	 */
	public void setDtFine(String dtFine) {
		this.dtFine = dtFine;
	}

	/**
	 * @param flConsult
	 *            the flConsult to set
	 */
	public void setFlConsult(boolean flConsult) {
		this.flConsult = flConsult;
	}

	/**
	 * @param flPrest
	 *            the flPrest to set
	 */
	public void setFlPrest(boolean flPrest) {
		this.flPrest = flPrest;
	}

	/**
	 * @param msgCopieDispPrest
	 *            the msgCopieDispPrest to set
	 */
	public void setMsgCopieDispPrest(String msgCopieDispPrest) {
		this.msgCopieDispPrest = msgCopieDispPrest;
	}

	/**
	 * @param msgCopiePreno
	 *            the msgCopiePreno to set
	 */
	public void setMsgCopiePreno(String msgCopiePreno) {
		this.msgCopiePreno = msgCopiePreno;
	}

	/**
	 * @param msgCopiePrest
	 *            the msgCopiePrest to set
	 */
	public void setMsgCopiePrest(String msgCopiePrest) {
		this.msgCopiePrest = msgCopiePrest;
	}

	/**
	 * @param nrCopieCons
	 *            the nrCopieCons to set
	 */
	public void setNrCopieCons(int nrCopieCons) {
		this.nrCopieCons = nrCopieCons;
	}

	/**
	 * @param nrCopiePre
	 *            the nrCopiePre to set
	 */
	public void setNrCopiePre(int nrCopiePre) {
		this.nrCopiePre = nrCopiePre;
	}

	/**
	 * @param nrDispoCons
	 *            the nrDispoCons to set
	 */
	public void setNrDispoCons(int nrDispoCons) {
		this.nrDispoCons = nrDispoCons;
	}

	/**
	 * @param nrDispoPre
	 *            the nrDispoPre to set
	 */
	public void setNrDispoPre(int nrDispoPre) {
		this.nrDispoPre = nrDispoPre;
	}

	/**
	 * @param nrPren
	 *            the nrPren to set
	 */
	public void setNrPren(int nrPren) {
		this.nrPren = nrPren;
	}

	/**
	 * @param nrRich
	 *            the nrRich to set
	 */
	public void setNrRich(int nrRich) {
		this.nrRich = nrRich;
	}

}
