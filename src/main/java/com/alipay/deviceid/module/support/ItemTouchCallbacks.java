/*
 * Callbacks for an item view being selected or cleared, and for drawing under or over a
 * RecyclerView child as it moves by dX and dY.
 */
package com.alipay.deviceid.module.support;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchCallbacks {

    void onItemSelected(View itemView);
    void onItemClear(View itemView);
    void onChildDraw(Canvas c, RecyclerView parent, View itemView, float dX, float dY, int actionState, boolean currentlyActive);
    void onChildDrawOver(Canvas c, RecyclerView parent, View itemView, float dX, float dY, int actionState, boolean currentlyActive);

}
