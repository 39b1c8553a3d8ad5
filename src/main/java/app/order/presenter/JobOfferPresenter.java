package app.order.presenter;

import app.base.ActivityContract;
import app.dispatch.DispatchedJob;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import inject.PresenterComponent;
import map.MapView;
import model.ActionResult;

/**
 * The job offer screen: it shows the offered job as it loads and changes, and the driver's
 * actions on it; a failure tells the driver, a done action or a lost offer closes the screen.
 */
public class JobOfferPresenter extends BaseOrderPresenter<JobOfferPresenter.View, DispatchedJob> {
    public DispatchedJob loadedJob;

    public JobOfferPresenter(ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease, DispatchedJob job) {
        super(lease, job);
    }

    public void onJobLoaded(DispatchedJob job) {
        loadedJob = job;
        setProgressVisible(false);
    }

    public static void handleJobUpdate(JobOfferPresenter presenter, DispatchedJob job) {
        presenter.onJobLoaded(job);
    }

    public static void handleJobError(JobOfferPresenter presenter, Throwable error) {
        presenter.showRequestFailed(error);
    }

    public static void handleActionError(JobOfferPresenter presenter, Throwable error) {
        presenter.showRequestFailed(error);
    }

    public static void handleActionResult(JobOfferPresenter presenter, ActionResult result) {
        presenter.setProgressVisible(false);
        if (result.success) {
            presenter.close();
        }
    }

    public static void handleReleaseError(JobOfferPresenter presenter, Throwable error) {
        presenter.logger.error(error);
        presenter.close();
    }

    public void showRequestFailed(Throwable error) {
        logger.error(error);
        setProgressVisible(false);
        showDialog("requestFailedDialog", new ButtonStateSupplier(this, 0), new ButtonStateSupplier(this, 1));
    }

    @Override
    public void setProgressVisible(boolean visible) {
        progressHelper.setVisible(visible);
    }

    @Override
    public void bindModel(PresenterComponent model) {
    }

    /** The job offer screen's view. */
    public interface View extends ActivityContract, MapView {
    }
}
