// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ui;

/** What hosts a full-screen ad: getFallback is the screen the flow ends on. */
public interface AdHostActivity {
    ads.AdFlowCallback getFallback();
}
