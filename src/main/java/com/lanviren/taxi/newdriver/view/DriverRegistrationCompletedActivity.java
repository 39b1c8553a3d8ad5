/*
 * Shows the registration-completed screen, with a message, an OK button, a switch-account button
 * and an optional close control in the toolbar. onCreate builds a non-cancellable progress dialog
 * and the bindings. getProgressWidget turns visibility requests into showing or dismissing that
 * dialog. The home button binding toggles the toolbar's navigation icon and also receives the home
 * presses that onOptionsItemSelected catches.
 */
package com.lanviren.taxi.newdriver.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;

import androidx.core.content.ContextCompat;

import base.BaseActivity;
import base.ProgressDialog;

import androidx.appcompat.app.ActionBar;

import helpers.ActivityUtils;

import movi.taxi.club.conductor.R;

import contract.RegistrationCompleted;

import binder.ButtonBinder;
import binder.HomeButtonBinder;
import binder.TextViewBinder;

import binding.ButtonBinding;
import binding.TextBinding;
import binding.VisibilityBinding;

import layout.LayoutSetter;

public class DriverRegistrationCompletedActivity extends BaseActivity<DriverPaymentState, DriverPaymentChildren, RegistrationCompleted.ActivityComponent> implements RegistrationCompleted.View {
    public HomeButtonBinder homeButtonWidget;
    public TextBinding messageWidget;
    public ButtonBinding okButtonWidget;
    public ButtonBinding switchAccountButtonWidget;
    public ProgressDialog progressDialog;

    @Override
    public ButtonBinding getHomeButtonWidget() {
        return homeButtonWidget;
    }

    @Override
    public ButtonBinding getOkButtonWidget() {
        return okButtonWidget;
    }

    @Override
    public TextBinding getMessageWidget() {
        return messageWidget;
    }

    @Override
    public VisibilityBinding getProgressWidget() {
        // A new binding is built on each call, but every one of them drives the single
        // progressDialog created in onCreate. It must therefore not be used before onCreate has
        // run.
        return new VisibilityBinding() {
            @Override public void setVisible(boolean visible) {
                if (visible) {
                    progressDialog.show(DriverRegistrationCompletedActivity.this);
                } else {
                    progressDialog.dismiss();
                }
            }

            // Only visibility is forwarded to the dialog, and enabling does nothing.
            @Override public void setEnabled(boolean enabled) {}
        };
    }

    @Override
    public ButtonBinding getSwitchAccountButtonWidget() {
        return switchAccountButtonWidget;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutSetter.setLayout(this, R.layout.registration_completed);
        ActivityUtils.setUp(this);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        Toolbar toolbar = findViewById(R.id.toolbar);
        Drawable navIcon = ContextCompat.getDrawable(this, R.drawable.ic_header_close_white);
        toolbar.setNavigationIcon(navIcon);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.General_Progress));
        progressDialog.setCancelable(false);

        // The anonymous binder captures actionBar, toolbar and navIcon from this method, so it
        // keeps working after onCreate returns.
        homeButtonWidget = new HomeButtonBinder() {
            @Override
            public void setVisible(boolean visible) {
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(visible);
                }
                // Null removes the navigation icon entirely. Showing the button again restores the
                // same close icon loaded above.
                toolbar.setNavigationIcon(visible ? navIcon : null);
            }
        };
        messageWidget = new TextViewBinder(this, R.id.register_completed_message);
        okButtonWidget = new ButtonBinder(this, R.id.register_completed_ok_button);
        switchAccountButtonWidget = new ButtonBinder(this, R.id.register_completed_switch_account_button);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A toolbar navigation tap arrives as android.R.id.home. It goes to the home button
        // binding, and returning true consumes it so the default handling does not also run.
        if (item.getItemId() == android.R.id.home) {
            homeButtonWidget.onHomePressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
