// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package common;

/** Told how an ad's template preparation ended. */
public interface ProcessorCallback {
    void onSuccess();

    void onFailure(String error);
}
