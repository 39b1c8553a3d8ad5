/*
 * Builds the driver's trip payment screen and hands each widget to the presenter through the
 * DriverPaymentView contract as binding objects. onCreate sets the layout, wires the toolbar and
 * wraps each view in a binder. Several binders are anonymous subclasses that change how a value or
 * visibility reaches the screen: the payment method icon, the expandable details section with its
 * arrow, the fixed-cost text and the waiting status. The getters only return those fields, so they
 * hold binders only after onCreate has run. A single WaitingAnimator is shared: the lifecycle
 * callbacks set its started flag, the wait status binder sets its visible flag, and update()
 * follows each change.
 */
package com.lanviren.taxi.newdriver.view;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import base.BaseActivity;

import toggle.ToggleClickListener;

import app.dispatch.DriverPaymentState;

import app.dispatch.DriverPaymentChildren;

import java.util.function.Consumer;

import movi.taxi.club.conductor.R;

import app.base.ActivityContract;

import click.ClickListenerAdapter;

import expand.ExpandRunnable;

import binder.ButtonBinder;
import binder.ExpandBinder;
import binder.ProgressBinder;
import binder.TextViewBinder;

import widgets.WaitingAnimator;

import binding.ButtonBinding;
import binding.ExpandableBinding;
import binding.Property;
import binding.TextBinding;
import binding.VisibilityBinding;

import visibility.ViewVisibilityUtils;

import helpers.ActivityUtils;
import utils.ViewAnimator;

import layout.LayoutSetter;

import payment.DriverPaymentView;

public class DriverPaymentActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ActivityContract.ActivityComponent> implements DriverPaymentView {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Configured in onCreate with two colors and the status_wait view as its target. Its started
     * flag follows onStart, onStop and onDestroy, and its visible flag follows
     * statusWait.setVisible, so neither source alone decides its state.
     */
    public final WaitingAnimator waitingAnimator = new WaitingAnimator();

    public TextBinding toolbarTitle;

    public VisibilityBinding toolbarProgress;

    public VisibilityBinding extraInfoContainer;
    public TextBinding extraInfo;

    public ButtonBinding confirmButton;
    public ExpandableBinding showDetailsButton;
    public TextBinding distance;
    public TextBinding flagDownFee;
    public TextBinding service;
    public VisibilityBinding tipsContainer;
    public TextBinding tips;
    public ButtonBinding extra;
    public ButtonBinding tripCost;

    public Property<PaymentMethod> paymentMethodIcon;

    public TextBinding paymentInfoText;

    public TextBinding totalText;

    public TextBinding discount;

    /**
     * Last visibility passed to detailsContainer, used to skip repeated calls with the same value;
     * it starts false, so an initial setVisible(false) posts no animation.
     */
    public boolean detailsVisible;
    public VisibilityBinding detailsContainer;
    public TextBinding duration;

    public ButtonBinding paidByCashButton;
    public ButtonBinding paidByTerminalButton;

    public ButtonBinding cancelButton;
    public TextBinding statusWait;
    public TextBinding statusError;
    public TextBinding fixedCostText;

    /**
     * True between onStart and onStop, mirroring the animator's started flag.
     */
    public boolean started;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, because every binder looks up its
        // view in this layout.
        LayoutSetter.setLayout(this, R.layout.driver_payment);
        ActivityUtils.setUp(this);

