/*
 * RecyclerView that shows dialogs only through a DialogsListAdapter. It reads a DialogListStyle
 * from XML attributes and hands it to the adapter when the adapter is set.
 */
package com.solvefen.chatkit.dialogs;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.AttributeSet;

import com.solvefen.chatkit.commons.models.IDialog;

/**
 * DialogsList is a component that displays list of dialogs.
 */
public class DialogsList extends RecyclerView {

    private DialogListStyle dialogStyle;

    /**
     * This constructor skips parseStyle, so dialogStyle stays null and null is what setAdapter
     * passes on to the adapter.
     */
    public DialogsList(Context context) {
        super(context);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseStyle(context, attrs);
    }

    public DialogsList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        parseStyle(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Runs on every attach and installs a new non-reversed vertical layout manager and default
        // animator, replacing any that setAdapter set earlier.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        this.setLayoutManager(linearLayoutManager);
        this.setItemAnimator(itemAnimator);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Always throws, so only the typed overloads below can install an adapter; they reach
        // RecyclerView through super.setAdapter.
        throw new IllegalArgumentException("You can't set adapter to DialogsList. Use #setAdapter(DialogsListAdapter) instead.");
    }

    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter) {
        setAdapter(adapter, true);
    }

    /**
     * isHistory becomes reverseLayout, so true lays items out from the bottom. Change animations
     * are off, so updated items rebind without a cross-fade.
     */
    public <DIALOG extends IDialog> void setAdapter(DialogsListAdapter<DIALOG> adapter, boolean isHistory) {
        SimpleItemAnimator animator = new DefaultItemAnimator();
        animator.setSupportsChangeAnimations(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, isHistory);

        this.setItemAnimator(animator);
        this.setLayoutManager(linearLayoutManager);
        adapter.setStyle(dialogStyle);
        super.setAdapter(adapter);
    }

    /*
     * PRIVATE METHODS
     * */

    private void parseStyle(Context context, AttributeSet attrs) {
        dialogStyle = DialogListStyle.parse(context, attrs);
    }
}
