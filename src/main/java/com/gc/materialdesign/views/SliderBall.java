/*
 * The slider's ball view, whose background shows whether the slider value is away from its
 * minimum.
 */
package com.gc.materialdesign.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import com.mellavex.examapp.R;

class SliderBall extends View {
    final Slider slider;
    float startX;
    float startY;
    float radius;

    public SliderBall(Slider slider, Context context) {
        super(context);
        this.slider = slider;

        setBackgroundResource(R.drawable.background_switch_ball_uncheck);
    }

    public void updateBackground() {

        // Away from the minimum, the ball uses the checkbox drawable with its shape layer tinted
        // in the slider color. mutate keeps that tint from reaching other users of the same
        // drawable.
        if (slider.value != slider.min) {
            setBackgroundResource(R.drawable.background_checkbox);
            GradientDrawable shape = (GradientDrawable) ((LayerDrawable) getBackground().mutate()).findDrawableByLayerId(R.id.shape_bacground);
            shape.setColor(slider.backgroundColor);
        } else
            setBackgroundResource(R.drawable.background_switch_ball_uncheck);
    }


}
