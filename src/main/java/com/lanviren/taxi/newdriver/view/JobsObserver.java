/*
 * Keeps a sticky-header decoration in step with its adapter. Registered as the adapter's data
 * observer, it makes the decoration drop its cached headers after a full change, an insertion or a
 * removal, so the next draw builds headers for the new rows.
 */
package com.lanviren.taxi.newdriver.view;

import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Drops a jobs list's header views whenever its items change, so that the headers follow the data.
 */
public class JobsObserver extends RecyclerView.AdapterDataObserver {
    public final StickyRecyclerHeadersDecoration decoration;

    public JobsObserver(StickyRecyclerHeadersDecoration decoration) {
        this.decoration = decoration;
    }

    /**
     * Range changes and moves aren't overridden, so they leave the cached headers as they are.
     */
    @Override
    public void onChanged() {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        decoration.invalidateHeaders();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        decoration.invalidateHeaders();
    }
}
