/*
 * Translucent dialog that hosts the slider's value bubble. onCreate places a SliderIndicator and a
 * centered white TextView in the number-indicator layout. dismiss resets the indicator so the next
 * showing grows the bubble from the start. Neither the back key nor a touch outside closes it.
 */
package com.gc.materialdesign.views;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mellavex.examapp.R;

class SliderDialog extends Dialog {

    final Slider slider;
    SliderIndicator indicator;
    TextView valueText;

    public SliderDialog(Slider slider, Context context) {
        super(context, android.R.style.Theme_Translucent);
        this.slider = slider;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // SliderIndicator.onDraw reads a zero radius as not started, so the next draw restarts the
        // bubble below baseY.
        indicator.currentY = 0;
        indicator.radius = 0;
        indicator.growing = true;
    }

    @Override
    public void onBackPressed() {
        // back button does not close the indicator
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features have to be requested before setContentView, so this comes ahead of the
        // layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.number_indicator_spinner);

        this.setCanceledOnTouchOutside(false);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.number_indicator_spinner_content);

        indicator = new SliderIndicator(slider, getContext());
        layout.addView(indicator);
        valueText = new TextView(getContext());
        valueText.setTextColor(Color.WHITE);
        valueText.setGravity(Gravity.CENTER);

        // Added after the indicator so the text draws on top of the circle; SliderIndicator later
        // sizes it, positions it and fills in its text.
        layout.addView(valueText);
        indicator.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

}
