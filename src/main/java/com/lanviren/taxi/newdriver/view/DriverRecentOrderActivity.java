/*
 * Shows one past order to the driver: its map, addresses, passenger, date, payment status, costs
 * and fees. onCreate inflates the layout, finds the map fragment, sets up the address and fee
 * lists, and wraps each text and image view in a binding. The getters hand those bindings to the
 * RecentOrderView logic. requestMap forwards to the map fragment, so it depends on onCreate having
 * run to completion.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import recentorder.RecentOrderView;

import androidx.core.content.ContextCompat;

import base.BaseActivity;

import com.lanviren.taxi.driver.widget.UserAvatarView;
import com.lanviren.taxi.newdriver.view.map.DriverMapFragment;

import androidx.appcompat.app.ActionBar;

import helpers.ActivityUtils;

import java.util.function.Consumer;

import feelist.FeesAdapter;

import adapter.AddressesAdapter;

import maps.MapController;

import movi.taxi.club.conductor.R;

import fee.FeeItem;

import rf.RecyclerListBinding;
import binder.TextViewBinder;

import widget.AvatarBinder;

import format.FeeFormatter;

import binding.ImageBinding;
import binding.ListBinding;
import binding.TextBinding;

import model.Fee;

import callback.AddressesCallback;

import layout.LayoutSetter;

public class DriverRecentOrderActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, Object> implements RecentOrderView {
    /**
     * Every field below is assigned in onCreate and stays null if the activity is already
     * finishing before the layout is set.
     */
    public ImageBinding passengerAvatarWidget;
    public TextBinding passengerNameWidget;
    public TextBinding totalCostWidget;
    public TextBinding dateWidget;
    public TextBinding paymentStatusWidget;
    public ListBinding<FeeItem<Fee, FeeFormatter>> feesListWidget;
    public TextBinding cancellationFeeWidget;
    public TextBinding extrasWidget;
    public TextBinding tipsWidget;
    public DriverMapFragment mapFragment;
    public TextBinding distanceDurationWidget;
    public TextBinding channelNameWidget;
    public AddressesAdapter addressesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before any layout work when the base setup has already finished the activity,
        // leaving every field null.
        if (isFinishing())
            return;

        LayoutSetter.setLayout(this, R.layout.driver_recent_job);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        // This screen uses a back arrow as its navigation icon, where the recent jobs list uses a
        // close icon.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white);
        toolbar.setNavigationIcon(drawable);

        // The fragment declared at map_fragment in the layout must be a DriverMapFragment, or the
        // cast throws ClassCastException.
        mapFragment = (DriverMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment);

        // The callback is given this activity. The adapter fills the vertical address list set up
        // just below.
        addressesAdapter = new AddressesAdapter(new AddressesCallback(this));
        RecyclerView addressesRecyclerView = findViewById(R.id.driver_recent_job_addresses);
        LinearLayoutManager addressesRecyclerViewLayoutManager =
            new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        addressesRecyclerView.setLayoutManager(addressesRecyclerViewLayoutManager);

        addressesRecyclerView.setAdapter(addressesAdapter);

        UserAvatarView passengerPhotoView = findViewById(R.id.driver_recent_job_passenger_photo);
        // The avatar binding wraps the custom UserAvatarView rather than a plain ImageView.
        passengerAvatarWidget = new AvatarBinder(passengerPhotoView);
        dateWidget = new TextViewBinder(this, R.id.driver_recent_job_date);
        passengerNameWidget = new TextViewBinder(this, R.id.driver_recent_job_passenger_name);
        paymentStatusWidget = new TextViewBinder(this, R.id.driver_recent_job_payment_status);
        totalCostWidget = new TextViewBinder(this, R.id.driver_recent_job_total_cost);

        tipsWidget = new TextViewBinder(this, R.id.driver_recent_job_tips);
        extrasWidget = new TextViewBinder(this, R.id.driver_recent_job_extras);
        cancellationFeeWidget = new TextViewBinder(this, R.id.driver_recent_job_cancellation_fee);
        RecyclerView feesRecyclerView = findViewById(R.id.driver_recent_job_fees_recycler);
        // The fee recycler view is handed to the binding together with its FeesAdapter, so this
        // activity never touches the fee rows directly and only exposes the binding through
        // getFeesListWidget.
        feesListWidget = new RecyclerListBinding(
            feesRecyclerView, new FeesAdapter(), null, false, null, null
        );
        channelNameWidget = new TextViewBinder(this, R.id.driver_recent_job_channel_name);
        distanceDurationWidget = new TextViewBinder(this, R.id.driver_recent_job_distance_duration);
    }

    @Override
    public TextBinding getTipsWidget() {
        return tipsWidget;
    }

    @Override
    public void requestMap(Consumer<MapController> callback) {
        // The fragment answers through the given consumer with its MapController. mapFragment is
        // null before onCreate, so a call made earlier throws NullPointerException.
        mapFragment.requestMap(callback);
    }

    @Override
    public TextBinding getPaymentStatusWidget() {
        return paymentStatusWidget;
    }

    @Override
    public TextBinding getChannelNameWidget() {
        return channelNameWidget;
    }

    @Override
    public TextBinding getExtrasWidget() {
        return extrasWidget;
    }

    @Override
    public TextBinding getCancellationFeeWidget() {
        return cancellationFeeWidget;
    }

    @Override
    public ListBinding<FeeItem<Fee, FeeFormatter>> getFeesListWidget() {
        return feesListWidget;
    }

    @Override
    public TextBinding getPassengerNameWidget() {
        return passengerNameWidget;
    }

    @Override
    public TextBinding getDateWidget() {
        return dateWidget;
    }

    @Override
    public ImageBinding getPassengerAvatarWidget() {
        return passengerAvatarWidget;
    }

    @Override
    public TextBinding getDistanceDurationWidget() {
        return distanceDurationWidget;
    }

    @Override
    public TextBinding getTotalCostWidget() {
        return totalCostWidget;
    }
}
