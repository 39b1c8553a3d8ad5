/*
 * Packs many small RxJava callbacks into one class. Each static constant is an instance with its
 * own kind number. apply (Function) and the one-argument test (Predicate) switch on that number,
 * while the two-argument test (BiPredicate) ignores it. A constant works only through the method
 * whose switch has a case for its kind. Any other kind reaches that method's default branch, which
 * casts the argument to a different type. The constant names do not always match the branch their
 * kind reaches.
 */
package app.trips;

import dispatch.DispatchItem;
import app.dispatch.MultiFunction;
import dispatch.TripState;

import session.SessionInfo;

import model.Trip;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.BiPredicate;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import domain.TripExpiry;
import model.GeoAddress;
import domain.VisibilityChange;

import rides.RideRecord;
import rides.LocationStatus;
import rides.RideStatus;

import ridestatus.RideStatusChecks;

import system.SystemEvents;

import events.Event;

import app.actions.ProfileCommand;
import commands.ExitCommand;
import app.actions.PaymentCommand;
import app.actions.RatingCommand;

import users.UserInfo;

import app.errors.Errors;

import mappers.StreamFunctions;

/**
 * Shared Rx functions and predicates; the instance's kind selects which one it is.
 */

public final class TripRxFunctions implements Function, Predicate, BiPredicate {

    public static final TripRxFunctions NOT_EXPIRED = new TripRxFunctions(0);
    public static final TripRxFunctions ROUTE_ID = new TripRxFunctions(1);
    public static final TripRxFunctions ROUTE_PENDING = new TripRxFunctions(2);
    public static final TripRxFunctions ROUTE_TRANSFER = new TripRxFunctions(3);
    public static final TripRxFunctions ROUTE_REVIEW = new TripRxFunctions(4);
    public static final TripRxFunctions ROUTE_ERROR = new TripRxFunctions(5);
    public static final TripRxFunctions ROUTE_ERROR_NULL = new TripRxFunctions(6);
    public static final TripRxFunctions ROUTE_SELECTED = new TripRxFunctions(7);
    public static final TripRxFunctions ROUTE_FILTER = new TripRxFunctions(8);
    public static final TripRxFunctions ROUTE_LIST = new TripRxFunctions(9);
    public static final TripRxFunctions ROUTE_SORT = new TripRxFunctions(10);
    public static final TripRxFunctions ROUTE_ITEM = new TripRxFunctions(11);
    public static final TripRxFunctions ROUTE_GROUP = new TripRxFunctions(12);
    public static final TripRxFunctions ROUTE_SUMMARY = new TripRxFunctions(13);
    public static final TripRxFunctions ROUTE_DETAIL = new TripRxFunctions(14);
    public static final TripRxFunctions ROUTE_HISTORY = new TripRxFunctions(15);
    public static final TripRxFunctions ROUTE_PAYMENT = new TripRxFunctions(16);
    public static final TripRxFunctions ROUTE_EXIT = new TripRxFunctions(17);
    public static final TripRxFunctions ROUTE_EXIT_FOREVER = new TripRxFunctions(18);
    public static final TripRxFunctions ROUTE_CHECK = new TripRxFunctions(19);
    public static final TripRxFunctions ROUTE_CHECK_ALT = new TripRxFunctions(20);
    public static final TripRxFunctions ROUTE_READY = new TripRxFunctions(21);
    public static final TripRxFunctions ROUTE_ARRIVED = new TripRxFunctions(22);
    public static final TripRxFunctions ROUTE_TRANSFER_FLOW = new TripRxFunctions(23);
    public static final TripRxFunctions ROUTE_CONFIRM = new TripRxFunctions(24);
    public static final TripRxFunctions SELECT_TOTAL_AMOUNT_ACTION = new TripRxFunctions(25);
    public static final TripRxFunctions CONFIRM_TOTAL_ACTION = new TripRxFunctions(26);
    public static final TripRxFunctions CONFIRM_TERMINAL_PAYMENT_ACTION = new TripRxFunctions(27);
    public static final TripRxFunctions RATE_PASSENGER_ACTION = new TripRxFunctions(28);
    public static final TripRxFunctions ROUTE_DEFAULT = new TripRxFunctions(29);

    /**
     * Fixed at construction; it selects the branch in apply and in the one-argument test.
     */
    public final int kind;

