/*
 * Drives a payout-details editing screen by swapping among four PayoutScreenState implementations
 * and pushing the current one's item enablement, back/cancel and edit/save buttons and toolbar
 * visibility to the attached EditableView, together with the approval status text. Back, toolbar
 * and approval-dialog actions, save failures and status updates from DriverPaymentState replace
 * the state field. Each replacement is followed by updateItems, updateButtons and
 * updateToolbarButton so that the view matches the new state. The state classes are inner classes
 * that read presenter fields, and EditingState also rewrites the presenter's items.
 */
package app.profile;

import java.util.List;

import app.approval.ApprovalStatus;
import app.di.AppComponent;
import app.di.BaseComponent;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.dispatch.TaskRunnable;
import app.model.DriverRecord;
import app.model.RecordType;
import app.processor.ProcessorLease;
import app.profile.EditableView.DismissAction;
import app.profile.EditableView.ResultKind;
import app.profile.EditableView.SaveMode;
import app.resources.TextResources;
import app.base.ActivityContract;
import app.base.ActivityContract.DialogStyle;
import app.util.Lists;
import app.util.Strings;

import io.reactivex.Observable;

public class PayoutPresenter extends ProfileScreen<EditableView> {

    /**
     * Latest approval stage from the status updates. While it is null, updatePayoutStatus shows no
     * result and EditingState asks for no confirmation.
     */
    public ApprovalStatus approvalStatus;
    
    /**
     * Item enablement, buttons, selection and change checks are all read from this object, so any
     * assignment needs the refresh calls that follow it.
     */
    public PayoutScreenState state = new InitialState();

    public PayoutPresenter(
            ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease,
            Observable<List<DriverRecord>> recordList
    ) {
        super(lease, recordList, RecordType.PAYOUT, false, false, null);
        
        // updateButtons and the view part of updateToolbarButton return early while getView is
        // null; onViewAttached repeats these refreshes once a view exists.
        updateItems();
        updateButtons();
        updateToolbarButton();
    }

    @Override
    public void injectComponent(BaseComponent component) {
        AppComponent appComponent = (AppComponent) component;
        this.component = appComponent.payoutScreenComponent.get();
    }

    @Override
    public void onViewAttached(EditableView view) {
        progressHelper.setVisible(false);

        // Pushes the full current state to the new view, because refreshes made while detached
        // returned without touching one.
        updateItems();
        updateToolbarButton();
        updateItemViews();
        updatePayoutStatus();
        updateButtons();
    }

    public final void resetState() {
        // With no original items there is nothing to revert, so editing starts directly in
        // InitialState. Otherwise EditingState's constructor discards unsaved edits and shows the
        // stored values.
        state = originalItemsById.isEmpty()
                ? new InitialState()
                : new EditingState();
        updateItems();
        updateButtons();
        updateToolbarButton();
    }

    @Override
    public void onBackClicked() {
        trackAction(true, "backClicked");
        // BACK (InitialState, EditingState, or a ConfirmState over either) leaves the screen.
        // CANCEL (CancelableSaveState, or a ConfirmState over it) builds a fresh EditingState,
        // which restores the original values.
        switch (state.getDismissAction()) {
            case BACK:
                closeOnBack = false;
                close();
                break;
            case CANCEL:
                state = new EditingState();
                updateItems();
                updateButtons();
                updateToolbarButton();
                break;
        }
    }

