// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package views;

import android.view.View;
import android.view.ViewGroup;

/** attach moves a view into a container, out of any parent it had. */
public class ViewUtils {
    public static void attach(View view, ViewGroup container, ViewGroup.LayoutParams params) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view, params);
    }
}
