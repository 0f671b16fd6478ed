package com.cyvivo.driverconsole.customviews.discretescrollview.transform;

import android.view.View;

/**
 * Изменяет представления элементов DiscreteScrollView в зависимости от их положения относительно центра
 */
public interface DiscreteScrollItemTransformer {

    /**
     * Изменяет представление элемента, основываясь на {@code position}
     * <p>
     * @param view Представление для преобразования
     * @param position Позиция представления относительно центра;
     *                 значение {@code 0} соответствует элементу в центре
     */
    void transformItem(View view, float position);
}
