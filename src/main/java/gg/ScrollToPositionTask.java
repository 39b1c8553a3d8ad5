/*
 * A Runnable that scrolls the adapter's RecyclerView so a given position sits flush at the top. As
 * a Runnable, it can be run later than it is created.
 */
package gg;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.SectionAdapter;

/**
 * Scrolls a sectioned list so that the item at a position starts at its top.
 */
public class ScrollToPositionTask implements Runnable {
    public final SectionAdapter<?> adapter;
    public final int position;

    public ScrollToPositionTask(SectionAdapter<?> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    /**
     * The layout manager must be a LinearLayoutManager, or the cast fails. Offset 0 aligns the
     * item's top edge with the list's top.
     */
    @Override
    public void run() {
        ((LinearLayoutManager) adapter.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position, 0);
    }
}
