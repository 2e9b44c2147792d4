// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The Mopub mediation base; like every partner here, it gets no fill. */
public class MopubMediation extends MediationBase {
    public MopubMediation(Builder builder) {
        super(builder);
    }
}
