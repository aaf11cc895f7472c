/*
 * Stand-in for RecyclerStickyHeaderView (tellh.com.stickyheaderview_rv, not served by Maven Central):
 * a RecyclerView adapter over DataBeans, each bound by the ViewBinder registered for its layout.
 */
package tellh.com.stickyheaderview_rv.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface DataSetChangeListener {
        void onClearAll();

        void remove(int position);
    }

    private final List<DataBean> displayList = new ArrayList<>();
    private final Map<Integer, ViewBinder> binders = new HashMap<>();
    private DataSetChangeListener dataSetChangeListener;

    public StickyHeaderViewAdapter(List<? extends DataBean> list) {
        if (list != null) displayList.addAll(list);
    }

    public StickyHeaderViewAdapter registerItemType(ViewBinder binder) {
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    public void setDataSetChangeListener(DataSetChangeListener listener) {
        dataSetChangeListener = listener;
    }

    public void refresh(List<? extends DataBean> list) {
        displayList.clear();
        if (dataSetChangeListener != null) dataSetChangeListener.onClearAll();
        if (list != null) displayList.addAll(list);
        notifyDataSetChanged();
    }

    public List<DataBean> getDisplayList() {
        return displayList;
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemLayoutId(this);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binders.get(viewType).provideViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataBean bean = displayList.get(position);
        binders.get(bean.getItemLayoutId(this)).bindView(this, (ViewBinder.ViewHolder) holder, position, bean);
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }
}
