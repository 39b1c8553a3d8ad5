/*
 * Base presenter that leases a processor on construction and gives it back on close; it keeps the
 * attached view and queues view calls made while none is attached. Binding sets registered with it
 * are pushed to the view on attach and on each refresh. Start and stop mark it active and move it
 * to the top of the processor's screen stack, while resume and pause mark it shown. Close is
 * one-way: it clears disposables, leaves the stack, tells the host and releases the lease, in that
 * order.
 */
package app.userinfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.Supplier;

import com.lanviren.core.log.Logger;

import app.base.ActivityContract;
import app.binding.BindingsBase;
import app.binding.BindingsHost;
import app.dialogs.DialogManager;
import app.format.DateFormats;
import app.format.PriceFormatter;
import app.format.TimeFormatter;
import app.processor.Processor;
import app.processor.ProcessorLease;
import common.CommonTexts;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import logging.LogFactory;
import navigation.Navigator;

/**
 * The root of the presenters: it holds the processor it leased, the attached view, its
 * subscriptions and dialogs, and drives the screen's lifecycle.
 */
public abstract class ScreenPresenter<V> implements BindingsHost<V>, ActivityContract.ActivityComponent<V> {
    /**
     * Named after the runtime subclass, so each screen logs under its own class.
     */
    public final Logger logger = LogFactory.getLogger(getClass());
    public final ProcessorLease lease;
    public final Processor processor;
    public final PresenterServices services;
    /**
     * Cleared by close, which ends any save or request still added to it.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** What the screen follows while it is resumed. */
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final DialogManager dialogManager = new DialogManager();
    /**
     * Same instance as dialogManager, under a second name.
     */
    public final DialogManager dialogs = dialogManager;
    /**
     * A PublishSubject, so a subscriber sees only events emitted after it subscribed.
     */
    public final PublishSubject<Object> events = PublishSubject.create();
    public final List<BindingsBase<V>> bindingSets = new ArrayList<>();
    /**
     * Calls queued by runOnView while no view was attached; attachView runs them in order and then
     * clears the list.
     */
    public final List<Consumer<V>> pendingViewCalls = new ArrayList<>();
    /**
     * Button labels are suppliers, so they read the current config when the dialog is drawn rather
     * than at construction.
     */
    public final ActivityContract.DialogButton cameraButton = new ActivityContract.DialogButton(() -> getConfig().getTakePhotoText());
    public final ActivityContract.DialogButton galleryButton = new ActivityContract.DialogButton(() -> getConfig().getChoosePhotoText());
    public final ActivityContract.DialogButton removeButton = new ActivityContract.DialogButton(() -> getConfig().getRemovePhotoText());
    public final ActivityContract.DialogButton cancelButton = new ActivityContract.DialogButton(() -> getConfig().getCancelText());
    public final ActivityContract.DialogButton confirmButton = new ActivityContract.DialogButton(() -> getConfig().getConfirmText());
    public final ActivityContract.DialogButton settingsButton = new ActivityContract.DialogButton(() -> getConfig().getSettingsText());
    public final ActivityContract.EditMode defaultPosition = ActivityContract.EditMode.LEFT_TO_RIGHT;
    public V view;
    public PresenterHost host;
    public boolean active;
    public boolean resumed;
    public boolean bottomSheet;
    public boolean closing;
    public boolean finished;

    public ScreenPresenter(ProcessorLease lease) {
        this.lease = lease;
        // The lease is acquired in the constructor, before subclass fields are set; close releases
        // it once.
        this.processor = lease.acquire(this);
        this.services = processor.services;
    }

    public Object getState() {
        return processor.actor;
    }

    public V getView() {
        return view;
    }

    public PresenterHost getHost() {
        return host;
    }

    @Override
    public void register(BindingsBase<V> bindings) {
        bindingSets.add(bindings);
    }

    /** Attaches the view, runs the calls that waited for it and pushes every binding to it. */
    public void attachView(V view) {
        this.view = view;
        // Queued calls run before the bindings are pushed, and onViewAttached runs last.
        for (Consumer<V> call : pendingViewCalls) {
            call.accept(view);
        }
        pendingViewCalls.clear();
        refresh();
        onViewAttached(view);
    }

    public void detachView() {
        V old = view;
        // The view is cleared before onViewDetached, which receives the old one. Later runOnView
        // calls queue until the next attach.
        view = null;
        onViewDetached(old);
    }

    public void onViewAttached(V view) {
    }

    public void onViewDetached(V view) {
    }

    public boolean isShown() {
        // Shown needs both an attached view and a resumed screen.
        return view != null && resumed;
    }

