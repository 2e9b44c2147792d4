/*
 * Resolves the advid value once, at class initialisation, and uses "unknown" when it is null.
 */
package app.util;

import ads.c_2;

public final class AdvertisingIdHolder {
    public static final String ADVERTISING_ID;

    static {
        String id = c_2.b_2.b.h("advid");
        if (id == null) {
            id = "unknown";
        }
        ADVERTISING_ID = id;
    }
}
