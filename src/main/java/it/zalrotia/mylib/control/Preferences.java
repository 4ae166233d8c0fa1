/*
 * Gives static read and write access to user settings kept in the SharedPreferences from
 * Profile.getPreferences(), each under a fixed key. Writes use apply, which commits in the
 * background. getPrefLibs reads from LibraryUserPrefs, while setPrefLibs and isPrefLibs use the
 * PREF_LIBS string. A public static override, filterByPrefLibsThisTime, takes precedence over the
 * stored filter flag. Lists are kept as comma-joined strings, and the search filter round-trips
 * through its toString form and its String constructor.
 */
package it.zalrotia.mylib.control;

import android.content.SharedPreferences;

import it.zalrotia.andlib.util.Strings;
import it.zalrotia.mylib.bean.SearchFilter;

import org.apache.commons.lang3.text.StrMatcher;
import org.apache.commons.lang3.text.StrTokenizer;
import org.json.JSONArray;
import org.json.JSONException;

public class Preferences
{
    /**
     * These strings are the storage keys; renaming one makes earlier saved values unreachable.
     */
    public static final String PREF_LIBS = "pref_def_bib";
    public static final String PREF_LIBS_FILTER = "pref_pref_libs_mode";
    public static final String MAX_RESULTS = "pref_max_results";
    public static final String SORT_TYPE = "pref_sort_type";
    public static final String NEWS_TYPES = "pref_news_types";
    public static final String SEARCH_FILTER = "pref_search_filter";

    // static public data for libs prefs
    public static Boolean filterByPrefLibsThisTime = null;

    /**
     * max number of results to search
     *
     * @return int
     */
    public static int getMaxRes()
    {

        // Falls back to 60 when the key was never written or was removed by clearMaxRes.
        return Profile.getPreferences().getInt(MAX_RESULTS, 60);
    }

    /**
     * max number of results to search
     *
     * @param val max number of results
     */
    public static void setMaxRes(int val)
    {
        Profile.getPreferences().edit().putInt(MAX_RESULTS, val).apply();
    }

    public static void clearMaxRes()
    {
        // After removal, getMaxRes returns its default of 60 again.
        Profile.getPreferences().edit().remove(MAX_RESULTS).apply();
    }

    /**
     * gets user defined library preference
     *
     * @return String array
     */
    public static String[] getPrefLibs()
    {
        // A null array and an empty array both end up as an empty String array, never null.
        JSONArray jsonArray = LibraryUserPrefs.getBiblioPREF();
        if (jsonArray != null && jsonArray.length() != 0)
        {
            StringBuilder strings = new StringBuilder();
            if (jsonArray != null && jsonArray.length() > 0)
            {
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    try
                    {
                        // Joins the elements with commas, so ["L1", " L2 "] becomes "L1, L2 ".
                        if (i == 0)
                        {
                            strings.append(jsonArray.get(i));
                        }
                        else
                        {
                            strings.append(",").append(jsonArray.get(i));
                        }
                    }
                    catch (JSONException e)
                    {
                        // An element that throws is reported and skipped, and the loop continues
                        // with the rest.
                        e.printStackTrace();
                    }
                }

            }
            // Splits the joined text on commas and trims spaces, so "L1, L2 " yields ["L1", "L2"].
            // An element that itself holds a comma is split into several tokens.
            StrTokenizer tokenizer = new StrTokenizer(strings.toString());
            tokenizer.setDelimiterMatcher(StrMatcher.commaMatcher());
            tokenizer.setTrimmerMatcher(StrMatcher.spaceMatcher());
            return tokenizer.getTokenArray();
        }
        else
        {
            return new String[0];
        }
    }

    public static void setPrefLibs(String[] libs)
    {
        // The stored format is whatever Strings.fromArray produces, and isPrefLibs checks only
        // that the result is not blank.
        Profile.getPreferences().edit().putString(PREF_LIBS, Strings.fromArray(libs)).apply();
    }

    public static boolean isPrefLibs()
    {
        String prefLibs = Profile.getPreferences().getString(PREF_LIBS, null);
        return !Strings.isBlank(prefLibs);
    }

    /* * get search filter by preferred libraries option *
     * @return boolean */
    public static boolean getFilterByPrefLibsAndSettings()
    {

        // A non-null one-off value beats the saved setting. Being static, it stays in force for
        // the life of the process until it is set back to null.
        if (filterByPrefLibsThisTime != null)
        {
            return filterByPrefLibsThisTime;
        }
        return getFilterByPrefLibs();
    }

    /**
     * get search filter by preferred libraries option
     *
     * @return boolean
     */
    public static boolean getFilterByPrefLibs()
    {
        // Defaults to false, meaning no filtering by preferred libraries.
        return Profile.getPreferences().getBoolean(PREF_LIBS_FILTER, false);
    }

    /**
     * set defaul search filter by preferred libraries option
     *
     * @param filter
     */
    public static void setFilterByPrefLibs( boolean filter)
    {
        Profile.getPreferences().edit().putBoolean(PREF_LIBS_FILTER, filter).apply();
    }

    /**
     * get sort type on search results view
     *
     * @return sort index
     */
    public static int getSortType()
    {
        // Without a saved value, the sort index comes from Profile's default, so it can differ
        // between profiles.
        int defSort = Profile.getDefaultSorting();
        return Profile.getPreferences().getInt(SORT_TYPE, defSort);
    }

    /**
     * set default search sort type
     *
     * @param sortType sort index
     */
    public static void setSortType(int sortType)
    {
        Profile.getPreferences().edit().putInt(SORT_TYPE, sortType).apply();
    }

    /**
     * @return the types
     */
    public static String[] getNewsTypes()
    {
        String val = Profile.getPreferences().getString(NEWS_TYPES, null);
        if (Strings.isBlank(val))
        {
            // Returns null rather than an empty array when unset, so callers must check for null.
            return null;
        }
        else
        {
            // String.split drops trailing empty parts, so "a,b" and "a,b," both give ["a", "b"].
            return val.split(",");
        }
    }

    /**
     * @param types the types to set
     */
    public static void setNewsTypes(String[] types)
    {
        // A null or empty array stores "", and getNewsTypes reads that back as blank.
        StringBuilder sb = new StringBuilder();
        if (types != null)
        {
            for (String one : types)
            {
                sb.append(one).append(",");
            }
            if (sb.length() > 0)
            {
                // Removes the trailing separator, so ["a", "b"] goes from "a,b," to "a,b".
                sb.deleteCharAt(sb.length() - 1);
            }
        }

        String val = sb.toString();
        Profile.getPreferences().edit().putString(NEWS_TYPES, val).apply();
    }

    public static void setSearchFilter(SearchFilter filter)

    {
        SharedPreferences.Editor editor = Profile.getPreferences().edit();
        if (filter == null)
        {
            // Removing the key makes getSearchFilter return null afterwards.
            editor.remove(SEARCH_FILTER);
        }
        else
        {
            // The stored text must be in the form the SearchFilter(String) constructor in
            // getSearchFilter can parse, so the two must change together.
            editor.putString(SEARCH_FILTER, filter.toString());
        }
        editor.apply();

    }

    public static SearchFilter getSearchFilter()
    {
        final String val = Profile.getPreferences().getString(SEARCH_FILTER, null);

        if (Strings.isBlank(val))
        {
            return null;
        }
        return new SearchFilter(val);
    }
}
