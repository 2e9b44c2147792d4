// Stand-in for the Google Play services / Firebase type the SDK piece calls by this name.
package d6;

/** A flag: s.zza().c() is its value (off here). */
public class za_2 {
    public static final za_2 s = new za_2();
    public final Flags flags = new Flags();

    public Flags zza() {
        return flags;
    }

    public static class Flags {
        public Object c() {
            return Boolean.FALSE;
        }
    }
}
