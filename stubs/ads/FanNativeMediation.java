// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The FanNative mediation base; like every partner here, it gets no fill. */
public class FanNativeMediation extends MediationBase {
    public FanNativeMediation(Builder builder) {
        super(builder);
    }
}
