// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

/** What an ad request asks for. */
public class AdRequestConfig {
    public static class Builder {
        public String unitId;
    }
}
