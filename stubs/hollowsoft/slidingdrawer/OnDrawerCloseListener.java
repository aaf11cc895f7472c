/*
 * Stand-in for the hollowsoft SlidingDrawer library (not served here): the close listener.
 */
package hollowsoft.slidingdrawer;

public interface OnDrawerCloseListener {

    void onDrawerClosed();
}
