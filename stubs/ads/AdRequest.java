// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** An ad request, built from its config's builder. */
public abstract class AdRequest {
    public final AdRequestConfig.Builder config;

    public AdRequest(AdRequestConfig.Builder config) {
        this.config = config;
    }
}