        // setDisplayHomeAsUpEnabled(true) is called only when getSupportActionBar() returns non-null. The null check keeps a screen without
        // that object from throwing.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Replaces the toolbar navigation icon with the white back arrow drawable.
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_header_back_arrow_white));

        TextView toolbarTitleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle = new TextViewBinder<>(toolbarTitleView);

        paymentInfoText = new TextViewBinder<>(this, R.id.driver_payment_info_text);
        ImageView paymentInfoIcon = (ImageView) findViewById(R.id.driver_payment_info_icon);

        // Picks the icon by the enum constant's ordinal, not its name: 0 card, 1 cash, 2 terminal,
        // 3 wallet; any other ordinal returns without touching the image, and null also leaves the
        // current icon. Reordering PaymentMethod's constants changes which icon appears.
        // setEnabled and setListener do nothing, so this property only displays.
        paymentMethodIcon = new Property<PaymentMethod>() {
            @Override
            public void setValue(@Nullable PaymentMethod value) {
                if (value != null) {
                    int iconRes;
                    switch (value.ordinal()) {
                        case 0:
                            iconRes = R.drawable.ic_card;
                            break;
                        case 1:
                            iconRes = R.drawable.ic_cash;
                            break;
                        case 2:
                            iconRes = R.drawable.ic_terminal;
                            break;
                        case 3:
                            iconRes = R.drawable.ic_wallet;
                            break;
                        default:
                            return;
                    }
                    paymentInfoIcon.setImageResource(iconRes);
                }
            }

            @Override
            public void setVisible(boolean value) {
                ViewVisibilityUtils.setVisible(paymentInfoIcon, value);
            }

            @Override
            public void setEnabled(boolean value) {

            }

            @Override
            public void setListener(@Nullable Consumer<PaymentMethod> listener) {

            }
        };

        toolbarProgress = new ProgressBinder<>(this, R.id.toolbarProgressBar);

        totalText = new TextViewBinder<>(this, R.id.driver_payment_total_text);

        tripCost = new ButtonBinder<>(this, R.id.driver_payment_trip_cost);

        discount = new TextViewBinder<>(this, R.id.driver_payment_discount);

        final ImageView showDetailsArrow = (ImageView) findViewById(R.id.driver_payment_show_details_arrow);
        // Read once and shared by ViewAnimator.setUpExpandable and every ExpandRunnable, so setup
        // and animation use the same duration.
        final int expandDuration = getResources().getInteger(R.integer.expand_animation_duration);

        showDetailsButton = new ExpandBinder<View>(this, R.id.driver_payment_show_details_button) {

            @Override
            public void applyValue() {
                // setValue has already stored the new state before calling this, and expand is its
                // negation: a change to true plays flip_down_up_counter_clockwise, a change to
                // false plays flip_up_down_clockwise.
                boolean expand = !this.value;
                showDetailsArrow.startAnimation(AnimationUtils.loadAnimation(showDetailsArrow.getContext(),
                        expand ? R.anim.flip_up_down_clockwise
                        : R.anim.flip_down_up_counter_clockwise));
            }

            @Override
            public void setListener(@Nullable Consumer<Boolean> listener) {
                this.listener = listener;
                // Taps on the arrow go through a ToggleClickListener on this binder, so the arrow
                // toggles the state as the button does. Both are wired only once a listener is set.
                showDetailsArrow.setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
                view.setOnClickListener(new ClickListenerAdapter(new ToggleClickListener(this)));
            }

            @Override
            public void setValue(@Nullable Boolean value) {
                boolean expand;
                // Null counts as collapsed, and applyValue runs only when the state actually
                // changes, so the arrow animates once per real toggle and not on repeated equal
                // values.
                if (value == null) {
                    expand = false;
                } else {
                    expand = value;
                }
                if (this.value != expand) {
                    this.value = expand;
                    applyValue();
                }
            }

            @Override
            public void setVisible(boolean value) {
                // INVISIBLE rather than GONE, so the hidden button keeps its space in the layout.
                view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
            }
        };

        View detailsContainerView = findViewById(R.id.driver_payment_details_container);
        // Prepares the container for expand and collapse before detailsContainer takes control of
        // its visibility.
        ViewAnimator.setUpExpandable(detailsContainerView, expandDuration);

        detailsContainer = new ProgressBinder<View>(detailsContainerView) {

            @Override
            public void setVisible(boolean value) {
                // Instead of setting visibility directly, a change posts an ExpandRunnable with
                // the target state and duration to the view's queue, so the animation runs on the
                // UI thread after the current work; equal values are ignored through
                // detailsVisible.
                if (value != detailsVisible) {
                    detailsVisible = value;
                    view.post(new ExpandRunnable(this, value, expandDuration));
                }
            }
        };

        flagDownFee = new TextViewBinder<>(this, R.id.driver_payment_flag_down_fee);

        duration = new TextViewBinder<>(this, R.id.driver_payment_duration);
        distance = new TextViewBinder<>(this, R.id.driver_payment_distance);
        service = new TextViewBinder<>(this, R.id.driver_payment_service);

        extraInfoContainer =  new ProgressBinder<>(this, R.id.driver_payment_extra_info_container);
        extraInfo = new TextViewBinder<>(this, R.id.driver_payment_extra_info);

        tipsContainer =  new ProgressBinder<>(this, R.id.driver_payment_tips_container);
        tips = new TextViewBinder<>(this, R.id.driver_payment_tips);
        extra = new ButtonBinder<>(this, R.id.driver_payment_extra);

        final View fixedCostContainer = findViewById(R.id.driver_payment_fixed_cost_text_container);
        fixedCostText = new TextViewBinder<TextView>(this, R.id.driver_payment_fixed_cost_text) {

            @Override
            public void setVisible(boolean value) {
                ViewVisibilityUtils.setVisible(view, value);
                // The container uses GONE, so a hidden fixed cost frees its space, while the text
                // view itself goes through ViewVisibilityUtils.
                fixedCostContainer.setVisibility(value ? View.VISIBLE : View.GONE);
            }
        };

        confirmButton = new ButtonBinder<>(this, R.id.driver_payment_confirm_button);

        paidByCashButton = new ButtonBinder<>(this, R.id.driver_payment_paid_by_cash_button);
        paidByTerminalButton = new ButtonBinder<>(this, R.id.driver_payment_paid_by_terminal_button);

        cancelButton = new ButtonBinder<>(this, R.id.toolbar_cancel);
        statusError = new TextViewBinder<>(this, R.id.driver_payment_status_error);

        // The animator alternates between these two colors on status_wait, the same view that
        // statusWait wraps below.
        waitingAnimator.firstColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_first_color);
        waitingAnimator.secondColor = ContextCompat.getColor(this, R.color.driver_payment_waiting_second_color);
        waitingAnimator.targetView = findViewById(R.id.driver_payment_status_wait);

        statusWait = new TextViewBinder<TextView>(this, R.id.driver_payment_status_wait) {

            @Override
            public void setVisible(boolean value) {
                ViewVisibilityUtils.setVisible(view, value);
                if (value) {
                    waitingAnimator.visible = true;
                    waitingAnimator.update();
                } else {
                    waitingAnimator.visible = false;
                    waitingAnimator.update();
                }
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // started is cleared and update() runs while targetView is still set; the reference to the
        // destroyed screen's view is dropped only afterwards.
        waitingAnimator.started = false;
        waitingAnimator.update();
        waitingAnimator.targetView = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the activity as started and lets the animator run, subject to its visible flag.
        started = true;
        waitingAnimator.started = true;
        waitingAnimator.update();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the animator while the activity is not visible; onStart turns it back on.
        started = false;
        waitingAnimator.started = false;
        waitingAnimator.update();
    }

    @Override
    public TextBinding getTips() {
        return tips;
    }

    @Override
    public TextBinding getDistance() {
        return distance;
    }

    @Override
    public TextBinding getFlagDownFee() {
        return flagDownFee;
    }

    @Override
    public TextBinding getExtraInfo() {
        return extraInfo;
    }

    @Override
    public ButtonBinding getPaidByCashButton() {
        return paidByCashButton;
    }

    @Override
    public Property<PaymentMethod> getPaymentMethodIcon() {
        return paymentMethodIcon;
    }

    @Override
    public TextBinding getDiscount() {
        return discount;
    }

    @Override
    public TextBinding getPaymentInfoText() {
        return paymentInfoText;
    }

    @Override
    public VisibilityBinding getExtraInfoContainer() {
        return extraInfoContainer;
    }

    @Override
    public TextBinding getTotalText() {
        return totalText;
    }

    @Override
    public VisibilityBinding getDetailsContainer() {
        return detailsContainer;
    }

    @Override
    public TextBinding getStatusWait() {
        return statusWait;
    }

    @Override
    public TextBinding getFixedCostText() {
        return fixedCostText;
    }

    @Override
    public VisibilityBinding getProgressBar() {
        return toolbarProgress;
    }

    @Override
    public TextBinding getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public ButtonBinding getCancelButton() {
        return cancelButton;
    }

    @Override
    public VisibilityBinding getTipsContainer() {
        return tipsContainer;
    }

    @Override
    public TextBinding getService() {
        return service;
    }

    @Override
    public TextBinding getDuration() {
        return duration;
    }

    @Override
    public ButtonBinding getPaidByTerminalButton() {
        return paidByTerminalButton;
    }

    @Override
    public ExpandableBinding getDetailsButton() {
        return showDetailsButton;
    }

    @Override
    public ButtonBinding getExtra() {
        return extra;
    }

    @Override
    public TextBinding getStatusError() {
        return statusError;
    }

    @Override
    public ButtonBinding getConfirmButton() {
        return confirmButton;
    }

    @Override
    public ButtonBinding getTripCost() {
        return tripCost;
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

}
