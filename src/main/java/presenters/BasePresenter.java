/*
 * attachView and detachView keep track of the current view and pass each change on to the
 * attachers, in list order.
 */
package presenters;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import app.base.ActivityContract;
import app.screen.ScreenArgs;
import app.screen.ScreenState;

import attach.ViewAttacher;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Base of a presenter that renders screen states onto its view and publishes the user's actions
 * as events. Its attachers are told of each view that attaches or detaches.
 */
public abstract class BasePresenter<V> {
    public final ScreenArgs args;
    public final ActivityContract.ActivityComponent<?> component;
    public final List<ViewAttacher<V>> attachers = new ArrayList<>();
    /**
     * A PublishSubject: only subscribers present when an event is emitted receive it, and nothing
     * is replayed.
     */
    public final Subject<Object> events = PublishSubject.create();
    public V view;

    public BasePresenter(ScreenArgs args, ActivityContract.ActivityComponent<?> component) {
        this.args = args;
        this.component = component;
    }

    public abstract void render(ScreenState state);

    public Optional<V> currentView() {
        return Optional.ofNullable(view);
    }

    public void attachView(V view) {
        // The view is stored first, so attachers that read currentView already see it.
        this.view = view;
        for (ViewAttacher<V> attacher : attachers) {
            attacher.attach(view);
        }
    }

    public void detachView(V view) {
        // Attachers are told before the view is cleared, so they can still reach it.
        for (ViewAttacher<V> attacher : attachers) {
            attacher.detach(view);
        }
        this.view = null;
    }

    /** Closes the screen through the component it was opened with. */
    public void dismiss() {
        component.dismiss();
    }
}
