package it.zalrotia.mylib.bean;

/**
 * A named search of the profile's "esplora" list: the code sent to the server as "namedSearch"
 * and the description shown to the user.
 */
public class NamedSearch {
	private String cd;
	private String ds;

	public NamedSearch() {
	}

	public NamedSearch(String cd, String ds) {
		this.cd = cd;
		this.ds = ds;
	}

	public String getCd() {
		return cd;
	}

	public String getDs() {
		return ds;
	}

	public void setCd(String cd) {
		this.cd = cd;
	}

	public void setDs(String ds) {
		this.ds = ds;
	}
}
