/*
 * Base presenter for a screen about one job. It owns a JobMapController that follows the view's
 * attach and detach calls, and it shows a job disposed dialog when given a nonzero dialog code. A
 * code set before the view is attached stays in dialogCode; the next onViewAttached shows it and
 * then clears it. When the user answers that dialog, the job is released and the screen closes.
 * Subclasses supply the progress display and may override isRetryEnabled.
 */
package app.order.presenter;

import domain.TimeZoneInfo;

import app.enums.EnumOrdinals;

import jobmap.JobMapController;

import jobs.Job;

import map.MapView;

import mapevents.PresenterMapListener;

import resources.ResourceProvider;

import texts.DriverTexts;

import app.base.ActivityContract;
import ui.ScreenModel;

import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import app.profile.LocationAwarePresenter;
import app.session.ReleasableJob;

public abstract class BaseOrderPresenter<TView extends ActivityContract & MapView, TJob extends Job>
        extends LocationAwarePresenter<TView> {

    public JobMapController mapController;
    public final TJob job;
    public ResourceProvider resourceProvider;
    public TimeZoneInfo timeZoneInfo;
    public boolean dialogShown;
    public boolean busy;
    public final ActivityContract.DialogButton jobDialogButton;
    public int dialogCode;

    public BaseOrderPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, TJob job) {
        super(lease);
        this.job = job;
        this.jobDialogButton = new ActivityContract.DialogButton(new ActionSupplier(this, 4), ActivityContract.ButtonStyle.PRIMARY);
        DriverPaymentState state = getState();
        this.resourceProvider = processor.getResourceProvider();
        // isRetryEnabled is called while this constructor runs, so an override executes before the
        // subclass's own fields are assigned.
        this.mapController = new JobMapController(
                this.resourceProvider,
                state.mapSettings,
                job,
                isRetryEnabled(),
                state.iconProvider,
                processor.getScheduler(),
                new PresenterMapListener(this),
                null
        );

    }


    /**
     * Zero dismisses any open job disposed dialog. A nonzero code tries to show the dialog, and
     * dialogShown stores the negation of what showDialog returned.
     */
    public void showDialogForCode(int dialogCode) {
        this.dialogCode = dialogCode;
        if (dialogCode != 0) {
            this.dialogShown = !showJobDisposedDialog();
        } else {
            dialogs.dismiss("jobDisposedDialog");
        }
    }

    public boolean showJobDisposedDialog() {
        boolean bl = false;
        if (this.dialogCode != 0) {
            dialogs.dismiss("orderStatusUpdateFailedDialog");
            ActionSupplier actionSupplier = null;
            ActionSupplier actionSupplier2 = null;
            // When EnumOrdinals.ordinal maps the code to 1, the dialog uses the cancelled texts;
            // otherwise it uses the unavailable texts. The suppliers defer the lookup until the
            // texts are read.
            if (EnumOrdinals.ordinal(this.dialogCode) == 1) {
                actionSupplier = new ActionSupplier(this, 0);
                actionSupplier2 = new ActionSupplier(this, 1);
            } else {
                actionSupplier = new ActionSupplier(this, 2);
                actionSupplier2 = new ActionSupplier(this, 3);
            }
            bl = this.showDialog("jobDisposedDialog", actionSupplier, actionSupplier2);
        }
        return bl;
    }

    @Override
    public void onViewAttached(TView view) {
        this.progressHelper.setVisible(false);
        this.locationHelper.setEnabled(false);
        this.mapController.attachView(view);
        // Replays a dialog code that arrived while no view was attached. Resetting it to 0
        // afterwards keeps a later attach from showing it again.
        if (this.dialogCode != 0) {
            this.showDialogForCode(this.dialogCode);
            this.dialogCode = 0;
        }
    }

    @Override
    public void onViewDetached(TView view) {
        this.mapController.attachView(null);
    }

    public void setBusy(boolean bl) {
        this.busy = bl;
    }

    public boolean isRetryEnabled() {
        return true;
    }

    public String formatJobTime(TJob job) {
        String string = null;
        // Returns null unless the job is scheduled and not yet started. Otherwise the presenter's
        // time zone formatter formats the scheduled time into the scheduledFor text.
        if (job.isScheduled() && !job.isStarted()) {
            long l = job.getScheduledTime();
            String string2 = this.timeZoneFormatter().format(l);
            DriverTexts texts = this.getNavigation();
            string = texts.scheduledFor(string2);
        }
        return string;
    }

    public abstract void setProgressVisible(boolean visible);

    @Override
    public void onDialogResult(String string, ActivityContract.DialogButton dialogButton, ActivityContract.DialogResult result) {
        super.onDialogResult(string, dialogButton, result);
        if (string.equals("jobDisposedDialog")) {
            TJob job = this.job;
            // TJob must also implement ReleasableJob, because the job is cast to it before
            // release.
            if (job != null) {
                ((ReleasableJob)job).release();
            }
            this.close();
        }
    }

}
