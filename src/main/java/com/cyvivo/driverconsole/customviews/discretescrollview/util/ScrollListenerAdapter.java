/*
 * Lets a ScrollListener be registered wherever a ScrollStateChangeListener is expected. Only
 * onScroll is passed on to the wrapped listener, while scroll start and scroll end do nothing
 * unless a subclass overrides them. Equality goes by the wrapped listener, so an adapter can be
 * matched against another adapter built around the same listener.
 */
package com.cyvivo.driverconsole.customviews.discretescrollview.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvivo.driverconsole.customviews.discretescrollview.DiscreteScrollView;

/**
 * Адаптирует ScrollListener к интерфейсу ScrollStateChangeListener
 */
public class ScrollListenerAdapter<T extends RecyclerView.ViewHolder> implements DiscreteScrollView.ScrollStateChangeListener<T> {

    /**
     * Wrapped listener that receives every onScroll call unchanged; set once in the constructor.
     */
    private DiscreteScrollView.ScrollListener<T> adaptee;

    public ScrollListenerAdapter(@NonNull DiscreteScrollView.ScrollListener<T> adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void onScroll(float currentPosition, int currentIndex, int newIndex, @Nullable T currentHolder, @Nullable T newCurrent) {
        adaptee.onScroll(currentPosition, currentIndex, newIndex, currentHolder, newCurrent);
    }

    /**
     * Пустая реализация. Вы можете переопределить этот метод, если хотите слушать события прокрутки
     */
    @Override
    public void onScrollStart(@NonNull T currentItemHolder, int adapterPosition) {
    }

    /**
     * Пустая реализация. Вы можете переопределить этот метод, если хотите слушать события прокрутки
     */
    @Override
    public void onScrollEnd(@NonNull T currentItemHolder, int adapterPosition) {
    }

    /**
     * Two adapters are equal when their wrapped listeners are equal; any other object falls back
     * to identity comparison from Object.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ScrollListenerAdapter) {
            return adaptee.equals(((ScrollListenerAdapter) obj).adaptee);
        } else {
            return super.equals(obj);
        }
    }
}
