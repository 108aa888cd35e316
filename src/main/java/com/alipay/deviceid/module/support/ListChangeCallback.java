package com.alipay.deviceid.module.support;

import androidx.annotation.Nullable;

/**
 * 列表变化事件回调
 */
public interface ListChangeCallback {

    /**
     * Called when a range of items is inserted.
     *
     * @param position Position of the first inserted item in the new list
     * @param count    Number of items inserted
     */
    void onInserted(int position, int count);

    /**
     * Called when a range of items is removed.
     *
     * @param position Position of the first removed item in the old list
     * @param count    Number of items removed
     */
    void onRemoved(int position, int count);

    /**
     * Called when an item changes its position in the list.
     *
     * @param fromPosition Previous position of the item.
     * @param toPosition   New position of the item.
     */
    void onMoved(int fromPosition, int toPosition);

    /**
     * Called when a range of items changes.
     *
     * @param position Position of the first changed item.
     * @param count    Number of changed items.
     */
    void onChanged(int position, int count, @Nullable Object payload);
}
