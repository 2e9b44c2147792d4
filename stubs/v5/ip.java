// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** The remote loader: G2 sets options, k4 the result listener, g3 sends the request. */
public class ip {
    public static boolean fill = false;
    public final String adUnitId;
    public xn options;
    public si listener;

    public ip(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void G2(xn options) throws RemoteException {
        this.options = options;
    }

    public void k4(si listener) throws RemoteException {
        this.listener = listener;
    }

    public void g3(Object request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fill) listener.callback.b(new m4.a_2());
            else listener.callback.a(k4.k_2.noFill());
        });
    }
}
