/*
 * Drives the taxi order screen. On resume it binds the order's view fields to RideStateSupplier
 * values and click handlers and follows job, settings and removal events; it sends status changes
 * such as cancellation to the dispatch state. A cancellation passes through a warning dialog and
 * then a reasons dialog, and the chosen reason becomes a StatusChangeRequest. When a failed result
 * needs driver fee confirmation, the request waits in pendingConfirmation and is resent with
 * feeConfirmed set once the user agrees. orderSubscription tracks the one status request allowed
 * at a time, and onPause disposes it.
 */
package app.order.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Arrays;

import cancellation.CancellationFlow;

import data.DataSource;

import domain.Fee;

import images.ImageSource;

import inject.PresenterComponent;
import inject.PresenterComponentImpl;

import items.ItemsView;
import items.JobItemsSource;

import map.MapController;

import model.CancellationReason;
import model.OrderStatus;
import model.StatusUpdateResult;

import prompts.DriverFeePrompt;

import rules.OrderStatuses;

import system.SystemEvents;

import statuschange.StatusChangeRequest;

import statustext.StatusTexts;

import app.base.ActivityContract;

import viewmodel.ViewField;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.dispatch.TaskRunnable;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.session.JobSource;

public class TaxiOrderPresenter
extends BaseOrderPresenter<OrderScreenView, Order>
implements OrderScreenView.Listener {
    public final CancellationFlow cancellationDialogs;
    public final ActivityContract.DialogButton primaryButton;
    public final ActivityContract.DialogButton secondaryButton;
    public final boolean showClientInfo;
    public final JobItemsSource<Order> stateProvider;
    public boolean detailsShown;
    public final OrderViewModel orderRouter;
    public Disposable orderSubscription;
    public boolean pendingCancel;
    public StatusChangeRequest pendingConfirmation;
    // Closes the screen after a final status; on failure asks to confirm a driver fee or reports the error.
    public final Consumer<StatusUpdateResult> orderStatusConsumer = new Consumer() {
        @Override
        public void accept(Object o) {
            StatusUpdateResult result = (StatusUpdateResult) o;
            // A successful change to a status that is not final does nothing more and leaves the
            // screen open for the next step.
            if (result.success) {
                if (OrderStatuses.isFinal(TaxiOrderPresenter.this.job.getStatus())) {
                    TaxiOrderPresenter.this.job.release();
                    TaxiOrderPresenter.this.close();
                }
            } else {
                TaxiOrderPresenter presenter = TaxiOrderPresenter.this;
                if (presenter.cancellationDialogs.requiresFeeConfirmation(result.errorCode, presenter.job.getStatus())) {
                    Fee fee = result.fee;
                    // Both buttons are offered, and the secondary one is also passed as the final
                    // argument. pendingConfirmation stays set so that a primary choice can resend
                    // it.
                    presenter.showDialog("confirmCancellationWithDriverFeeDialog", ActivityContract.DialogStyle.ALERT, null, new DriverFeePrompt(presenter, fee),
                            Arrays.asList(new ActivityContract.DialogButton[]{presenter.primaryButton, presenter.secondaryButton}), presenter.secondaryButton);
                } else {
                    // Any failure that does not need fee confirmation drops the stored request and
                    // shows the status update failed message from index 7.
                    presenter.pendingConfirmation = null;
                    presenter.showDialog("orderStatusUpdateFailedDialog", null, new RideStateSupplier(presenter, 7));
                }
            }
        }
    };

    public TaxiOrderPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, Order order) {
        super(lease, order);
        // CancellationFlow gets suppliers for the common texts and for the cancellation title and
        // message, indexes 0 to 2. The two dialog buttons use the confirm and cancel labels.
        this.cancellationDialogs = new CancellationFlow(this, new ComponentFactory(order), new RideStateSupplier(this, 0), new RideStateSupplier(this, 1), new RideStateSupplier(this, 2));
        this.primaryButton = new ActivityContract.DialogButton(new RideStateSupplier(this, 3), ActivityContract.ButtonStyle.PRIMARY);
        this.secondaryButton = new ActivityContract.DialogButton(new RideStateSupplier(this, 4), ActivityContract.ButtonStyle.SECONDARY);
        // showClientInfo is read once from the order's settings, so the client name, photo and
        // action label keep that choice for the presenter's lifetime.
        this.showClientInfo = order.getSettings().showClientInfo;
        this.stateProvider = new JobItemsSource<>(order, ((DriverPaymentState) getState()).locationTracker);
        this.orderRouter = new OrderViewModel(this);
    }

    @Override
    public void bindModel(PresenterComponent modelProvider) {
        this.locationFeature = ((PresenterComponentImpl)modelProvider).locationFeatureProvider.get();
    }


    public final void requestStatusChange(StatusChangeRequest changeStatusData) {
        Disposable orderSubscription = this.orderSubscription;
        // A new request starts only when none is in flight, so calls made while one is live are
        // dropped, not queued. The request carries the job's id and current status, the session,
        // the device id and the location.
        if (orderSubscription == null || orderSubscription.isDisposed()) {
            this.setProgressVisible(true);
            DriverPaymentState state = (DriverPaymentState)this.getState();
            // TaskRunnable runs through doFinally whether the request succeeds, fails or is
            // disposed.
            this.orderSubscription = state.changeOrderStatus(this.job.getId(), this.job.getStatus(), changeStatusData, state.session, processor.deviceId, processor.getLocation()).doFinally(new TaskRunnable(this)).subscribe(orderStatusConsumer);
        }
    }

    public final void bindOrder() {
        // Each rebind clears the map and refits it to all of the order's points. The item list is
        // refreshed only if a view is attached.
        this.orderRouter.bind(this.job, this);
        this.mapController.clear();
        MapController mapController = this.mapController;
        mapController.setMode(MapController.Mode.MULTI);
        mapController.zoomToFit(true, true);
        ItemsView itemsView = (OrderScreenView)this.getView();
        if (itemsView != null) {
            itemsView.refreshItems();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Disposable orderSubscription = this.orderSubscription;
        if (orderSubscription != null) {
            // Disposing cancels an in-flight status request. Because isDisposed is then true,
            // requestStatusChange can start a new request after resume.
            orderSubscription.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each field is bound to a supplier, so its text is computed when read rather than fixed
        // here. Bindings and click handlers are set again on every resume.
        this.orderRouter.headerText.value.bind(new RideStateSupplier(this, 8));
        this.orderRouter.actionButton.value.bind(new RideStateSupplier(this, 10));
        this.orderRouter.actionButton.clickListener = new OrderClickHandler(this, 4);
        this.orderRouter.extraButton.value.bind(new RideStateSupplier(this, 11));
        this.orderRouter.progress.setVisible(false);
        this.orderRouter.closeButton.clickListener = new OrderClickHandler(this, 5);
        this.orderRouter.timeText.value.bind(new RideStateSupplier(this, 12));
        this.orderRouter.clientName.value.bind(new RideStateSupplier(this, 13));
        ViewField clientPhoto = this.orderRouter.clientPhoto;
        // The client photo URL is loaded only when client info may be shown; otherwise the photo
        // is set to null.
        ImageSource image = this.showClientInfo ? ImageSource.fromUrl(this.job.client.getPhotoUrl()) : null;
        clientPhoto.value.set(image);
        this.orderRouter.clientPhoto.setEnabled(false);
        this.orderRouter.callButton.value.bind(new RideStateSupplier(this, 14));
        this.orderRouter.callButton.clickListener = new OrderClickHandler(this, 6);
        this.orderRouter.messageButton.value.bind(new RideStateSupplier(this, 15));
        this.orderRouter.messageButton.clickListener = new OrderClickHandler(this, 1);
        this.orderRouter.extraButton.clickListener = new OrderClickHandler(this, 2);
        this.orderRouter.notesBlock.setVisible(false);
        this.orderRouter.detailsBlock.setVisible(false);
        this.orderRouter.toggleButton.value.bind(new RideStateSupplier(this, 9));
        this.orderRouter.toggleButton.clickListener = new OrderClickHandler(this, 3);
        DriverPaymentState state = (DriverPaymentState)this.getState();
        // Job events and removals are filtered down to this presenter's order before they reach
        // their consumers.
        Disposable[] updates = new Disposable[]{state.settingsEvents.subscribe(new OrderUpdateConsumer(this, 0)), state.jobEvents.filter(new OrderUpdateFilter(this, 0)).subscribe(new OrderUpdateConsumer(this, 1)), state.jobRemovals.filter(new OrderUpdateFilter(this, 1)).subscribe(new OrderUpdateConsumer(this, 2))};
        this.disposables.addAll(updates);
        this.bindOrder();
        Disposable[] jobUpdates = new Disposable[1];
        JobSource jobSource = (DriverPaymentState)this.getState();
        jobUpdates[0] = jobSource.observeJob(this.job).subscribe(new OrderUpdateConsumer(this, 3));
        this.disposables.addAll(jobUpdates);
    }

    @Override
    public void onSettingChanged(SystemEvents.Kind key) {
        super.onSettingChanged(key);
        if (key == SystemEvents.Kind.TIMEZONE) {
            // Only the time text needs recomputing, because index 12 formats the time anew on each
            // read.
            this.orderRouter.timeText.value.refresh();
        }
    }

    @Override
    public void onDialogResult(String finalAction, ActivityContract.DialogButton dialogButton, ActivityContract.DialogResult result) {
        super.onDialogResult(finalAction, dialogButton, result);
        switch (finalAction) {
            default: {
                break;
            }
            case "confirmCancellationWithDriverFeeDialog": {
                // Only the primary button resends, and it reuses the stored request with
                // feeConfirmed set to true.
                if (dialogButton != this.primaryButton) break;
                StatusChangeRequest request = this.pendingConfirmation;
                request.feeConfirmed = true;
                this.requestStatusChange(request);
                break;
            }
            case "CONFIRM_CANCELLATION_DIALOG": {
                CancellationReason confirmation = this.cancellationDialogs.reasonsDialog.reasonsByButton.get(dialogButton);
                OrderStatus status = StatusTexts.statusFor(confirmation);
                // When statusFor gives null, nothing is sent.
                if (status == null) break;
                this.pendingConfirmation = new StatusChangeRequest(status, confirmation);
                // The stored copy is kept for a possible fee confirmation, while a separate
                // request with the same values is sent now, so the sent request never has
                // feeConfirmed set.
                this.requestStatusChange(new StatusChangeRequest(status, confirmation));
                break;
            }
            case "CANCELLATION_WARNING_DIALOG": {
                CancellationFlow flow = this.cancellationDialogs;
                // Only the confirm button moves on to the reasons dialog for the job's current
                // status; any other button ends the flow.
                if (dialogButton != flow.confirmButton) break;
                flow.showReasons(this.job.getStatus());
                break;
            }
            case "orderDisposedDialog": 
            case "orderCanceledDialog": {
                this.job.release();
                this.close();
            }
        }
    }
    @Override
    public void setProgressVisible(boolean enabled) {
        // Hides the action button while progress shows and brings it back when progress hides.
        this.orderRouter.progress.setVisible(enabled);
        this.orderRouter.actionButton.setVisible(!enabled);
    }

    @Override
    public DataSource<ItemsView.Callback> getItemsSource() {
        return this.stateProvider;
    }

    @Override
    public void onRefresh() {
    }



}
