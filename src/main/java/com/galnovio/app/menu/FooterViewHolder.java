package com.galnovio.app.menu;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Footer view holder {@link RecyclerView.ViewHolder}
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    /**
     * Holds the footer row; it adds no bindings beyond the base holder.
     */
    public FooterViewHolder(View view) {
        super(view);
    }

}
