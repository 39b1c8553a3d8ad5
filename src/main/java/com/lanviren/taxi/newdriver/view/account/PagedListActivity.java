/*
 * Base for screens that show a list of text rows loaded a page at a time. onCreate wires the list,
 * its adapter and the retry button. The list's end-reached event and retry clicks become emissions
 * on loadMoreRequests and retryClicks, and the presenter answers through setRows, showRetry and
 * stopRefreshing. The activity owns the rows, and each setRows replaces them as a whole.
 */
package com.lanviren.taxi.newdriver.view.account;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.history.PagedView;
import base.BaseActivity;
import helpers.ActivityUtils;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import layout.LayoutSetter;
import movi.taxi.club.conductor.R;

/**
 * A screen listing rows that load a page at a time: reaching the end asks for more, the retry
 * button shows after a failed load (after a retry the end asks again), and the toolbar's progress
 * shows until a refresh stops.
 */
public abstract class PagedListActivity<TCallback> extends BaseActivity<DriverPaymentState, DriverPaymentChildren, TCallback>
        implements PagedView {
    /**
     * Backing list for the adapter; only setRows changes it, and it notifies the adapter
     * afterwards.
     */
    public final List<String> rows = new ArrayList<>();
    /**
     * Carries the row count at the moment the end was reached, boxed as an Integer.
     */
    public final PublishSubject<Object> loadMores = PublishSubject.create();
    public final PublishSubject<Object> retries = PublishSubject.create();
    /**
     * There is a single row type: every holder, header or footer, wraps a plain view, and each row
     * is bound by its position in rows.
     */
    public final UltimateViewAdapter<RecyclerView.ViewHolder> adapter = new UltimateViewAdapter<RecyclerView.ViewHolder>() {
        @Override
        public int getAdapterItemCount() {
            return rows.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
            TextView row = new TextView(parent.getContext());
            // Padding in raw pixels, not scaled by density.
            row.setPadding(32, 24, 32, 24);
            // Reuses the footer factory so that every holder is the same plain holder type.
            return newFooterHolder(row);
        }

        @Override
        public RecyclerView.ViewHolder newFooterHolder(View view) {
            return new UltimateRecyclerviewViewHolder<>(view);
        }

        @Override
        public RecyclerView.ViewHolder newHeaderHolder(View view) {
            return newFooterHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(rows.get(position));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.driver_paged_list);
        ActivityUtils.setUp(this);
        LayoutSetter.setHomeVisible(this, true);
        UltimateRecyclerView list = findViewById(R.id.paged_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.setOnLoadMoreListener(loadMoreListener());
        // Turns load-more on, which the list needs before it calls the listener at the end.
        list.reenableLoadmore();
        findViewById(R.id.paged_retry).setOnClickListener(click -> {
            // Load-more is turned back on before the retry is emitted, so reaching the end after a
            // retry asks for more again.
            list.reenableLoadmore();
            retries.onNext(click);
        });
    }

    /** Told when the list shows its last row. */
    public UltimateRecyclerView.OnLoadMoreListener loadMoreListener() {
        // Only the item count is passed on; the last visible position is dropped.
        return (itemsCount, maxLastVisiblePosition) -> loadMore(itemsCount);
    }

    /** Asks for the rows after the ones listed. */
    public void loadMore(int itemsCount) {
        loadMores.onNext(itemsCount);
    }

    @Override
    public void setRows(List<String> shown) {
        rows.clear();
        rows.addAll(shown);
        // A full refresh, because the whole list is replaced; an empty shown leaves no rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showRetry(boolean visible) {
        findViewById(R.id.paged_retry).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Observable<Object> loadMoreRequests() {
        return loadMores;
    }

    @Override
    public Observable<Object> retryClicks() {
        return retries;
    }

    @Override
    public void stopRefreshing() {
        findViewById(R.id.toolbarProgressBar).setVisibility(View.GONE);
    }
}
