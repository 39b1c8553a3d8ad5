/*
 * Stands in for com.marshalchen.ultimaterecyclerview.UltimateViewAdapter (UltimateRecyclerView, not
 * served by Maven Central), with only the members the app calls.
 */
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter of an UltimateRecyclerView: its items.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The number of items. */
    public abstract int getAdapterItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** The holder of a footer (load-more) row; no caller shows one. */
    public abstract VH newFooterHolder(View view);

    /** The holder of a header view set on the list; no caller sets one. */
    public abstract VH newHeaderHolder(View view);

    @Override
    public int getItemCount() {
        // Items only; the library's adapter also counts its header and load-more footer rows, and
        // makes holders for them.
        return getAdapterItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder(parent);
    }
}
