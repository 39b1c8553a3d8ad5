/*
 * Filters and saves driver records for a profile screen. test passes a record only when its value
 * changed against the record kept under the same id in the screen's originalItemsById. apply saves
 * the record through the screen's DriverPaymentState and returns that save as an Observable.
 */
package app.profile;

import app.dispatch.DriverPaymentState;
import app.model.DriverRecord;
import app.util.Strings;

public final class DriverMatcher implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public final ProfileScreen screen;

    /**
     * The int argument is neither stored nor used.
     */
    public DriverMatcher(ProfileScreen profileScreen, int i) {
        this.screen = profileScreen;
    }

    // True when only one of the stored record and the incoming value is missing, or both exist and differ.
    @Override
    public boolean test(Object obj) {
        ProfileScreen profileScreen = this.screen;
        DriverRecord driverRecord = (DriverRecord) obj;
        DriverRecord driverRecord2 = (DriverRecord) profileScreen.originalItemsById.get(driverRecord.id);
        boolean z = false;
        // Example: no stored record and a null incoming value gives false.
        if ((driverRecord2 == null ? 1 : null) != (driverRecord.value == null ? 1 : null)) {
            z = true;
        } else if (driverRecord2 == null || Strings.equal(driverRecord2.value, driverRecord.value)) {
            return false;
        } else {
            z = true;
        }
        return z;
    }

    @Override
    public Object apply(Object obj) {
        ProfileScreen profileScreen = this.screen;
        return ((DriverPaymentState) profileScreen.getState()).saveRecord((DriverRecord) obj).toObservable();
    }
}
