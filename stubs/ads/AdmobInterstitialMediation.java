// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobInterstitial mediation base; like every partner here, it gets no fill. */
public class AdmobInterstitialMediation extends MediationBase {
    public AdmobInterstitialMediation(Builder builder) {
        super(builder);
    }
}
