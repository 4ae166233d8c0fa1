/*
 * Plain mutable holder of one movement's fields, filled one by one through setters. Dates, type
 * codes and the download value stay strings exactly as given, with no parsing or checks. Movement
 * itself is not Serializable; only the nested Capitolo is, so the whole movement cannot go into an
 * Intent. Its chapter list can, as an ArrayList of Capitolo.
 */
package it.zalrotia.mylib.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One movement (loan, reservation, request) of the reader situation, built by MovementParser.
 */
public class Movement {

    private String idMovimento;
    private String titolo;
    private String autore;
    /**
     * dataInizio and dataFine keep whatever text they are given. No date format is enforced here.
     */
    private String dataInizio;
    private String dataFine;
    /**
     * The type code is a free string and is not checked here against MovementType.TYPE.
     */
    private String cdTipoMovimento;
    private String dsTipoMovimento;
    private String dsStatoMovimento;
    private String locDS;
    private String nomeDocumento;
    private String download;
    /**
     * Declared as ArrayList, which is Serializable, instead of List. It is null until setCapitoli
     * is called.
     */
    private ArrayList<Capitolo> capitoli;
    private String puntoRitiro;
    private String messaggio;
    private boolean prorogabile;
    private boolean cancellabile;
    private boolean riceb;

    /**
     * A chapter of an audiobook loan. Serializable, because the list travels as an intent extra.
     */
    public static class Capitolo implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized chapters readable as long as the fields do not
         * change.
         */
        private static final long serialVersionUID = 1L;
        /**
         * Both fields are final, so a chapter cannot change after construction.
         */
        private final String titolo;
        private final String url;

        public Capitolo(String titolo, String url) {
            this.titolo = titolo;
            this.url = url;
        }

        public String getTitolo() {
            return titolo;
        }

        public String getUrl() {
            return url;
        }
    }

    public String getIdMovimento() {
        return idMovimento;
    }

    public void setIdMovimento(String idMovimento) {
        this.idMovimento = idMovimento;
    }

    public String getTitolo() {
        return titolo;
    }

    public void setTitolo(String titolo) {
        this.titolo = titolo;
    }

    public String getAutore() {
        return autore;
    }

    public void setAutore(String autore) {
        this.autore = autore;
    }

    public String getDataInizio() {
        return dataInizio;
    }

    public void setDataInizio(String dataInizio) {
        this.dataInizio = dataInizio;
    }

    public String getDataFine() {
        return dataFine;
    }

    public void setDataFine(String dataFine) {
        this.dataFine = dataFine;
    }

    public String getCdTipoMovimento() {
        return cdTipoMovimento;
    }

    public void setCdTipoMovimento(String cdTipoMovimento) {
        this.cdTipoMovimento = cdTipoMovimento;
    }

    public String getDsTipoMovimento() {
        return dsTipoMovimento;
    }

    public void setDsTipoMovimento(String dsTipoMovimento) {
        this.dsTipoMovimento = dsTipoMovimento;
    }

    public String getDsStatoMovimento() {
        return dsStatoMovimento;
    }

    public void setDsStatoMovimento(String dsStatoMovimento) {
        this.dsStatoMovimento = dsStatoMovimento;
    }

    public String getLocDS() {
        return locDS;
    }

    public void setLocDS(String locDS) {
        this.locDS = locDS;
    }

    public String getNomeDocumento() {
        return nomeDocumento;
    }

    public void setNomeDocumento(String nomeDocumento) {
        this.nomeDocumento = nomeDocumento;
    }

    public String getDownload() {
        return download;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public ArrayList<Capitolo> getCapitoli() {
        return capitoli;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes to that list show through
     * getCapitoli.
     */
    public void setCapitoli(ArrayList<Capitolo> capitoli) {
        this.capitoli = capitoli;
    }

    public String getPuntoRitiro() {
        return puntoRitiro;
    }

    public void setPuntoRitiro(String puntoRitiro) {
        this.puntoRitiro = puntoRitiro;
    }

    public String getMessaggio() {
        return messaggio;
    }

    public void setMessaggio(String messaggio) {
        this.messaggio = messaggio;
    }

    /**
     * prorogabile, cancellabile and riceb are primitives and read false until their setters are
     * called.
     */
    public boolean isProrogabile() {
        return prorogabile;
    }

    public void setProrogabile(boolean prorogabile) {
        this.prorogabile = prorogabile;
    }

    public boolean isCancellabile() {
        return cancellabile;
    }

    public void setCancellabile(boolean cancellabile) {
        this.cancellabile = cancellabile;
    }

    public boolean isRiceb() {
        return riceb;
    }

    public void setRiceb(boolean riceb) {
        this.riceb = riceb;
    }
}
