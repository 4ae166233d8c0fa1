package it.zalrotia.mylib.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * One message of the user's communications, as read from the "messaggi" array of the server reply.
 * Serializable (it travels as an Intent extra) and with a no-arg constructor, as Gson and Kryo need.
 */
public class Comunicazioni implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private String dsBreve;
	private String dsEstesa;
	/** "N" for a new (unread) message, "L" once read. */
	private String dsStato;
	private boolean flPush;
	private Date dtInvio;
	private String dsMittente;

	public Comunicazioni() {
	}

	public long getId() {
		return id;
	}

	public String getDsBreve() {
		return dsBreve;
	}

	public String getDsEstesa() {
		return dsEstesa;
	}

	public String getDsStato() {
		return dsStato;
	}

	public boolean flPush() {
		return flPush;
	}

	public Date getDtInvio() {
		return dtInvio;
	}

	public String getDsMittente() {
		return dsMittente;
	}
}
