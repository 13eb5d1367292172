/*
 * Draws the whole bitmap scaled into the given bounds with the given paint; the null source
 * rectangle tells Canvas to use the entire bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public final class BitmapDrawer implements CanvasDrawable {
	public final Bitmap bitmap;
	public final RectF bounds;
	public final Paint paint;

	public BitmapDrawer(Bitmap bitmap, RectF rectF, Paint paint) {
		this.bitmap = bitmap;
		this.bounds = rectF;
		this.paint = paint;
	}

	@Override
	public final void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, null, bounds, paint);
	}
}
