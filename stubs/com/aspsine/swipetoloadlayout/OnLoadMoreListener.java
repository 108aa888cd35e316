/* Stand-in for SwipeToLoadLayout's OnLoadMoreListener (the library is served by no registry). */
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
