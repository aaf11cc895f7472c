/*
 * Wraps a footer row view for a RecyclerView without adding any fields or behaviour to the base
 * holder.
 */
package com.galnovio.app.menu;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * Footer view holder {@link RecyclerView.ViewHolder}
 */
public class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View view) {
        super(view);
    }

}
