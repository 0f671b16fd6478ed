package com.cyvivo.driverconsole.customviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

/**
 * LinearLayout on a rounded white card whose outline ("shadow") colour marks the row's state.
 */
public class RoundLinearLayoutNormal extends LinearLayout {

    private final GradientDrawable background = new GradientDrawable();
    private final int strokeWidth;

    public RoundLinearLayoutNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeWidth = Math.round(2 * density);
        background.setCornerRadius(8 * density);
        background.setColor(Color.WHITE);
        background.setStroke(strokeWidth, Color.LTGRAY);
        setBackground(background);
    }

    /** @param colorRes a colour resource id, e.g. R.color.shadowColor */
    public void setShadowColor(int colorRes) {
        background.setStroke(strokeWidth, ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }
}
