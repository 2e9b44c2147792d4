// Stand-in for the Firebase SDK class the app calls by this name: works in-process; no server here.
package remote;

/** Fetch settings: the minimum fetch interval in seconds. */
public class FetchSettings {
    public final long fetchInterval;

    public FetchSettings(Builder builder, Object unused) {
        fetchInterval = builder.fetchInterval;
    }

    public static class Builder {
        public long fetchInterval = 43200;

        public Builder setFetchInterval(long seconds) {
            fetchInterval = seconds;
            return this;
        }
    }
}
