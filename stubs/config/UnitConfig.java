// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package config;

/** An ad unit's settings. */
public class UnitConfig {
    public String unitId;
}
