/*
 * Holds the order screen's fields so presenters can set texts, clicks and visibility before any
 * view exists. Field.show() then hands them to a view binding.
 */
package app.order.presenter;

import app.binding.Value;
import app.dispatch.Order;
import binding.ButtonBinding;
import binding.TextBinding;
import binding.VisibilityBinding;
import viewmodel.ViewField;
import widget.VisibleElement;

/**
 * The fields of the taxi order screen: texts read from suppliers, click actions and visibility.
 */
public class OrderViewModel {
    public final TaxiOrderPresenter presenter;
    public final Field headerText = new Field();
    public final Field actionButton = new Field();
    public final Field extraButton = new Field();
    public final Field timeText = new Field();
    public final Field clientName = new Field();
    public final Field callButton = new Field();
    public final Field messageButton = new Field();
    public final Field toggleButton = new Field();
    public final Field closeButton = new Field();
    public final Field progress = new Field();
    public final Field notesBlock = new Field();
    public final Field detailsBlock = new Field();
    /**
     * Unlike the fields above, the client photo has its own onChange, which the on-the-way screen
     * sets.
     */
    public final ViewField clientPhoto = new ViewField();

    public OrderViewModel(TaxiOrderPresenter presenter) {
        this.presenter = presenter;
    }

    /** Reads every text of the job again. */
    public void bind(Order job, TaxiOrderPresenter presenter) {
        for (Field field : new Field[]{headerText, actionButton, extraButton, timeText, clientName, callButton, messageButton, toggleButton}) {
            field.value.refresh();
        }
    }

    /** A text field or button of the screen, shown on a view's binding once the screen has one. */
    public static class Field implements VisibleElement {
        /**
         * Starts as null, and a change is pushed to the binding only once show() has set onChange.
         */
        public final Value<String> value = new Value<>(null);
        /**
         * Read at click time, so it may be set before or after show().
         */
        public Runnable clickListener;
        public boolean visible = true;
        /**
         * Stays null until show(), so setVisible() only records the flag until then.
         */
        public VisibilityBinding view;

        @Override
        public void setVisible(boolean visible) {
            // The flag is stored so that a later show() applies it.
            this.visible = visible;
            if (view != null) {
                view.setVisible(visible);
            }
        }

        /** Shows the field on the binding from now on: its text, whether it shows, and a button's clicks. */
        public void show(VisibilityBinding view) {
            this.view = view;
            if (view instanceof TextBinding) {
                // The text is pushed through onChange, so the binding gets its first text on the
                // next change or refresh.
                value.onChange = () -> ((TextBinding) view).setValue(value.value);
            }
            if (view instanceof ButtonBinding) {
                ((ButtonBinding) view).setListener(() -> clickListener.run());
            }
            // Applies any visibility set before the field was shown.
            view.setVisible(visible);
        }
    }
}
