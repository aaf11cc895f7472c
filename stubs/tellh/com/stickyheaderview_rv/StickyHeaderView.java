/*
 * Stand-in for RecyclerStickyHeaderView (tellh.com.stickyheaderview_rv, not served by Maven Central):
 * a frame around a RecyclerView that pins, above the list, the last sticky item at or before the
 * first visible row.
 */
package tellh.com.stickyheaderview_rv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class StickyHeaderView extends FrameLayout {

    private RecyclerView recyclerView;
    private RecyclerView.ViewHolder header;
    private int headerType = -1;

    public StickyHeaderView(Context context) {
        super(context);
    }

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) recyclerView = (RecyclerView) getChildAt(i);
        }
        if (recyclerView == null) return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateHeader();
            }
        });
    }

    private void updateHeader() {
        if (!(recyclerView.getAdapter() instanceof StickyHeaderViewAdapter)
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        StickyHeaderViewAdapter adapter = (StickyHeaderViewAdapter) recyclerView.getAdapter();
        List<DataBean> list = adapter.getDisplayList();
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int sticky = -1;
        for (int i = Math.min(first, list.size() - 1); i >= 0 && sticky < 0; i--) {
            if (list.get(i).shouldSticky()) sticky = i;
        }
        if (sticky < 0) {
            if (header != null) header.itemView.setVisibility(View.GONE);
            return;
        }
        int type = adapter.getItemViewType(sticky);
        if (header == null || headerType != type) {
            if (header != null) removeView(header.itemView);
            header = adapter.onCreateViewHolder(recyclerView, type);
            headerType = type;
            addView(header.itemView);
        }
        adapter.onBindViewHolder(header, sticky);
        header.itemView.setVisibility(View.VISIBLE);
    }
}
