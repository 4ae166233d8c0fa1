/*
 * Describes a single copy of a document: its library, inventory number parts, availability,
 * reservation counts, action, shelf location and room or cabinet data, all as strings. It can be
 * flattened into a Parcel and rebuilt, with the write and read sequences matched slot for slot.
 * toString composes the inventory number with its optional parts, and getDispDS composes the
 * availability text with the end date and a reservation line when those are present.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.andlib.util.Strings;

/**
 * Singola copia di un documento localizzabile nel polo.
 * 
 *
 */
public class Inventory implements Parcelable {

    private String      biblioteca;
    private String      serie;
    private String      numero;
    private String      appendice;
    private String      dispCD;
    private String      dispDS;
    private String      dataFine;
    private String      prenoNumDs;
    private String      note;
    private String      prenoNum;
    private String      richNum;
    private String      azione;
    private String      azioneDs;
    private String      azioneUrl;
    private String      collocazione;
    private String      sezioneTransitoria;
    private String      notaSezione;
    private String      invSerieNum;	
    private String      stanza;
    private String      armadio;
    private String      descrizioneStanza;
    private String      descrizioneArmadio;
    
    /**
     * Leaves every field null; values come from the setters.
     */
    public Inventory() {}

    /**
     * Each readValue call takes the next slot written by writeToParcel, so both lists must keep
     * the same order; collocazione sits between azione and azioneDs on both sides. Since every
     * value is a String, a mismatch would not fail with a cast error, it would only put values
     * into the wrong fields.
     */
    public Inventory(Parcel in) {
        ClassLoader cl = this.getClass().getClassLoader();
        this.biblioteca = ((String) in.readValue(cl));
        this.serie = ((String) in.readValue(cl));
        this.numero = ((String) in.readValue(cl));
        this.appendice = ((String) in.readValue(cl));
        this.dispCD = ((String) in.readValue(cl));
        this.dispDS = ((String) in.readValue(cl));
        this.dataFine = ((String) in.readValue(cl));
        this.prenoNumDs = ((String) in.readValue(cl));
        this.note = ((String) in.readValue(cl));
        this.prenoNum = ((String) in.readValue(cl));
        this.richNum = ((String) in.readValue(cl));
        this.azione = ((String) in.readValue(cl));
        this.collocazione = ((String) in.readValue(cl));
        this.azioneDs = ((String) in.readValue(cl));
        this.azioneUrl = ((String) in.readValue(cl));
        this.sezioneTransitoria = ((String) in.readValue(cl));
        this.invSerieNum = ((String) in.readValue(cl));
        this.stanza = ((String) in.readValue(cl));
        this.armadio = ((String) in.readValue(cl));
        this.descrizioneStanza = ((String) in.readValue(cl));
        this.descrizioneArmadio = ((String) in.readValue(cl));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the contract with the Parcel constructor; a field added here must be
        // read at the same position there.
        dest.writeValue(this.biblioteca);
        dest.writeValue(this.serie);
        dest.writeValue(this.numero);
        dest.writeValue(this.appendice);
        dest.writeValue(this.dispCD);
        dest.writeValue(this.dispDS);
        dest.writeValue(this.dataFine);
        dest.writeValue(this.prenoNumDs);
        dest.writeValue(this.note);
        dest.writeValue(this.prenoNum);
        dest.writeValue(this.richNum);
        dest.writeValue(this.azione);
        dest.writeValue(this.collocazione);
        dest.writeValue(this.azioneDs);
        dest.writeValue(this.azioneUrl);
        dest.writeValue(this.sezioneTransitoria);
        dest.writeValue(this.invSerieNum);
        dest.writeValue(this.stanza);
        dest.writeValue(this.armadio);
        dest.writeValue(this.descrizioneStanza);
        dest.writeValue(this.descrizioneArmadio);
    }

    @Override
    public int describeContents() {
        return 0;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
    	// Builds the inventory number from its parts: serie "A", numero "123", appendice "bis"
    	// give "A 123 bis"; a null serie or appendice is skipped together with its space, so both
    	// null give "123".
    	StringBuilder sb = new StringBuilder();
    	if(serie != null)
    		sb.append(serie).append(" ");
		// numero is appended without a check, so a null numero appears as the text null.
		sb.append(numero);
		if(appendice != null)
			sb.append(" ").append(appendice);
    	return sb.toString();
    }
    
