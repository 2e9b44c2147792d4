// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package events;

/** The fields an analytics event can carry. */
public enum EventKey {
    PHONE_MODEL, ANDROID_VERSION, AI5, SDK_N, SDK_V, IS_NON_FATAL, TAG, PLATFORM, STACK_TRACE
}
