/*
 * Supplies device and SDK details for event reporting: the constructor passes eight keys to
 * EventInfo, and valueFor maps each to a value from Build, the Android ID, fixed literals or
 * constructor arguments.
 */
package ads;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import events.EventKey;
import util.HashUtils;

/**
 * Per event information for the event
 */
public final class DeviceInfoItem extends EventInfo {

    /**
     * Used only to reach the content resolver for the Android ID.
     */
    public final Context context;
    /**
     * Reported under IS_NON_FATAL; value below is reported under TAG.
     */
    public final Boolean flag;
    public final String value;

    public DeviceInfoItem(Context context, Boolean flag, String value) {
        super(EventKey.PHONE_MODEL,
                EventKey.ANDROID_VERSION,
                EventKey.AI5,
                EventKey.SDK_N,
                EventKey.SDK_V,
                EventKey.IS_NON_FATAL,
                EventKey.TAG,
                EventKey.PLATFORM);
        this.context = context;
        this.flag = flag;
        this.value = value;
    }

    @Override
    public EventValue valueFor(EventKey field) {
        switch (field) {
            case PHONE_MODEL:
                return new StringValue(Build.MODEL);
            case ANDROID_VERSION:
                return new StringValue(Build.VERSION.RELEASE);
            case AI5:
                // An empty ID is returned as is; any non-empty ID is replaced by its
                // HashUtils.hash result, so the reported value is the hashed form.
                String deviceId = getAndroidId();
                if (deviceId.length() > 0) {
                    // has atleast 1
                    deviceId = HashUtils.hash(deviceId);
                }

                return new StringValue(deviceId);
            case SDK_N:
                // SDK_N and SDK_V are fixed literals, not read at runtime.
                return new StringValue("3038");
            case SDK_V:
                return new StringValue("0.0.91");
            case IS_NON_FATAL:
                return new BooleanValue(flag);
            case TAG:
                return new StringValue(value);
            case PLATFORM:
                return new StringValue("android");
            // Keys outside the eight above give NullValue.INSTANCE.
            default:
                return NullValue.INSTANCE;
        }
    }

    @SuppressLint("HardwareIds")
    public final String getAndroidId() {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }


}
