// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package adcore;

/** The ad host under its other name; the same type as ui.AdHostActivity. */
public interface AdHostActivity extends ui.AdHostActivity {
}
