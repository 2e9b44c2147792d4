// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package util;

/** The int-enum helper under its other name; the same as adtype.AdTypeResolver. */
public class AdTypeResolver extends adtype.AdTypeResolver {
}
