/*
 * Bundles many one-step reactions into a single Consumer type. Each instance carries an integer
 * kind fixed at construction. accept casts its argument to the type that kind expects and then
 * makes one call on it, most often a view or listener callback such as hiding a menu, stopping a
 * refresh or ending a loading state. The public static instances hold no state except their final
 * kind, so they can be reused across subscriptions. Any kind without a case of its own reaches the
 * default branch, which treats the argument as a GetInTouchView.Presenter. An argument of the
 * wrong type throws ClassCastException.
 */
package app.processor;

import java.util.function.Consumer;

import app.base.ActivityContract;
import app.auth.CredentialsView;
import app.balance.BalanceView;
import contact.GetInTouchView;
import app.history.HistoryView;
import app.main.MainView;
import app.online.OnlineView;
import app.profile.DurationView;
import app.profile.ImagePickView;
import app.profile.ProfileEditorView;
import app.profile.TimeInputView;
import app.rating.RatingView;
import app.requests.RequestEvents;
import app.settings.SettingsView;
import app.signin.SignInMethod;
import app.text.TextBuilder;
import app.userinfo.PromptWidget;

/**
 * Implements the raw Consumer so one class can serve argument types that share no supertype; type
 * checking happens only at the casts inside accept.
 */
public final class ActionConsumer implements Consumer {

    /**
     * Shared instances whose constructor argument is the kind matched in accept; a field name is
     * only a label, so read the matching case to see what an instance really does.
     */
    public static final ActionConsumer disposeConsumer = new ActionConsumer(0);
    public static final ActionConsumer requestAttemptConsumer = new ActionConsumer(1);
    public static final ActionConsumer setOfflineConsumer = new ActionConsumer(2);
    public static final ActionConsumer ignoreBooleanConsumer = new ActionConsumer(3);
    public static final ActionConsumer hideMenuConsumer = new ActionConsumer(4);
    public static final ActionConsumer stopLoadingConsumer = new ActionConsumer(5);
    public static final ActionConsumer cancelTimerConsumer = new ActionConsumer(6);
    public static final ActionConsumer unsubscribeConsumer = new ActionConsumer(7);
    public static final ActionConsumer unsubscribeSecondConsumer = new ActionConsumer(8);
    public static final ActionConsumer logEventConsumer = new ActionConsumer(9);
    public static final ActionConsumer closeSubscriptionConsumer = new ActionConsumer(10);
    public static final ActionConsumer onOnlineToggleConsumer = new ActionConsumer(11);
    public static final ActionConsumer notifyRideConsumer = new ActionConsumer(12);
    public static final ActionConsumer onErrorConsumer = new ActionConsumer(13);
    public static final ActionConsumer onCompleteConsumer = new ActionConsumer(14);
    public static final ActionConsumer onStateConsumer = new ActionConsumer(15);
    public static final ActionConsumer onSuccessConsumer = new ActionConsumer(16);
    public static final ActionConsumer onCancelConsumer = new ActionConsumer(17);
    public static final ActionConsumer onDismissConsumer = new ActionConsumer(18);
    public static final ActionConsumer onRetryConsumer = new ActionConsumer(19);
    public static final ActionConsumer onLoginConsumer = new ActionConsumer(20);
    public static final ActionConsumer onLogoutConsumer = new ActionConsumer(21);
    public static final ActionConsumer onRegisterConsumer = new ActionConsumer(22);
    public static final ActionConsumer onPermitConsumer = new ActionConsumer(23);
    /**
     * Built with kind 17, so it behaves exactly like onCancelConsumer and starts a sign-in rather
     * than using a kind of its own.
     */
    public static final ActionConsumer onGoogleSignInConsumer = new ActionConsumer(17);
    public static final ActionConsumer onAuthConsumer = new ActionConsumer(25);
    public static final ActionConsumer onAuthRetryConsumer = new ActionConsumer(26);
    public static final ActionConsumer onLocationConsumer = new ActionConsumer(27);
    public static final ActionConsumer onExitConsumer = new ActionConsumer(28);
    public static final ActionConsumer onUpClickConsumer = new ActionConsumer(29);
    /**
     * Selects the branch of accept; being final, an instance never changes behaviour after
     * construction.
     */
    public final int kind;

