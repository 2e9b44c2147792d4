// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The FanInterstitial mediation base; like every partner here, it gets no fill. */
public class FanInterstitialMediation extends MediationBase {
    public FanInterstitialMediation(Builder builder) {
        super(builder);
    }
}
