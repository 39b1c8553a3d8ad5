/*
 * Stands in for com.marshalchen.ultimaterecyclerview.UltimateViewAdapter (UltimateRecyclerView, not
 * served by Maven Central), with only the members the app calls.
 */
package com.marshalchen.ultimaterecyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The adapter of an UltimateRecyclerView: its items, then the load-more row while one is set.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_FOOTER = 1;

    /** The row shown after the items while more of them load; null while none shows. */
    public View customLoadMoreView;

    /** The number of items, without the load-more row. */
    public abstract int getAdapterItemCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** The holder of the load-more row. */
    public abstract VH newFooterHolder(View view);

    /** The holder of a header view set on the list; no caller sets one. */
    public abstract VH newHeaderHolder(View view);

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getAdapterItemCount() ? VIEW_TYPE_ITEM : VIEW_TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_FOOTER ? newFooterHolder(customLoadMoreView) : onCreateViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The load-more row has nothing to bind.
        if (getItemViewType(position) == VIEW_TYPE_ITEM) {
            onBindViewHolder(holder, position);
        }
    }
}
