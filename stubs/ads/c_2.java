// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's stored values: b_2.b holds them, h reads one (null when unset). */
public class c_2 {
    public final Map<String, String> values = new ConcurrentHashMap<>();

    public String h(String key) {
        return values.get(key);
    }

    public static class b_2 {
        public static final c_2 b = new c_2();
    }
}
