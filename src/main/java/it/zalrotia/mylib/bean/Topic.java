/*
 * A plain holder for a topic: its label, user, image and the SearchParams that run its search. It
 * is filled only through setters.
 */
package it.zalrotia.mylib.bean;

public class Topic {
	private String ds;
	private String user;
	private String image;
	private SearchParams params;
	
	
	public String getDs() {
		return ds;
	}
	
	public String getImage() {
		return image;
	}
	
	public SearchParams getSearchParams() {
		return params;
	}
	
	public String getUser() {
		return user;
	}
	
	public void setDs(String ds) {
		this.ds = ds;
	}
	
	public void setImage(String image) {
		this.image = image;
	}
	
	public void setSearchParams(SearchParams params) {
		this.params = params;
	}
	
	public void setUser(String user) {
		this.user = user;
	}
	
}
