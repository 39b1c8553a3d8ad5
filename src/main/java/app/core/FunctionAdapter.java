/*
 * A single adapter class implements ten callback and RxJava interfaces at once, and each instance
 * serves one caller. Its constructor records that caller as target along with a kind number. Each
 * interface method then switches on kind and casts target to the type that constructor took. Data
 * arrives through whatever the caller registered the adapter with, such as an Rx map or filter, a
 * list binder, a dialog factory or a UI listener. It leaves as the return value or as calls on
 * target. Methods with no switch assume the single kind that uses them, so an adapter must be
 * handed only to callbacks its kind handles.
 */
package app.core;

import android.location.Address;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.lanviren.core.log.Logger;
import com.lanviren.taxi.driver.view.AddCreditCardActivity;
import com.lanviren.taxi.driver.view.AuthActivity;
import com.lanviren.taxi.driver.view.DriverCarActivity;
import com.lanviren.taxi.driver.widget.MultiSpinner;
import com.lanviren.taxi.newdriver.view.DriverRecentJobsActivity;
import com.lanviren.taxi.newdriver.view.DriverWalletActivity;
import com.lanviren.taxi.newdriver.view.account.DriverTransactionHistoryActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import app.profile.CarFormScreen;

import kotlin.jvm.internal.Intrinsics;

import model.CurrencyCode;
import model.GeoAddress;
import model.LatLng;
import model.Money;
import model.OrderKey;
import model.Place;
import model.PriceModifier;
import model.RouteInfo;

import protocol.Amount;
import protocol.FareEstimate;
import protocol.FixedPrice;
import protocol.PayoutMethod;
import protocol.PayoutType;
import protocol.PricingContext;
import protocol.Tariff;

