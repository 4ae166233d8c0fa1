/*
 * Collects search parameters from an Intent, a Parcel or setters, and turns them into a request
 * URL by replacing placeholder tokens in the template from Profile.listQuery(). The parameters are
 * the query, field, sorting, page size, libraries, facets and filter. Sorting, page size, the
 * preferred-library flag and the filter fall back to Preferences when unset or -1. getURL uses a
 * custom URL when one is set, otherwise forSY or forOPAC depending on Profile.isZalrotiaYOU(). The
 * Parcel form and toBundle carry only the core fields; the page, named-search, sdl and advanced
 * EDS values stay in memory.
 */
package it.zalrotia.mylib.bean;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.andlib.SLog;
import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.R;
import it.zalrotia.mylib.activities.AHome;
import it.zalrotia.mylib.control.Preferences;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.interfaces.WSConstants;
import it.zalrotia.mylib.util.Signature;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Locale;

public class SearchParams implements Parcelable {

	public static final int SORT_RANKING = 0;
	public static final int SORT_TITLE = 1;
	public static final int SORT_AUTHOR = 2;
	public static final int SORT_YEAR = 3;

	public static final String KEY = "SEARCH_PARAMS";

	public static final String QUERY = "QUERY";
	public static final String CUSTOM_PATH = "PATH";
	public static final String FIELD = "FIELD";
	public static final String LIBRARIES = "LIBS";
	public static final String FACCETTE = "FACCETTE";
	public static final String SIZE = "SIZE";
	public static final String MAXRES = "MAXRES";
	public static final String PREF_LIBS = "PREF_LIBS";
	public static final String FILTER = "SEARCH_FILTER";
	public static final String CURRENT_PAGE = "CP";
	public static final String LOCALE = "LOCALE";
	public static final String SORTING = "SORTING";
	public static final String SIGNATURE = "SIGNATURE";
	public static final String CUSTOMSEARCH = "CUSTOMSEARCH";
	public static final String NAMEDSEARCH = "NAMEDSEARCH";
	public static final String SDL_ID_ENT = "SDL_ID_ENT";
	public static final String SDL_DS = "SDL_DS";
	public static final String SDL_TITOLO = "SDL_TITOLO";
	public static final String SDL_AUTORE = "SDL_AUTORE";
	public static final String SUGGLETTURA = "SUGGLETTURA";
	
	public static final String ADVANCED_EDS_DATE_FROM = "ADVANCED_EDS_DATE_FROM";
	public static final String ADVANCED_EDS_DATE_TO = "ADVANCED_EDS_DATE_TO";
	public static final String ADVANCED_EDS_FULLTEXT = "ADVANCED_EDS_FULLTEXT";
	
	private String query;
	private Integer sorting;
	private String field;
	private Integer maxRes;
	private String customURL;
	private String[] libraries;
	/**
	 * Starts empty so a default-constructed instance can be iterated by getActiveFacets and
	 * getStatusFacetsSize, which do not check for null.
	 */
	private ArrayList<StatusFacet> facets = new ArrayList<StatusFacet>();
	private Boolean filterByPrefLibs;
	private SearchFilter filter;
	private int currentPage = 0;
	private String namedSearchCd;
	private String sdlDs;
	private String sdlTitolo;
	private String sdlAutore;
	private String advancedEDSDate;
	private boolean advancedEDSFullText;
	
	/**
	 * With a null Intent or no extras every field stays unset, and the getters fall back to
	 * Preferences on demand.
	 */
	public SearchParams(Intent i) {

		if (i != null && i.getExtras() != null) {
			// The query always comes from the top-level extras, while the other keys come from a
			// nested "app_data" bundle when one exists.
			setQuery(i.getStringExtra("query"));
			Bundle b = i.getExtras();
			Bundle bb = b.getBundle("app_data");
			if (bb != null)
				b = bb;
			
			setField(b.getString(FIELD));

			// Key presence, not value, decides the fallback; a stored -1 is kept here and later
			// resolved to Preferences by getSorting.
			if (b.get(SORTING) != null)
				this.sorting = b.getInt(SORTING, -1);
			else {
				this.sorting = Preferences.getSortType();
			}

			if (b.get(MAXRES) != null)
				setMaxRes(b.getInt(MAXRES, -1));
			else {
				this.maxRes = Preferences.getMaxRes();
			}

			setCustomURL(b.getString(CUSTOM_PATH));
			ArrayList<StatusFacet> bundleFacets = b.getParcelableArrayList(FACCETTE);
			if (bundleFacets != null)
				facets = bundleFacets;
			libraries = b.getStringArray(LIBRARIES);

			if (b.get(PREF_LIBS) != null) {
				setFilterByPrefLibs(b.getBoolean(PREF_LIBS, false));
			} else
				this.filterByPrefLibs = Preferences.getFilterByPrefLibs();

			// An absent filter is resolved now from Preferences rather than lazily in
			// getSearchFilter.
			if (b.get(FILTER) != null)
				filter = b.getParcelable(FILTER);
			else {
				this.filter = Preferences.getSearchFilter();
			}
		}
	}

