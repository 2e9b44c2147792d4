// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The AdmobNative mediation base; like every partner here, it gets no fill. */
public class AdmobNativeMediation extends MediationBase {
    public AdmobNativeMediation(Builder builder) {
        super(builder);
    }
}
