// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import com.greedygame.core.signals.AdInvalidSignal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Sends an ad-invalid signal; with no server here, sent ones are kept in sent. */
public class AdInvalidSignalDispatcher {
    public static final List<AdInvalidSignal> sent = new CopyOnWriteArrayList<>();
    public final AdInvalidSignal signal;

    public AdInvalidSignalDispatcher(AdInvalidSignal signal, Object listener) {
        this.signal = signal;
    }

    public void send() {
        sent.add(signal);
    }
}
