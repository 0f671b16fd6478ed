package com.cyvivo.driverconsole.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows can be swiped away left or right; each swipe goes to the Listener.
 */
public class SwipeableRecyclerView extends RecyclerView {

    public SwipeableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(SwipeLeftRightCallback.Listener listener) {
        new ItemTouchHelper(new SwipeLeftRightCallback(listener)).attachToRecyclerView(this);
    }
}
