package it.zalrotia.mylib.control;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;

/**
 * Remembers the recent queries and offers them as suggestions in the search box. The authority is
 * "<package>.SuggestionProvider", the same as in the manifest and in res/xml/searchable.xml.
 */
public class SuggestionProvider extends SearchRecentSuggestionsProvider {

    public static final int MODE = DATABASE_MODE_QUERIES;

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".SuggestionProvider";
    }

    @Override
    public boolean onCreate() {
        // The authority depends on the context, which exists only from here on.
        setupSuggestions(getAuthority(getContext()), MODE);
        return super.onCreate();
    }
}
