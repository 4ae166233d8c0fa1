package it.zalrotia.mylib.interfaces;

public interface WSConstants {

    // Server sort codes, indexed by SearchParams.SORT_RANKING, SORT_TITLE, SORT_AUTHOR, SORT_YEAR.
    String[] SORT = {"rank", "title", "author", "year"};
}
