/*
 * Keeps a named, numbered group of Domanda items in an ArrayList that callers can add to and index
 * into.
 */
package it.zalrotia.mylib.bean;

import java.util.ArrayList;

public class GruppoDomande {

	private String nomeGruppo;
	private int idGruppo;
	private ArrayList<Domanda> domande;
	
	/**
	 * Starts with an empty list and idGruppo 0, so addDomanda can be called right away.
	 */
	public GruppoDomande(String nomeGruppo) {
		super();
		this.nomeGruppo = nomeGruppo;
		domande = new ArrayList<Domanda>();
	}
	
	/**
	 * Stores the given list itself, so changes through either reference are shared; a null list
	 * makes getSize, addDomanda and getDomanda throw NullPointerException.
	 */
	public GruppoDomande(String nomeGruppo, int idGruppo, ArrayList<Domanda> domande) {
		super();
		this.nomeGruppo = nomeGruppo;
		this.idGruppo = idGruppo;
		this.domande = domande;
	}
	
	public int getSize() {
		return domande.size();
	}
	
	public void addDomanda(Domanda d) {
		domande.add(d);
	}
	
	public Domanda getDomanda(int index) {
		return domande.get(index);
	}

	public ArrayList<Domanda> getDomande() {
		return domande;
	}

	public int getIdGruppo() {
		return idGruppo;
	}

	public String getNomeGruppo() {
		return nomeGruppo;
	}

	public void setDomande(ArrayList<Domanda> domande) {
		this.domande = domande;
	}

	public void setIdGruppo(int idGruppo) {
		this.idGruppo = idGruppo;
	}

	public void setNomeGruppo(String nomeGruppo) {
		this.nomeGruppo = nomeGruppo;
	}
}
