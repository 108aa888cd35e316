/* Stand-in for SwipeToLoadLayout's SwipeLoadMoreTrigger (the library is served by no registry). */
package com.aspsine.swipetoloadlayout;

public interface SwipeLoadMoreTrigger {
    void onLoadMore();
}
