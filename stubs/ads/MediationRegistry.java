// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import java.util.concurrent.ConcurrentHashMap;

/** The mediation bases in use, by session id. */
public class MediationRegistry {
    public static final MediationRegistry instance = new MediationRegistry();
    public final ConcurrentHashMap<String, MediationBase> mediationBases = new ConcurrentHashMap<>();
}
