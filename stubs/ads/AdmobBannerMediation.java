// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobBanner mediation base; like every partner here, it gets no fill. */
public class AdmobBannerMediation extends MediationBase {
    public AdmobBannerMediation(Builder builder) {
        super(builder);
    }
}
