/*
 * Converts between four screen positions, numbered 1 to 4, and their text names in both
 * directions, and returns two int arrays that come from AdTypeResolver.
 */
package app.banner;

import java.util.Objects;

import util.AdTypeResolver;

public final class BannerPosition {

    public static int[] getSmallValues() {
        return AdTypeResolver.values(3);
    }

    public static int[] getLargeValues() {
        return AdTypeResolver.values(12);
    }

    /**
     * A number outside 1 to 4 leaves name null, and String.valueOf then returns the text "null"
     * rather than a null reference.
     */
    public static String positionName(int position) {
        String name = null;
        if (position == 1) {
            name = "TOP_BANNER";
        }
        else if (position == 2) {
            name = "BOTTOM_BANNER";
        }
        else if (position == 3) {
            name = "CENTER_MODAL";
        }
        else if (position == 4) {
            name = "FULL_SCREEN";
        }
        return String.valueOf(name);
    }

    /**
     * Reverses positionName for its four names, so "CENTER_MODAL" gives 3. Matching is exact and
     * case-sensitive; a null name throws NullPointerException and any other text throws
     * IllegalArgumentException.
     */
    public static int parsePosition(String name) {
        Objects.requireNonNull(name, "Name is null");

        if (name.equals("TOP_BANNER")) {
            return 1;
        }
        if (name.equals("BOTTOM_BANNER")) {
            return 2;
        }
        if (name.equals("CENTER_MODAL")) {
            return 3;
        }
        if (name.equals("FULL_SCREEN")) {
            return 4;
        }
        throw new IllegalArgumentException("No enum constant com.onesignal.WebViewManager.Position.".concat(name));
    }
}
