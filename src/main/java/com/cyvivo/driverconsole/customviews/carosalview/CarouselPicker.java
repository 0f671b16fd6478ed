/*
 * Sets the pager up once in its constructor so neighbouring pages stay in sight. Clipping is
 * turned off, two pages on each side are kept alive, and a transformer shrinks and fades each page
 * by its distance from the centre.
 */
package com.cyvivo.driverconsole.customviews.carosalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager for the driver carousel: neighbouring pages stay drawn beside the current one, smaller
 * and faded.
 */
public class CarouselPicker extends ViewPager {

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setClipToPadding(false);
        setOffscreenPageLimit(2);
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // position is the offset from centre in page widths: at 0.5, scale is 0.85 and
                // alpha 0.75; from 1 on, they stay at 0.7 and 0.5.
                float scale = Math.max(0.7f, 1 - 0.3f * Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(Math.max(0.5f, 1 - 0.5f * Math.abs(position)));
            }
        });
    }
}
