// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package com.greedygame.core.network.model.responses;

/** An ad's template: its URL, its version ("v1" or "v2") and where it is kept once downloaded. */
public class TemplateMeta {
    public String url = "";
    public String version = "v1";
    public String localPath;

    public String version() {
        return version;
    }
}
