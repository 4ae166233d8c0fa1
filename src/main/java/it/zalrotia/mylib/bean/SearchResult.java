/*
 * Holds one parsed search response: the document list and the facet groups used to filter it. The
 * constructor reads "FACCETTE" into FacetGroup objects, each holding Facet entries. It then reads
 * "RESULT" through a DocumentParser picked from the active Profile. FacetGroup and Facet are
 * Parcelable, so they can travel in Intents and Bundles. The raw JSON is kept so that getKoFacets
 * can re-read the "koFacet" list later. Each such read replaces a static list shared by all
 * instances and sends a local "facets-updated" broadcast when that list is not empty.
 */
package it.zalrotia.mylib.bean;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.bean.parsers.DocumentParser;
import it.zalrotia.mylib.bean.parsers.DocumentParserOpac;
import it.zalrotia.mylib.bean.parsers.DocumentParserSY;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.interfaces.WSConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResult implements WSConstants {

	/**
	 * Kept only so that getKoFacets can parse "koFacet" from the same response each time it is
	 * called.
	 */
	JSONObject jResponse;
	public static final String FACET_GROUPS_KEY = "facetGroups";

	/**
	 * Stays null when "FACCETTE" is absent or empty, or when a group fails to parse; facetSize and
	 * getFacetGroups check for null.
	 */
	private FacetGroup[] facetGroups;
	/**
	 * Null when "RESULT" exists but is empty or not an array, because parseDocuments returns null
	 * then; an empty array when "RESULT" is absent. Callers should use size() rather than
	 * get().length.
	 */
	private Document[] docs;

	public static class FacetGroup implements Parcelable {
		public String cd;
		public String ds;
		public String name;
		/**
		 * Typed Parcelable[] because readParcelableArray returns that type; the elements are Facet
		 * objects. Null when "VAL" is missing or empty.
		 */
		public Parcelable[] facets;

		public FacetGroup(Parcel in) {
			readFromParcel(in);
		}

		/**
		 * "GROUP", "DS" and "NAME" are required and throw JSONException when absent; "VAL" is
		 * optional.
		 */
		public FacetGroup(JSONObject jFacetGroup) throws JSONException {

			if (jFacetGroup == null)
				throw new IllegalArgumentException("jFacetGroup is null");

			this.cd = jFacetGroup.getString("GROUP");
			this.ds = jFacetGroup.getString("DS");
			this.name = jFacetGroup.getString("NAME");
			JSONArray jFacets = jFacetGroup.optJSONArray("VAL");

			if (jFacets != null && jFacets.length() != 0) {

				this.facets = new Facet[jFacets.length()];

				for (int i = 0; i < jFacets.length(); i++)
					facets[i] = new Facet(jFacets.getJSONObject(i));

			}

		}

		public int describeContents() {
			return 0;
		}

		/**
		 * The field order here must match readFromParcel exactly, or the strings are read back
		 * into the wrong fields.
		 */
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(cd);
			dest.writeString(ds);
			dest.writeString(name);
			dest.writeParcelableArray(facets, flags);
		}

		private void readFromParcel(Parcel in) {

			cd = in.readString();
			ds = in.readString();
			name = in.readString();
			// The FacetGroup class loader is used to rebuild the Facet elements that
			// writeParcelableArray stored.
			facets = in.readParcelableArray(FacetGroup.class.getClassLoader());

		}

		public static final Parcelable.Creator<FacetGroup> CREATOR = new Parcelable.Creator<FacetGroup>() {

			public FacetGroup createFromParcel(Parcel in) {
				return new FacetGroup(in);
			}

			public FacetGroup[] newArray(int size) {
				return new FacetGroup[size];
			}

		};

	}

	public static class Facet implements Comparable<Facet>, Parcelable {
		public String ds;
		public String cd;
		public int occurrences;
		public int idTerm;

		public Facet(Parcel in) {
			readFromParcel(in);
		}

		public Facet(JSONObject jFacet) throws JSONException {

			if (jFacet == null)
				throw new IllegalArgumentException("jFacet is null");

			this.ds = jFacet.getString("NOME");
			this.cd = jFacet.getString("CD");
			this.occurrences = jFacet.getInt("COUNT");
			this.idTerm = jFacet.getInt("IDTERM");

		}

		/**
		 * Orders by ascending occurrences and breaks ties on ds through Strings.compareTo. For
		 * example, counts 3 and 5 give a negative result; counts of 4 and 4 fall through to the ds
		 * comparison.
		 */
		public int compareTo(Facet another) {

			int result = Integer.valueOf(this.occurrences).compareTo(
					another.occurrences);

			return result == 0 ? Strings.compareTo(this.ds, another.ds, true)
					: result;

		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(ds);
			dest.writeString(cd);
			dest.writeInt(occurrences);
			dest.writeInt(idTerm);
		}

		private void readFromParcel(Parcel in) {

			ds = in.readString();
			cd = in.readString();
			occurrences = in.readInt();
			idTerm = in.readInt();

		}

		public static final Parcelable.Creator<Facet> CREATOR = new Parcelable.Creator<Facet>() {

			public Facet createFromParcel(Parcel in) {
				return new Facet(in);
			}

			public Facet[] newArray(int size) {
				return new Facet[size];
			}

		};

	}

	/**
	 * jResponse is stored before the null check, but a null argument still ends construction with
	 * IllegalArgumentException.
	 */
	public SearchResult(final JSONObject jResponse) throws Exception {

		this.jResponse = jResponse;

		if (jResponse == null)
			throw new IllegalArgumentException("jResponse is null");

		// A facet parse failure is only printed, so the documents are still parsed and facetGroups
		// stays null.
		if (jResponse.has("FACCETTE"))
			try {
				parseFacetGroups(jResponse);
			} catch (Exception e) {
				e.printStackTrace();
			}

		if (jResponse.has("RESULT")) {
			// Unlike facets, a JSONException from the documents propagates and aborts
			// construction.
			docs = parseDocuments(jResponse);
		} else {
			docs = new Document[0];
		}
	}

	/**
	 * Returns null when no groups were parsed; an index outside 0..facetSize()-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public FacetGroup getFacetGroups(int index) {
		return facetGroups != null ? facetGroups[index] : null;
	}

	public static Document[] parseDocuments(JSONObject jResponse)
			throws Exception {

		// The parser depends on the global profile, so the same JSON can yield different Document
		// objects under different profiles.
		DocumentParser parser = Profile.isZalrotiaYOU() ? new DocumentParserSY()
				: new DocumentParserOpac();
		try {
			// optJSONArray returns null both when "RESULT" is missing and when it is not an array;
			// both cases, like an empty array, return null.
			JSONArray results = jResponse.optJSONArray("RESULT");
			Document[] docs = null;

			if (results != null && results.length() != 0) {
				// Parse documents
				docs = new Document[results.length()];
				for (int i = 0; i < results.length(); i++)
					docs[i] = parser.fromJSON(results.getJSONObject(i));
			}

			return docs;
		} catch (JSONException e) {
			SLog.e("Error parsing documents");
			throw e;
		}
	}

	/**
	 * Uses getJSONArray, so a "FACCETTE" value that is not an array throws at once. The
	 * constructor catches that.
	 */
	private void parseFacetGroups(JSONObject jResponse) throws Exception {

		try {

			JSONArray jFacetGroups = jResponse.getJSONArray("FACCETTE");

			if (jFacetGroups.length() == 0) 
				return;

			this.facetGroups = new FacetGroup[jFacetGroups.length()];

			for (int i = 0; i < jFacetGroups.length(); i++)
				this.facetGroups[i] = new FacetGroup(
						jFacetGroups.getJSONObject(i));

		} catch (JSONException e) {
			// Discards any groups filled before the failure, so callers never see a partly built
			// array.
			this.facetGroups = null;
			SLog.e("Error parsing facet groups");
			throw e;
		}

	}

	 /**
	  * Static, so every SearchResult shares one list, and the latest parse from any instance wins.
	  */
	 private static List<String> koFacets;

	
	 /**
	  * Always installs a new list, even when "koFacet" is missing, so a response without it clears
	  * the shared list to empty.
	  */
	 public void parseKOFacets(JSONObject jResponse) {
			JSONArray ko = jResponse.optJSONArray("koFacet");
			koFacets = new ArrayList<String>();
			if(ko != null && ko.length()!=0){
				for (int i = 0; i < ko.length(); i++)
					koFacets.add(ko.optString(i));
				
				Log.d("parseKOFacets", "KO FACETS: "+Arrays.toString(koFacets.toArray()));
				// Uses the activity from MSActivity.getWActivity() as the Context. The broadcast
				// goes out only when at least one KO facet was read.
				LocalBroadcastManager.getInstance((Context) MSActivity.getWActivity().get()).sendBroadcast(new Intent("facets-updated"));
			}
		}
	 
	 /**
	  * Parses again on every call, so each call with a non-empty "koFacet" sends another
	  * broadcast.
	  */
	 public List<String> getKoFacets() {
			parseKOFacets(jResponse);
			return koFacets;
		}

	 

	public int size() {
		return docs != null ? docs.length : 0 ;
	}
	
	public int facetSize() {
		return facetGroups != null ? facetGroups.length : 0;
	}
	

	public Document[] get() {
		return this.docs;
	}

	public FacetGroup[] getFacets() {
		return facetGroups;
	}

	

}
