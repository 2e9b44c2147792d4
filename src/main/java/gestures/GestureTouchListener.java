/*
 * Touch listener that feeds every event to a scale detector; the detector's callback applies the
 * clamped scale to whichever view was touched last.
 */
package gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * Pinch zoom for the full-screen image: scales the touched view between 1x and 5x.
 */
public class GestureTouchListener implements View.OnTouchListener {

    public final ScaleGestureDetector detector;
    public View view;
    /**
     * A single scale value is shared by every view this listener is attached to.
     */
    public float scale = 1f;

    public GestureTouchListener(Context context) {
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies by the gesture's factor and clamps the result to 1–5. For example,
                // scale 4 with factor 1.5 gives 6, held at 5; scale 2 with factor 0.2 gives 0.4,
                // held at 1.
                scale = Math.max(1f, Math.min(scale * d.getScaleFactor(), 5f));
                view.setScaleX(scale);
                view.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stored before the detector runs, because onScale reads view.
        view = v;
        detector.onTouchEvent(event);
        // Consumes every event, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
