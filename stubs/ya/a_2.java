// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ya;

/** An ad error. */
public class a_2 {
    public static final a_2 NO_FILL = new a_2("No fill");
    public final String message;

    public a_2(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