    @Override
    public Object apply(Object arg) {
        // Kinds 0, 2, 5, 6, 9, 12, 13, 14, 22, 23, 24 and 29 have no case here, reach default and
        // must be given a List.
        switch (kind) {
            case 1:
                Trip trip = (Trip) arg;
                return trip.detail.id;
            case 3:
                // Collects the item ids into a new HashSet, so duplicate ids collapse and an empty
                // set gives an empty set.
                Set<DispatchItem> items = (Set<DispatchItem>) arg;
                HashSet<Object> ids = new HashSet<>();
                for (DispatchItem item : items) {
                    ids.add(item.getId());
                }
                return ids;
            case 4:
                // Optional.of throws NullPointerException for a null address.
                return Optional.of((GeoAddress) arg);
            case 7:
                Optional op = (Optional) arg;
                // Applies UserInfo.MAPPER to the value if present; an empty Optional stays empty.
                return op.map(UserInfo.MAPPER);
            case 8:
                Optional<Boolean> flag = (Optional<Boolean>) arg;
                // A missing flag counts as false.
                return flag.orElse(Boolean.FALSE);
            case 10:
                // The tick value is ignored, so every emission becomes true.
                Long tick = (Long) arg;
                return Boolean.TRUE;
            case 11:
                // Every visibility change maps to FAKE_LOCATION_DETECTED, whatever it contains.
                VisibilityChange change = (VisibilityChange) arg;
                return LocationStatus.FAKE_LOCATION_DETECTED;
            case 15:
                Optional<String> command = (Optional<String>) arg;
                // Optional.get throws NoSuchElementException when empty, so upstream must emit
                // only present values.
                return new ProfileCommand(ProfileCommand.CommandType.LICENSE_CHANGED, command.get());
            // Kinds 16, 17, 20, 21 and 25 to 28 ignore the event and only produce a fixed command
            // object.
            case 16:
                Event event = (Event) arg;
                return new ProfileCommand(ProfileCommand.CommandType.EDIT_IMAGE);
            case 17:
                event = (Event) arg;
                return new ProfileCommand(ProfileCommand.CommandType.EXIT);
            case 18:
                // Ignores its argument and returns an already completed Completable.
                return Completable.complete();
            case 19:
                RideRecord record = (RideRecord) arg;
                return record.kind;
            case 20:
                event = (Event) arg;
                return new ExitCommand(ExitCommand.Type.EXIT);
            case 21:
                event = (Event) arg;
                return new ExitCommand(ExitCommand.Type.EXIT_FOREVERMORE);
            case 25:
                event = (Event) arg;
                return new PaymentCommand(PaymentCommand.Type.SELECT_TOTAL_AMOUNT);
            case 26:
                event = (Event) arg;
                return new PaymentCommand(PaymentCommand.Type.CONFIRM_TOTAL);
            case 27:
                event = (Event) arg;
                return new PaymentCommand(PaymentCommand.Type.CONFIRM_TERMINAL_PAYMENT);
            case 28:
                event = (Event) arg;
                return new RatingCommand(RatingCommand.Type.RATE_PASSENGER);
            default:
                // Streams the list's elements through MultiFunction.ORDER_DETAILS_SOURCE and runs
                // StreamFunctions.ITEM_COMPLETABLE on each result. The returned Completable
                // completes when all of them do, so an empty list completes at once. The false
                // flag means the first error ends it rather than being delayed.
                List list = (List) arg;
                Objects.requireNonNull(list, "source is null");
                Observable observable = RxJavaPlugins.onAssembly(new ObservableFromIterable<>(list))
                        .map(MultiFunction.ORDER_DETAILS_SOURCE);
                return RxJavaPlugins.onAssembly(
                        new ObservableFlatMapCompletableCompletable<>(observable, StreamFunctions.ITEM_COMPLETABLE, false)
                );
        }
    }

    @Override
    public boolean test(Object arg1, Object arg2) {
        Boolean o1 = (Boolean) arg1;
        Boolean o2 = (Boolean) arg2;

        return !o1 && !o2;
    }

    @Override
    public boolean test(Object value) {
        boolean result;

        // Kinds with no case here reach default and must be given a DispatchItem.
        switch (kind) {
            case 0:
                Trip trip = (Trip) value;
                // Any expiry other than EXPIRED passes, including null, because the comparison is
                // by reference.
                result = trip.detail.expiry != TripExpiry.EXPIRED;
                break;
            case 5:
                // Kinds 5 and 6 behave the same: only the exact Errors.SENTINEL instance passes,
                // compared by reference.
                Throwable error = (Throwable) value;
                result = error == Errors.SENTINEL;
                break;
            case 6:
                result = (Throwable) value == Errors.SENTINEL;
                break;
            case 12:
                SystemEvents.Kind type = (SystemEvents.Kind) value;
                result = type == SystemEvents.Kind.NETWORK_CONNECTION_CHANGED;
                break;
            case 13:
                VisibilityChange change = (VisibilityChange) value;
                // Keeps only changes that did not come from the driver.
                result = !change.fromDriver;
                break;
            case 14:
                SessionInfo info = (DispatchItem) value;
                // Passes when RideStatusChecks calls the status terminal or when it is
                // REVIEW_SUMMARY.
                result = RideStatusChecks.isTerminal(info.getRideStatus())
                        || info.getRideStatus() == RideStatus.REVIEW_SUMMARY;
                break;
            case 22:
                List list = (List) value;
                // Needs at least two elements with the first two non-null. For example, [a, b]
                // passes, [a, null, c] fails, and an empty list fails before any element is read.
                result = list.size() > 1 && list.get(0) != null && list.get(1) != null;
                break;
            case 23:
                TripState tripState = (TripState) value;
                result = tripState.isActive();
                break;
            default:
                // Passes only for rides whose status is ARRIVED or TRANSFERRING.
                SessionInfo item = (DispatchItem) value;
                result = item.getRideStatus() == RideStatus.ARRIVED
                        || item.getRideStatus() == RideStatus.TRANSFERRING;
                break;
        }

        return result;
    }

    public TripRxFunctions(final int kind) {

        this.kind = kind;
    }

}
