package app.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.base.ActivityContract;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.Order;
import app.processor.ProcessorLease;
import domain.Fee;
import model.OrderStatus;
import statuschange.OrderStatusUpdate;
import statuschange.StatusChangeRequest;

@RunWith(RobolectricTestRunner.class)
public class TaxiOrderPresenterTest {
    private DriverPaymentState state;
    private Order job;
    private TaxiOrderPresenter presenter;

    @Before
    public void setUp() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        state = lease.acquire(this).actor;
        state.session = "session-1";
        job = new Order("42", OrderStatus.ARRIVED);
        state.jobs.put(job.id, job);
        presenter = new TaxiOrderPresenter(lease, job);
        presenter.processor.deviceId = "device-1";
    }

    @Test
    public void aStatusChangeGoesToTheServerAndAFinalOneClosesTheScreen() {
        presenter.requestStatusChange(new StatusChangeRequest(OrderStatus.TRANSFERRING, null));

        OrderStatusUpdate sent = (OrderStatusUpdate) state.backEnd.requests.get(0);
        assertEquals(OrderStatus.ARRIVED, sent.currentStatus);
        assertEquals("device-1", sent.deviceId);
        assertEquals(OrderStatus.TRANSFERRING, job.status);
        assertFalse(presenter.orderRouter.progress.visible);
        assertTrue(presenter.orderRouter.actionButton.visible);
        assertFalse(presenter.closing);

        presenter.requestStatusChange(new StatusChangeRequest(OrderStatus.FINISHED, null));
        assertTrue(job.released);
        assertTrue(presenter.closing);
    }

    @Test
    public void aLateCancellationIsResentOnceTheDriverAcceptsTheFee() {
        state.backEnd.cancellationFees.put(job.id, new Fee(null));
        presenter.cancellationDialogs.showReasons(job.status);
        ActivityContract.DialogButton reason = presenter.cancellationDialogs.reasonsDialog.reasonsByButton.keySet().iterator().next();
        presenter.onDialogResult("CONFIRM_CANCELLATION_DIALOG", reason, null);
        assertTrue(presenter.dialogManager.shown.containsKey("confirmCancellationWithDriverFeeDialog"));
        assertEquals(OrderStatus.ARRIVED, job.status);

        presenter.onDialogResult("confirmCancellationWithDriverFeeDialog", presenter.primaryButton, null);
        assertTrue(((OrderStatusUpdate) state.backEnd.requests.get(1)).change.feeConfirmed);
        assertEquals(OrderStatus.CANCELLED, job.status);
        assertTrue(job.released);
    }

    @Test
    public void anyOtherFailureReportsItAndDropsTheStoredRequest() {
        state.backEnd.jobStatuses.put(job.id, OrderStatus.WAITING);
        presenter.pendingConfirmation = new StatusChangeRequest(OrderStatus.CANCELLED, null);
        presenter.requestStatusChange(new StatusChangeRequest(OrderStatus.TRANSFERRING, null));
        assertTrue(presenter.dialogManager.shown.containsKey("orderStatusUpdateFailedDialog"));
        assertNull(presenter.pendingConfirmation);
        assertFalse(presenter.orderRouter.progress.visible);
    }

    @Test
    public void aDisposedJobIsReleasedWhateverTheAnswer() {
        presenter.showDialogForCode(2);
        assertTrue(presenter.dialogManager.shown.containsKey("jobDisposedDialog"));
        presenter.onDialogResult("jobDisposedDialog", presenter.jobDialogButton, null);
        assertTrue(job.released);
        assertTrue(presenter.closing);
    }
}
