/*
 * A form's switch row that carries the processor lease it was built with and a view whose checked
 * subject passes on the switch's on and off changes to whoever listens.
 */
package app.userinfo;

import app.processor.ProcessorLease;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A switch row of a form; its view reports the changes.
 */
public class SwitchWidget<T> {
    public final ProcessorLease lease;
    public final View view = new View();

    public SwitchWidget(ProcessorLease lease) {
        this.lease = lease;
    }

    public View getView() {
        return view;
    }

    /** The widget's view. */
    public static class View {
        /**
         * A PublishSubject keeps no past value, so a subscriber sees only the changes pushed after
         * it subscribed.
         */
        public final PublishSubject<Boolean> checked = PublishSubject.create();

        public Observable<Boolean> checkedChanges() {
            return checked;
        }
    }
}
