/*
 * Groups the Inventory copies of a document with an optional DispoPolo and a string-to-string map,
 * and carries them across Android components as a Parcelable. Every field starts null, and
 * writeToParcel and the Parcel constructor handle them in the same order: inventories, dispoPolo,
 * then the map.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Insieme di inventari. In aggiunta possono esserci delle informazioni sulla 
 * disponibilità totale.
 * 
 * @see Inventory
 * @see DispoPolo
 */
public class InventoriesContainer implements Parcelable {

	/**
	 * All three fields start null until the setters or the Parcel constructor fill them.
	 */
	public InventoriesContainer() {
		this.inventories = null;
		this.segnSintMap = null;
		this.dispoPolo = null;
	}
	
	/**
	 * The inventories.
	 */
	public Inventory[] inventories;
	
	/**
	 * Sign Map 
	 */
	private HashMap<String, String> segnSintMap;
	
	/**
	 * Dispo Polo 
	 */
	private DispoPolo dispoPolo;

	protected InventoriesContainer(Parcel in) {
		// Reads in the order written: the typed array through Inventory.CREATOR, then dispoPolo,
		// then the map; a null written at any step comes back as null.
		this.inventories = in.createTypedArray(Inventory.CREATOR);
		this.dispoPolo = in.readParcelable(DispoPolo.class.getClassLoader());
		this.segnSintMap = in.readHashMap(String.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedArray(inventories, flags);
		dest.writeParcelable(this.dispoPolo, flags);
		dest.writeMap(this.segnSintMap);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<InventoriesContainer> CREATOR = new Creator<InventoriesContainer>() {
		
		@Override
		public InventoriesContainer createFromParcel(Parcel in) {
			return new InventoriesContainer(in);
		}

		@Override
		public InventoriesContainer[] newArray(int size) {
			return new InventoriesContainer[size];
		}
	};

	public DispoPolo getDispoPolo() {
		return dispoPolo;
	}

	public Inventory[] getInventories() {
		return inventories;
	}

	public HashMap<String, String> getSegnSintMap() {
		return segnSintMap;
	}

	public void setDispoPolo(DispoPolo dispoPolo) {
		this.dispoPolo = dispoPolo;
	}

	public void setInventories(Inventory[] inventories) {
		this.inventories = inventories;
	}

	public void setSegnSintMap(HashMap<String, String> segnSintMap) {
		this.segnSintMap = segnSintMap;
	}
}
