/*
 * Stand-in for the hollowsoft SlidingDrawer library (not served here): the open listener.
 */
package hollowsoft.slidingdrawer;

public interface OnDrawerOpenListener {

    void onDrawerOpened();
}
