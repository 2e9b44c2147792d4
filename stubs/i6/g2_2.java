// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package i6;

/** Supplies a value. */
public interface g2_2 {
    Object zza_3();
}
