/*
 * Stand-in for RecyclerStickyHeaderView (tellh.com.stickyheaderview_rv, not served by Maven Central):
 * binds the items of one layout to their view holders.
 */
package tellh.com.stickyheaderview_rv.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ViewBinder<T extends DataBean, VH extends ViewBinder.ViewHolder> {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(StickyHeaderViewAdapter adapter, VH holder, int position, T entity);

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View rootView) {
            super(rootView);
        }
    }
}
