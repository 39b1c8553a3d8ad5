/*
 * Builds or fetches one object on demand for whoever holds this Supplier. Each constructor stores
 * its argument as source and fixes kind; get casts source back to that type and returns the
 * matching result. Results vary by kind: new presenters, widgets and adapters wired to their
 * host's context and model, reactive streams read off existing views, a formatted message, the
 * current elapsed-realtime clock, or a child controller chosen from a router's state. Several
 * kinds also store what they build on the source, such as an adapter, widget, form view, label
 * widget, payment delegate or router child, so each call to get replaces the object stored before.
 * The factory keeps no state beyond its two final fields.
 */
package app.processor;

import android.os.SystemClock;

import androidx.appcompat.widget.Toolbar;

import app.channel.ChannelManager;
import app.channel.FeedBridge;
import app.components.ActionComponent;
import app.components.FormComponent;
import app.components.FormView;
import app.components.ItemsAdapter;
import app.components.LabelComponent;
import app.components.LicenseComponent;
import app.components.ListComponent;
import app.components.PickerComponent;
import app.components.ScreenHost;
import app.components.SwitchComponent;
import app.core.TimeSource;
import app.dispatch.DriverPaymentState;
import ordermodel.Order;
import app.documents.DocumentsPresenter;
import app.enums.EnumOrdinals;
import app.feed.FeedModule;
import app.feed.FeedPresenter;
import app.handlers.CompletionHandlers;
import app.history.HistoryPresenter;
import app.balance.BalancePresenter;
import app.listeners.PickerCallback;
import app.map.MapPresenter;
import app.ontheway.OnTheWayController;
import app.payment.PaymentController;
import app.payments.PaymentStateDelegate;
import app.presentation.ModuleStub;
import app.profile.BaseScreenPresenter;
import app.profile.LicensePresenter;
import app.profile.ProfileEditorPresenter;
import app.requests.RequestClient;
import app.router.DriverAppStateRouter;
import app.status.StatusPresenter;
import base.BaseActivity;
import app.ui.ToolbarController;
import app.userinfo.ActionWidget;
import app.userinfo.LabelWidget;
import app.userinfo.PickerWidget;
import app.userinfo.SwitchWidget;
import app.vehicle.CarFormComponent;
import app.vehicle.CarFormPresenter;
import app.vehicle.DocumentsComponent;
import app.vehicle.ProfileComponent;
import app.vehicle.VehicleHost;

import io.reactivex.internal.operators.observable.ObservableFromIterable;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Objects;
import java.util.function.Supplier;

import movi.taxi.club.conductor.R;

// The constructor used fixes the kind, which selects what get() builds from the source.
public final class ComponentFactory implements Supplier {

    /**
     * Set only by the constructor that ran; get relies on it matching the runtime type of source.
     */
    public final int kind;
    /**
     * Held as Object because the constructors take unrelated types; each branch of get casts it
     * back.
     */
    public final Object source;

    public ComponentFactory(Processor source) {
        this.kind = 0;
        this.source = source;
    }

    public ComponentFactory(ChannelManager source) {
        this.kind = 1;
        this.source = source;
    }

    public ComponentFactory(List source) {
        this.kind = 2;
        this.source = source;
    }

    public ComponentFactory(FeedModule source) {
        this.kind = 3;
        this.source = source;
    }

    public ComponentFactory(ActionWidget source) {
        this.kind = 5;
        this.source = source;
    }

    public ComponentFactory(SwitchWidget source) {
        this.kind = 7;
        this.source = source;
    }

    public ComponentFactory(PickerWidget source) {
        this.kind = 8;
        this.source = source;
    }

    public ComponentFactory(ListComponent source) {
        this.kind = 9;
        this.source = source;
    }

    public ComponentFactory(PickerComponent source) {
        this.kind = 10;
        this.source = source;
    }

    public ComponentFactory(ActionComponent source) {
        this.kind = 11;
        this.source = source;
    }

    public ComponentFactory(SwitchComponent source) {
        this.kind = 12;
        this.source = source;
    }

    public ComponentFactory(FormComponent source) {
        this.kind = 13;
        this.source = source;
    }

    public ComponentFactory(ScreenHost source) {
        this.kind = 14;
        this.source = source;
    }

    public ComponentFactory(LicenseComponent source) {
        this.kind = 15;
        this.source = source;
    }

    public ComponentFactory(LabelComponent source) {
        this.kind = 16;
        this.source = source;
    }

    public ComponentFactory(HistoryPresenter source) {
        this.kind = 17;
        this.source = source;
    }

    public ComponentFactory(BalancePresenter source) {
        this.kind = 18;
        this.source = source;
    }

    /**
     * A Long source only feeds the acknowledge-id message built in get.
     */
    public ComponentFactory(Long source) {
        this.kind = 19;
        this.source = source;
    }

    public ComponentFactory(StatusPresenter source) {
        this.kind = 20;
        this.source = source;
    }

