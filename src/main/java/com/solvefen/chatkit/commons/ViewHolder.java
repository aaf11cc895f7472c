/*
 * RecyclerView holder base that subclasses extend to bind one DATA item into their itemView.
 */
package com.solvefen.chatkit.commons;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class ViewHolder<DATA> extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(DATA dataToBind);
}
