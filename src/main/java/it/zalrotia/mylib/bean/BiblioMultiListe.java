/*
 * Parcelable holder of a bibliography's title, id and colour, so it can travel in an Intent or
 * Bundle. writeToParcel and the Parcel constructor must keep the same order (tit, id, color),
 * since CREATOR rebuilds each instance through that constructor.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One of the user's bibliographies that holds the document (detail key "liste").
 */
public class BiblioMultiListe implements Parcelable {

	private String tit;
	private int id;
	private String color;

	public BiblioMultiListe() {
	}

	public BiblioMultiListe(Parcel in) {
		tit = in.readString();
		id = in.readInt();
		color = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Null strings are allowed here and read back as null. id is a primitive, so it defaults
		// to 0 when never set.
		dest.writeString(tit);
		dest.writeInt(id);
		dest.writeString(color);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<BiblioMultiListe> CREATOR = new Parcelable.Creator<BiblioMultiListe>() {
		public BiblioMultiListe createFromParcel(Parcel in) {
			return new BiblioMultiListe(in);
		}

		public BiblioMultiListe[] newArray(int size) {
			return new BiblioMultiListe[size];
		}
	};

	public String getTit() {
		return tit;
	}

	public int getId() {
		return id;
	}

	public String getColor() {
		return color;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setColor(String color) {
		this.color = color;
	}
}
