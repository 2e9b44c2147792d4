// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package appservices;

import java.util.HashMap;
import java.util.Map;

/** The registry's services by type; get and a are the same lookup. */
public class Components {
    public final Map<Class<?>, Object> services = new HashMap<>();

    public <T> void put(Class<T> type, T service) {
        services.put(type, service);
    }

    public <T> T get(Class<T> type) {
        return type.cast(services.get(type));
    }

    public <T> T a(Class<T> type) {
        return get(type);
    }
}
