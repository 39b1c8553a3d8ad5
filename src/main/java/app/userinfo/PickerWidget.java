/*
 * Picker row holding its lease, display settings, palette and callback, plus a view whose
 * selections arrive on a stream.
 */
package app.userinfo;

import app.listeners.PickerCallback;
import app.processor.ProcessorLease;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A picker row of a form, shown with the environment's settings and palette; its view reports
 * the selections.
 */
public class PickerWidget<T> {
    public final ProcessorLease lease;
    public final Object settings;
    public final Object palette;
    /**
     * This is app.listeners.PickerCallback, a different type from the PickerCallback in this
     * package.
     */
    public final PickerCallback callback;
    public final View view = new View();

    public PickerWidget(ProcessorLease lease, Object settings, Object palette, PickerCallback callback) {
        this.lease = lease;
        this.settings = settings;
        this.palette = palette;
        this.callback = callback;
    }

    public View getView() {
        return view;
    }

    /** The widget's view. */
    public static class View {
        /**
         * A PublishSubject keeps no past selections, so subscribers see only those made after
         * subscribing.
         */
        public final PublishSubject<Object> selected = PublishSubject.create();

        public Observable<Object> selections() {
            return selected;
        }
    }
}
