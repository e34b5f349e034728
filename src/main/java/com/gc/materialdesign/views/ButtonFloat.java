package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gc.materialdesign.utils.Utils;
import com.mellavex.examapp.R;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Round floating button with a centered icon. After its first layout it takes its show and hide
 * positions (see ButtonFloatShowRunnable) and, when animated, slides up into view.
 */
public class ButtonFloat extends RippleView {

    static final String ANDROID_XML = "http://schemas.android.com/apk/res/android";

    /**
     * Inset of the coloured oval inside background_button_float, in dp. The ripple is drawn at
     * this offset so it stays on the oval.
     */
    static final int SHAPE_INSET = 3;

    ImageView icon;

    float showPosition;
    float hidePosition;
    boolean positionsPosted;

    public ButtonFloat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void applyDefaults() {
        minimumWidth = 56;
        minimumHeight = 56;
        rippleSpeed = Utils.dpToPx(3, getResources());
        backgroundResource = R.drawable.background_button_float;
        super.applyDefaults();
    }

    @Override
    protected void setAttributes(AttributeSet attrs) {
        // android:background gives the colour, either as a reference or as a literal.
        String color = attrs.getAttributeValue(ANDROID_XML, "background");
        if (color != null && color.startsWith("#")) {
            setBackgroundColor(Color.parseColor(color));
        } else if (color != null && color.startsWith("@")) {
            int colorId = attrs.getAttributeResourceValue(ANDROID_XML, "background", 0);
            setBackgroundColor(getResources().getColor(colorId));
        }

        icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        int size = Utils.dpToPx(24, getResources());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        icon.setLayoutParams(params);
        addView(icon);
    }

    @Override
    public void setBackground(Drawable background) {
        // Own copy of the drawable, so colouring the oval does not recolour other views that use
        // the same resource.
        super.setBackground(background == null ? null : background.mutate());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!positionsPosted) {
            positionsPosted = true;
            post(new ButtonFloatShowRunnable(this, animateRipple));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int inset = Utils.dpToPx(SHAPE_INSET, getResources());
        if (touchX != -1 && getWidth() > 2 * inset && getHeight() > 3 * inset) {
            Bitmap ripple = cropToCircle(createRippleBitmap());
            canvas.drawBitmap(ripple, inset, inset, null);
            invalidate();
        }
    }

    /**
     * Keeps only the circle inscribed in the bitmap.
     */
    static Bitmap cropToCircle(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return output;
    }

    public void setDrawableIcon(Drawable drawableIcon) {
        icon.setImageDrawable(drawableIcon);
    }

    @Override
    public TextView getTextView() {
        return null;
    }

    public void show() {
        if (animateRipple) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(this, "y", showPosition);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(500);
            animator.start();
        } else {
            ViewHelper.setY(this, showPosition);
        }
    }
}
