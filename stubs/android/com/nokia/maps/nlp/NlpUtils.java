// Stand-in for the outside map SDK, written from the app's calls.
package com.nokia.maps.nlp;

import com.here.android.mpa.common.GeoCoordinate;

import java.util.Locale;

public class NlpUtils {
    /** The fewest digits two unequal numbers must share at their end to match. */
    private static final int MIN_MATCH_DIGITS = 7;

    /** Levenshtein distance, ignoring case. */
    static int editDistance(String a, String b) {
        a = a.toLowerCase(Locale.ROOT);
        b = b.toLowerCase(Locale.ROOT);
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1), diagonal + cost);
                diagonal = above;
            }
        }
        return row[b.length()];
    }

    /** Digits only, with "+" for an international prefix ("+" or "00"): "+44 (20) 7946-0018" gives "+442079460018". */
    static String normalizePhoneNumber(String number) {
        String digits = number.replaceAll("[^0-9]", "");
        if (number.trim().startsWith("+")) {
            return "+" + digits;
        }
        return digits.startsWith("00") ? "+" + digits.substring(2) : digits;
    }

    /**
     * Two normalised numbers match when equal, or when the shorter, without its trunk "0", ends
     * the longer and has at least MIN_MATCH_DIGITS digits ("02079460018" and "+442079460018").
     *
     * @return the first number on a match, else null
     */
    static String matchPhoneNumbers(String a, String b) {
        if (a.equals(b)) {
            return a;
        }
        String x = a.replaceFirst("^\\+?0*", "");
        String y = b.replaceFirst("^\\+?0*", "");
        String shorter = x.length() <= y.length() ? x : y;
        String longer = x.length() <= y.length() ? y : x;
        return shorter.length() >= MIN_MATCH_DIGITS && longer.endsWith(shorter) ? a : null;
    }

    static boolean isValidCoordinate(GeoCoordinate coordinate) {
        return coordinate != null && coordinate.isValid();
    }

    static boolean isValidFinder(Finder finder) {
        return finder != null;
    }

    static boolean isValidRouter(Router router) {
        return router != null;
    }
}
