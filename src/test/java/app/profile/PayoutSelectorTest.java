package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.CarInfo;
import app.account.ProfileSnapshot;
import app.account.RecordKind;
import app.components.ScreenHost;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.host.DriverApplication;
import app.model.DriverRecord;
import app.model.RecordType;
import app.processor.ProcessorLease;
import app.provider.DataProviders;
import common.Signal;
import features.FeatureController;
import messages.DriverProfile;

@RunWith(RobolectricTestRunner.class)
public class PayoutSelectorTest {
    private static DriverRecord payout(String id) {
        return new DriverRecord(id, RecordType.PAYOUT, RecordKind.TEXT, null);
    }

    @Test
    public void allSelectedHoldsWhenEveryListedPayoutIsTracked() {
        List<Boolean> changes = new ArrayList<>();
        PayoutSelector selector = new PayoutSelector(new ArrayList<>(), changes::add);

        selector.setItems(Arrays.asList(payout("a"), payout("b"), new DriverRecord("c", null, RecordKind.TEXT, null)));
        selector.addItem(payout("a"));
        assertFalse(selector.allSelected);
        selector.addItem(payout("b"));
        assertTrue(selector.allSelected);
        selector.removeItem("x");
        selector.removeItem("a");

        assertEquals(Arrays.asList(false, true, false), changes);
    }

    @Test
    public void theSideMenuBadgeFollowsThePayoutSelection() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        DriverPaymentState state = lease.acquire(this).actor;
        state.provider = new DataProviders(FeatureController::new);
        state.user = new DriverProfile();
        state.user.payoutIds = Arrays.asList(payout("a"));
        state.profile = new ProfileSnapshot();
        state.profile.car = new CarInfo("Skoda", "Octavia", "VIN1", 4, 2020);
        CarFormScreen screen = new CarFormScreen(lease);
        ScreenHost host = new ScreenHost(lease);
        host.title = "Recommended";
        screen.host = host;
        screen.onResume();
        assertEquals("Recommended", screen.formFields.verifyButton.content.value);
        assertNull(screen.formFields.vinField.content.value);

        state.settingsEvents.onNext(Signal.INSTANCE);
        assertEquals("1", screen.formFields.vinField.content.value);
        assertEquals("Skoda Octavia", screen.formFields.trimField.content.value);

        state.payoutMethods.onNext(payout("a"));
        assertNull(screen.formFields.vinField.content.value);
    }
}
