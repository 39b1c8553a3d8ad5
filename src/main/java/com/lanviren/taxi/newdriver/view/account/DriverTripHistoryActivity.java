/*
 * Adds a refresh button to the paged list's toolbar. A click shows the toolbar progress and emits
 * on refreshRequests, and the base class hides the progress again when stopRefreshing is called.
 */
package com.lanviren.taxi.newdriver.view.account;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.history.HistoryPresenter;
import app.history.HistoryView;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import movi.taxi.club.conductor.R;

/**
 * The driver's history: the past trips, a page at a time, with the toolbar's refresh button.
 */
public class DriverTripHistoryActivity extends PagedListActivity<HistoryPresenter> implements HistoryView {
    /**
     * A publish subject, so only subscribers present at a click receive it; clicks made before
     * anyone subscribes are lost.
     */
    public final PublishSubject<Object> refreshes = PublishSubject.create();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.history_title);
        TextView refresh = findViewById(R.id.toolbar_button_right);
        refresh.setText(R.string.history_refresh);
        refresh.setVisibility(View.VISIBLE);
        refresh.setOnClickListener(v -> {
            findViewById(R.id.toolbarProgressBar).setVisibility(View.VISIBLE);
            // Emits the clicked view itself, which subscribers get as a bare signal.
            refreshes.onNext(v);
        });
    }

    @Override
    public Observable<Object> refreshRequests() {
        return refreshes;
    }
}
