// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package adcache;

/** The URLs of the current native ad's icon and main image, whose files the asset cache holds. */
public class AdCachePaths {
    public static String iconPath;
    public static String imagePath;
}
