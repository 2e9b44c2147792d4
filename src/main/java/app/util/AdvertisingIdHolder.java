package app.util;

import ads.c_2;

public final class AdvertisingIdHolder {
    public static final String ADVERTISING_ID;

    static {
        c_2.b_2 ignored = c_2.b_2.a;
        String id = c_2.b_2.b.h("advid");
        // Read once at class load. The value is never null.
        if (id == null) {
            id = "unknown";
        }
        ADVERTISING_ID = id;
    }
}
