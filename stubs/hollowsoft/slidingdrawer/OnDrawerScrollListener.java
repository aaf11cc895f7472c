/*
 * Stand-in for the hollowsoft SlidingDrawer library (not served here): the scroll listener.
 */
package hollowsoft.slidingdrawer;

public interface OnDrawerScrollListener {

    void onScrollStarted();

    void onScrollEnded();
}
