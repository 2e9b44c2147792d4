// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The FanRewarded mediation base; like every partner here, it gets no fill. */
public class FanRewardedMediation extends MediationBase {
    public FanRewardedMediation(Builder builder) {
        super(builder);
    }
}
