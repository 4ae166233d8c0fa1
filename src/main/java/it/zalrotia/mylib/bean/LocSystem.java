/*
 * Holds a code and description pair with an optional array of localization strings, built from
 * JSON or from a Parcel and writable back to a Parcel through Parcelable.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocSystem implements Parcelable {
	private String cd;
	private String ds;
	private String[] locs;
	
	/**
	 * cd and ds are required, because getString throws JSONException when either is absent;
	 * localizations is optional, and without it locs stays null.
	 */
	public LocSystem(JSONObject jo) throws JSONException {
		cd = jo.getString("cd");
		ds = jo.getString("ds");
		JSONArray ja = jo.optJSONArray("localizations");
		if(ja != null) {
			locs = new String[ja.length()];
			for(int i = 0; i < ja.length(); i++)
				locs[i] = ja.getString(i);
		}
	}
	
	/**
	 * Reads in the same order writeToParcel writes: cd, ds, then the array. A null array written
	 * by writeStringArray comes back as null from createStringArray.
	 */
	public LocSystem(Parcel pc) {
		cd = pc.readString();
		ds = pc.readString();
		locs= pc.createStringArray();
	}
	
	/**
	 * locs stays null here.
	 */
	public LocSystem(String cd, String ds) {
		super();
		this.cd = cd;
		this.ds = ds;
	}

	public void writeToParcel(Parcel out, int flags) {
		out.writeString(cd);
		out.writeString(ds);
		out.writeStringArray(locs);
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<LocSystem> CREATOR
	= new Parcelable.Creator<LocSystem>() {
		public LocSystem createFromParcel(Parcel in) {
			return new LocSystem(in);
		}

		public LocSystem[] newArray(int size) {
			return new LocSystem[size];
		}
	};

	public String getCd() {
		return cd;
	}

	public String getDs() {
		return ds;
	}

	public String[] getLocs() {
		return locs;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setLocs(String[] locs) {
		this.locs = locs;
	}

	
}
