/*
 * Stands in for com.marshalchen.ultimaterecyclerview.UltimateRecyclerView (UltimateRecyclerView, not
 * served by Maven Central), with only the members the app calls.
 */
package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView in a frame that, once loading more is enabled, asks its listener for more items
 * when the list shows its last item, and shows a progress row at the end until the adapter's data
 * changes.
 */
public class UltimateRecyclerView extends FrameLayout {
    public final RecyclerView mRecyclerView;
    public UltimateViewAdapter<?> mAdapter;
    public OnLoadMoreListener onLoadMoreListener;
    public boolean isLoadMoreEnabled;
    public boolean isLoadingMore;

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
                // New data has come: the progress row goes, and the end may ask for more again.
                isLoadingMore = false;
                adapter.customLoadMoreView = null;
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

    /** Turns loading more on (it starts off). */
    public void reenableLoadmore() {
        isLoadMoreEnabled = true;
    }

    /** Asks the listener for more once the last item shows, and adds the progress row after it. */
    public void loadMoreAtEnd() {
        if (!isLoadMoreEnabled || isLoadingMore || onLoadMoreListener == null || mAdapter == null) {
            return;
        }
        int last = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int count = mAdapter.getAdapterItemCount();
        if (last == RecyclerView.NO_POSITION || last < count - 1) {
            return;
        }
        isLoadingMore = true;
        // Scroll callbacks also come during layout, when the adapter may not announce changes.
        mRecyclerView.post(() -> {
            if (isLoadingMore && mAdapter.customLoadMoreView == null) {
                mAdapter.customLoadMoreView = new ProgressBar(getContext());
                mAdapter.notifyItemInserted(count);
            }
        });
        onLoadMoreListener.loadMore(count, last);
    }

    /** Called when the list has been scrolled to its end. */
    public interface OnLoadMoreListener {
        void loadMore(int itemsCount, int maxLastVisiblePosition);
    }
}
