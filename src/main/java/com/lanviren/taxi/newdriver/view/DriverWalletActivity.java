/*
 * Hosts a RecyclerView whose adapter asks the presenter for the card count and binds each
 * CreditCardItemView by position, alongside the add and action buttons. The presenter sets the
 * texts through setTexts and refreshes everything through update. The list reads the presenter's
 * cards, busy and selected state.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.function.Supplier;

import app.booking.CardListPresenter;
import app.booking.EventConsumer;
import app.core.FunctionAdapter;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.wallet.CreditCardItemView;
import base.BaseActivity;
import helpers.ActivityUtils;
import layout.LayoutSetter;
import movi.taxi.club.conductor.R;

/**
 * The driver's wallet screen: the texts, the list of the driver's cards, the add button and the
 * action button; its presenter fills them.
 */
public class DriverWalletActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, CardListPresenter> {
    public final RecyclerView.Adapter<RecyclerView.ViewHolder> cards = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each holder wraps a new card view; what it shows is filled in later by the
            // presenter's bind.
            return new RecyclerView.ViewHolder(new CreditCardItemView(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Positions run from 0 to cards.size() - 1, as getItemCount reports.
            callback.bind(position, (CreditCardItemView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            // Zero while callback is unset, so the adapter can be attached in onCreate before the
            // presenter is there.
            return callback != null ? callback.cards.size() : 0;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.driver_wallet);
        ActivityUtils.setUp(this);
        LayoutSetter.setHomeVisible(this, true);
        RecyclerView list = findViewById(R.id.wallet_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(cards);
        // Adding a card opens another screen through FunctionAdapter rather than through the
        // presenter.
        findViewById(R.id.wallet_add).setOnClickListener(v -> new FunctionAdapter(this).openScreen());
        // EventConsumer's kinds without a case of their own are the action click.
        findViewById(R.id.wallet_action).setOnClickListener(v -> new EventConsumer(callback, 8).accept(null));
    }

    /** The header, subtitle, hint and action texts. */
    public void setTexts(Supplier<?>... texts) {
        // texts must hold at least four suppliers, each returning a String, in this id order:
        // texts[0] is the header and texts[3] the action label.
        int[] ids = {R.id.wallet_header, R.id.wallet_subtitle, R.id.wallet_hint, R.id.wallet_action};
        for (int i = 0; i < ids.length; i++) {
            ((TextView) findViewById(ids[i])).setText((String) texts[i].get());
        }
    }

    /** Shows the cards, the hint when there are none, the progress while a card task runs and the action once one is chosen. */
    public void update(CardListPresenter presenter) {
        // Rebinds every row, since the whole cards list may have changed.
        cards.notifyDataSetChanged();
        findViewById(R.id.wallet_hint).setVisibility(presenter.cards.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.toolbarProgressBar).setVisibility(presenter.busy ? View.VISIBLE : View.GONE);
        // The action is enabled only when no task runs and a card is selected. busy false with a
        // selection enables it; busy true disables it whatever is selected.
        findViewById(R.id.wallet_action).setEnabled(!presenter.busy && presenter.selected != null);
    }
}
