/*
 * Forwards an emitted value to a PayoutSelector. Modes 0, 2 and 4 add it as a DriverRecord, and
 * every other mode removes it by its String id.
 */
package app.profile;

import app.model.DriverRecord;

public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final PayoutSelector selector;

    @Override
    public final void accept(Object obj) {
        // The cast throws if the emitted value is not of the type the mode expects.
        switch (this.mode) {

            case 0:
                this.selector.addItem((DriverRecord) obj);
                return;

            case 1:
                this.selector.removeItem((String) obj);
                return;

            case 2:
                this.selector.addItem((DriverRecord) obj);
                return;

            case 3:
                this.selector.removeItem((String) obj);
                return;

            case 4:
                this.selector.addItem((DriverRecord) obj);
                return;

            default:
                this.selector.removeItem((String) obj);
        }
    }

    public ResultConsumer(PayoutSelector selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }
}
