// Stand-in for the GreedyGame ads SDK class the app calls by this name; no ad server here, so loads get no fill unless a test sets fill.
package ads;

/** Switch table over b5_2. */
public class d5_2 {
    public static class a_2 {
        public static final int[] $SwitchMap$ob$b5_2 = {1, 2, 3, 4, 5, 6, 7, 8};
    }
}
