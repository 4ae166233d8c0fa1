/*
 * Holds a two-part search filter, a ds value plus a query, that round-trips through a "ds###query"
 * string and through a Parcel. The string constructor parses what toString writes, with the
 * literal "tutto" standing for a null query. A null query is what isEmpty reports as empty.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.andlib.util.Strings;

public class SearchFilter implements Parcelable {

	private String ds;
	private String query;
	
	public SearchFilter(String s) throws IllegalArgumentException {
		if(Strings.isBlank(s) || !s.contains("###"))
			throw new IllegalArgumentException("Wrong string");
		// The -1 limit keeps a trailing empty piece, so "abc###" yields query "" instead of a
		// one-element array that would fail at vals[1]; anything after a second "###" is dropped.
		String[] vals = s.split("###", -1);
		ds = vals[0];
		query = vals[1];
		// Maps the marker back to null so isEmpty is true; toString writes the marker again, so
		// the string form round-trips.
		if(query.equals("tutto"))
			query = null;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder().append(ds);
		sb.append("###");
		sb.append(query == null ? "tutto" : query);
		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int arg1) {
		dest.writeString(ds);
		dest.writeString(query);
	}

	public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
		public SearchFilter createFromParcel(Parcel in) {
			return new SearchFilter(in);
		}

		public SearchFilter[] newArray(int size) {
			return new SearchFilter[size];
		}
	};

	/**
	 * Reads ds then query, the same order writeToParcel writes them.
	 */
	public SearchFilter(Parcel in) {
		ds = in.readString();
		query = in.readString();
	}

	public SearchFilter() {}
	
	public String getDs() {
		return ds;
	}

	public String getQuery() {
		return query;
	}

	public boolean isEmpty() {
		return this.query == null;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
