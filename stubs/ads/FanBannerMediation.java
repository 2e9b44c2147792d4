// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The FanBanner mediation base; like every partner here, it gets no fill. */
public class FanBannerMediation extends MediationBase {
    public FanBannerMediation(Builder builder) {
        super(builder);
    }
}
