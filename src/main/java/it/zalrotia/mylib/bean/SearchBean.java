package it.zalrotia.mylib.bean;

/**
 * The state of a results screen: the results shown and the parameters that produced them.
 * params may be null.
 */
public class SearchBean {

	public SearchResult documents;

	public SearchParams params;

	public SearchBean(SearchResult documents, SearchParams params) {
		this.documents = documents;
		this.params = params;
	}
}
