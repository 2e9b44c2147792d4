// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobAppOpen mediation base; like every partner here, it gets no fill. */
public class AdmobAppOpenMediation extends MediationBase {
    public AdmobAppOpenMediation(Builder builder) {
        super(builder);
    }
}
