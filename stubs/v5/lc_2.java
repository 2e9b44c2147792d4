// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package v5;

/** Makes the extractors for a media format. */
public interface lc_2 {
    kc_2[] zza();
}
