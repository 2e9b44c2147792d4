// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.signals.AdAvailableSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends an ad-available signal; with no server here, sent ones are kept in sent. */
public class AdAvailableSignalDispatcher {
    public static final List<AdAvailableSignal> sent = new CopyOnWriteArrayList<>();
    public final AdAvailableSignal signal;

    public AdAvailableSignalDispatcher(AdAvailableSignal signal, Object listener) {
        this.signal = signal;
    }

    public void send() {
        sent.add(signal);
    }
}
