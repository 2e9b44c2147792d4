// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** The activity in front: r, kept up to date from the application's activity callbacks. */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    private static final ActivityTracker INSTANCE = new ActivityTracker();
    public Activity r;

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return r;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        r = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (r == activity) r = null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle state) { }

    @Override
    public void onActivityStarted(Activity activity) { }

    @Override
    public void onActivityPaused(Activity activity) { }

    @Override
    public void onActivityStopped(Activity activity) { }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
}
