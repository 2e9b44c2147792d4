// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ui;

/** A full-screen ad page: show puts it up. */
public abstract class AdScreen {
    public final AdHostActivity host;
    public final AdListenerHolder<?> listenerHolder;

    public AdScreen(AdHostActivity host, AdListenerHolder<?> holder) {
        this.host = host;
        this.listenerHolder = holder;
    }

    public abstract void show();
}