    /**
     * Any int is accepted here; a value with no matching case is only noticed when accept runs the
     * default branch.
     */
    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object o) {
        // Every branch casts before calling anything, so a wrong argument type fails before any
        // side effect happens.
        switch (this.kind) {
            case 0: {
                io.reactivex.disposables.CompositeDisposable disposables = (io.reactivex.disposables.CompositeDisposable) o;
                // Kind 0 expects a CompositeDisposable and disposes it.
                disposables.dispose();
                return;
            }
            case 1: {
                RequestEvents.Builder entry = (RequestEvents.Builder) o;
                // Records the attempt marker under the request_attempt key of the builder passed
                // in.
                entry.put("request_attempt", RequestEvents.ATTEMPT_MARKER);
                return;
            }
            case 2: {
                OnlineView arg = (OnlineView) o;
                // Forces the online view into its offline state regardless of its current one.
                arg.setOnline(false);
                return;
            }
            case 3: {
                // Only checks that the value is a Boolean, or null, which also passes the cast,
                // and then discards it.
                Boolean value = (Boolean) o;
                return;
            }
            case 4: {
                MainView arg = (MainView) o;
                arg.hideMenu();
                return;
            }
            case 5: {
                GetInTouchView arg = (GetInTouchView) o;
                arg.setLoading(false);
                return;
            }
            case 6: {
                HistoryView arg = (HistoryView) o;
                arg.stopRefreshing();
                return;
            }
            case 7: {
                BalanceView arg = (BalanceView) o;
                arg.stopRefreshing();
                return;
            }
            case 8: {
                // Same call as kind 7: both stop the balance view's refresh.
                BalanceView arg = (BalanceView) o;
                arg.stopRefreshing();
                return;
            }
            case 9: {
                // Casts the builder and drops it without writing anything.
                TextBuilder entry = (TextBuilder) o;
                return;
            }
            case 10: {
                ActivityContract.ActivityComponent component = (ActivityContract.ActivityComponent) o;
                // Dismisses the activity component passed in.
                component.dismiss();
                return;
            }
            case 11: {
                OnlineView.Listener arg = (OnlineView.Listener) o;
                arg.onOnlineToggle();
                return;
            }
            case 12: {
                RatingView arg = (RatingView) o;
                arg.dismiss();
                return;
            }
            case 13: {
                MainView.Listener arg = (MainView.Listener) o;
                arg.onAction();
                return;
            }
            case 14: {
                MainView.Listener arg = (MainView.Listener) o;
                arg.onRefresh();
                return;
            }
            case 15: {
                MainView.Listener arg = (MainView.Listener) o;
                arg.onMore();
                return;
            }
            case 16: {
                MainView.Listener arg = (MainView.Listener) o;
                arg.onClose();
                return;
            }
            case 17: {
                CredentialsView.Listener callback = (CredentialsView.Listener) o;
                // Starts sign-in with SignInMethod.Google and null as the second argument; reached
                // from both onCancelConsumer and onGoogleSignInConsumer.
                callback.onSignIn(SignInMethod.Google, null);
                return;
            }
            case 18: {
                ImagePickView.Listener callback = (ImagePickView.Listener) o;
                callback.onPick();
                return;
            }
            case 19: {
                ImagePickView.Listener callback = (ImagePickView.Listener) o;
                callback.onRemove();
                return;
            }
            case 20: {
                // Same call as kind 18, and kind 21 repeats kind 19, so two kinds each lead to
                // pick and remove.
                ImagePickView.Listener callback = (ImagePickView.Listener) o;
                callback.onPick();
                return;
            }
            case 21: {
                ImagePickView.Listener callback = (ImagePickView.Listener) o;
                callback.onRemove();
                return;
            }
            case 22: {
                ProfileEditorView.Listener listener = (ProfileEditorView.Listener) o;
                listener.onDoneClick();
                return;
            }
            case 23: {
                TimeInputView.Listener listener = (TimeInputView.Listener) o;
                listener.onBackClicked();
                return;
            }
            case 24: {
                // Same back click as kind 23, but sent to a DurationView.Listener.
                DurationView.Listener listener = (DurationView.Listener) o;
                listener.onBackClicked();
                return;
            }
            case 25: {
                RatingView.Listener callback = (RatingView.Listener) o;
                // Kinds 25 and 26 send submit and skip to the rating listener; a view of another
                // type fails the cast.
                callback.onSubmit();
                return;
            }
            case 26: {
                RatingView.Listener callback = (RatingView.Listener) o;
                callback.onSkip();
                return;
            }
            case 27: {
                PromptWidget.Listener callback = (PromptWidget.Listener) o;
                callback.onClick();
                return;
            }
            case 28: {
                SettingsView.SettingsActions actions = (SettingsView.SettingsActions) o;
                actions.onExit();
                return;
            }
            // Reached by kind 29, used by onUpClickConsumer, and by any other kind without a case,
            // negative numbers included.
            default: {
                GetInTouchView.Presenter callback = (GetInTouchView.Presenter) o;
                callback.onClick();
                return;
            }
        }
    }
}
