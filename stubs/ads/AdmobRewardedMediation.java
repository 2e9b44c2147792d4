// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobRewarded mediation base; like every partner here, it gets no fill. */
public class AdmobRewardedMediation extends MediationBase {
    public AdmobRewardedMediation(Builder builder) {
        super(builder);
    }
}