    @Override
    public void onToolbarButtonClicked() {
        trackAction(true, "toolbarButtonClicked");
        switch (state.getSaveMode()) {
            case EDIT:
                // An APPROVED stage asks for confirmation first; the dialog's cancel button is
                // handled in onDialogResult.
                if (state.requiresApproval()) {
                    showDialog(
                            "approval_required_dialog",
                            DialogStyle.ALERT,
                            () -> getNavigation().approvalRequiredTitle(),
                            () -> getNavigation().approvalRequiredMessage(),
                            Lists.newArrayList(cancelButton, confirmButton),
                            confirmButton
                    );
                } else {
                    state = new CancelableSaveState();

                    updateItems();
                    updateButtons();
                    updateToolbarButton();
                }
                break;

            case SAVE:
                // Invalid input leaves the state and buttons unchanged.
                if (!validate()) {
                    return;
                }

                // ConfirmState captures the state that is current before this assignment. It keeps
                // that state's buttons but disables the items while the save runs.
                state = new ConfirmState();

                updateItems();
                updateButtons();
                updateToolbarButton();

                // Success is handed to TaskRunnable. On failure the progress is hidden and
                // resetState falls back to InitialState or to EditingState, which reverts the
                // edits.
                disposables.add(
                        buildSaveCompletable()
                                .doOnError(logger::warn)
                                .subscribe(
                                        new TaskRunnable(this),
                                        t -> {
                                            logger.warn(t);
                                            hideProgress();

                                            resetState();
                                        }
                                )
                );
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Starts each visit from a known state before listening for status updates.
        resetState();
        
        disposables.add(
            ((DriverPaymentState) getState()).statusUpdates.subscribe(
                ps-> {
                    resetState();
                    approvalStatus = ps.stage;
                    updatePayoutStatus();
                }
            )
        );
    }

    @Override
    public void onDialogResult(String dialogName, ActivityContract.DialogButton button,
            ActivityContract.DialogResult result) {
        super.onDialogResult(dialogName, button, result);
        // Only this dialog's cancel button is acted on here, and it opens the fields as
        // CancelableSaveState. Other dialogs and buttons are left to the superclass.
        if (dialogName.equals("approval_required_dialog") && button == cancelButton) {
            state = new CancelableSaveState();
            updateItems();
            updateButtons();
            updateToolbarButton();
        }
    }

    @Override
    public boolean canSelect(
            DriverRecord oldItem,
            DriverRecord newItem
    ) {
        // Both the state and the superclass rule must allow selection; EditingState forbids it
        // outright.
        return state.canSelect()
                && super.canSelect(oldItem, newItem);
    }

    @Override
    public boolean hasChanges() {
        // EditingState always reports changes, which keeps the toolbar button visible there.
        return state.hasChanges() || super.hasChanges();
    }

    @Override
    public Boolean getItemEnabled(
    		int itemId, DriverRecord item
    ) {
        // Gives the same answer for every item, because enablement depends only on the state.
        return state.isItemEnabled();
    }
    
    @Override
    public void updateToolbarButton() {
        super.updateToolbarButton();

        EditableView v = (EditableView) getView();
        if (v == null) {
            return;
        }

        // Example: InitialState with no edits is in SAVE mode and reports no changes, so the
        // button shows only if super.hasChanges() is true.
        boolean isVisible = state.getSaveMode() == SaveMode.EDIT
                || hasChanges();
        logViewCall("setToolbarButtonVisible", isVisible);
        v.setToolbarButtonVisible(isVisible);
    }

    public final void updateButtons() {
        EditableView v = (EditableView) getView();
        if (v == null) {
            return;
        }

        DismissAction leftAction = state.getDismissAction();
        SaveMode rightAction = state.getSaveMode();
        logViewCall("showButtons", leftAction, rightAction);
        v.showButtons(leftAction, rightAction);
    }

    public final void updatePayoutStatus() {
        // Stages 0 and 1 keep ORDINARY. A null stage, or an ordinal outside 0 to 3, sends a null
        // message and a null kind.
        ResultKind resultKind = ResultKind.ORDINARY;
        String resultMessage = null;

        EditableView v = (EditableView) getView();
        if (v == null) {
            return;
        }

        TextResources navigation = getNavigation();

        ApprovalStatus s = approvalStatus;
        if(s != null) {
            // Cases follow the declaration order of the status constants.
            switch (s.ordinal()) {
                case 0:
                    resultMessage = navigation.pendingText();
                    break;
                case 1:
                    resultMessage = navigation.processingText();
                    break;
                case 2:
                    resultKind = ResultKind.SUCCESS;
                    resultMessage = navigation.approvedText();
                    break;
                case 3:
                    resultKind = ResultKind.FAILED;
                    resultMessage = navigation.failedText();
                    break;
                default:
                    resultKind = null;
                    break;
            }
        } else {
            resultKind = null;
        }

        logViewCall("setPayoutStatus", resultMessage, resultKind);
        v.showResult(resultMessage, resultKind);
    }

    public interface PayoutScreenState {

        boolean isItemEnabled();

        DismissAction getDismissAction();

        SaveMode getSaveMode();

        boolean hasChanges();

        boolean canSelect();

        boolean requiresApproval();
    }

    /**
     * Items are editable, with Cancel on the left and Save on the right. It is reached from EDIT
     * when no approval is needed, or by cancelling the approval dialog.
     */
    public class CancelableSaveState implements PayoutScreenState {

        @Override
        public boolean isItemEnabled() {
            return true;
        }

        @Override
        public DismissAction getDismissAction() {
            return DismissAction.CANCEL;
        }

        @Override
        public SaveMode getSaveMode() {
            return SaveMode.SAVE;
        }

        @Override
        public boolean hasChanges() {
            return false;
        }

        @Override
        public boolean canSelect() {
            return true;
        }

        @Override
        public boolean requiresApproval() {
            return false;
        }
    }

    public class ConfirmState implements PayoutScreenState {
        /**
         * Initialized inside the constructor, before the caller stores the new object in state, so
         * it holds the state that was active when the save began.
         */
        public final PayoutScreenState previousState = state;

        @Override
        public boolean isItemEnabled() {
            return false;
        }

        @Override
        public DismissAction getDismissAction() {
            return previousState.getDismissAction();
        }

        @Override
        public SaveMode getSaveMode() {
            return previousState.getSaveMode();
        }

        @Override
        public boolean hasChanges() {
            return previousState.hasChanges();
        }

        @Override
        public boolean canSelect() {
            return true;
        }

        @Override
        public boolean requiresApproval() {
            return false;
        }
    }

    /**
     * Items are read-only and the right-hand button is Edit. hasChanges is always true and
     * selection is refused.
     */
    public class EditingState implements PayoutScreenState {

        public EditingState() {
            // Example: an item changed from original "A" to "B" is set back to "A" and reported
            // via notifyItemChanged. An item equal to its original is skipped, and an item with no
            // original gets null.
            changedItemIds.clear();

            // Restore every edited item to its original value.
            for (DriverRecord item : items.values()) {
                DriverRecord originalItem = originalItemsById.get(item.id);
                String originalValue;
                if (originalItem == null) {
                    originalValue = null;
                } else {
                    if (Strings.equal(originalItem.value, item.value)) {
                        continue;
                    }
                    originalValue = originalItem.value;
                }
                item.value = originalValue;
                notifyItemChanged(item.id);
            }

            updateToolbarButton();
        }

        @Override
        public boolean isItemEnabled() {
            return false;
        }

        @Override
        public DismissAction getDismissAction() {
            return DismissAction.BACK;
        }

        @Override
        public SaveMode getSaveMode() {
            return SaveMode.EDIT;
        }

        @Override
        public boolean hasChanges() {
            return true;
        }

        @Override
        public boolean canSelect() {
            return false;
        }

        @Override
        public boolean requiresApproval() {
            // Only an APPROVED stage makes Edit show the confirmation dialog.
            return approvalStatus == ApprovalStatus.APPROVED;
        }
    }

    /**
     * Items are editable, with Back and Save; resetState picks this state when there are no
     * original items.
     */
    public class InitialState implements PayoutScreenState {

        @Override
        public boolean isItemEnabled() {
            return true;
        }

        @Override
        public DismissAction getDismissAction() {
            return DismissAction.BACK;
        }

        @Override
        public SaveMode getSaveMode() {
            return SaveMode.SAVE;
        }

        @Override
        public boolean hasChanges() {
            return false;
        }

        @Override
        public boolean canSelect() {
            return true;
        }

        @Override
        public boolean requiresApproval() {
            return false;
        }
    }
}
