/*
 * Collects many single-step mappings into one Function type. An instance's final kind selects a
 * branch in apply, which casts the input to the type that branch expects. The branch returns a
 * stream or widget read from the input, the input itself, or text built by a writer. Kinds 1 to 3
 * read streams from a FieldWidget, 6 to 9 read request streams from views, 11 to 28 read widgets
 * or values from profile, car and image views, and any kind without a case reaches the default,
 * which returns a Destination's key. A wrong input type fails with ClassCastException before
 * anything is read.
 */
package app.processor;

import java.util.function.Consumer;
import java.util.function.Function;

import app.balance.BalanceView;
import app.history.HistoryView;
import app.view.ProfileImageView;
import app.navigation.Destination;
import app.online.OnlineView;
import app.profile.CarFormView;
import app.profile.ProfileEditorScreen;
import app.text.TextBuilder;
import app.userinfo.FieldWidget;

/**
 * Implements the raw Function so one class can map inputs of unrelated types; type checks happen
 * only at the casts in apply.
 */
public final class FunctionDispatch implements Function {

    /**
     * The argument is the kind matched in apply, not what the name suggests: for example
     * getCodeFunction passes 19 and so returns a CarFormView's name.
     */
    public static final FunctionDispatch createDisposableFunction = new FunctionDispatch(1);
    public static final FunctionDispatch getCompletableFunction = new FunctionDispatch(2);
    public static final FunctionDispatch getSingleFunction = new FunctionDispatch(3);
    public static final FunctionDispatch identityStringFunction = new FunctionDispatch(4);
    public static final FunctionDispatch identityFunction = new FunctionDispatch(5);
    public static final FunctionDispatch onlineChangesFunction = new FunctionDispatch(6);
    public static final FunctionDispatch getRideFunction = new FunctionDispatch(7);
    public static final FunctionDispatch getRideIdFunction = new FunctionDispatch(8);
    public static final FunctionDispatch getDriverIdFunction = new FunctionDispatch(9);
    public static final FunctionDispatch buildStringFunction = new FunctionDispatch(10);
    public static final FunctionDispatch getUserFunction = new FunctionDispatch(11);
    public static final FunctionDispatch getProfileFunction = new FunctionDispatch(12);
    public static final FunctionDispatch getSettingsFunction = new FunctionDispatch(13);
    public static final FunctionDispatch getOrdersFunction = new FunctionDispatch(14);
    public static final FunctionDispatch getStatusFunction = new FunctionDispatch(15);
    public static final FunctionDispatch getTokenFunction = new FunctionDispatch(16);
    public static final FunctionDispatch getNameFunction = new FunctionDispatch(17);
    public static final FunctionDispatch getTitleFunction = new FunctionDispatch(18);
    public static final FunctionDispatch getCodeFunction = new FunctionDispatch(19);
    public static final FunctionDispatch getPhoneFunction = new FunctionDispatch(20);
    public static final FunctionDispatch getEmailFunction = new FunctionDispatch(21);
    public static final FunctionDispatch getAddressFunction = new FunctionDispatch(22);
    public static final FunctionDispatch getPriceFunction = new FunctionDispatch(23);
    public static final FunctionDispatch getTimeFunction = new FunctionDispatch(24);
    public static final FunctionDispatch getDateFunction = new FunctionDispatch(25);
    public static final FunctionDispatch getDistanceFunction = new FunctionDispatch(26);
    public static final FunctionDispatch getRatingFunction = new FunctionDispatch(27);
    public static final FunctionDispatch getIdFunction = new FunctionDispatch(28);
    public static final FunctionDispatch getTypeFunction = new FunctionDispatch(29);

    /**
     * Fixed at construction; every call to apply on an instance takes the same branch.
     */
    public final int kind;

    public FunctionDispatch(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.kind) {
            case 0: {
                Runnable arg = (Runnable) o;
                // Kind 0 ignores the runnable and returns a new CompositeDisposable each
                // call.
                return new io.reactivex.disposables.CompositeDisposable();
            }
            case 1: {
                FieldWidget arg = (FieldWidget) o;
                // Kinds 1 to 3 return the field's change, completion and focus-change streams in
                // that order.
                return arg.changes();
            }
            case 2: {
                FieldWidget arg = (FieldWidget) o;
                return arg.completion();
            }
            case 3: {
                FieldWidget arg = (FieldWidget) o;
                return arg.focusChanges();
            }
            case 4: {
                String arg = (String) o;
                // Kinds 4 and 5 both return the string unchanged; the cast still rejects a
                // non-String input, while null passes through.
                return arg;
            }
            case 5: {
                String arg = (String) o;
                return arg;
            }
            case 6: {
                OnlineView arg = (OnlineView) o;
                return arg.onlineChanges();
            }
            case 7: {
                HistoryView arg = (HistoryView) o;
                // Kinds 7 and 8 give the history view's refresh and load-more requests; kind 9
                // gives the balance view's load-more requests.
                return arg.refreshRequests();
            }
            case 8: {
                HistoryView arg = (HistoryView) o;
                return arg.loadMoreRequests();
            }
            case 9: {
                BalanceView arg = (BalanceView) o;
                return arg.loadMoreRequests();
            }
            case 10: {
                // Runs the given writer against a fresh builder and returns the produced text.
                Consumer<TextBuilder> entry = (Consumer<TextBuilder>) o;
                StringBuilder sb = new StringBuilder();
                // A new StringBuilder and TextBuilder are made per call, so no text carries over
                // between calls.
                TextBuilder builder = new TextBuilder(sb, 0);
                // If the writer throws, the exception leaves apply and no text is returned.
                entry.accept(builder);
                return builder.toString();
            }
            case 11: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                // Kinds 11 to 18 each read one widget of the profile editor screen, the keys of
                // ProfileEditorBindings.
                return arg.getCityField();
            }
            case 12: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getCountryField();
            }
            case 13: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getNoteField();
            }
            case 14: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getTimeField();
            }
            case 15: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getTitleField();
            }
            case 16: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getCompanyField();
            }
            case 17: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getRegionField();
            }
            case 18: {
                ProfileEditorScreen arg = (ProfileEditorScreen) o;
                return arg.getAddressField();
            }
            case 19: {
                CarFormView arg = (CarFormView) o;
                // Kinds 19 to 25 each read one widget of the car form view, the keys of CarFormFields.
                return arg.name();
            }
            case 20: {
                CarFormView arg = (CarFormView) o;
                return arg.verifyField();
            }
            case 21: {
                CarFormView arg = (CarFormView) o;
                return arg.carMakeField();
            }
            case 22: {
                CarFormView arg = (CarFormView) o;
                return arg.carYearField();
            }
            case 23: {
                CarFormView arg = (CarFormView) o;
                return arg.carColorField();
            }
            case 24: {
                CarFormView arg = (CarFormView) o;
                return arg.mileageField();
            }
            case 25: {
                CarFormView arg = (CarFormView) o;
                return arg.saveField();
            }
            case 26: {
                ProfileImageView arg = (ProfileImageView) o;
                // Kinds 26 to 28 read the image URL, thumbnail URL and caption of a profile image
                // view.
                return arg.getImageUrl();
            }
            case 27: {
                ProfileImageView arg = (ProfileImageView) o;
                return arg.getThumbnailUrl();
            }
            case 28: {
                ProfileImageView arg = (ProfileImageView) o;
                return arg.getCaption();
            }
            default: {
                Destination arg = (Destination) o;
                // Reached by kind 29 and by any other kind without a case.
                return arg.getKey();
            }
        }
    }
}
