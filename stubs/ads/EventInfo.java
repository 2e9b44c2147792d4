// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import java.util.Arrays;
import java.util.List;

import events.EventKey;

/** Part of an analytics event: the keys it answers, and valueFor each. */
public abstract class EventInfo {
    public final List<EventKey> keys;

    public EventInfo(EventKey... keys) {
        this.keys = Arrays.asList(keys);
    }

    public abstract EventValue valueFor(EventKey field);
}