	public SearchParams(String query) throws Exception {
		if (Strings.isBlank(query)) {
			throw new Exception("Query is blank");
		}

		this.query = query;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Boxed fields go through writeValue so a null survives the trip; the write order must match
	 * the Parcel constructor exactly.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(query);
		dest.writeValue(sorting);
		dest.writeValue(field);
		dest.writeValue(maxRes);
		dest.writeValue(customURL);
		dest.writeTypedList(facets);
		dest.writeStringArray(libraries);
		dest.writeValue(filterByPrefLibs);
		dest.writeParcelable(filter, flags);
	}

	public static final Parcelable.Creator<SearchParams> CREATOR = new Parcelable.Creator<SearchParams>() {
		public SearchParams createFromParcel(Parcel in) {
			return new SearchParams(in);
		}

		public SearchParams[] newArray(int size) {
			return new SearchParams[size];
		}
	};

	/**
	 * Reads fields in the order writeToParcel wrote them; the class loader is needed to rebuild
	 * the boxed values and the filter.
	 */
	public SearchParams(Parcel in) {

		ClassLoader cl = getClass().getClassLoader();

		this.query = in.readString();
		this.sorting = (Integer) in.readValue(cl);
		this.field = (String) in.readValue(cl);
		this.maxRes = (Integer) in.readValue(cl);
		this.customURL = (String) in.readValue(cl);
		this.facets = in.createTypedArrayList(StatusFacet.CREATOR);
		this.libraries = in.createStringArray();
		this.filterByPrefLibs = (Boolean) in.readValue(cl);
		this.filter = in.readParcelable(cl);
	}

	public SearchParams() {
	}

	public String getQuery() {
		return query;
	}

	public ArrayList<StatusFacet> getActiveFacets() {
		ArrayList<StatusFacet> af = new ArrayList<StatusFacet>();
		for (StatusFacet f : facets) {
			if (f.isActive())
				af.add(f);
		}
		return af;
	}

	/**
	 * Returns null when the custom URL is malformed, or when the chosen builder cannot produce a
	 * URL.
	 */
	public URL getURL() {
		if (this.customURL != null) {
			try {
				return new URL(this.customURL);
			} catch (Exception e) {
				SLog.e(e);
				return null;
			}
		} else {
			if (Profile.isZalrotiaYOU())
				return forSY();
			else
				return forOPAC();
		}
	}

