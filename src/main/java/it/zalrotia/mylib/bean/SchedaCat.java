/*
 * A pair of nullable strings, tit and ds, that moves between Android components as a Parcelable.
 * Values are written with writeValue and read back with readValue in the same order, so null
 * values survive the trip.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SchedaCat implements Parcelable {

	private String tit;
	private String ds;

	/**
	 * Reads tit, then ds, mirroring writeToParcel; swapping the order would swap the two values.
	 */
	public SchedaCat(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		this.tit = (String) in.readValue(loader);
		this.ds = (String) in.readValue(loader);
	}

	public SchedaCat() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The order here is the contract the Parcel constructor reads back.
		dest.writeValue(this.tit);
		dest.writeValue(this.ds);
	}

	public static final Parcelable.Creator<SchedaCat> CREATOR = new Parcelable.Creator<SchedaCat>() {

		@Override
		public SchedaCat createFromParcel(Parcel source) {
			return new SchedaCat(source);
		}

		@Override
		public SchedaCat[] newArray(int size) {
			return new SchedaCat[size];
		}
	};

	/*
	 * GETTERS AND SETTERS
	 */

	public String getDs() {
		return ds;
	}

	public String getTit() {
		return tit;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setTit(String tit) {
		this.tit = tit;
	}

}
