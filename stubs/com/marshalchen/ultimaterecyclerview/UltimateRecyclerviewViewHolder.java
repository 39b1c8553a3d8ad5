/*
 * Stands in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder (UltimateRecyclerView,
 * not served by Maven Central).
 */
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A plain holder of a row view, such as the load-more row.
 */
public class UltimateRecyclerviewViewHolder<T> extends RecyclerView.ViewHolder {
    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
