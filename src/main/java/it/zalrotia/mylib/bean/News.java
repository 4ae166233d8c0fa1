/*
 * A news item from a JSON feed, mapped field by field through Gson's @SerializedName keys, that
 * can also travel between Android components as a Parcelable. Date and time values are kept as the
 * raw strings from the JSON, and the Date getters parse them again on each call, giving null when
 * a string is blank or does not parse. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them, so the two must change together.
 */
package it.zalrotia.mylib.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.models.Allowed;
import it.zalrotia.models.CmsInfoUte;
import it.zalrotia.models.Remark;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class News implements Parcelable {

	/**
	 * Rebuilds instances through the Parcel constructor, so it reads in the same order
	 * writeToParcel writes.
	 */
	public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {

		@Override
		public News createFromParcel(Parcel source) {
			return new News(source);
		}

		@Override
		public News[] newArray(int size) {
			return new News[size];
		}
	};

	@Expose
	@SerializedName("numeroPostiTot")
	private int numeroPostiTot;
	@Expose
	@SerializedName("numeroPostiPreno")
	private int numeroPostiPreno;
	@Expose
	@SerializedName("numeroPostiMax")
	private int numeroPostiMax;

	/**
	 * Nested object filled by Gson from the "INFOUTE" key; it is parcelled with
	 * writeParcelable/readParcelable, so CmsInfoUte must itself be Parcelable.
	 */
	@Expose
	@SerializedName("INFOUTE")
	private CmsInfoUte infoUte;

	// Id news
	@Expose
	@SerializedName("id")
	private int id;

	@Expose
	@SerializedName("stato")
	private String stato;

	@Expose
	@SerializedName("cdCategoria")
	private String cdCategoria;

	/**
	 * Raw date strings as they arrive in the JSON; getDataDa and getDataA turn them into Date
	 * values using the pattern yyyy-MM-dd.
	 */
	@Expose
	@SerializedName("dataDa")
	private String dataDaS;

	@Expose
	@SerializedName("dataA")
	private String dataAS;

	/**
	 * Raw time strings; only their first five characters (HH:mm) are used when getOraDa and
	 * getOraA parse them.
	 */
	@Expose
	@SerializedName("oraDa")
	private String oraDaS;

	@Expose
	@SerializedName("oraA")
	private String oraAS;

	/**
	 * Start and end of the booking window, stored as strings and parsed by getDataInizioPreno and
	 * getDataFinePreno.
	 */
	@Expose
	@SerializedName("prenoDataDa")
	private String dataInizioPrenoS;

	@Expose
	@SerializedName("prenoDataA")
	private String dataFinePrenoS;

	@Expose
	@SerializedName("idEntita")
	private int idEntita;

	@Expose
	@SerializedName("cdBibl")
	private String cdBibl;

	// Titolo news
	@Expose
	@SerializedName("titolo")
	private String titolo;

	// Riepilogo news
	@Expose
	@SerializedName("ds")
	private String riepilogo;

	@Expose
	@SerializedName("testo")
	private String testo;

	@Expose
	@SerializedName("urlicona")
	private String icona;

	/**
	 * List of image strings; it stays null when the key is absent from the JSON.
	 */
	@Expose
	@SerializedName("immagini")
	private List<String> immagini;

	@Expose
	@SerializedName("idPadre")
	private int idPadre;

	@Expose
	@SerializedName("ordine")
	private String ordine;

	// link esterno alle news
	@Expose
	@SerializedName("permalink")
	private String permalink;

	@Expose
	@SerializedName("inEvidenza")
	private boolean inEvidenza;

	@Expose
	@SerializedName("prenotabile")
	private boolean prenotabile;

	@Expose
	@SerializedName("sysb")
	private String sysb;

	@Expose
	@SerializedName("url")
	private String url;
	@Expose
	@SerializedName("immagineHQ")
	private String imgHQ;

	@Expose
	@SerializedName("imgSquared")
	private String imgSquared;

	/**
	 * These keys are upper case in the JSON, unlike the other fields.
	 */
	@Expose
	@SerializedName("ALLOWED")
	private Allowed allowed;

	@Expose
	@SerializedName("RATING")
	private int rating;

	@Expose
	@SerializedName("REMARK")
	private List<Remark> remarks;

	@Expose
	@SerializedName("REMARK_WIN")
	private List<Remark> winnerRemarks;

	public News() {

	}

	/**
	 * Boxes the primitive field, so the result is never null and is false unless the JSON sets it.
	 */
	public Boolean isPrenotabile() {
		return prenotabile;
	}

	/**
	 * Parses again on every call instead of caching, so a later setDataDaS is seen straight away.
	 */
	public Date getDataDa() {
		return str2date(getDataDaS());
	}

	public Date getDataA() {
		return str2date(getDataAS());
	}

	/**
	 * The Date holds only hour and minute; its day part comes from the parser's defaults and does
	 * not follow dataDaS.
	 */
	public Date getOraDa() {
		return str2time(getOraDaS());
	}

	public Date getOraA() {
		return str2time(getOraAS());
	}

	/**
	 * Booking window bounds, parsed the same way as the event dates.
	 */
	public Date getDataInizioPreno() {
		return str2date(getDataInizioPrenoS());
	}

	public Date getDataFinePreno() {
		return str2date(getDataFinePrenoS());
	}

	/**
	 * Returns null both for blank input and for text the pattern cannot read, so callers cannot
	 * tell these two cases apart.
	 */
	private Date str2date(String date) {
		if (Strings.isBlank(date))
			return null;
		// A new formatter on each call means no SimpleDateFormat instance is shared between
		// threads; parsing uses the device's default locale and time zone.
		DateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		try {
			// DateFormat.parse(String) reads from the start of the string and ignores any text
			// after the matched pattern.
			return f.parse(date);
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * Same null rules as str2date, but it reads only the hour and minute.
	 */
	private Date str2time(String date) {
		if (Strings.isBlank(date))
			return null;
		DateFormat f = new SimpleDateFormat("HH:mm", Locale.getDefault());
		// Drops seconds and anything after them, e.g. "09:30:00" becomes "09:30"; a string of five
		// characters or fewer is left as it is.
		String hour = date.length() > 5 ? date.substring(0, 5) : date;
		try {
			return f.parse(hour);
		} catch (ParseException e) {
			return null;
		}
	}

	/* PARCELABLE */

	protected News(Parcel in) {
		// Read order must match writeToParcel field for field; any mismatch silently puts values
		// in the wrong fields or breaks later reads.
		this.numeroPostiTot = in.readInt();
		this.numeroPostiPreno = in.readInt();
		this.numeroPostiMax = in.readInt();
		// The nested types' own class loaders are passed so that readParcelable can find their
		// CREATOR.
		this.infoUte = in.readParcelable(CmsInfoUte.class.getClassLoader());
		this.id = in.readInt();
		this.stato = in.readString();
		this.cdCategoria = in.readString();
		this.dataDaS = in.readString();
		this.dataAS = in.readString();
		this.oraDaS = in.readString();
		this.oraAS = in.readString();
		this.dataInizioPrenoS = in.readString();
		this.dataFinePrenoS = in.readString();
		this.idEntita = in.readInt();
		this.cdBibl = in.readString();
		this.titolo = in.readString();
		this.riepilogo = in.readString();
		this.testo = in.readString();
		this.icona = in.readString();
		// Pairs with writeStringList; a list written as null comes back as null.
		this.immagini = in.createStringArrayList();
		this.idPadre = in.readInt();
		this.ordine = in.readString();
		this.permalink = in.readString();
		// Booleans travel as single bytes, 1 for true and 0 for false.
		this.inEvidenza = in.readByte() != 0;
		this.prenotabile = in.readByte() != 0;
		this.sysb = in.readString();
		this.url = in.readString();
		this.imgHQ = in.readString();
		this.imgSquared = in.readString();
		this.allowed = in.readParcelable(Allowed.class.getClassLoader());
		this.rating = in.readInt();
		// Pairs with writeTypedList; Remark.CREATOR rebuilds each element.
		this.remarks = in.createTypedArrayList(Remark.CREATOR);
		this.winnerRemarks = in.createTypedArrayList(Remark.CREATOR);
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Write order is the contract that the Parcel constructor reads back.
		dest.writeInt(this.numeroPostiTot);
		dest.writeInt(this.numeroPostiPreno);
		dest.writeInt(this.numeroPostiMax);
		dest.writeParcelable(this.infoUte, flags);
		dest.writeInt(this.id);
		dest.writeString(this.stato);
		dest.writeString(this.cdCategoria);
		dest.writeString(this.dataDaS);
		dest.writeString(this.dataAS);
		dest.writeString(this.oraDaS);
		dest.writeString(this.oraAS);
		dest.writeString(this.dataInizioPrenoS);
		dest.writeString(this.dataFinePrenoS);
		dest.writeInt(this.idEntita);
		dest.writeString(this.cdBibl);
		dest.writeString(this.titolo);
		dest.writeString(this.riepilogo);
		dest.writeString(this.testo);
		dest.writeString(this.icona);
		// Writes the list itself, so a null list round-trips as null.
		dest.writeStringList(this.immagini);
		dest.writeInt(this.idPadre);
		dest.writeString(this.ordine);
		dest.writeString(this.permalink);
		// Encodes each boolean as one byte to match the readByte() != 0 in the constructor.
		dest.writeByte(this.inEvidenza ? (byte) 1 : 0);
		dest.writeByte(this.prenotabile ? (byte) 1 : 0);
		dest.writeString(this.sysb);
		dest.writeString(this.url);
		dest.writeString(this.imgHQ);
		dest.writeString(this.imgSquared);
		dest.writeParcelable(this.allowed, flags);
		dest.writeInt(this.rating);
		// Both remark lists are written with their element type, so the reader needs
		// Remark.CREATOR.
		dest.writeTypedList(this.remarks);
		dest.writeTypedList(this.winnerRemarks);
	}

	/*
	 * GETTERS AND SETTERS
	 */

	public Allowed getAllowed() {
		return allowed;
	}

	public String getCdBibl() {
		return cdBibl;
	}

	public String getCdCategoria() {
		return cdCategoria;
	}

	public String getDataAS() {
		return dataAS;
	}

	public String getDataDaS() {
		return dataDaS;
	}

	public String getDataFinePrenoS() {
		return dataFinePrenoS;
	}

	public String getDataInizioPrenoS() {
		return dataInizioPrenoS;
	}

	public String getIcona() {
		return icona;
	}

	public int getId() {
		return id;
	}

	public int getIdEntita() {
		return idEntita;
	}

	public int getIdPadre() {
		return idPadre;
	}

	public String getImgHQ() {
		return imgHQ;
	}

	public String getImgSquared() {
		return imgSquared;
	}

	/**
	 * Returns the stored list, not a copy, so changes made through it show up in this object.
	 */
	public List<String> getImmagini() {
		return immagini;
	}

	public CmsInfoUte getInfoUte() {
		return infoUte;
	}

	public int getNumeroPostiMax() {
		return numeroPostiMax;
	}

	public int getNumeroPostiPreno() {
		return numeroPostiPreno;
	}

	public int getNumeroPostiTot() {
		return numeroPostiTot;
	}

	public String getOraAS() {
		return oraAS;
	}

	public String getOraDaS() {
		return oraDaS;
	}

	public String getOrdine() {
		return ordine;
	}

	public String getPermalink() {
		return permalink;
	}

	public int getRating() {
		return rating;
	}

	public List<Remark> getRemarks() {
		return remarks;
	}

	public String getRiepilogo() {
		return riepilogo;
	}

	public String getStato() {
		return stato;
	}

	public String getSysb() {
		return sysb;
	}

	public String getTesto() {
		return testo;
	}

	public String getTitolo() {
		return titolo;
	}

	public String getUrl() {
		return url;
	}

	public List<Remark> getWinnerRemarks() {
		return winnerRemarks;
	}

	public boolean isInEvidenza() {
		return inEvidenza;
	}

	public void setAllowed(Allowed allowed) {
		this.allowed = allowed;
	}

	public void setCdBibl(String cdBibl) {
		this.cdBibl = cdBibl;
	}

	public void setCdCategoria(String cdCategoria) {
		this.cdCategoria = cdCategoria;
	}

	public void setDataAS(String dataAS) {
		this.dataAS = dataAS;
	}

	public void setDataDaS(String dataDaS) {
		this.dataDaS = dataDaS;
	}

	public void setDataFinePrenoS(String dataFinePrenoS) {
		this.dataFinePrenoS = dataFinePrenoS;
	}

	public void setDataInizioPrenoS(String dataInizioPrenoS) {
		this.dataInizioPrenoS = dataInizioPrenoS;
	}

	public void setIcona(String icona) {
		this.icona = icona;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIdEntita(int idEntita) {
		this.idEntita = idEntita;
	}

	public void setIdPadre(int idPadre) {
		this.idPadre = idPadre;
	}

	public void setImgHQ(String imgHQ) {
		this.imgHQ = imgHQ;
	}

	public void setImgSquared(String imgSquared) {
		this.imgSquared = imgSquared;
	}

	public void setImmagini(List<String> immagini) {
		this.immagini = immagini;
	}

	public void setInEvidenza(boolean inEvidenza) {
		this.inEvidenza = inEvidenza;
	}

	public void setInfoUte(CmsInfoUte infoUte) {
		this.infoUte = infoUte;
	}

	public void setNumeroPostiMax(int numeroPostiMax) {
		this.numeroPostiMax = numeroPostiMax;
	}

	public void setNumeroPostiPreno(int numeroPostiPreno) {
		this.numeroPostiPreno = numeroPostiPreno;
	}

	public void setNumeroPostiTot(int numeroPostiTot) {
		this.numeroPostiTot = numeroPostiTot;
	}

	public void setOraAS(String oraAS) {
		this.oraAS = oraAS;
	}

	public void setOraDaS(String oraDaS) {
		this.oraDaS = oraDaS;
	}

	public void setOrdine(String ordine) {
		this.ordine = ordine;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setPrenotabile(boolean prenotabile) {
		this.prenotabile = prenotabile;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setRemarks(List<Remark> remarks) {
		this.remarks = remarks;
	}

	public void setRiepilogo(String riepilogo) {
		this.riepilogo = riepilogo;
	}

	public void setStato(String stato) {
		this.stato = stato;
	}

	public void setSysb(String sysb) {
		this.sysb = sysb;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public void setTitolo(String titolo) {
		this.titolo = titolo;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setWinnerRemarks(List<Remark> winnerRemarks) {
		this.winnerRemarks = winnerRemarks;
	}

}
