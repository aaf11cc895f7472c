/*
 * Stand-in for RecyclerStickyHeaderView (tellh.com.stickyheaderview_rv, not served by Maven Central):
 * an item of a sticky-header list, telling its layout and whether it sticks at the top.
 */
package tellh.com.stickyheaderview_rv.adapter;

public abstract class DataBean {

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public abstract boolean shouldSticky();
}
