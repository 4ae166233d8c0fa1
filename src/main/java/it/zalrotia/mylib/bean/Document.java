/*
 * Holds one catalogue record for display and for passing between Android components: bibliographic
 * text fields, holdings location lists, comments, reviews, links, catalogue cards and list
 * memberships. A record is built in one of two ways. It can start empty and be filled through
 * setters and add methods. Or it can come from a JSON object, whose source, DB_ID and title keys
 * fill the basic fields and whose descrizione key fills the author after passing through
 * HtmlUtil.getHtml. The add methods create their list on first use, and the has methods treat a
 * null list and an empty one alike. The Parcel constructor and writeToParcel must move the same
 * fields in the same order, because the parcel carries no field names.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.util.HtmlUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class Document implements Parcelable {
	private String name;
	private String isbd;
	private String title;
	private String titoloPeriodico;
	private String author;
	private String publisher;
	private String genere;
	private String date;
	
	private String coverURL;
	
	private String cdTipo;
	private String dsTipo;
	
	private String classes;
	private String abstractDs;
	/**
	 * locs and locsEB stay null until the first addLoc, addLocEB or setter call, and isEBook
	 * depends only on whether locsEB is null.
	 */
	private List<String> locs;
	private List<String> locsEB;
	private List<ReadSuggestion> suggRead;	
	private List<MonografiaSuperiore> monSup;
	private Float rating;
	private List<Comment> comment;	
	private List<String> review;
	private String permalink;
	private String sfx;
	private List<Link> link;
	private boolean retrieved = false;
	private Integer affinity;
	private PartOf parteDi;
	private Long idList;
	private String note;
	private String anteprima;
	private String returnDate;
	private boolean pim = false;
	
	private List<SchedaCat> schedaCat;
	private List<BiblioMultiListe> listeMulti;
	private DispoPolo dispoPolo;
	private String dbid;	
	private boolean edsDoc = false;
	private boolean isMLOLAbil;
	private String polo;
	private String idOPAC;
	
	private String tipoMonografia;
	private String sna_tnatSbn;
	
	private String sourcePeriodico;
	
	/**
	 * Raw JSON kept only by the public JSON constructor and handed back by extractJSONObject; it
	 * is not written to the parcel.
	 */
	private JSONObject edsTitle;
	
	/**
	 * Marks the record as a JSON-sourced document (edsDoc true) and keeps the JSON object;
	 * optString turns any missing key into an empty string rather than null.
	 */
	public Document(JSONObject edsTitle) {
		super();
		this.edsTitle = edsTitle;
		this.name = edsTitle.optString("source");
		this.dbid = edsTitle.optString("DB_ID");
		this.title = edsTitle.optString("title");
		this.author = HtmlUtil.getHtml(edsTitle.optString("descrizione")).toString();
		this.edsDoc = true;		
	}
	
	/**
	 * Package-private variant that lets the caller choose edsDoc; it does not keep the JSON
	 * object, so extractJSONObject returns null for records made here.
	 */
	Document(JSONObject edsTitle, boolean edsDoc) {
		super();
		this.name = edsTitle.optString("source");
		this.dbid = edsTitle.optString("DB_ID");
		this.title = edsTitle.optString("title");
		this.author = HtmlUtil.getHtml(edsTitle.optString("descrizione")).toString();
		this.edsDoc = edsDoc;
	}
	
	public Document() {
	}
	
	public Document(Parcel in) {
		// One class loader serves every readValue, readList and readParcelable call so that nested
		// beans such as ReadSuggestion, PartOf and DispoPolo can be rebuilt.
		ClassLoader loader = getClass().getClassLoader();
		name = (String) in.readValue(loader);
		isbd = (String) in.readValue(loader);
		title = (String) in.readValue(loader);
		titoloPeriodico = (String) in.readValue(loader);
		author = (String) in.readValue(loader);
		publisher = (String) in.readValue(loader);
		genere = (String) in.readValue(loader);
		date = (String) in.readValue(loader);
		coverURL = (String) in.readValue(loader);
		cdTipo = (String) in.readValue(loader);
		dsTipo = (String) in.readValue(loader);
		classes = (String) in.readValue(loader);
		abstractDs = (String) in.readValue(loader);
		// Each read must sit at the same position as its write in writeToParcel; adding or moving
		// a field on one side only shifts every later value and breaks the casts that follow.
		locs = in.createStringArrayList();
		locsEB = in.createStringArrayList();
		// suggRead and monSup always come back as lists, empty when null was written, because
		// readList fills a freshly made list; the string and typed lists instead come back null
		// when null was written.
		suggRead = new ArrayList<ReadSuggestion>();
		in.readList(suggRead, loader);
		monSup = new ArrayList<MonografiaSuperiore>();
		in.readList(monSup, loader);
		rating = (Float) in.readValue(null);
		comment = in.createTypedArrayList(Comment.CREATOR);
		review = in.createStringArrayList();
		permalink = (String) in.readValue(loader);
		sfx = (String) in.readValue(loader);
		link = in.createTypedArrayList(Link.CREATOR);
		// retrieved, pim, edsDoc and isMLOLAbil are primitives written as boxed Booleans, so as
		// long as the order matches, the value read here is a Boolean and the unboxing cast holds.
		retrieved = (Boolean) in.readValue(loader);
		affinity = (Integer) in.readValue(loader);
		parteDi = (PartOf) in.readParcelable(loader);
		idList = (Long) in.readValue(loader);
		note = (String) in.readValue(loader);
		anteprima = (String) in.readValue(loader);
		returnDate = (String) in.readValue(loader);
		pim = (Boolean) in.readValue(loader);
		schedaCat = in.createTypedArrayList(SchedaCat.CREATOR);
		listeMulti = in.createTypedArrayList(BiblioMultiListe.CREATOR);
		dispoPolo = (DispoPolo) in.readParcelable(loader);
		dbid = (String) in.readValue(loader);
		edsDoc = (Boolean) in.readValue(loader);
		isMLOLAbil=(Boolean) in.readValue(loader);
		polo=(String) in.readValue(loader);
		idOPAC=(String) in.readValue(loader);
		tipoMonografia=(String) in.readValue(loader);
		sna_tnatSbn=(String) in.readValue(loader);
		
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The field order here is the parcel format. sourcePeriodico and edsTitle are not
		// included, so a record rebuilt from the parcel has both set to null.
		dest.writeValue(name);
		dest.writeValue(isbd);
		dest.writeValue(title);
		dest.writeValue(titoloPeriodico);
		dest.writeValue(author);
		dest.writeValue(publisher);
		dest.writeValue(genere);
		dest.writeValue(date);
		dest.writeValue(coverURL);
		dest.writeValue(cdTipo);
		dest.writeValue(dsTipo);
		dest.writeValue(classes);
		dest.writeValue(abstractDs);
		dest.writeStringList(locs);
		dest.writeStringList(locsEB);
		dest.writeList(suggRead);
		dest.writeList(monSup);
		dest.writeValue(rating);
		dest.writeTypedList(comment);
		dest.writeStringList(review);
		dest.writeValue(permalink);
		dest.writeValue(sfx);
		dest.writeTypedList(link);
		dest.writeValue(retrieved);
		dest.writeValue(affinity);
		dest.writeParcelable(parteDi, flags);
		dest.writeValue(idList);
		dest.writeValue(note);
		dest.writeValue(anteprima);
		dest.writeValue(returnDate);
		dest.writeValue(pim);
		dest.writeTypedList(schedaCat);
		dest.writeTypedList(listeMulti);
		dest.writeParcelable(dispoPolo, flags);
		dest.writeValue(dbid);
		dest.writeValue(edsDoc);
		dest.writeValue(isMLOLAbil);
		dest.writeValue(polo);
		dest.writeValue(idOPAC);
		dest.writeValue(tipoMonografia);
		dest.writeValue(sna_tnatSbn);
		
	}

	@Override
	public int describeContents() {
		return 0;
	}
	
	public static final Parcelable.Creator<Document> CREATOR = new Parcelable.Creator<Document>() {
		public Document createFromParcel(Parcel in) {
			return new Document(in);
		}

		public Document[] newArray(int size) {
			return new Document[size];
		}
	};

	/**
	 * Returns the stored JSON object, which is null unless the record came from the public JSON
	 * constructor.
	 */
	public static JSONObject extractJSONObject(Document doc)  {
		return doc.edsTitle;
	}
	
	/**
	 * Cuts an ISBD string at whichever comes first of " / " and ". - ", then removes every
	 * asterisk; blank input gives an empty string, and a string with neither separator is only
	 * stripped of asterisks.
	 */
	public static String getTitleFromISBD(String isbd) {
		if (Strings.isBlank(isbd)) {
			return "";
		}
		String title = isbd;
		int perBarra = title.indexOf(" / ");
		int perLineaAutore = title.indexOf(". - ");
		
		// For "Titolo / Autore. - Roma" the slash is at index 6 and the dash at 15, so the cut
		// falls at 6 and the result is "Titolo".
		if (perBarra >= 0) {
			// When ". - " comes first, as in "*Titolo*. - Roma / Autore" (dash at 8, slash at 16),
			// the cut falls at 8 and removing the asterisks then gives "Titolo".
			if (perLineaAutore >= 0 && perLineaAutore < perBarra)
				title = title.substring(0, perLineaAutore);
			else
				title = title.substring(0, perBarra);
		} else if (perLineaAutore >= 0) {
			title = title.substring(0, perLineaAutore);
		}
		
		return title.replaceAll("\\*", "");
	}
	
	/**
	 * Overwrites isbd itself with its title part; the title field is left unchanged.
	 */
	public void titleFromISBD() {
		isbd = getTitleFromISBD(isbd);
	}
	
	public String getAbstract() {
		return abstractDs;
	}

	public Integer getAffinity() {
		return affinity;
	}

	public String getAnteprima() {
		return anteprima;
	}

	public String getAuthor() {
		return author;
	}
	
	public List<BiblioMultiListe> getBiblioMultiListe() {
		return listeMulti;
	}

	public String getCdTipo() {
		return cdTipo;
	}

	public String getClasses() {
		return classes;
	}

	public List<Comment> getComment() {
		return comment;
	}

	public String getCoverURL() {
		return coverURL;
	}

	public String getDate() {
		return date;
	}
	
	public String getDbid() {
		return dbid;
	}

	public DispoPolo getDispoPolo() {
		return dispoPolo;
	}

	public String getDsTipo() {
		return dsTipo;
	}
	
	public String getGenere() {
		return genere;
	}
	
	public Long getIdList() {
		return idList;
	}
	
	public String getIdOPAC() {
		return idOPAC;
	}

	public String getIsbd() {
		return isbd;
	}

	public List<Link> getLink() {
		return link;
	}

	public List<String> getLocs() {
		return locs;
	}

	public List<String> getLocsEB() {
		return locsEB;
	}

	public List<MonografiaSuperiore> getMonSup() {
		return monSup;
	}

	public String getName() {
		return name;
	}
	
	public String getNote() {
		return note;
	}

	public PartOf getParteDi() {
		return parteDi;
	}

	public String getPermalink() {
		return permalink;
	}

	public boolean getPim() {
		return pim;
	}
	
	public String getPolo() {
		return polo;
	}
	
	public String getPublisher() {
		return publisher;
	}

	public Float getRating() {
		return rating;
	}

	public String getReturnDate() {
		return returnDate;
	}

	public List<String> getReview() {
		return review;
	}

	public List<SchedaCat> getSchedaCat() {
		return schedaCat;
	}

	public String getSfx() {
		return sfx;
	}
	
	
	public String getSna_tnatSbn() {
		return sna_tnatSbn;
	}

	public String getSourcePeriodico() {
		return sourcePeriodico;
	}

	public List<ReadSuggestion> getSuggRead() {
		return suggRead;
	}

	public String getTipoMonografia() {
		return tipoMonografia;
	}

	public String getTitle() {
		return title;
	}

	public String getTitoloPeriodico() {
		return titoloPeriodico;
	}

	/**
	 * True whenever locsEB exists, even when it is empty. addLocEB creates the list before it
	 * checks the location, so a single call with a rejected location already makes this true.
	 */
	public boolean isEBook() {
		return locsEB != null;
	}

	public boolean isEdsDoc() {
		return edsDoc;
	}
	
	public boolean isMLOLAbil() {
		return isMLOLAbil;
	}
	
	public boolean isRetrieved() {
		return retrieved;
	}

	public void setAbstract(String abstractDs) {
		this.abstractDs = abstractDs;
	}

	public void setAffinity(Integer affinity) {
		this.affinity = affinity;
	}

	public void setAnteprima(String anteprima) {
		this.anteprima = anteprima;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBiblioMultiListe(ArrayList<BiblioMultiListe> listeMulti) {
		this.listeMulti = listeMulti;
	}

	public void setCdTipo(String cdTipo) {
		this.cdTipo = cdTipo;
	}

	public void setClasses(String classes) {
		this.classes = classes;
	}

	public void setComment(ArrayList<Comment> comment) {
		this.comment = comment;
	}

	public void setCoverURL(String coverURL) {
		this.coverURL = coverURL;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	public void setDispoPolo(DispoPolo dispoPolo) {
		this.dispoPolo = dispoPolo;
	}

	public void setDsTipo(String dsTipo) {
		this.dsTipo = dsTipo;
	}

	public void setEdsDoc(boolean edsDoc) {
		this.edsDoc = edsDoc;
	}

	public void setGenere(String genere) {
		this.genere = genere;
	}
	
	public void setIdList(Long idList) {
		this.idList = idList;
	}
	
	public void setIdOPAC(String idOPAC) {
		this.idOPAC = idOPAC;
	}

	public void setIsbd(String isbd) {
		this.isbd = isbd;
	}
	
	public void setLink(ArrayList<Link> link) {
		this.link = link;
	}

	public void setLocs(List<String> locs) {
		this.locs = locs;
	}

	public void setLocsEB(List<String> locsEB) {
		this.locsEB = locsEB;
	}

	public void setMLOLAbil(boolean isMLOLAbil) {
		this.isMLOLAbil = isMLOLAbil;
	}

	public void setMonSup(ArrayList<MonografiaSuperiore> monSup) {
		this.monSup = monSup;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNote(String note) {
		this.note = note;
	}

	public void setParteDi(PartOf parteDi) {
		this.parteDi = parteDi;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setPim(boolean pim) {
		this.pim = pim;
	}
	
	public void setPolo(String polo) {
		this.polo = polo;
	}

	public void setPublisher(String publisher) {
		this.publisher = publisher;
	}
	

	public void setRating(Float rating) {
		this.rating = rating;
	}

	public void setRetrieved(boolean retrieved) {
		this.retrieved = retrieved;
	}

	public void setReturnDate(String returnDate) {
		this.returnDate = returnDate;
	}
	
	public void setReview(ArrayList<String> review) {
		this.review = review;
	}

	public void setSchedaCat(ArrayList<SchedaCat> schedaCat) {
		this.schedaCat = schedaCat;
	}

	public void setSfx(String sfx) {
		this.sfx = sfx;
	}
	
	public void setSna_tnatSbn(String sna_tnatSbn) {
		this.sna_tnatSbn = sna_tnatSbn;
	}

	public void setSourcePeriodico(String sourcePeriodico) {
		this.sourcePeriodico = sourcePeriodico;
	}
	
	public void setSuggRead(ArrayList<ReadSuggestion> suggRead) {
		this.suggRead = suggRead;
	}
	
	public void setTipoMonografia(String tipoMonografia) {
		this.tipoMonografia = tipoMonografia;
	}

	public void setTitle(String title) {
		// Asterisks are removed on the way in, the same way getTitleFromISBD removes them; a null
		// argument throws NullPointerException, and the same holds for setTitoloPeriodico.
		this.title = title.replaceAll("[*]", "");
	}

	public void setTitoloPeriodico(String titoloPeriodico) {
		this.titoloPeriodico = titoloPeriodico.replaceAll("[*]", "");
	}
	
	/**
	 * Creates the list on the first call even when the location is then rejected. Only locations
	 * accepted by Profile.hasLoc are kept, and duplicates are not checked.
	 */
	public void addLoc(String loc) {
		if (locs == null) {
			locs = new ArrayList<String>();
		}
		if (Profile.hasLoc(loc)) {
			locs.add(loc);
		}
	}
	
	/**
	 * Accepts a location equal to Profile.cdPolo(), or one accepted by Profile.hasSystem or by
	 * Profile.hasLoc; evaluation stops at the first check that passes.
	 */
	public void addLocEB(String loc) {
		if (locsEB == null) {
			locsEB = new ArrayList<String>();
		}
		if (Profile.cdPolo().equals(loc) || Profile.hasSystem(loc) || Profile.hasLoc(loc)) {
			locsEB.add(loc);
		}		
	}

	/**
	 * Like the other has methods, returns false for both a null list and an empty one.
	 */
	public boolean hasSuggRead() {
		return suggRead != null && suggRead.size() > 0;
	}

	public void addSuggRead(ReadSuggestion suggRead) {
		if (this.suggRead == null) {
			this.suggRead = new ArrayList<ReadSuggestion>();
		}
		this.suggRead.add(suggRead);
	}	
	
	public boolean hasMonSup() {
		return monSup != null && monSup.size() > 0;
	}

	public void addMonSup(MonografiaSuperiore monSup) {
		if (this.monSup == null) {
			this.monSup = new ArrayList<MonografiaSuperiore>();
		}
		this.monSup.add(monSup);
	}
	
	public void addComment(Comment comment) {
		if (this.comment == null) {
			this.comment = new ArrayList<Comment>();
		}
		this.comment.add(comment);
	}
	
	/**
	 * A null comment list counts as zero.
	 */
	public int numberOfComments() {
		return (comment == null ? 0 : comment.size());
	}
	
	/**
	 * Removes every comment whose id equals the id of com, so several entries sharing that id all
	 * go. The comment list must already exist, because it starts null and this loop does not
	 * create it. Removal goes through the iterator so the list can change while it is being
	 * walked.
	 */
	public void removeComment(Comment com) {
		for (Iterator<Comment> it = comment.iterator(); it.hasNext();) {
			if (com.getId().equals(it.next().getId())) {
				it.remove();
			}
		}		
	}
	
	public boolean hasComment() {
		return comment != null && comment.size() > 0;
	}
	
	public boolean hasReview() {
		return review != null && review.size() > 0;
	}
	
	public void addReview(String review) {
		if (this.review == null) {
			this.review = new ArrayList<String>();
		}
		this.review.add(review);
	}
	
	public void addLink(Link link) {
		if (this.link == null) {
			this.link = new ArrayList<Link>();
		}
		this.link.add(link);	
	}
	
	public boolean hasLink() {
		return this.link != null && this.link.size() > 0;
	}
	
	public void addSchedaCat(SchedaCat schedaCat) {
		if (this.schedaCat == null) {
			this.schedaCat = new ArrayList<SchedaCat>();
		}
		this.schedaCat.add(schedaCat);
	}
	
	public boolean hasSchedaCat() {
		return schedaCat != null && schedaCat.size() > 0;
	}
	
	public void addBiblioMultiListe(BiblioMultiListe listeMulti) {
		if (this.listeMulti == null) {
			this.listeMulti = new ArrayList<BiblioMultiListe>();
		}
		this.listeMulti.add(listeMulti);
	}
	
	public boolean hasBiblioMultiListe() {
		return listeMulti != null && listeMulti.size() > 0;
	}
	
}