    public boolean isActive() {
        return active;
    }

    /** The started screen is the top one. */
    public void onStart() {
        active = true;
        // Removed first so a restarted screen appears only once, at the top, where getTopScreen
        // finds it.
        processor.screens.remove(this);
        processor.screens.push(this);
    }

    public void onStop() {
        active = false;
    }

    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Pushes every binding set's values and states to the view. */
    public void refresh() {
        for (BindingsBase<V> bindings : bindingSets) {
            bindings.push();
        }
    }

    /** Runs the call on the view now, or when one attaches. */
    public void runOnView(Consumer<V> call) {
        if (view != null) {
            call.accept(view);
        } else {
            // Queued calls run only in attachView; detachView leaves them in place.
            pendingViewCalls.add(call);
        }
    }

    /** Posts an event or action to the view, now or once one attaches. */
    public void dispatch(Object event) {
        // Emits on events only once a view is attached, in order with other queued calls. For
        // example, two dispatches made while detached both emit, in order, during the next
        // attachView.
        runOnView(view -> events.onNext(event));
    }

    public void logViewCall(String method, Object... args) {
        if (logger.isDebugEnabled()) {
            // For example, logViewCall("obtainImageData", GALLERY) logs
            // view.obtainImageData[GALLERY].
            logger.debug("view." + method + Arrays.toString(args));
        }
    }

    public void trackAction(boolean user, String action, Object... args) {
        // The event name is the screen name, a dot and the action: a screen class SettingsScreen
        // tracking save sends SettingsScreen.save.
        services.getAnalytics().track(getScreenName() + "." + action, user);
    }

    /** The name the screen's analytics events carry. */
    public String getScreenName() {
        return getClass().getSimpleName();
    }

    /** True when no dialog was shown under the tag before. */
    public boolean showDialog(String tag, ActivityContract.DialogStyle style, Supplier title, Supplier message, List<ActivityContract.DialogButton> buttons, ActivityContract.DialogButton defaultButton) {
        // The result is whatever the dialog manager's show returns for this tag.
        return dialogManager.show(tag, new DialogManager.Dialog(style, title, message, buttons, defaultButton));
    }

    public boolean showDialog(String tag, Supplier title, Supplier message) {
        // An alert with a single confirm button, which is also the default.
        return showDialog(tag, ActivityContract.DialogStyle.ALERT, title, message, Arrays.asList(confirmButton), confirmButton);
    }

    /** The view reports the pressed button of the dialog shown under the tag. */
    public void onDialogResult(String tag, ActivityContract.DialogButton button, ActivityContract.DialogResult result) {
        // Whatever button was pressed, the dialog under the tag is dismissed; subclasses override
        // this to act on the button.
        dialogManager.dismiss(tag);
    }

    public ActivityContract.EditMode getPopupPosition() {
        // LEFT_TO_RIGHT unless a subclass overrides this.
        return defaultPosition;
    }

    /** Closes the screen once its work is done. */
    public void updateRefreshState() {
        close();
    }

    public void close() {
        // A plain close reports false, meaning the job was not finished.
        close(false);
    }

    /** As the screen's component, dismissing closes it. */
    @Override
    public void dismiss() {
        close();
    }

    /** Closes the screen, with true when it finished its job, and gives back the processor. */
    public void close(boolean result) {
        // The guard makes close run once; later calls return at once, whatever their result.
        if (closing) {
            return;
        }
        closing = true;
        finished = true;
        disposables.clear();
        // Leaves the screen stack before the host is told, so getTopScreen no longer returns it.
        processor.screens.remove(this);
        // With no host the result goes nowhere, but the lease is still released.
        if (host != null) {
            host.close(this, result);
        }
        lease.release(this);
    }

    public ScreenPresenter getTopScreen() {
        // Top of the processor's stack, which onStart keeps current.
        return (ScreenPresenter) processor.screens.peek();
    }

    public Navigator getNavigation() {
        return services.navigator;
    }

    public CommonTexts getCommonTexts() {
        return services.commonTexts;
    }

    /** Formats a day and time in the device's current time zone. */
    public DateFormat timeZoneFormatter() {
        // A new instance on each call, in the device's default locale and time zone, so callers
        // may keep or alter it freely.
        return new SimpleDateFormat("d MMM HH:mm", Locale.getDefault());
    }

    public ScreenConfig getConfig() {
        return services.config;
    }

    public TimeFormatter getFormatter() {
        return services.timeFormatter;
    }

    public PriceFormatter getPriceFormatter() {
        return services.priceFormatter;
    }

    public DateFormats getDateFormats() {
        return services.dateFormats;
    }
}
