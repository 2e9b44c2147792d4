// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** The app-side listener of a mediated ad. */
public interface MediationListener {
}
