/*
 * Holds a link shown in a book's full record, with a URL, an icon and a description, and
 * implements Parcelable so it can be passed between Android components.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Un link con le informazioni presenti nella scheda completa di un libro.
 * Ad esempio i bollini su copertina.
 * 
 */
public class Link implements Parcelable {
	
	private String url;
	private String icon;
	private String ds;
	
	public Link() { }
	
	/**
	 * Reads url then ds, the order writeToParcel writes them in; a change to one side needs the
	 * same change on the other.
	 */
	public Link(Parcel in) {
		ClassLoader cl = this.getClass().getClassLoader();
		this.url = ((String) in.readValue(cl));
		this.ds = ((String) in.readValue(cl));
	}
	
	/**
	 * @see android.os.Parcelable#describeContents()
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(url);
		dest.writeValue(ds);
	}
	
	public String getDs() {
		return ds;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getUrl() {
		return url;
	}
	
	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	/**
	 * Used by Android to rebuild a Link from a Parcel through the Parcel constructor and to
	 * allocate typed arrays.
	 */
	public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
		@Override
		public Link createFromParcel(Parcel parcel) {
			return new Link(parcel);
		}

		@Override
		public Link[] newArray(int size) {
			return new Link[size];
		}
	};
}
