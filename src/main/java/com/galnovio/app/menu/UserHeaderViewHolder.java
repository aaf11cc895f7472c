/*
 * Holds the two name views of the menu's user header and makes the whole header clickable through
 * the listener passed in.
 */
package com.galnovio.app.menu;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galnovio.app.R;

/**
 * Header Menu - ViewHolder
 */
public class UserHeaderViewHolder extends RecyclerView.ViewHolder {


    TextView tvFirstName;
    TextView tvLastName;


    public UserHeaderViewHolder(View view, View.OnClickListener onUserClicked) {
        super(view);

        tvFirstName = (TextView) view.findViewById(R.id.tvUserInfoFirstname);
        tvLastName = (TextView) view.findViewById(R.id.tvUserInfoLastname);


        view.setOnClickListener(onUserClicked);

    }

    /**
     * The username argument fills the first-name view, and lastName fills the last-name view.
     */
    public void bind(String lastName,String username){
        // Bind the data efficiently with the holder.
        tvFirstName.setText(username);
        tvLastName.setText(lastName);
    }
}
