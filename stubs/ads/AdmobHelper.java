// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** AdMob's start-up state: 0 not started. */
public class AdmobHelper {
    public static int initState = 0;
}
