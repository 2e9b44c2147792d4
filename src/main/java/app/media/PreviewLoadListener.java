/*
 * Glide request listener that hides a row's loading overlay once the image is ready. Both
 * callbacks return false, so Glide's default handling still runs in each case.
 */
package app.media;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides a grid row's progress layout once its preview is ready.
 */
public class PreviewLoadListener implements RequestListener<Drawable> {

    public final RelativeLayout progressLayout;

    public PreviewLoadListener(RelativeLayout progressLayout) {
        this.progressLayout = progressLayout;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its own error handling; the progress layout
        // stays visible when a load fails.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        progressLayout.setVisibility(View.GONE);
        // Returning false lets Glide still set the drawable on the target after the overlay is
        // hidden.
        return false;
    }
}
