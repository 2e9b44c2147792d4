// Stand-in for the GreedyGame ads SDK class the app's SDK pieces call by this name; no ad server here.
package adutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/** An icon drawn when the real one is missing: the text's first letter on a grey square. */
public class IconPlaceholder {
    public static Bitmap create(Context context, String text) {
        Bitmap bitmap = Bitmap.createBitmap(96, 96, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.GRAY);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(56);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text.isEmpty() ? "" : text.substring(0, 1).toUpperCase(), 48, 68, paint);
        return bitmap;
    }
}
