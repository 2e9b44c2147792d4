// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package network;

/** Download settings. */
public class Downloader {
    public enum AssetPriority {
        IMMEDIATE, NORMAL
    }
}
