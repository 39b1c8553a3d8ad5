/*
 * Shows a settings list whose RecyclerListBinding is built lazily, on the first call to
 * getItemsList. SettingsAdapter inflates each row and wraps only its name TextView in a binder,
 * which the SettingsView side fills in. onCreate sets the layout and toolbar and adds a divider
 * decoration inset by 16 dp to the same list.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import df.InsetDividerDecoration;

import helpers.ActivityUtils;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import mj.SettingsView;

import movi.taxi.club.conductor.R;

import list.ListItem;

import pf.ViewHolderFactory;

import app.base.ActivityContract;

import binder.TextViewBinder;

import rf.RecyclerListBinding;

import settings.DriverSettingsFragment.Item;

import binding.ListBinding;
import binding.TextBinding;

import kotlin.Lazy;
import kotlin.LazyKt;

import layout.LayoutSetter;

public final class DriverSettingsActivity
        extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ActivityContract.ActivityComponent<DriverSettingsActivity>>
        implements SettingsView {
    /**
     * Holds the list binding. LazyKt.lazy with a single argument uses the synchronized mode, so
     * the binding is built once even if first calls overlap.
     */
    public final Lazy lazyRecycler;

    public DriverSettingsActivity() {

        // The initializer is only stored here; the binding is not built until the first getValue.
        this.lazyRecycler = LazyKt.lazy(new AdapterInitializer());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.driver_settings);

        ActivityUtils.setUp(this);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        LayoutSetter.setNavigationIcon(this, R.drawable.ic_header_back_arrow_a);

        InsetDividerDecoration dividerDecoration = new InsetDividerDecoration(DriverSettingsActivity.this);
        // Converts 16 dp to pixels for the current screen; for example, a density of 2.0 gives 32
        // px, and the cast drops any fraction.
        dividerDecoration.inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, this.getResources().getDisplayMetrics());
        ((RecyclerView) findViewById(R.id.items_list)).addItemDecoration(dividerDecoration);
    }

    @Override
    public ListBinding<ListItem<SettingsView.SettingItemView, Item>> getItemsList() {
        // An unchecked cast of the lazily built RecyclerListBinding to the element type that
        // SettingsView expects.
        return (ListBinding) this.lazyRecycler.getValue();
    }

    /**
     * The zero-argument function that the lazy delegate calls once. It is an inner class so it can
     * pass this activity to the binding.
     */
    private final class AdapterInitializer
            extends kotlin.jvm.internal.Lambda
            implements kotlin.jvm.functions.Function0 {
        AdapterInitializer() {
            super(0);
        }

        @Override
        public Object invoke() {
            // Binds the items_list RecyclerView with a new SettingsAdapter as the view-holder
            // factory.
            return new RecyclerListBinding<>(DriverSettingsActivity.this, R.id.items_list, new SettingsAdapter(), null, false, null, null, 120);
        }
    }

    /**
     * Static, so it keeps no reference to the activity; it takes its inflater from the parent's
     * context.
     */
    public static final class SettingsAdapter
            implements ViewHolderFactory {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.driver_settings_item, parent, false);
            return new SettingViewHolder(view);
        }

        public static final class SettingViewHolder
                extends RecyclerView.ViewHolder
                implements SettingsView.SettingItemView {
            public final TextBinding nameText;

            /**
             * Each row's only binder wraps the name TextView; the cast requires R.id.name to be a
             * TextView.
             */
            public SettingViewHolder(View itemView) {
                super(itemView);
                View nameView = itemView.findViewById(R.id.name);
                TextView nameTextView = (TextView) nameView;
                this.nameText = new TextViewBinder(nameTextView);
            }

            @Override
            public TextBinding name() {
                return this.nameText;
            }
        }
    }
}
