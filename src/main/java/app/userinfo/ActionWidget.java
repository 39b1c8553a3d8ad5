/*
 * Row widget holding its processor lease and a view whose clicks arrive on a stream.
 */
package app.userinfo;

import app.processor.ProcessorLease;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A clickable row of a form; its view reports the clicks.
 */
public class ActionWidget<T> {
    public final ProcessorLease lease;
    public final View view = new View();

    public ActionWidget(ProcessorLease lease) {
        this.lease = lease;
    }

    public View getView() {
        return view;
    }

    /** The widget's view. */
    public static class View {
        /**
         * A PublishSubject keeps no past clicks, so subscribers see only clicks made after they
         * subscribe.
         */
        public final PublishSubject<Object> clickEvents = PublishSubject.create();

        public Observable<Object> clicks() {
            return clickEvents;
        }
    }
}
