/*
 * Builds the screen shown after a payment attempt: a status text and icon, the passenger's name
 * and avatar, a rating bar with a rate button, and a toolbar with a title and a right button but
 * no navigation icon. onCreate wraps each view in a binder, and the getters hand these to the
 * presenter through the DriverPaymentStatusView contract. requestReview starts the in-app review
 * flow of the Play Core review library and leaves the outcome to a ReviewFlowListener, which
 * receives both callbacks.
 */
package com.lanviren.taxi.newdriver.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.lanviren.taxi.driver.widget.UserAvatarView;

import app.dispatch.DriverPaymentState;

import app.dispatch.DriverPaymentChildren;

import java.util.function.Consumer;

import movi.taxi.club.conductor.R;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import app.base.ActivityContract;

import binder.ButtonBinder;
import binder.RatingBarBinder;
import binder.TextViewBinder;

import widget.AvatarBinder;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;

import review.ReviewFlowListener;

import binding.ButtonBinding;
import binding.ImageBinding;
import binding.Property;
import binding.TextBinding;

import app.core.ResultHolder;

import visibility.ViewVisibilityUtils;

import helpers.ActivityUtils;

import layout.LayoutSetter;

import paymentstatus.DriverPaymentStatusView;

public class DriverPaymentStatusActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, ActivityContract.ActivityComponent> implements DriverPaymentStatusView {

    public ImageBinding avatarBinding;
    public Property<PaymentStatus> statusIcon;

    public TextBinding toolbarTitle;
    public TextBinding passengerName;
    public TextBinding statusText;
    public Property<Float> ratingBar;

    public ButtonBinding rateButton;
    public ButtonBinding toolbarRightButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.driver_payment_status);
        ActivityUtils.setUp(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Passing null removes the toolbar navigation icon, so no up arrow appears here.
        toolbar.setNavigationIcon(null);

        TextView toolbarTitleView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle = new TextViewBinder<>(toolbarTitleView);

        TextView rightButtonView = (TextView) toolbar.findViewById(R.id.toolbar_button_right);
        // Made visible here so the right button shows whatever visibility the layout gives it.
        rightButtonView.setVisibility(View.VISIBLE);

        toolbarRightButton = new ButtonBinder<>(rightButtonView);
        statusText = new TextViewBinder<>(this, R.id.driver_payment_status_status);

        final ImageView statusImage = (ImageView) findViewById(R.id.driver_payment_status_image);

        // Null clears the image by setting resource id 0; ordinal 0 shows the success icon, 1 and
        // 2 share the red error icon, and any other ordinal leaves the image unchanged. Reordering
        // PaymentStatus's constants changes these mappings. setListener and setEnabled do nothing,
        // so the icon only displays.
        statusIcon = new Property<PaymentStatus>() {
            @Override
            public void setValue(PaymentStatus value) {
                if (value == null) {
                    statusImage.setImageResource(0);
                    return;
                }

                switch (value.ordinal()) {
                    case 0: {
                        statusImage.setImageResource(R.drawable.ic_success);
                        break;
                    }
                    case 1:
                    case 2: {
                        statusImage.setImageResource(R.drawable.ic_error_red);
                        break;
                    }
                }
            }

            @Override
            public void setListener(@Nullable Consumer<PaymentStatus> listener) {

            }

            @Override
            public void setVisible(boolean value) {
                ViewVisibilityUtils.setVisible(statusImage, value);
            }

            @Override
            public void setEnabled(boolean value) {

            }
        };

        passengerName = new TextViewBinder<>(this, R.id.driver_payment_status_name);
        UserAvatarView avatarView = (UserAvatarView) findViewById(R.id.driver_payment_status_passenger_photo);
        avatarBinding = new AvatarBinder(avatarView);

        ratingBar = new RatingBarBinder<>(this, R.id.driver_payment_status_rating_bar);
        rateButton = new ButtonBinder<Button>(this, R.id.driver_payment_status_button_rate) {
            @Override
            public void setVisible(boolean value) {
                // Uses INVISIBLE instead of GONE, so hiding the rate button keeps its space and
                // the layout does not shift.
                view.setVisibility(value ? View.VISIBLE : View.INVISIBLE);
            }
        };
    }

    @Override
    public TextBinding getToolbarTitleView() {
        return toolbarTitle;
    }

    @Override
    public TextBinding getStatusText() {
        return statusText;
    }

    @Override
    public Property<Float> getRating() {
        return ratingBar;
    }

    @Override
    public ButtonBinding getRateButton() {
        return rateButton;
    }

    @Override
    public ImageBinding getAvatar() {
        return avatarBinding;
    }

    @Override
    public Property<PaymentStatus> getStatusIcon() {
        return statusIcon;
    }

    @Override
    public TextBinding getPassengerName() {
        return passengerName;
    }

    @Override
    public ButtonBinding getToolbarRightButton() {
        return toolbarRightButton;
    }

    @Override
    public Boolean requestReview(Runnable onSuccess, Runnable onFailure) {
        ResultHolder resultHolder = new ResultHolder();
        Context applicationContext = getApplicationContext();
        Context context = applicationContext == null ? this : applicationContext;
        ReviewManager reviewManager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> reviewFlowRequest = reviewManager.requestReviewFlow();
        reviewFlowRequest.addOnCompleteListener(new ReviewFlowListener(reviewManager, this, resultHolder, onFailure, onSuccess));
        return Boolean.TRUE;
    }
}