	/**
	 * Needs a template and a non-blank query. It builds the raw search text as follows: an
	 * optional "ISBN:" prefix and the query; the active facets as group:idTerm pairs after the
	 * R.string.SY_facets text; the server modifier after a space; then a library clause. For
	 * example, query "rossi" with libraries {"A","B"} gives "rossi AND (BIB:A OR BIB:B)". That
	 * text is URL-encoded once.
	 */
	private URL forSY() {
		String listQuery = Profile.listQuery();
		if (listQuery != null && this.query != null
				&& !Strings.isBlank(this.query)) {
			String encodedQuery = null;
			if (listQuery.contains(QUERY)) {
				StringBuilder qSB = new StringBuilder();
				if (isISBN(this.field))
					qSB.append("ISBN:");
				qSB.append(this.query);

				StringBuilder fSB = new StringBuilder();
				if (getActiveFacetCount() > 0) {
					for (StatusFacet f : getFacets()) {
						if (!f.isActive())
							continue;
						fSB.append(f.groupCd);
						fSB.append(":");
						fSB.append(f.idTerm);
						fSB.append(",");
					}
					qSB.append(AHome.activity.getResources().getString(
							R.string.SY_facets)
							+ fSB.toString());
					
				}
				String qMod = Profile.serverQueryMod();
				if (qMod != null) {
					if (!qMod.startsWith(" "))
						qSB.append(" ");
					qSB.append(qMod);
				}

				String[] libs = libraries;
				// Explicit libraries take precedence; the preferred libraries are used only when
				// none were given and the flag is on.
				if (libs == null && getFilterByPrefLibs())
					libs = Preferences.getPrefLibs();
				if (libs != null && libs.length > 0) {
					qSB.append(" AND (");
					for (int i = 0; i < libs.length; i++) {
						if (i == 0) {
							qSB.append("BIB:");
							qSB.append(libs[i]);
						} else {
							qSB.append(" OR BIB:");
							qSB.append(libs[i]);
						}
					}
					qSB.append(")");
				}
				encodedQuery = URLEncoder.encode(qSB.toString());
			}

			// replaceAll treats the token as a regex; the tokens are plain words, so they match
			// literally.
			if (listQuery.contains(SIZE))
				listQuery = listQuery
						.replaceAll(SIZE, String.valueOf(getMaxRes()));

			if (listQuery.contains(SORTING)) {
				int sortType = getSorting();
				// sortType must be a valid index into WSConstants.SORT.
				listQuery = listQuery.replaceAll(SORTING, WSConstants.SORT[sortType]);
			}

			if (listQuery.contains(LOCALE)) {
				listQuery = listQuery.replaceAll(LOCALE, Locale.getDefault()
						.getLanguage());
			}
			if (listQuery.contains(FACCETTE)) {
				listQuery = listQuery.replaceAll(FACCETTE,
						Profile.isModActive(Profile.Module.FACCETTE) ? "S" : "N");
			}

			if (listQuery.contains(SIGNATURE)) {
				// This signs the raw query, whereas forOPAC signs the page size.
				listQuery = listQuery.replaceAll(SIGNATURE, Signature.sign(
						"SIGNATURE_SEED_PLACEHOLDER", query));
			}

			// The query is substituted last, so words such as SIZE inside the user's text are not
			// replaced by the earlier token passes.
			if (encodedQuery != null) {
				listQuery = listQuery.replace(QUERY, encodedQuery);
				// Encoding turns any "&qfacet=" in the built text into "%26qfacet%3D"; restoring
				// it makes that part a separate URL parameter.
				listQuery = listQuery.replace("%26qfacet%3D", "&qfacet=");
			}

			try {
				return new URL(listQuery);
			} catch (MalformedURLException e) {
				SLog.e(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Builds the URL from the same template without facets or libraries. The FIELD token becomes
	 * "Isbn" for a barcode field, the field itself when set, or "LIBERA" when blank.
	 */
	private URL forOPAC() {
		String listQuery = Profile.listQuery();
		if (listQuery != null && !Strings.isBlank(this.query)) {
			if (listQuery.contains(FIELD)) {
				if (Strings.isNotBlank(this.field) && isISBN(this.field)) {
					listQuery = listQuery.replaceAll(FIELD, "Isbn");
				} else if (Strings.isNotBlank(this.field))
					listQuery = listQuery.replaceAll(FIELD, this.field);
				else
					listQuery = listQuery.replaceAll(FIELD, "LIBERA");
			}

			String encodedQuery = null;
			if (listQuery.contains(QUERY)) {
				// The server modifier is appended right after the QUERY token, with a leading '&'
				// added if missing, so it becomes its own parameter and stays unencoded. For
				// example, "q=QUERY" with modifier "x=1" becomes "q=rossi&x=1".
				String qMod = Profile.serverQueryMod();
				String start = "";
				if (qMod != null && !qMod.startsWith("&"))
					start = "&" + qMod;
				else if (qMod != null)
					start = qMod;
				listQuery = listQuery.replace(QUERY, QUERY + start);
				encodedQuery = URLEncoder.encode(query);
			}

			if (listQuery.contains(SORTING)) {
				int sortType = getSorting();
				listQuery = listQuery.replaceAll(SORTING, WSConstants.SORT[sortType]);
			}

			if (listQuery.contains(SIZE))
				listQuery = listQuery.replaceAll(SIZE, String
						.valueOf(getMaxRes()));

			if (listQuery.contains(LOCALE))
				listQuery = listQuery.replaceAll(LOCALE, Locale.getDefault()
						.getLanguage());

			if (listQuery.contains(SIGNATURE))
				listQuery = listQuery
						.replaceAll(SIGNATURE, Signature.sign(
								"SIGNATURE_SEED_PLACEHOLDER", String.valueOf(getMaxRes())));

			if (encodedQuery != null)
				listQuery = listQuery.replace(QUERY, encodedQuery);

			try {
				return new URL(listQuery);
			} catch (MalformedURLException e) {
				SLog.e(e);
				return null;
			}
		}
		return null;
	}

	/**
	 * Treats the barcode formats EAN_8 and EAN_13 as ISBN searches.
	 */
	public boolean isISBN(String search) {
		return Strings.isNotBlank(search)
				&& (search.equals("EAN_8") || search.equals("EAN_13"));
	}

	/**
	 * Null or -1 reads Preferences on every call without storing it, unlike getMaxRes.
	 */
	public int getSorting() {
		return (sorting == null || sorting.equals(-1)) ? Preferences
				.getSortType() : sorting;
	}

	/**
	 * Also persists the value as the preferred sort type.
	 */
	public void setSorting(int sorting) {
		this.sorting = sorting;
		Preferences.setSortType(sorting);
	}

	/**
	 * Caches the preference value in the field, so later preference changes no longer affect this
	 * instance.
	 */
	public int getMaxRes() {
		if (maxRes == null || maxRes.equals(-1))
			maxRes = Preferences.getMaxRes();
		return maxRes;
	}

	public void setMaxRes(int maxRes) {
		this.maxRes = maxRes;
	}

	/**
	 * Persists to Preferences only when savePref is true.
	 */
	public void setMaxRes(int maxRes, boolean savePref) {
		setMaxRes(maxRes);
		if (savePref)
			Preferences.setMaxRes(maxRes);
	}

	/**
	 * Null means "follow the preference"; an explicit value overrides it.
	 */
	public boolean getFilterByPrefLibs() {
		if (this.filterByPrefLibs == null)
			return Preferences.getFilterByPrefLibs();
		else
			return this.filterByPrefLibs;
	}

	public void setFilterByPrefLibs(boolean filterByPrefLibs) {
		this.filterByPrefLibs = filterByPrefLibs;
	}

	public void setFilterByPrefLibs(boolean filterByPrefLibs, boolean savePref) {
		setFilterByPrefLibs(filterByPrefLibs);
		if (savePref)
			Preferences.setFilterByPrefLibs(filterByPrefLibs);
	}

	public String getField() {
		return field;
	}

	public String[] getLibraries() {
		return libraries;
	}

	public ArrayList<StatusFacet> getFacets() {
		return facets;
	}

	public void setCustomURL(String customURL) {
		this.customURL = customURL;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public void setFacets(ArrayList<StatusFacet> facets) {
		this.facets = facets;
	}

	/**
	 * Matching is case-insensitive on group and facet code. An existing facet only has its active
	 * state updated, so its count, description and idTerm keep their first values. The groupDs
	 * argument is stored as the facet description.
	 */
	public void setStatusFacet(String groupCd, String groupDs, String facetCd,
			int count, int idTerm, boolean active) {

		if (facets == null)
			facets = new ArrayList<StatusFacet>();

		StatusFacet found = getStatusFacet(groupCd, facetCd);

		if (found == null) {
			this.facets.add(new StatusFacet(groupCd, groupDs, facetCd, count,
					idTerm, active));
		} else {
			found.isActive(active);
		}
	}

	public boolean isFacetGroupActive(String groupCd) {
		if (facets != null && groupCd != null) {
			for (StatusFacet f : facets) {
				if (groupCd.equalsIgnoreCase(f.groupCd) && f.isActive())
					return true;
			}
		}
		return false;
	}

	public boolean isFacetActive(String groupCd, String facetCd) {
		StatusFacet found = getStatusFacet(groupCd, facetCd);
		return found != null && found.isActive();
	}

	/**
	 * Counts every stored facet, active or not; getActiveFacetCount counts only active ones.
	 */
	public int getUsedFacetCount() {
		return facets == null ? 0 : facets.size();
	}

	public int getActiveFacetCount() {
		int count = 0;
		if (facets == null)
			return count;

		for (StatusFacet f : facets)
			if (f.isActive())
				count++;

		return count;
	}

	public StatusFacet getStatusFacet(int index) {
		return (facets != null) ? facets.get(index) : null;
	}

	public int getStatusFacetsSize() {
		// Throws if facets was set to null.
		return facets.size();
	}

	/**
	 * Returns the first case-insensitive match, or null when any argument or the list is null.
	 */
	public StatusFacet getStatusFacet(String groupCd, String facetCd) {
		StatusFacet found = null;

		if (facets != null && groupCd != null && facetCd != null) {
			for (StatusFacet f : facets) {
				if (groupCd.equalsIgnoreCase(f.groupCd)
						&& facetCd.equalsIgnoreCase(f.facetCd)) {
					found = f;
					break;
				}
			}
		}

		return found;
	}

	/**
	 * Resolves a missing filter from Preferences once and keeps it.
	 */
	public SearchFilter getSearchFilter() {
		if (filter == null)
			filter = Preferences.getSearchFilter();
		return filter;
	}

	/**
	 * Uses keys the Intent constructor reads back, with the query under lowercase "query". Null
	 * sorting and page size become -1, which the getters resolve through Preferences. A null
	 * preferred-library flag becomes an explicit false, however, so it no longer follows the
	 * preference.
	 */
	public Bundle toBundle() {
		Bundle b = new Bundle();
		b.putString(QUERY.toLowerCase(), query);
		b.putString(FIELD, field);
		b.putInt(SORTING, sorting != null ? sorting : -1);
		b.putInt(MAXRES, maxRes != null ? maxRes : -1);
		b.putString(CUSTOM_PATH, customURL);
		b.putParcelableArrayList(FACCETTE, facets);
		b.putStringArray(LIBRARIES, libraries);
		b.putBoolean(PREF_LIBS, filterByPrefLibs != null ? filterByPrefLibs : false);
		b.putParcelable(FILTER, filter);
		return b;
	}

	public void setSearchFilter(SearchFilter filter) {
		this.filter = filter;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage  = currentPage;
	}
	
	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * One facet value within a group, with its occurrence count, term id and selection state.
	 */
	public static class StatusFacet implements Parcelable {

		public String groupCd;
		public String facetDs;
		public String facetCd;
		public int occurrences;
		public int idTerm;
		/**
		 * Kept as 1 or 0 so it can be parceled with writeInt.
		 */
		private int active;

		public StatusFacet(String groupCd, String facetDs, String facetCd,
				int count, int idTerm, boolean active) {
			this.groupCd = groupCd;
			this.facetDs = facetDs;
			this.facetCd = facetCd;
			occurrences = count;
			this.idTerm = idTerm;
			this.active = active ? 1 : 0;
		}

		public StatusFacet(Parcel in) {
			active = 1;
			groupCd = in.readString();
			facetDs = in.readString();
			facetCd = in.readString();
			occurrences = in.readInt();
			idTerm = in.readInt();
			active = in.readInt();
		}

		/**
		 * Setter despite the name; the no-argument overload is the getter.
		 */
		public void isActive(boolean active) {
			this.active = active ? 1 : 0;
		}

		public boolean isActive() {
			return this.active == 1;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * Writes the fields in the order the Parcel constructor reads them.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(groupCd);
			dest.writeString(facetDs);
			dest.writeString(facetCd);
			dest.writeInt(occurrences);
			dest.writeInt(idTerm);
			dest.writeInt(active);
		}

		public static final Parcelable.Creator<StatusFacet> CREATOR = new Parcelable.Creator<StatusFacet>() {
			public StatusFacet createFromParcel(Parcel in) {
				return new StatusFacet(in);
			}

			public StatusFacet[] newArray(int size) {
				return new StatusFacet[size];
			}
		};
	}

	public void setNamedSearchCd(String searchCd) {
		this.namedSearchCd = searchCd;
	}
	
	public String getNamedSearchCd() {
		return namedSearchCd;
	}

	public void setSdlDs(String sdlDs) {
		this.sdlDs = sdlDs;
	}

	public void setSdlTitolo(String sdlTitolo) {
		this.sdlTitolo = sdlTitolo;
	}

	public void setSdlAutore(String sdlAutore) {
		this.sdlAutore = sdlAutore;
	}

	public String getSdlDs() {
		return sdlDs;
	}

	public String getSdlTitolo() {
		return sdlTitolo;
	}

	public String getSdlAutore() {
		return sdlAutore;
	}

	public void setAdvancedEDSDate(String from) {
		this.advancedEDSDate = from;
	}
	
	public String getAdvancedEDSDate() {
		return advancedEDSDate;
	}

	public void setAdvancedEDSFullText(boolean checked) {
		this.advancedEDSFullText = checked;
	}
	
	public boolean isAdvancedEDSFullText() {
		return advancedEDSFullText;
	}
}
