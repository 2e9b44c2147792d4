// Stand-in for the Kotlin runtime's parameter check, called by this name.
package pc;

/** d throws when a parameter is null. */
public class h_2 {
    public static void d(Object value, String name) {
        if (value == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }
}
