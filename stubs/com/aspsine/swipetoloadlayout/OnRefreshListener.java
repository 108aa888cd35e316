/* Stand-in for SwipeToLoadLayout's OnRefreshListener (the library is served by no registry). */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
