/*
 * Stands in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerView (UltimateRecyclerView, not
 * served by Maven Central), with only the members the app calls.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView in a frame that, once loading more is enabled, asks its listener for more items
 * when the list shows its last item, and again only once the items have grown since or shrunk (a refresh)
 * or loading more was turned on again.
 */
public class UltimateRecyclerView extends FrameLayout {
    public final RecyclerView mRecyclerView;
    public UltimateViewAdapter<?> mAdapter;
    public OnLoadMoreListener onLoadMoreListener;
    public boolean isLoadMoreEnabled;
    /** The item count at the last ask for more; -1 before any. */
    public int askedCount = -1;
    /** The item count when the items last changed. */
    public int shownCount;

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                loadMoreAtEnd();
            }
        });
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        mRecyclerView.setHasFixedSize(hasFixedSize);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(UltimateViewAdapter<?> adapter) {
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Items that shrank (a refresh, a retry) may ask for more again at any count.
                askedCount = adapter.getAdapterItemCount() < shownCount ? -1 : askedCount;
                shownCount = adapter.getAdapterItemCount();
            }
        });
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecyclerView.addOnScrollListener(listener);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Turns loading more on (it starts off); the end of the list asks again at any count. */
    public void reenableLoadmore() {
        isLoadMoreEnabled = true;
        askedCount = -1;
    }

    /** Asks the listener for more once the last item shows, unless it asked at this item count. */
    public void loadMoreAtEnd() {
        if (!isLoadMoreEnabled || onLoadMoreListener == null || mAdapter == null) {
            return;
        }
        // Only a LinearLayoutManager or a subclass of it works here, and another type throws
        // ClassCastException; the library also finds the last visible item of a
        // StaggeredGridLayoutManager.
        int last = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int count = mAdapter.getAdapterItemCount();
        if (last == RecyclerView.NO_POSITION || last < count - 1 || count <= askedCount) {
            return;
        }
        askedCount = count;
        onLoadMoreListener.loadMore(count, last);
    }

    /** Called when the list has been scrolled to its end. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
