// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package web;

import android.content.Context;
import android.webkit.WebView;

/** The web view an S2S ad renders in. */
public class AdWebView extends WebView {
    public AdWebView(Context context) {
        super(context);
    }
}
