/* Stand-in for SwipeToLoadLayout's SwipeRefreshTrigger (the library is served by no registry). */
package com.aspsine.swipetoloadlayout;

public interface SwipeRefreshTrigger {
    void onRefresh();
}
