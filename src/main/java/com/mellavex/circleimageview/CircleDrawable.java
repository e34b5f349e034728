/*
 * Draws a bitmap clipped to a circle. A BitmapShader is scaled so that the whole bitmap fills the
 * current bounds, and the circle is centred with a radius of half the shorter side. The shader and
 * matrix are rebuilt only on the first draw or after the bounds change, which is tracked by
 * boundsChanged.
 */
package com.mellavex.circleimageview;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;

public class CircleDrawable extends BitmapDrawable
{

	private final Matrix matrix = new Matrix ();
	private final RectF sourceRect = new RectF ();
	private final RectF destRect = new RectF ();
	/**
	 * Draw uses this paint, not BitmapDrawable's own, so alpha has to be copied onto it.
	 */
	private final Paint paint = new Paint ();

	/**
	 * Starts true so the first draw always builds the shader.
	 */
	private boolean boundsChanged = true;

	public CircleDrawable (Resources resources, Bitmap bitmap)
	{
		super (resources, bitmap);

	}

	@Override
	protected void onBoundsChange (Rect bounds)
	{
		// getBounds () already holds the new bounds here, so compare with the last drawn ones.
		if (!new RectF (bounds).equals (destRect))
		{
			boundsChanged = true;
		}
		super.onBoundsChange (bounds);
	}

	@Override
	public void setAlpha (int alpha)
	{
		super.setAlpha (alpha);
		// Without this, alpha changes would not reach the paint that draws the circle.
		paint.setAlpha (alpha);
	}

	@Override
	public void draw (Canvas canvas)
	{
		if (boundsChanged)
		{
			paint.setAntiAlias (true);

			sourceRect.set (0, 0, getIntrinsicWidth (), getIntrinsicHeight ());
			destRect.set (getBounds ());
			// FILL stretches each axis on its own. For example, a 100 by 50 bitmap in 200 by 200
			// bounds scales by 2 across and 4 down, so the aspect ratio can change.
			matrix.setRectToRect (sourceRect, destRect, Matrix.ScaleToFit.FILL);

			// With no bitmap, no shader is set, and the circle is drawn in the paint's plain
			// colour.
			if (getBitmap () != null)
			{
				BitmapShader shader = new BitmapShader (getBitmap (),
						Shader.TileMode.CLAMP,
						Shader.TileMode.CLAMP);
				shader.setLocalMatrix (matrix);
				paint.setShader (shader);
			}

			boundsChanged = false;
		}

		// For the 200 by 200 bounds above, the centre is 100,100 and the radius is min(100, 100),
		// which is 100.
		canvas.drawCircle (destRect.centerX (),
				destRect.centerY (),
				Math.min (destRect.width () / 2.0f, destRect.height () / 2.0f),
				paint);
	}
}
