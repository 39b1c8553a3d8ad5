/*
 * Supplies the texts and values bound to a TaxiOrderPresenter's view fields and dialogs, chosen by
 * index. It reads presenter state on every get(), so a refresh of a bound value picks up changes.
 * Most indexes return a fixed label from the navigation or common texts, while a few compute their
 * result from the job and the presenter's flags. Indexes 12 and 13 also set their view field's
 * visibility while producing the value.
 */
package app.order.presenter;

import java.util.function.Supplier;

import app.session.StatefulJob;

import common.CommonTexts;

import model.OrderDetails;
import model.OrderStatus;
import model.StatusChange;

import rules.OrderStatuses;

import statustext.StatusTexts;

import app.util.Strings;

import texts.DriverTexts;

import widget.VisibleElement;

public final class RideStateSupplier implements Supplier {
    public final int index;
    public final TaxiOrderPresenter presenter;

    @Override
    public final Object get() {
        switch (index) {
            default: {
                // Indexes not listed here, like 11, give the extra action label.
                return ((BaseOrderPresenter)presenter).getNavigation().extraActionLabel();
            }
            case 0: {
                // Index 0 returns the CommonTexts object itself rather than a string.
                return presenter.getCommonTexts();
            }
            case 2: {
                return ((BaseOrderPresenter)presenter).getNavigation().cancellationMessage();
            }
            case 15: {
                return presenter.getCommonTexts().messageLabel();
            }
            case 14: {
                return presenter.getCommonTexts().callLabel();
            }
            case 13: {
                TaxiOrderPresenter taxiOrderPresenter = presenter;
                boolean visible = false;
                String name = null;
                VisibleElement element;
                // The client name is read only when showClientInfo is true. Otherwise the field is
                // hidden and null is returned; get() changes visibility as a side effect.
                if (taxiOrderPresenter.showClientInfo) {
                    name = taxiOrderPresenter.job.client.getName();
                    element = taxiOrderPresenter.orderRouter.clientName;
                    visible = Strings.isNotEmpty(name);
                } else {
                    element = taxiOrderPresenter.orderRouter.clientName;
                }
                element.setVisible(visible);
                return name;
            }
            case 12: {
                TaxiOrderPresenter taxiOrderPresenter = presenter;
                // For a job that is not scheduled or has already started, formatJobTime returns
                // null, and the field's visibility follows Strings.isNotEmpty on that value.
                String time = taxiOrderPresenter.formatJobTime(taxiOrderPresenter.job);
                taxiOrderPresenter.orderRouter.timeText.setVisible(Strings.isNotEmpty(time));
                return time;
            }
            case 11: {
                return ((BaseOrderPresenter)presenter).getNavigation().extraActionLabel();
            }
            case 10: {
                boolean bl = presenter.showClientInfo;
                DriverTexts texts = ((BaseOrderPresenter)presenter).getNavigation();
                // showClientInfo is final and set at construction, so this label stays the same
                // for the presenter's whole life.
                return bl ? texts.clientActionLabel() : texts.actionLabel();
            }
            case 9: {
                boolean bl = presenter.detailsShown;
                DriverTexts texts = ((BaseOrderPresenter)presenter).getNavigation();
                // detailsShown is read at the moment the value is fetched, so the label matches
                // the details state as of that read.
                return bl ? texts.hideDetails() : texts.showDetails();
            }
            case 8: {
                return ((BaseOrderPresenter)presenter).getNavigation().orderTitle();
            }
            case 7: {
                return ((BaseOrderPresenter)presenter).getNavigation().statusUpdateFailed();
            }
            case 6: {
                String string;
                TaxiOrderPresenter taxiOrderPresenter = presenter;
                Enum status = taxiOrderPresenter.job.getStatus();
                DriverTexts texts = ((BaseOrderPresenter)taxiOrderPresenter).getNavigation();
                // Ordinal 0 looks for a reason text from the final status change, ordinal 4 uses
                // the driver arrived details, and any other ordinal falls back to the status's
                // toString.
                int ordinal = status.ordinal();
                if (ordinal != 0) {
                    string = ordinal != 4 ? status.toString() : texts.driverArrivedDetails();
                } else {
                    StatefulJob<OrderDetails> job = (StatefulJob)taxiOrderPresenter.job;
                    CommonTexts commonTexts = taxiOrderPresenter.getCommonTexts();
                    OrderStatus currentStatus = job.getStatus();
                    StatusChange change;
                    // A change is looked up only for a final status. For a non-final status, or
                    // when no change or reason text is found, defaultStatusDetails is used.
                    if (OrderStatuses.isFinal(currentStatus)) {
                        change = job.getChange(currentStatus, false);
                    } else {
                        change = null;
                    }
                    String reason = null;
                    if (change != null) {
                        reason = StatusTexts.reasonText(change.reason, commonTexts);
                    }
                    string = reason != null ? reason : texts.defaultStatusDetails();
                }
                return string;
            }
            case 5: {
                return ((BaseOrderPresenter)presenter).getNavigation().cancellationWarning();
            }
            case 4: {
                return presenter.getCommonTexts().cancelLabel();
            }
            case 3: {
                return presenter.getCommonTexts().confirmLabel();
            }
            case 1: 
        }
        return ((BaseOrderPresenter)presenter).getNavigation().cancellationTitle();
    }

    public RideStateSupplier(TaxiOrderPresenter taxiOrderPresenter, int n) {
        this.index = n;
        this.presenter = taxiOrderPresenter;
    }
}
