/*
 * A group of seven nullable strings that moves between Android components as a Parcelable. Each
 * field is written with writeValue and read back with readValue in the same order, so null values
 * survive the trip.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PartOf implements Parcelable {

	private String source;
	private String ds;
	private String nt;
	private String descrizione;
	private String cover;
	private String classes;
	private String titolo;

	public PartOf() {
	}

	/**
	 * Reads in the exact order writeToParcel writes; changing the order would cast a value into
	 * the wrong field, and a value that is not a String would throw ClassCastException.
	 */
	public PartOf(Parcel in) {
		// readValue needs a class loader argument; the one for this class is passed.
		ClassLoader loader = getClass().getClassLoader();
		this.source = (String) in.readValue(loader);
		this.ds = (String) in.readValue(loader);
		this.nt = (String) in.readValue(loader);
		this.descrizione = (String) in.readValue(loader);
		this.cover = (String) in.readValue(loader);
		this.classes = (String) in.readValue(loader);
		this.titolo = (String) in.readValue(loader);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeValue stores a type tag before each value, which lets null be written and read
		// back.
		dest.writeValue(this.source);
		dest.writeValue(this.ds);
		dest.writeValue(this.nt);
		dest.writeValue(this.descrizione);
		dest.writeValue(this.cover);
		dest.writeValue(this.classes);
		dest.writeValue(this.titolo);
	}

	/**
	 * Creates instances through the Parcel constructor.
	 */
	public static final Parcelable.Creator<PartOf> CREATOR = new Parcelable.Creator<PartOf>() {
		@Override
		public PartOf createFromParcel(Parcel source) {
			return new PartOf(source);
		}

		@Override
		public PartOf[] newArray(int size) {
			return new PartOf[size];
		}
	};

	public String getSource() {
		return source;
	}

	public String getDs() {
		return ds;
	}

	public String getNt() {
		return nt;
	}

	public String getDescrizione() {
		return descrizione;
	}

	public String getCover() {
		return cover;
	}

	public String getClasses() {
		return classes;
	}

	public String getTitolo() {
		return titolo;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setNt(String nt) {
		this.nt = nt;
	}

	public void setDescrizione(String descrizione) {
		this.descrizione = descrizione;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

}