public final class FunctionAdapter implements io.reactivex.functions.Function, io.reactivex.functions.Predicate,
        app.profile.PayoutSelector.SelectionListener, direction.DirectionDialog.Callback, ui.ErrorHandler.Callback,
        viewcontent.ContentFactory.Provider, MultiSpinner.OnSelectionListener, screens.ScreenLauncher.Listener,
        app.list.ItemBinder, UltimateRecyclerView.OnLoadMoreListener {
    /**
     * Selects the branch each interface method takes; set once by the constructor to match the
     * type of target, e.g. 4 for an EstimationSource. Kinds 13, 17, 18 and 22 are read by no
     * switch, because the methods those targets use (realizeOn, onError, onItemsSelected,
     * createContent) have a single body.
     */
    public final int kind;
    /**
     * The object each branch casts and acts on; its runtime type has to match kind, or the cast in
     * the branch throws ClassCastException.
     */
    public final Object target;

    @Override
    public void onAllSelectedChanged(boolean allSelected) {
        // Kind 11 redraws the car form's buttons; every other kind falls to the default and is
        // treated as an OptionsScreen, which kind 19 supplies.
        switch (kind) {
            case 11:
                ((CarFormScreen) target).refreshButtons();
                return;
            default:
                ((options.OptionsScreen) target).onSelectionChanged();
                return;
        }
    }

    @Override
    public Object apply(Object o) {
        try {
            // Each branch receives the upstream value as o and returns either the mapped value or
            // a new stream, or it throws; anything thrown leaves through the catch at the end of
            // the method.
            switch (kind) {
                case 0:
                    {
                        RemoteConfigSource source = (RemoteConfigSource) target;
                        Throwable error = (Throwable) o;
                        Intrinsics.checkNotNullParameter(source, "");
                        Intrinsics.checkNotNullParameter(error, "");
                        // Only FirebaseRemoteConfigException is turned into a successful false, so
                        // a failed remote-config fetch reads as nothing activated rather than an
                        // error; any other throwable is passed on unchanged as a failing Single.
                        return error instanceof com.google.firebase.remoteconfig.FirebaseRemoteConfigException ? io.reactivex.Single.just(Boolean.FALSE) : io.reactivex.Single.error(error);
                    }
                case 1:
                    {
                        AndroidGeocoder geocoder = (AndroidGeocoder) target;
                        List addresses = (List) o;
                        Objects.requireNonNull(geocoder);
                        // A null or empty result list is treated as a failure: it is logged and
                        // thrown, and the catch below passes the exception on, which RxJava
                        // delivers downstream as onError.
                        if (addresses == null || addresses.size() == 0) {
                            geocoder.logger.error("Error on geocoding on android platform.");
                            throw new Exception("Error on geocoding on android platform.");
                        }
                        // Only the first candidate address is used; any further matches are
                        // ignored.
                        Address address = (Address) addresses.get(0);
                        GeoAddress geoAddress = new GeoAddress(new LatLng(Double.valueOf(address.getLatitude()),
                                Double.valueOf(address.getLongitude())));
                        geoAddress.subThoroughfare = address.getSubThoroughfare();
                        geoAddress.thoroughfare = address.getThoroughfare();
                        geoAddress.subLocality = address.getSubLocality();
                        geoAddress.locality = address.getLocality();
                        geoAddress.subAdminArea = address.getSubAdminArea();
                        geoAddress.adminArea = address.getAdminArea();
                        geoAddress.countryName = address.getCountryName();
                        geoAddress.postalCode = address.getPostalCode();
                        geoAddress.countryCode = address.getCountryCode();
                        geoAddress.featureName = address.getFeatureName();
                        geoAddress.premises = address.getPremises();
                        geoAddress.addressLine = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                        return geoAddress;
                    }
                case 2:
                    {
                        InAppUpdater inAppUpdater = (InAppUpdater) target;
                        appupdate.UpdateResult result = (appupdate.UpdateResult) o;
                        Throwable failure = InAppUpdater.FAILURE;
                        Intrinsics.checkNotNullParameter(inAppUpdater, "");
                        Intrinsics.checkNotNullParameter(result, "");
                        int resultCode = result.resultCode;
                        updater.AppUpdates.Status status;
                        // Decision table: resultCode -1 with requestCode 128 gives
                        // UPDATING_BACKGROUND, and with 256 gives UPDATED_FOREGROUND; resultCode 0
                        // gives USER_CANCELED; every other pair throws ERROR_ON_REQUEST.
                        if (resultCode != -1) {
                            if (resultCode != 0) {
                                if (resultCode != 1) {
                                    Exception exception = updater.AppUpdates.ERROR_ON_REQUEST;
                                    Intrinsics.checkNotNullExpressionValue(exception, "ERROR_ON_REQUEST");
                                    throw exception;
                                }
                                Exception exception = updater.AppUpdates.ERROR_ON_REQUEST;
                                Intrinsics.checkNotNullExpressionValue(exception, "ERROR_ON_REQUEST");
                                throw exception;
                            }
                            status = updater.AppUpdates.Status.USER_CANCELED;
                        } else {
                            int requestCode = result.requestCode;
                            if (requestCode != 128) {
                                if (requestCode != 256) {
                                    Exception exception = updater.AppUpdates.ERROR_ON_REQUEST;
                                    Intrinsics.checkNotNullExpressionValue(exception, "ERROR_ON_REQUEST");
                                    throw exception;
                                }
                                status = updater.AppUpdates.Status.UPDATED_FOREGROUND;
                            } else {
                                status = updater.AppUpdates.Status.UPDATING_BACKGROUND;
                            }
                        }
                        return status;
                    }
                case 3:
                    {
                        routes.RouteSource routeSource = (routes.RouteSource) target;
                        List list = (List) o;
                        Objects.requireNonNull(routeSource);
                        // An empty route list short-circuits to Route.EMPTY without calling
                        // routeMapper, so the mapper is only applied to non-empty lists.
                        return list.size() > 0 ? (routedata.Route) routeSource.routeMapper.apply(list) : routedata.Route.EMPTY;
                    }
                case 4:
                    {
                        estimation.EstimationSource estimationSource = (estimation.EstimationSource) target;
                        util.Pair pair = (util.Pair) o;
                        Optional pricingContext = (Optional) pair.first;
                        List routeList = (List) pair.second;
                        estimates.Estimation result;
                        // Both inputs are required: with no routes or no pricing context the
                        // result is Estimation.EMPTY. With both present but no tariff, the routes
                        // are kept with a null tariff and a null best route.
                        if (!routeList.isEmpty() && pricingContext.isPresent()) {
                            Tariff tariff = estimationSource.getTariff();
                            if (tariff != null) {
                                ArrayList routeInfos = new ArrayList<>(routeList.size());
                                // Each route becomes a RouteInfo carrying its duration, distance,
                                // encoded polyline and details for the fare calculator.
                                for (routedata.Route route : (List<routedata.Route>) routeList) {
                                    Objects.requireNonNull(route);
                                    RouteInfo routeInfo = new RouteInfo();
                                    routeInfo.duration = route.duration;
                                    routeInfo.distance = route.distance;
                                    String encodedPoints = route.encodedPoints;
                                    // When a route has points but no encoded string, the polyline
                                    // is built once and stored back on the route, so later
                                    // estimates over the same Route object reuse it. With neither
                                    // points nor a string, encodedPoints stays null.
                                    if (encodedPoints == null) {
                                        List<LatLng> points = route.points;
                                        if (points != null) {
                                            // Polyline encoding: coordinates scaled by 1e5, written as deltas
                                            StringBuffer buffer = new StringBuffer();
                                            long previousLatitude = 0L;
                                            long previousLongitude = 0L;
                                            for (LatLng point : points) {
                                                // Worked example: points (1.0, 2.0) then (1.5, 2.0)
                                                // round to (100000, 200000) and (150000, 200000), so
                                                // the values written are 100000 and 200000, then
                                                // 50000 and 0.
                                                long latitude = Math.round(point.latitude.doubleValue() * 100000.0);
                                                long longitude = Math.round(point.longitude.doubleValue() * 100000.0);
                                                com.google.maps.android.PolyUtil.encode(latitude - previousLatitude, buffer);
                                                com.google.maps.android.PolyUtil.encode(longitude - previousLongitude, buffer);
                                                previousLongitude = longitude;
                                                previousLatitude = latitude;
                                            }
                                            route.encodedPoints = buffer.toString();
                                        }
                                        encodedPoints = route.encodedPoints;
                                    }
                                    routeInfo.encodedPoints = encodedPoints;
                                    routeInfo.details = route.details;
                                    routeInfos.add(routeInfo);
                                }
                                List<PriceModifier> priceModifiers = ((PricingContext) pricingContext.get()).priceModifiers;
                                // Every amount built in this branch is in USD, whatever the
                                // tariff.
                                CurrencyCode currency = CurrencyCode.USD;
                                FixedPrice fixedPrice = tariff.fixedPrice;
                                FareEstimate estimate;
                                // An enabled fixed price wins outright: the estimate is marked
                                // exact, uses the tariff's fixed amount and the first route (null
                                // when there are none), and no per-route calculation runs.
                                if (fixedPrice != null && !fixedPrice.disabled) {
                                    Money fixedAmount = new Money(tariff.fixedPrice.amount, currency);
                                    RouteInfo firstRoute = (RouteInfo) app.util.Lists.firstOrNull(routeInfos);
                                    estimate = new FareEstimate();
                                    estimate.approximate = false;
                                    estimate.price = fixedAmount;
                                    estimate.route = firstRoute;
                                    estimate.discount = null;
                                } else if (app.util.Lists.isEmpty(routeInfos)) {
                                    estimate = pricing.FareCalculator.estimate(tariff, currency, null, null);
                                } else {
                                    ArrayList candidates = new ArrayList<>();
                                    for (RouteInfo routeInfo : (ArrayList<RouteInfo>) routeInfos) {
                                        FareEstimate candidate = pricing.FareCalculator.estimate(tariff, currency, routeInfo, null);
                                        if (candidate != null) {
                                            candidates.add(candidate);
                                        }
                                    }
                                    Collections.sort(candidates, sorting.Comparators.BY_FARE);
                                    estimate = (FareEstimate) app.util.Lists.firstOrNull(candidates);
                                }
                                // A missing estimate is replaced by an empty one with a null price
                                // and null route, so the steps below never dereference null. A
                                // real estimate gets its approximate flag recomputed from the
                                // tariff, overwriting the false set in the fixed-price branch.
                                if (estimate == null) {
                                    estimate = new FareEstimate();
                                    estimate.approximate = false;
                                    estimate.price = null;
                                    estimate.route = null;
                                    estimate.discount = null;
                                } else {
                                    estimate.approximate = pricing.FareCalculator.isApproximate(tariff, estimate);
                                }
                                Money basePrice = estimate.price;
                                Logger logger = pricing.PriceModifiers.LOGGER;
                                Money price;
                                // With no modifiers, the base price goes through apply with a null
                                // modifier. Otherwise each modifier is tried against the same base
                                // price, null results are dropped, and the first in BY_PRICE order
                                // replaces the price. Modifiers are not chained: two modifiers
                                // give two alternatives, not a combined price.
                                if (app.util.Lists.isEmpty(priceModifiers)) {
                                    price = pricing.PriceModifiers.apply(tariff, basePrice, null);
                                } else {
                                    ArrayList prices = new ArrayList<>();
                                    for (PriceModifier modifier : priceModifiers) {
                                        Money modified = pricing.PriceModifiers.apply(tariff, basePrice, modifier);
                                        if (modified != null) {
                                            prices.add(modified);
                                        }
                                    }
                                    Collections.sort(prices, sorting.Comparators.BY_PRICE);
                                    price = (Money) app.util.Lists.firstOrNull(prices);
                                }
                                estimate.price = price;
                                RouteInfo selectedRoute = estimate.route;
                                // The chosen estimate's route becomes the best route, or
                                // Route.EMPTY when none was selected; the full input route list is
                                // kept alongside it.
                                routedata.Route bestRoute = selectedRoute == null ? routedata.Route.EMPTY : new routedata.Route(selectedRoute);
                                result = new estimates.Estimation(routeList, tariff, bestRoute);
                            } else {
                                result = new estimates.Estimation(routeList, null, null);
                            }
                        } else {
                            result = estimates.Estimation.EMPTY;
                        }
                        return result;
                    }
                case 5:
                    return ((orders.OrderLoader) target).load((OrderKey) o);
                case 6:
                    {
                        jobs.JobLoader jobLoader = (jobs.JobLoader) target;
                        jobupdates.JobUpdate update = (jobupdates.JobUpdate) o;
                        // Looks up the stored job by the id of the updated job and maps the lookup
                        // result through JobMerger, which receives both the loader and the update.
                        return jobLoader.repository.find(update.job.id).map(new combine.JobMerger(jobLoader, update));
                    }
                case 7:
                    {
                        orders.OrderRefresher refresher = (orders.OrderRefresher) target;
                        events.RefreshEvent event = (events.RefreshEvent) o;
                        Logger logger = jobs.JobsLogging.LOGGER;
                        // The refresh event's content is not read; any event triggers a refresh.
                        return refresher.refresh();
                    }
                case 9:
                    {
                        cleanup.OrderCleaner cleaner = (cleanup.OrderCleaner) target;
                        Collection collection = (HashSet) o;
                        Objects.requireNonNull(cleaner);
                        // An empty set completes at once without touching the store, so remove is
                        // only called with at least one entry. The input has to be a HashSet, or
                        // the cast fails.
                        return !collection.isEmpty() ? cleaner.store.remove(collection) : io.reactivex.Completable.complete();
                    }
                case 12:
                    {
                        polling.PollingTimer timer = (polling.PollingTimer) target;
                        Boolean enabled = (Boolean) o;
                        TimeUnit unit = polling.PollingTimer.UNIT;
                        Objects.requireNonNull(timer);
                        io.reactivex.Observable observable;
                        // When enabled, emits false at once, then one mapped value per tick of an
                        // interval on the timer's scheduler. The first tick comes after 5 units of
                        // PollingTimer.UNIT, and ticks repeat every 5. When disabled, emits a
                        // single false and completes. The Math.max guards keep the delay and
                        // period non-negative; with the constant 5, both are 5.
                        if (enabled) {
                            TimeUnit intervalUnit = polling.PollingTimer.UNIT;
                            io.reactivex.Scheduler scheduler = timer.scheduler;
                            Objects.requireNonNull(intervalUnit, "unit is null");
                            Objects.requireNonNull(scheduler, "scheduler is null");
                            observable = io.reactivex.plugins.RxJavaPlugins.onAssembly(
                                    new io.reactivex.internal.operators.observable.ObservableInterval(Math.max(0L, 5L),
                                            Math.max(0L, 5L), intervalUnit, scheduler))
                                    .map(cleanup.Mappers.TICK_MAPPER).startWith(Boolean.FALSE);
                        } else {
                            observable = io.reactivex.Observable.just(Boolean.FALSE);
                        }
                        return observable;
                    }
                case 20:
                    {
                        trip.TripPresenter presenter = (trip.TripPresenter) target;
                        List places = (List) o;
                        routing.RouteService routeService = presenter.services.routeService;
                        // Expects at least two places: index 0 is the origin and index 1 the other
                        // endpoint of the route; any further places are ignored.
                        Place origin = (Place) places.get(0);
                        List points = Arrays.asList(new LatLng[]{util.GeoConverters.toLatLng(origin),
                                util.GeoConverters.toLatLng((Place) places.get(1))});
                        routes.RouteSource routeSource = new routes.RouteSource(routeService, io.reactivex.Observable.just(points),
                                io.reactivex.Observable.just(((ordermodel.Order) presenter.order).details()));
                        // Chains two more adapters. Kind 3 turns the route list into a Route, or
                        // Route.EMPTY. Kind 21, handled by the default branch below, then pairs
                        // that Route with the origin Place.
                        return routeSource.source.map(new FunctionAdapter(routeSource)).map(new FunctionAdapter(origin));
                    }
                // Kinds 28 to 30 only delegate, returning whatever the target's method returns for
                // the session event, order entry or order.
                case 28:
                    return ((store.DriverService) target).onSessionEvent(o);
                case 29:
                    return ((app.order.mapping.TaxiOrderRepository) target).jobSource.loadSummary((orders.OrderEntry) o);
                case 30:
                    return ((store.OrderRemoteSource) target).saveOrder((domain.Order) o);
                default:
                    {
                        Place place = (Place) target;
                        routedata.Route route = (routedata.Route) o;
                        return new util.Pair<>(route, place);
                    }
            }
        } catch (Throwable thrown) {
            // Because sneakyThrow's type parameter is inferred as RuntimeException here, checked
            // exceptions, such as those thrown by the geocoding and update branches, leave apply
            // unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void bind(Object o, app.list.ItemView itemView) {
        // Kind 23 fills a payout row; every other kind falls to the default and fills a driver
        // settings row, which kind 24 supplies.
        switch (kind) {
            case 23:
                {
                    screens.FormattedScreen fragment = (payout.PayoutMethodsFragment) target;
                    payoutlist.PayoutItem item = (payoutlist.PayoutItem) o;
                    payoutlist.PayoutRow row = (payoutlist.PayoutRow) itemView;
                    Objects.requireNonNull(fragment);
                    binding.TextBinding valueField = row.value();
                    PayoutMethod method = item.method;
                    formatting.PayoutFormatter payoutFormatter = fragment.getPayoutFormatter();
                    formatting.MoneyFormatter moneyFormatter = fragment.getMoneyFormatter();
                    String label = payoutFormatter.format(method.account);
                    Amount balance = method.balance;
                    String currencyCode = method.currencyCode;
                    // The value text is the formatted account alone or, when both the balance and
                    // the currency code are known, the account followed by the currency and the
                    // balance in whole units. For example, 1250 cents in EUR gives the label, then
                    // " (EUR ", then 12.5 as formatted by moneyFormatter, then ")".
                    valueField.setValue(balance != null && currencyCode != null
                            ? new StringBuilder().append(label).append(" (").append(currencyCode).append(" ").append(moneyFormatter.format(balance.cents / 100.0)).append(")").toString() : label);
                    binding.TextBinding nameField = row.name();
                    PayoutType type = item.method.type;
                    resources.Strings strings = fragment.getStrings();
                    int ordinal = type.ordinal();
                    // Ordinal mapping: 0 gives the cash label, 2 the card label, 3 the wallet
                    // label, and 4 the wallet label passed through formatLabel. Ordinal 1 and any
                    // ordinal above 4 fall back to the enum constant's name.
                    nameField.setValue(ordinal != 0
                            ? ordinal != 2 ? ordinal != 3 ? ordinal != 4 ? type.name() : strings.formatLabel(strings.walletLabel()) : strings.walletLabel()
                            : strings.cardLabel() : strings.cashLabel());
                    return;
                }
            default:
                {
                    base.LocalizedScreen screen = (settings.DriverSettingsFragment) target;
                    settings.DriverSettingsFragment.Item item = (settings.DriverSettingsFragment.Item) o;
                    settings.DriverSettingsList.Row row = (settings.DriverSettingsList.Row) itemView;
                    Objects.requireNonNull(screen);
                    binding.TextBinding nameField = row.name();
                    int ordinal = item.type.ordinal();
                    String title;
                    // Ordinals 0, 1 and 2 map to the navigation, language and sound titles; any
                    // other item type throws IllegalArgumentException instead of leaving the row
                    // blank.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw new IllegalArgumentException("Driver settings item not supported");
                            }
                            title = screen.texts().soundTitle();
                        } else {
                            title = screen.texts().languageTitle();
                        }
                    } else {
                        title = screen.texts().navigationTitle();
                    }
                    nameField.setValue(title);
                    return;
                }
        }
    }

    @Override
    public dialogs.Dialog.Content createContent() {
        // Builds the job-offer dialog on each call. The view returned by JobOfferView.createDialog
        // must implement both TitledDialogView and MessageDialogView, since it is cast to each.
        joboffer.JobOfferScreen.DialogFactory factory = (joboffer.JobOfferScreen.DialogFactory) target;
        texts.DialogTexts dialogTexts = factory.outer.getDialogTexts();
        String title = dialogTexts.getTitle();
        String message = dialogTexts.getMessage();
        dialogs.DialogView dialogView = ((joboffer.JobOfferView) factory.outer.getView()).createDialog();
        ui.TitledDialogView titledView = (ui.TitledDialogView) dialogView;
        titledView.setTitle(title);
        dialogviews.MessageDialogView messageView = (dialogviews.MessageDialogView) dialogView;
        messageView.messageText.setText(message);
        dialogs.Dialog.Action[] actions = new dialogs.Dialog.Action[2];
        joboffer.JobOfferScreen screen = factory.outer;
        // Confirm is placed before cancel in the action list, and the cancel button is also set as
        // the dialog's cancel action.
        actions[0] = screen.confirmButton;
        actions[1] = screen.cancelButton;
        titledView.setActions(Arrays.asList(actions));
        titledView.setCancelAction(factory.outer.cancelButton);
        joboffer.JobOfferScreen offerScreen = factory.outer;
        // A fresh InputController ties the screen's input to this dialog's input field, replacing
        // any controller left from an earlier dialog.
        offerScreen.inputController = offerScreen.new InputController(offerScreen.input, messageView.inputField);
        return dialogView;
    }

    @Override
    public void loadMore(int itemsCount, int maxLastVisiblePosition) {
        // Kind 25 forwards to the recent-jobs callback; the default serves kind 27, the
        // transaction history. Only itemsCount is passed on; maxLastVisiblePosition is dropped.
        switch (kind) {
            case 25:
                ((DriverRecentJobsActivity) target).getCallback().loadMore(itemsCount);
                return;
            default:
                ((DriverTransactionHistoryActivity) target).loadMore(itemsCount);
                return;
        }
    }

    /**
     * Stores the selection array directly on the car activity, replacing whatever selection it
     * held before.
     */
    @Override
    public void onItemsSelected(boolean[] selected) {
        ((DriverCarActivity) target).selectedOptions = selected;
    }

    /**
     * Errors are forwarded to the presenter only while the activity is resumed, and only through
     * presenter().ifPresent; while the activity is not resumed, they are dropped.
     */
    public void onError(Throwable error) {
        base.BaseActivity activity = (AuthActivity) target;
        if (activity.lifecycle.resumed) {
            util.ErrorForwarder forwarder = new util.ErrorForwarder(error, 1);
            activity.presenter().ifPresent(forwarder);
        }
    }

    public void realizeOn(int choice, direction.DirectionDialog dialog) {
        language.LanguagePresenter presenter = (language.LanguagePresenter) target;
        Objects.requireNonNull(presenter);
        // The chosen index is first mapped through EnumOrdinals. 0 sets right-to-left, dismisses
        // the dialog and applies the language. 1 sets the system default and reloads the view. 2
        // sets left-to-right, signals a settings change and restarts navigation. Any other value
        // changes nothing.
        int option = app.enums.EnumOrdinals.ordinal(choice);
        if (option != 0) {
            if (option != 1) {
                if (option == 2) {
                    dialog.direction = dialogs.Dialog.Direction.LEFT_TO_RIGHT;
                    dialog.host.settings.changed.accept(Boolean.TRUE);
                    ((language.LanguageView) presenter.view).navigator.restart();
                }
            } else {
                dialog.direction = dialogs.Dialog.Direction.DEFAULT_SYSTEM;
                presenter.view.reload();
            }
        } else {
            dialog.direction = dialogs.Dialog.Direction.RIGHT_TO_LEFT;
            dialog.dismiss();
            presenter.applyLanguage();
        }
    }

    public void openScreen() {
        // Kind 16 sends the OPEN_SCREEN action from PresenterActions to the add-card presenter;
        // the default serves kind 26 with the wallet's own OPEN_SCREEN action.
        switch (kind) {
            case 16:
                {
                    base.BaseActivity activity = (AddCreditCardActivity) target;
                    presenters.PresenterActions action = presenters.PresenterActions.OPEN_SCREEN;
                    activity.presenter().ifPresent(action);
                    return;
                }
            default:
                {
                    base.BaseActivity activity = (DriverWalletActivity) target;
                    wallet.WalletActions action = wallet.WalletActions.OPEN_SCREEN;
                    activity.presenter().ifPresent(action);
                    return;
                }
        }
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 8:
                // Kind 8 keeps job updates whose job status is contained in the target collection.
                return ((Collection) target).contains(((jobupdates.JobUpdate) o).job.status);
            case 10:
                {
                    app.profile.OfferEstimationScreen screen = (app.profile.OfferEstimationScreen) target;
                    // Compares by reference, so only the very same Order instance as the screen's
                    // offer passes; an equal but distinct order does not.
                    return (ordermodel.Order) o == screen.offer;
                }
            case 14:
                {
                    presenters.OrderPresenter presenter = (presenters.OrderPresenter) target;
                    ordermodel.Order order = (ordermodel.Order) o;
                    // Passes only orders that are neither completed nor cancelled, and only while
                    // the presenter's state is not blocked.
                    return !order.isCompleted() && !order.isCancelled() && !presenter.state.blocked;
                }
            default:
                {
                    // The default branch serves kind 15: it keeps items whose key equals the
                    // target key, calling equals on the item's key.
                    OrderKey key = (OrderKey) target;
                    return ((ordermodel.OrderItem) o).getKey().equals(key);
                }
        }
    }

    public FunctionAdapter(store.DriverService driverService) {
        this.kind = 28;
        this.target = driverService;
    }

    public FunctionAdapter(app.order.mapping.TaxiOrderRepository taxiOrderRepository) {
        this.kind = 29;
        this.target = taxiOrderRepository;
    }

    public FunctionAdapter(store.OrderRemoteSource orderRemoteSource) {
        this.kind = 30;
        this.target = orderRemoteSource;
    }

    public FunctionAdapter(cleanup.OrderCleaner orderCleaner) {
        this.kind = 9;
        this.target = orderCleaner;
    }

    public FunctionAdapter(payout.PayoutMethodsFragment payoutMethodsFragment) {
        this.kind = 23;
        this.target = payoutMethodsFragment;
    }

    public FunctionAdapter(AddCreditCardActivity addCreditCardActivity) {
        this.kind = 16;
        this.target = addCreditCardActivity;
    }

    public FunctionAdapter(AuthActivity authActivity) {
        this.kind = 17;
        this.target = authActivity;
    }

    public FunctionAdapter(DriverCarActivity driverCarActivity) {
        this.kind = 18;
        this.target = driverCarActivity;
    }

    public FunctionAdapter(DriverRecentJobsActivity driverRecentJobsActivity) {
        this.kind = 25;
        this.target = driverRecentJobsActivity;
    }

    /**
     * Kind 26 has no case label; openScreen's default branch handles it.
     */
    public FunctionAdapter(DriverWalletActivity driverWalletActivity) {
        this.kind = 26;
        this.target = driverWalletActivity;
    }

    /**
     * Kind 27 has no case label; loadMore's default branch handles it.
     */
    public FunctionAdapter(DriverTransactionHistoryActivity driverTransactionHistoryActivity) {
        this.kind = 27;
        this.target = driverTransactionHistoryActivity;
    }

    public FunctionAdapter(Collection collection) {
        this.kind = 8;
        this.target = collection;
    }

    public FunctionAdapter(estimation.EstimationSource estimationSource) {
        this.kind = 4;
        this.target = estimationSource;
    }

    public FunctionAdapter(CarFormScreen carFormScreen) {
        this.kind = 11;
        this.target = carFormScreen;
    }

    public FunctionAdapter(app.profile.OfferEstimationScreen offerEstimationScreen) {
        this.kind = 10;
        this.target = offerEstimationScreen;
    }

    public FunctionAdapter(presenters.OrderPresenter orderPresenter) {
        this.kind = 14;
        this.target = orderPresenter;
    }

    /**
     * Kind 21 has no case label; apply's default branch handles it.
     */
    public FunctionAdapter(Place place) {
        this.kind = 21;
        this.target = place;
    }

    /**
     * Kind 15 has no case label; test's default branch handles it.
     */
    public FunctionAdapter(OrderKey orderKey) {
        this.kind = 15;
        this.target = orderKey;
    }

    /**
     * Kind 24 has no case label; bind's default branch handles it.
     */
    public FunctionAdapter(settings.DriverSettingsFragment driverSettingsFragment) {
        this.kind = 24;
        this.target = driverSettingsFragment;
    }

    public FunctionAdapter(routes.RouteSource routeSource) {
        this.kind = 3;
        this.target = routeSource;
    }

    /**
     * Kind 19 has no case label; onAllSelectedChanged's default branch handles it.
     */
    public FunctionAdapter(options.OptionsScreen optionsScreen) {
        this.kind = 19;
        this.target = optionsScreen;
    }

    public FunctionAdapter(polling.PollingTimer pollingTimer) {
        this.kind = 12;
        this.target = pollingTimer;
    }

    public FunctionAdapter(language.LanguagePresenter languagePresenter) {
        this.kind = 13;
        this.target = languagePresenter;
    }

    public FunctionAdapter(RemoteConfigSource remoteConfigSource) {
        this.kind = 0;
        this.target = remoteConfigSource;
    }

    public FunctionAdapter(AndroidGeocoder androidGeocoder) {
        this.kind = 1;
        this.target = androidGeocoder;
    }

    public FunctionAdapter(InAppUpdater inAppUpdater) {
        this.kind = 2;
        this.target = inAppUpdater;
    }

    public FunctionAdapter(jobs.JobLoader jobLoader) {
        this.kind = 6;
        this.target = jobLoader;
    }

    public FunctionAdapter(trip.TripPresenter tripPresenter) {
        this.kind = 20;
        this.target = tripPresenter;
    }

    public FunctionAdapter(orders.OrderLoader orderLoader) {
        this.kind = 5;
        this.target = orderLoader;
    }

    public FunctionAdapter(orders.OrderRefresher orderRefresher) {
        this.kind = 7;
        this.target = orderRefresher;
    }

    public FunctionAdapter(joboffer.JobOfferScreen.DialogFactory dialogFactory) {
        this.kind = 22;
        this.target = dialogFactory;
    }

    // Rethrows checked exceptions from apply() without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time. The original
        // throwable propagates, and the declared RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
