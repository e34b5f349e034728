/*
 * Computes a floating button's visible and hidden vertical positions from its current Y and
 * height: shown sits 24 dp above the current Y, hidden sits three heights below it. When animate
 * is set, it first parks the button at the hidden position and then calls show().
 */
package com.gc.materialdesign.views;

import com.gc.materialdesign.utils.Utils;
import com.nineoldandroids.view.ViewHelper;

class ButtonFloatShowRunnable implements Runnable {
    final ButtonFloat buttonFloat;
    final boolean animate;

    ButtonFloatShowRunnable(ButtonFloat buttonFloat, boolean animate) {
        this.buttonFloat = buttonFloat;
        this.animate = animate;
    }

    @Override
    public void run() {
        buttonFloat.showPosition = ViewHelper.getY(buttonFloat)
                - Utils.dpToPx(24, buttonFloat.getResources());
        buttonFloat.hidePosition = ViewHelper.getY(buttonFloat) + buttonFloat.getHeight()
                * 3;

        if (animate) {
            ViewHelper.setY(buttonFloat, buttonFloat.hidePosition);
            buttonFloat.show();
        }
    }
}
