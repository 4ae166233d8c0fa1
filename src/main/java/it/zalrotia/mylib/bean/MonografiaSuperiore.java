/*
 * Parcelable holder of a contained monograph: nine nullable fields written and read positionally
 * with writeValue and readValue. The class has setters but no getters, so its data leaves only
 * through a parcel or through asDocument. asDocument copies part of it into a new Document for the
 * summary screen.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A monograph contained in the document (detail key "contiene"). It carries the same fields as
 * {@link ReadSuggestion} plus the classes.
 */
public class MonografiaSuperiore implements Parcelable {

	private String nome;
	private String titolo;
	private String autore;
	private Integer peso;
	private String abstr;
	private Integer freqOpera;
	private String coverURL;
	private String idOpera;
	private String classes;

	public MonografiaSuperiore() {
	}

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public MonografiaSuperiore(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		// Nine reads in the same order as the nine writes in writeToParcel. Adding a field means
		// adding it at the same position in both places, or every later value shifts into the
		// wrong field.
		nome = (String) in.readValue(loader);
		titolo = (String) in.readValue(loader);
		autore = (String) in.readValue(loader);
		// peso and freqOpera are boxed Integers, so a missing value survives the parcel as null
		// instead of 0.
		peso = (Integer) in.readValue(loader);
		abstr = (String) in.readValue(loader);
		freqOpera = (Integer) in.readValue(loader);
		coverURL = (String) in.readValue(loader);
		idOpera = (String) in.readValue(loader);
		classes = (String) in.readValue(loader);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(nome);
		dest.writeValue(titolo);
		dest.writeValue(autore);
		dest.writeValue(peso);
		dest.writeValue(abstr);
		dest.writeValue(freqOpera);
		dest.writeValue(coverURL);
		dest.writeValue(idOpera);
		dest.writeValue(classes);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<MonografiaSuperiore> CREATOR = new Parcelable.Creator<MonografiaSuperiore>() {
		public MonografiaSuperiore createFromParcel(Parcel in) {
			return new MonografiaSuperiore(in);
		}

		public MonografiaSuperiore[] newArray(int size) {
			return new MonografiaSuperiore[size];
		}
	};

	/**
	 * A Document with the name, title, author, abstract, cover and classes, enough to open its
	 * summary.
	 */
	public Document asDocument() {
		// peso, freqOpera and idOpera are not copied, so the Document built here lacks them.
		Document doc = new Document();
		doc.setName(nome);
		doc.setTitle(titolo);
		doc.setAuthor(autore);
		doc.setAbstract(abstr);
		doc.setCoverURL(coverURL);
		doc.setClasses(classes);
		return doc;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public void setAutore(String autore) {
		this.autore = autore;
	}

	public void setPeso(Integer peso) {
		this.peso = peso;
	}

	public void setAbstr(String abstr) {
		this.abstr = abstr;
	}

	public void setFreqOpera(Integer freqOpera) {
		this.freqOpera = freqOpera;
	}

	public void setIdOpera(String idOpera) {
		this.idOpera = idOpera;
	}

	public void setCoverURL(String coverURL) {
		this.coverURL = coverURL;
	}

	/**
	 * classes is the only field that asDocument carries beyond those of ReadSuggestion.
	 */
	public void setClasses(String classes) {
		this.classes = classes;
	}
}