    public ComponentFactory(BaseActivity source) {
        this.kind = 21;
        this.source = source;
    }

    public ComponentFactory(MapPresenter source) {
        this.kind = 22;
        this.source = source;
    }

    public ComponentFactory(DriverPaymentState source) {
        this.kind = 23;
        this.source = source;
    }

    public ComponentFactory(ProfileComponent source) {
        this.kind = 24;
        this.source = source;
    }

    public ComponentFactory(CarFormComponent source) {
        this.kind = 25;
        this.source = source;
    }

    public ComponentFactory(DocumentsComponent source) {
        this.kind = 26;
        this.source = source;
    }

    /**
     * get never reads this TimeSource; it returns the device's elapsed realtime instead.
     */
    public ComponentFactory(TimeSource source) {
        this.kind = 27;
        this.source = source;
    }

    public ComponentFactory(DriverAppStateRouter source) {
        this.kind = 28;
        this.source = source;
    }

    /**
     * get hands back this same Order, so the supplier yields a fixed value.
     */
    public ComponentFactory(Order source) {
        this.kind = 29;
        this.source = source;
    }

    @Override
    public final Object get() {
        // A kind without a case of its own falls to the default, which casts source to Order.
        switch (this.kind) {
            case 0: {
                Processor processor = (Processor) this.source;
                // A new ModuleStub wraps the processor's actor on every call.
                return new ModuleStub(processor.actor);
            }
            case 1: {
                ChannelManager channel = (ChannelManager) this.source;
                return new RequestClient(channel.endpoint);
            }
            case 2: {
                List items = (List) this.source;
                // Fails with the message "source is null" before any stream is built.
                Objects.requireNonNull(items, "source is null");
                // Emits each list item and turns it into a Completable through
                // CompletionHandlers.LIST_ITEMS; the returned Completable finishes once the list
                // is exhausted and every inner one has completed, and an empty list completes at
                // once.
                return RxJavaPlugins.onAssembly(new ObservableFromIterable<>(items)).flatMapCompletable(CompletionHandlers.LIST_ITEMS);
            }
            case 3: {
                FeedModule module = (FeedModule) this.source;
                // Throws NullPointerException before any presenter is created if the module is
                // null.
                Objects.requireNonNull(module);
                // The presenter starts with Observable.empty() as its third argument and a
                // FeedBridge built over the same module.
                return new FeedPresenter(module.context, module.model, Observable.empty(), new FeedBridge(module), module.navigator);
            }
            case 5: {
                ActionWidget widget = (ActionWidget) this.source;
                // Returns the existing view's click stream rather than a new object, so the widget
                // must already have a view.
                return widget.getView().clicks();
            }
            case 7: {
                SwitchWidget widget = (SwitchWidget) this.source;
                return widget.getView().checkedChanges();
            }
            case 8: {
                PickerWidget widget = (PickerWidget) this.source;
                return widget.getView().selections();
            }
            case 9: {
                ListComponent component = (ListComponent) this.source;
                // Stores the new adapter on the component and also returns it.
                return component.adapter = new ItemsAdapter(component.host);
            }
            case 10: {
                PickerComponent component = (PickerComponent) this.source;
                ScreenHost host = component.host;
                PickerCallback callback = new PickerCallback(component);
                // The picker takes its settings from the host's environment configuration and its
                // palette from the host's appearance, and reports back through a callback bound to
                // the component.
                PickerWidget r = new PickerWidget<>(host.context, host.environment.configuration.settings, host.appearance.palette, callback);
                return r;
            }
            case 11: {
                ActionComponent component = (ActionComponent) this.source;
                ActionWidget r = new ActionWidget<>(component.host.context);
                return r;
            }
            case 12: {
                SwitchComponent component = (SwitchComponent) this.source;
                SwitchWidget r = new SwitchWidget<>(component.host.context);
                // Unlike kind 11, the switch widget is also kept on the component.
                return component.widget = r;
            }
            case 13: {
                FormComponent component = (FormComponent) this.source;
                // Builds the form over the model's fields and keeps it on the component as its
                // form view.
                FormView r = new FormView(component, component.host.context, component.model.fields, true);
                return component.formView = r;
            }
            case 14: {
                ScreenHost host = (ScreenHost) this.source;
                // Returns the host's existing shared component; nothing is created.
                return host.sharedComponent;
            }
            case 15: {
                LicenseComponent component = (LicenseComponent) this.source;
                VehicleHost host = (VehicleHost) component.host;
                // The host must be a VehicleHost whose model is a DriverPaymentState; anything
                // else throws ClassCastException.
                // The registration form (no profile yet) signs out on back; personal info opened
                // from the profile menu goes back.
                boolean registration = !((DriverPaymentState) host.getModel()).getSession().hasProfile;
                // Worked example: with hasProfile false, registration is true, so the two flags
                // passed are true then false; with a profile they become false then true.
                LicensePresenter r = new LicensePresenter(host.context, ((DriverPaymentState) host.getModel()).licenseInfo, host.licenseCallback, registration, !registration, false, true, null, true);
                r.host = host;
                return r;
            }
            case 16: {
                LabelComponent component = (LabelComponent) this.source;
                LabelWidget r = new LabelWidget<>(component.host.context, component.text);
                return component.labelWidget = r;
            }
            case 17: {
                HistoryPresenter presenter = (HistoryPresenter) this.source;
                // Kinds 17 and 18 hand back the retry-click stream of the presenter's current
                // view.
                return presenter.getView().retryClicks();
            }
            case 18: {
                BalancePresenter presenter = (BalancePresenter) this.source;
                return presenter.getView().retryClicks();
            }
            case 19: {
                StringBuilder sb = new StringBuilder();
                sb.append("Exception during handling AcknowledgeId=");
                Long acknowledgeId = (Long) this.source;
                sb.append(acknowledgeId);
                // For example a source of 42 gives "Exception during handling AcknowledgeId=42",
                // and a null Long appends "null".
                return sb.toString();
            }
            case 20: {
                StatusPresenter presenter = (StatusPresenter) this.source;
                return presenter.statusChanges();
            }
            case 21: {
                BaseActivity activity = (BaseActivity) this.source;
                Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
                // If the layout has no toolbar view, the controller gets a null toolbar and a null
                // navigation icon instead of failing here.
                ToolbarController r = new ToolbarController(activity, toolbar, toolbar != null ? toolbar.getNavigationIcon() : null);
                return r;
            }
            case 22: {
                MapPresenter presenter = (MapPresenter) this.source;
                return presenter.getMapView().readyEvents();
            }
            case 23: {
                DriverPaymentState state = (DriverPaymentState) this.source;
                PaymentStateDelegate delegate = new PaymentStateDelegate(state);
                // Each call builds a new delegate over the state and replaces the one stored on
                // it.
                return state.paymentDelegate = delegate;
            }
            case 24: {
                ProfileComponent component = (ProfileComponent) this.source;
                // Built with true and null, then given the component's host afterwards rather than
                // through the constructor.
                ProfileEditorPresenter presenter = new ProfileEditorPresenter(component.host.context, true, null);
                presenter.host = component.host;
                return presenter;
            }
            case 25: {
                CarFormComponent component = (CarFormComponent) this.source;
                // Reads records from the host's model, so the model must be a DriverPaymentState;
                // the editable flag comes from the component's options.
                CarFormPresenter r = new CarFormPresenter(component, component.host.context, ((DriverPaymentState) component.host.getModel()).observeRecords(), null, true, component.getOptions().editable, null);
                return r;
            }
            case 26: {
                DocumentsComponent component = (DocumentsComponent) this.source;
                // Documents come from the host's DriverPaymentState model, and results go to the
                // component's documents callback.
                DocumentsPresenter r = new DocumentsPresenter(component.host.context, ((DriverPaymentState) component.host.getModel()).documents, component.documentsCallback);
                return r;
            }
            case 27: {
                // Milliseconds since boot, counting deep sleep and unaffected by wall-clock
                // changes, which suits measuring intervals.
                return SystemClock.elapsedRealtime();
            }
            case 28: {
                DriverAppStateRouter router = (DriverAppStateRouter) this.source;
                // Ordinal 0 clears the child, 1 builds an on-the-way controller, 2 builds a
                // payment controller, and any other value clears it too.
                int i = EnumOrdinals.ordinal(router.state);
                if (i == 0) {
                    router.childController = null;
                } else if (i != 1) {
                    if (i == 2) {
                        Order order = router.activeOrder;
                        if (order != null) {
                            BaseScreenPresenter r = new PaymentController(router.host, order, false);
                            router.childController = r;
                        } else {
                            // Without an active order the error is only logged, not thrown, and
                            // the router is left with no child controller.
                            router.logger.error(new NullPointerException("DriverAppStateRouter can't createNextChildController(PAYMENT), activeOrder == null"));
                            router.childController = null;
                        }
                    } else {
                        router.childController = null;
                    }
                } else {
                    Order order = router.activeOrder;
                    if (order != null) {
                        // Needs the active order; the null case below logs instead of throwing, as
                        // in the payment branch.
                        BaseScreenPresenter r = new OnTheWayController(router.host, order);
                        router.childController = r;
                    } else {
                        router.logger.error(new NullPointerException("DriverAppStateRouter can't createNextChildController(ON_THE_WAY), activeOrder == null"));
                        router.childController = null;
                    }
                }
                // Every branch above assigns childController, so the previous child is always
                // replaced and the result may be null.
                return router.childController;
            }
            default: {
                // Reached by kind 29, the Order constructor, and returns that order unchanged.
                return (Order) this.source;
            }
        }
    }
}
