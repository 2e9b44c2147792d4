// Stand-in for the Google Mobile Ads SDK's remote app-open loader, called by this name; no ad server here, so a load gets no fill unless a test sets ip.fill.
package v5;

import java.util.ArrayList;
import java.util.List;

/** Ad request builder: d holds the test device ids. */
public class yq {
    public final List<String> d = new ArrayList<>();
}
