/*
 * Parcelable comment on a document. All five fields go through writeValue and readValue, so the
 * boxed id and rating keep a null value across the parcel. The Parcel constructor must read in
 * exactly the order writeToParcel writes, because values are positional.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A reader's comment on a document: title, text and rating. A null rating means none was given.
 */
public class Comment implements Parcelable {

	private Long id;
	private String titolo;
	private String commento;
	private Integer rating;
	private boolean modificabile;

	public Comment() {
	}

	/**
	 * Reads in the order writeToParcel writes.
	 */
	public Comment(Parcel in) {
		ClassLoader loader = getClass().getClassLoader();
		id = (Long) in.readValue(loader);
		titolo = (String) in.readValue(loader);
		commento = (String) in.readValue(loader);
		rating = (Integer) in.readValue(loader);
		// modificabile is a primitive that is boxed on write, so this cast and unboxing meet a
		// Boolean for any parcel written by writeToParcel.
		modificabile = (Boolean) in.readValue(loader);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeValue(id);
		dest.writeValue(titolo);
		dest.writeValue(commento);
		dest.writeValue(rating);
		dest.writeValue(modificabile);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
		public Comment createFromParcel(Parcel in) {
			return new Comment(in);
		}

		public Comment[] newArray(int size) {
			return new Comment[size];
		}
	};

	public Long getId() {
		return id;
	}

	public String getTitolo() {
		return titolo;
	}

	public String getCommento() {
		return commento;
	}

	public Integer getRating() {
		return rating;
	}

	public boolean getModificabile() {
		return modificabile;
	}

	/**
	 * The setter takes a primitive, so once it is called, id can no longer be null. Only the
	 * default constructor or a parcel written with a null id leaves it null.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public void setCommento(String commento) {
		this.commento = commento;
	}

	/**
	 * Passing null clears the rating and means that no rating was given.
	 */
	public void setRating(Integer rating) {
		this.rating = rating;
	}

	public void setModificabile(boolean modificabile) {
		this.modificabile = modificabile;
	}
}