    public String getDispDS() {
    	// The date is added only when both the availability text and the end date are non-blank;
    	// otherwise dispDS is returned as it is, which may be null.
    	if(Strings.isNotBlank(this.dispDS) && Strings.isNotBlank(this.dataFine)) {
    		// The reservation line follows a line break only when prenoNumDs and prenoNum are both
    		// non-null and non-blank: dispDS "Prestato", dataFine "fine", prenoNumDs
    		// "Prenotazioni", prenoNum "2" give "Prestato fine\nPrenotazioni 2", and without the
    		// reservation data the result is "Prestato fine".
    		if(this.prenoNumDs != null && this.prenoNum != null &&
    				Strings.isNotBlank(this.prenoNumDs) && Strings.isNotBlank(this.prenoNum))
    			return this.dispDS+ " " + this.dataFine + "\n" + this.prenoNumDs + " " + this.prenoNum;
    		return this.dispDS+ " " + this.dataFine;
    	}
    	return this.dispDS;
    }
    
    public String getInventar() {
    	// Joins all three parts with single spaces and, unlike toString, skips nothing, so a null
    	// serie or appendice shows up as null in the text.
    	return this.serie + " " + this.numero + " " + this.appendice;
    }

	public String getAppendice() {
		return appendice;
	}

	public String getArmadio() {
		return armadio;
	}

	public String getAzione() {
		return azione;
	}

	public String getAzioneDs() {
		return azioneDs;
	}

	public String getAzioneUrl() {
		return azioneUrl;
	}

	public String getBiblioteca() {
		return biblioteca;
	}


	/**
	 * La collocazione del documento.
	 * @return
	 */
	public String getCollocazione() {
		return collocazione;
	}

	public String getDataFine() {
		return dataFine;
	}

	public String getDescrizioneArmadio() {
		return descrizioneArmadio;
	}

	public String getDescrizioneStanza() {
		return descrizioneStanza;
	}

	
	public String getDispCD() {
		return dispCD;
	}

	public String getInvSerieNum() {
		return invSerieNum;
	}

	/**
	 * Returns the same note field as getNote.
	 */
	public String getNot() {
		return note;
	}
	
	public String getNotaSezione() {
		return notaSezione;
	}

	public String getNote() {
		return note;
	}
	
	public String getNumero() {
		return numero;
	}

	public String getPrenoNum() {
		return prenoNum;
	}

	public String getPrenoNumDs() {
		return prenoNumDs;
	}
	
	public String getRichNum() {
		return richNum;
	}
	
	public String getSerie() {
		return serie;
	}

	public String getSezioneTransitoria() {
		return sezioneTransitoria;
	}

	public String getStanza() {
		return stanza;
	}
	
	public void setAppendice(String appendice) {
		this.appendice = appendice;
	}

	public void setArmadio(String armadio) {
		this.armadio = armadio;
	}

	public void setAzione(String azione) {
		this.azione = azione;
	}

	public void setAzioneDs(String azioneDs) {
		this.azioneDs = azioneDs;
	}

	public void setAzioneUrl(String azioneUrl) {
		this.azioneUrl = azioneUrl;
	}

	public void setBiblioteca(String biblioteca) {
		this.biblioteca = biblioteca;
	}

	public void setCollocazione(String collocazione) {
		this.collocazione = collocazione;
	}

	public void setDataFine(String dataFine) {
		this.dataFine = dataFine;
	}

	public void setDescrizioneArmadio(String descrizioneArmadio) {
		this.descrizioneArmadio = descrizioneArmadio;
	}

	public void setDescrizioneStanza(String descrizioneStanza) {
		this.descrizioneStanza = descrizioneStanza;
	}

	public void setDispCD(String dispCD) {
		this.dispCD = dispCD;
	}

	public void setDispDS(String dispDS) {
		this.dispDS = dispDS;
	}

	public void setInvSerieNum(String invSerieNum) {
		this.invSerieNum = invSerieNum;
	}

	public void setNotaSezione(String notaSezione) {
		this.notaSezione = notaSezione;
	}

	public void setNote(String note) {
		this.note = note;
	}
	
	public void setNumero(String numero) {
		this.numero = numero;
	}

	public void setPrenoNum(String prenoNum) {
		this.prenoNum = prenoNum;
	}

	public void setPrenoNumDs(String prenoNumDs) {
		this.prenoNumDs = prenoNumDs;
	}
	
	public void setRichNum(String richNum) {
		this.richNum = richNum;
	}
	
	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setSezioneTransitoria(String sezioneTransitoria) {
		this.sezioneTransitoria = sezioneTransitoria;
	}

	public void setStanza(String stanza) {
		this.stanza = stanza;
	}


	/**
	 * Lets Android rebuild single instances through the Parcel constructor and allocate typed
	 * arrays; InventoriesContainer passes it to createTypedArray.
	 */
	public static final Parcelable.Creator<Inventory> CREATOR = new Parcelable.Creator<Inventory>() {
		@Override
		public Inventory createFromParcel(Parcel parcel) {
			return new Inventory(parcel);
		}

		@Override
		public Inventory[] newArray(int size) {
			return new Inventory[size];
		}
	};
}
