/*
 * Holds one purchase suggestion: title, date, status, bibliographic details, user and librarian
 * notes, and whether it may be deleted. Instances are filled through the setters and passed
 * between components as a Parcelable. Field order in the Parcel constructor and writeToParcel must
 * match exactly, because values are read back by position. hasMore tells whether any optional
 * detail is present.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.andlib.util.Strings;

public class Suggestion implements Parcelable {
	
	private String titolo;
	private String data;
	private String anno;
	private String editore;
	private String prezzo;
	private String id;
	private String cdStato;
	private String dsStato;
	private String autore;
	private String notaUtente;
	private String notaBibliotecario;
	/**
	 * Starts as false for new objects, but the Parcel constructor replaces it with whatever was
	 * written, which may be null after setCancellabile(null).
	 */
	private Boolean cancellabile = false;
	
	public Suggestion() {
		super();
	}

	
    /**
     * Reads in the same order writeToParcel writes: id first and cancellabile last. Each value is
     * cast straight back, so any change in order breaks the casts.
     */
    public Suggestion(Parcel in) {
        ClassLoader classLoader = this.getClass().getClassLoader();
        this.id = (String) in.readValue(classLoader);
        this.titolo = (String) in.readValue(classLoader);
        this.data = (String) in.readValue(classLoader);
        this.cdStato = (String) in.readValue(classLoader);
        this.dsStato = (String) in.readValue(classLoader);
        this.autore = (String) in.readValue(classLoader);
        this.editore = (String) in.readValue(classLoader);
        this.anno = (String) in.readValue(classLoader);
        this.prezzo = (String) in.readValue(classLoader);
        this.notaUtente = (String) in.readValue(classLoader);
        this.notaBibliotecario = (String) in.readValue(classLoader);
        this.cancellabile = (Boolean) in.readValue(classLoader);
    }

	
	/**
	 * True when any of the six detail fields is not blank; title, date, id and status do not
	 * count. For example, a suggestion with only prezzo set to "10" returns true, while one with
	 * only a title returns false.
	 */
	public boolean hasMore(){
		return Strings.isNotBlank(autore) || Strings.isNotBlank(editore) || Strings.isNotBlank(anno) || Strings.isNotBlank(prezzo)
				|| Strings.isNotBlank(notaUtente) || Strings.isNotBlank(notaBibliotecario) ;
		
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
        // Write order must mirror the Parcel constructor; writeValue keeps null fields distinct.
        dest.writeValue(this.id);
        dest.writeValue(this.titolo);
        dest.writeValue(this.data);
        dest.writeValue(this.cdStato);
        dest.writeValue(this.dsStato);
        dest.writeValue(this.autore);
        dest.writeValue(this.editore);
        dest.writeValue(this.anno);
        dest.writeValue(this.prezzo);
        dest.writeValue(this.notaUtente);
        dest.writeValue(this.notaBibliotecario);
        dest.writeValue(this.cancellabile);
    }

    public static final Parcelable.Creator<Suggestion> CREATOR
            = new Parcelable.Creator<Suggestion>() {
        public Suggestion createFromParcel(Parcel in) {
            return new Suggestion(in);
        }

        public Suggestion[] newArray(int size) {
            return new Suggestion[size];
        }
    };


	public String getAnno() {
		return anno;
	}
	
	public String getAutore() {
		return autore;
	}
	
	public String getCdStato() {
		return cdStato;
	}
	
	public String getData() {
		return data;
	}
	
	public String getDsStato() {
		return dsStato;
	}
	
	public String getEditore() {
		return editore;
	}
	
	public String getId() {
		return id;
	}
	
	public String getNotaBibliotecario() {
		return notaBibliotecario;
	}
	
	public String getNotaUtente() {
		return notaUtente;
	}
	
	public String getPrezzo() {
		return prezzo;
	}
	
	public String getTitolo() {
		return titolo;
	}
	
	/**
	 * Returns the Boolean object, so a caller that unboxes it fails if it was set to null.
	 */
	public Boolean isCancellabile() {
		return cancellabile;
	}
	
	public void setAnno(String anno) {
		this.anno = anno;
	}
	
	public void setAutore(String autore) {
		this.autore = autore;
	}
	
	public void setCancellabile(Boolean cancellabile) {
		this.cancellabile = cancellabile;
	}
	
	public void setCdStato(String cdStato) {
		this.cdStato = cdStato;
	}
	
	public void setData(String data) {
		this.data = data;
	}
	
	public void setDsStato(String dsStato) {
		this.dsStato = dsStato;
	}
	
	public void setEditore(String editore) {
		this.editore = editore;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setNotaBibliotecario(String notaBibliotecario) {
		this.notaBibliotecario = notaBibliotecario;
	}
	
	public void setNotaUtente(String notaUtente) {
		this.notaUtente = notaUtente;
	}
	
	public void setPrezzo(String prezzo) {
		this.prezzo = prezzo;
	}
	
	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

}
