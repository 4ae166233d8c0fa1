/*
 * A reading suggestion as a Parcelable bean that can be turned into a Document for display. A
 * numeric weight is mapped to an affinity score from 0 to 5, and that score is carried over into
 * the Document. The Parcelable methods write and read the eight fields as tagged values in the
 * same order, so null fields survive.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ReadSuggestion implements Parcelable {

	private String nome;
	private String titolo;
	private String autore;
	private Integer peso;
	private String abstr;
	private Integer freqOpera;
	private String coverURL;
	private String idOpera;

	/**
	 * Copies only name, title, author, abstract and cover URL, plus the derived affinity; peso,
	 * freqOpera and idOpera are not passed to the Document.
	 */
	public Document asDocument() {

		Document doc = new Document();

		doc.setName(nome);
		doc.setTitle(titolo);
		doc.setAuthor(autore);
		doc.setAbstract(abstr);
		doc.setCoverURL(coverURL);
		// The raw peso is replaced here by its 0-to-5 bucket.
		doc.setAffinity(getAffinity());

		return doc;
	}

	public ReadSuggestion() {

	}

	/**
	 * Must read in the same order writeToParcel writes; the Integer fields are cast, so a null
	 * weight stays null.
	 */
	public ReadSuggestion(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		this.nome = (String) in.readValue(loader);
		this.titolo = (String) in.readValue(loader);
		this.autore = (String) in.readValue(loader);
		this.peso = (Integer) in.readValue(loader);
		this.abstr = (String) in.readValue(loader);
		this.freqOpera = (Integer) in.readValue(loader);
		this.coverURL = (String) in.readValue(loader);
		this.idOpera = (String) in.readValue(loader);
	}

	/**
	 * Buckets the weight: null, negative, or below 50 gives 0; 50 to 74 gives 1; 75 to 99 gives 2;
	 * 100 to 199 gives 3; 200 to 399 gives 4; 400 or more gives 5.
	 */
	public int getAffinity() {
		if (peso == null)
			return 0;
		// Example: peso 250 fails this test and then matches the 200 to 399 branch, so it returns
		// 4; peso 60 returns 1.
		if (peso >= 400) {
			return 5;
		} else if (peso >= 200 && peso < 400) {
			return 4;
		} else if (peso >= 100 && peso < 200) {
			return 3;
		} else if (peso >= 75 && peso < 100) {
			return 2;
		} else if (peso >= 50 && peso < 75) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// writeValue tags each value with its type, so null Strings and Integers are written
		// safely; this order must match the Parcel constructor.
		dest.writeValue(this.nome);
		dest.writeValue(this.titolo);
		dest.writeValue(this.autore);
		dest.writeValue(this.peso);
		dest.writeValue(this.abstr);
		dest.writeValue(this.freqOpera);
		dest.writeValue(this.coverURL);
		dest.writeValue(this.idOpera);

	}

	/**
	 * Rebuilds instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<ReadSuggestion> CREATOR = new Parcelable.Creator<ReadSuggestion>() {

		@Override
		public ReadSuggestion createFromParcel(Parcel source) {
			return new ReadSuggestion(source);
		}

		@Override
		public ReadSuggestion[] newArray(int size) {
			return new ReadSuggestion[size];
		}
	};


	/**
	 * GETTERS AND SETTERS
	 */

	public String getAbstr() {
		return abstr;
	}

	public String getAutore() {
		return autore;
	}

	public String getCoverURL() {
		return coverURL;
	}

	public Integer getFreqOpera() {
		return freqOpera;
	}

	public String getIdOpera() {
		return idOpera;
	}

	public String getNome() {
		return nome;
	}

	public Integer getPeso() {
		return peso;
	}

	public String getTitolo() {
		return titolo;
	}

	public void setAbstr(String abstr) {
		this.abstr = abstr;
	}

	public void setAutore(String autore) {
		this.autore = autore;
	}

	public void setCoverURL(String coverURL) {
		this.coverURL = coverURL;
	}

	public void setFreqOpera(Integer freqOpera) {
		this.freqOpera = freqOpera;
	}

	public void setIdOpera(String idOpera) {
		this.idOpera = idOpera;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setPeso(Integer peso) {
		this.peso = peso;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

}
