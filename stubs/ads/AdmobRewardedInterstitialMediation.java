// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobRewardedInterstitial mediation base; like every partner here, it gets no fill. */
public class AdmobRewardedInterstitialMediation extends MediationBase {
    public AdmobRewardedInterstitialMediation(Builder builder) {
        super(builder);
    }
}
