package ads;

import units.AdUnit;

/**
 * Handle life cycle of an ad
 *
 */
public interface AdEventListener {
    /**
     * Each callback is given the type of ad it concerns.
     */
    void onAdShown(AdUnit.Type adType);

    void onAdClicked(AdUnit.Type adType);

    void onAdClosed(AdUnit.Type adType);
}
