package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.account.RecordKind;
import app.approval.ApprovalStatus;
import app.approval.PayoutStatus;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.model.DriverRecord;
import app.model.RecordType;
import app.processor.ProcessorLease;

@RunWith(RobolectricTestRunner.class)
public class PayoutPresenterTest {
    @Test
    public void anApprovedPayoutIsEditedAfterTheDialogAndSavedBackToTheStart() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        DriverPaymentState state = lease.acquire(this).actor;
        PayoutPresenter presenter = new PayoutPresenter(lease, state.observeRecords());
        DriverRecord record = new DriverRecord("iban", RecordType.PAYOUT, RecordKind.TEXT, "DE01");
        presenter.onRecordChanged(record);
        presenter.onStart();
        state.statusUpdates.onNext(new PayoutStatus(ApprovalStatus.APPROVED));
        assertTrue(presenter.state instanceof PayoutPresenter.EditingState);

        presenter.onToolbarButtonClicked();
        assertTrue(presenter.dialogManager.shown.containsKey("approval_required_dialog"));
        assertTrue(presenter.state instanceof PayoutPresenter.EditingState);
        presenter.onDialogResult("approval_required_dialog", presenter.cancelButton, null);
        assertTrue(presenter.state instanceof PayoutPresenter.CancelableSaveState);
        assertTrue(presenter.itemEnabled.get("iban"));

        record.value = "DE02";
        presenter.changedItemIds.add("iban");
        presenter.onToolbarButtonClicked();
        assertTrue(presenter.state instanceof PayoutPresenter.InitialState);
        assertEquals("DE02", state.payoutOptions.get(0).value);
        assertFalse(presenter.hasChanges());
    }
}
