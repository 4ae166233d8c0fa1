/*
 * Holds one showcase image with its id, title, full image URL and thumbnail URL, as a Parcelable
 * so it can be passed between Android components; the no-argument constructor leaves every field
 * at its default, so values come from the setters.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageVetrina implements Parcelable {

	private int uid;
	private String titolo;
	private String url_img;
	private String url_thumb;

	
	public String getTitolo() {
		return titolo;
	}

	public int getUid() {
		return uid;
	}

	public String getUrlImg() {
		return url_img;
	}

	public String getUrlThumb() {
		return url_thumb;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setUrlImg(String url_img) {
		this.url_img = url_img;
	}

	public void setUrlThumb(String url_thumb) {
		this.url_thumb = url_thumb;
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Each field goes through writeValue, which tags its type, with uid boxed to an Integer;
		// the Parcel constructor reads them back in this order.
		dest.writeValue(uid);
		dest.writeValue(titolo);
		dest.writeValue(url_img);
		dest.writeValue(url_thumb);
	}

	public ImageVetrina() {
	}
	
	public ImageVetrina(Parcel in) {
		ClassLoader cl = this.getClass().getClassLoader();
		// readValue returns the Integer written for uid and the cast unboxes it; the four reads
		// must stay in step with writeToParcel.
		this.uid = ((int) in.readValue(cl));
		this.titolo = ((String) in.readValue(cl));
		this.url_img = ((String) in.readValue(cl));
		this.url_thumb = ((String) in.readValue(cl));
	}
	
	public static final Parcelable.Creator<ImageVetrina> CREATOR = new Parcelable.Creator<ImageVetrina>() {
		@Override
		public ImageVetrina createFromParcel(Parcel parcel) {
			return new ImageVetrina(parcel);
		}

		@Override
		public ImageVetrina[] newArray(int size) {
			return new ImageVetrina[size];
		}
	};

}
