package it.zalrotia.mylib.control;

import java.util.Comparator;

/**
 * Comparators shared by the screens.
 */
public class Comparators {

    /**
     * Orders location codes by their description in the profile, ignoring case. A code with no
     * description is compared by the code itself.
     */
    public static class Locs implements Comparator<String> {
        @Override
        public int compare(String a, String b) {
            return ds(a).compareToIgnoreCase(ds(b));
        }

        private static String ds(String cd) {
            String ds = Profile.getLocDs(cd);
            return ds != null ? ds : (cd != null ? cd : "");
        }
    }
}
