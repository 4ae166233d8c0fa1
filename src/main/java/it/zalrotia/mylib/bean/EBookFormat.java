/*
 * Holds one eBook access format, filled from JSON in one of two key layouts picked by the noaut
 * flag, and passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move cd, ds, cdTipo, dsTipo, free and risorsaWeb in one fixed order, and CREATOR
 * joins the two.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Formato di accesso di un eBook.
 * 
 */
public class EBookFormat implements Parcelable {

	private String ds;

	private String cd;

	private String cdTipo;

	private String dsTipo;

	/**
	 * bo: può essere usato?
	 */
	private String dsURL;

	private boolean free;
	
	private boolean risorsaWeb;
	
	private String cat;
	
	private boolean noaut;

	public EBookFormat(JSONObject jso, boolean noaut) throws JSONException {
		this.noaut = noaut;
		// Each key sits in its own try, so a missing key leaves only its own field null while the
		// others still load; cdTipo, dsTipo and both booleans keep their defaults.
		if (noaut) {
			try {
				// CAT "PDF" and DS_URL "Scarica" give "PDF Scarica"; a missing CAT makes getString
				// throw and leaves ds null, while a missing DS_URL leaves an empty part after the
				// space.
				this.ds = jso.getString("CAT") + ' ' + jso.optString("DS_URL");
			} catch (Exception e) {
				
			}
			try {
				this.cd = jso.getString("URL");
			} catch (Exception e) {
				
			}
			try {
				this.dsURL = jso.optString("DS_URL");
			} catch (Exception e) {
				
			}
			try {
				this.cat = jso.getString("CAT");
			} catch (Exception e) {
				
			}
		} else {
			// Only AZIONE is caught here, leaving cd null; a missing AZIONE_DS, CD_TIPO, TIPO or
			// FREE throws JSONException to the caller, and a missing RISORSA_WEB gives false
			// through optBoolean.
			try {
				this.cd = jso.getString("AZIONE");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			this.ds = jso.getString("AZIONE_DS");
			this.cdTipo = jso.getString("CD_TIPO");
			this.dsTipo = jso.getString("TIPO");
			this.free = jso.getBoolean("FREE");
			this.risorsaWeb = jso.optBoolean("RISORSA_WEB");
		}
	}

	
	public EBookFormat(Parcel in) {
		ClassLoader loader = this.getClass().getClassLoader();
		// Reads in the exact order writeToParcel writes; changing one side alone shifts every
		// later value.
		this.cd = in.readString();
		this.ds = in.readString();
		this.cdTipo = in.readString();
		this.dsTipo = in.readString();
		// readValue returns the Boolean written by writeToParcel, which the cast unboxes.
		this.free = ((Boolean) in.readValue(loader));
		this.risorsaWeb = ((Boolean) in.readValue(loader));
	}
	
	public String getCat() {
		return cat;
	}

	public String getCd() {
		return cd;
	}


	public String getCdTipo() {
		return cdTipo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDs() {
		return ds;
	}

	public String getDsTipo() {
		return dsTipo;
	}

	public String getDsURL() {
		return dsURL;
	}

	public boolean isFree() {
		return free;
	}

	public boolean isNoaut() {
		return noaut;
	}
	
	public boolean isRisorsaWeb() {
		return risorsaWeb;
	}

	public void setCat(String cat) {
		this.cat = cat;
	}


	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setCdTipo(String cdTipo) {
		this.cdTipo = cdTipo;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}

	public void setDsTipo(String dsTipo) {
		this.dsTipo = dsTipo;
	}

	public void setFree(boolean free) {
		this.free = free;
	}
	
	public void setRisorsaWeb(boolean risorsaWeb) {
		this.risorsaWeb = risorsaWeb;
	}


	public static final Parcelable.Creator<EBookFormat> CREATOR = new Parcelable.Creator<EBookFormat>() {
		@Override
		public EBookFormat createFromParcel(Parcel parcel) {
			return new EBookFormat(parcel);
		}

		@Override
		public EBookFormat[] newArray(int size) {
			return new EBookFormat[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.cd);
		dest.writeString(this.ds);
		dest.writeString(this.cdTipo);
		dest.writeString(this.dsTipo);
		dest.writeValue(Boolean.valueOf(this.free));
		dest.writeValue(Boolean.valueOf(this.risorsaWeb));
	}
}
