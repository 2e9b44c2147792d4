// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package adtype;

/** An enum kept as ints 1..n: values(n) lists them, ordinalOf gives a value's ordinal. */
public class AdTypeResolver {
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) values[i] = i + 1;
        return values;
    }

    public static int ordinalOf(int value) {
        return value - 1;
    }
}
