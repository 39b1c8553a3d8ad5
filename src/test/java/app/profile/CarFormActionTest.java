package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.account.CarInfo;
import app.account.ProfileSnapshot;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ProcessorLease;
import movi.taxi.club.conductor.R;

@RunWith(RobolectricTestRunner.class)
public class CarFormActionTest {
    private final int year = Calendar.getInstance().get(Calendar.YEAR);
    private ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease;
    private DriverPaymentState state;
    private ProfileEditorPresenter presenter;
    private ProfileEditorBindings bindings;

    @Before
    public void setUp() {
        lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        state = lease.acquire(this).actor;
        state.profile = new ProfileSnapshot();
        state.profile.car = new CarInfo("Skoda", "Octavia", "VIN1", 4, year - 3);
        presenter = new ProfileEditorPresenter(lease, true, null);
        bindings = presenter.bindings;
        presenter.onStart();
    }

    @Test
    public void theEditorShowsTheStoredCarAndSavesTheEditedOne() {
        assertEquals("Skoda", bindings.emailField.text.value);
        assertEquals(4, bindings.numberField.text.value);

        bindings.phoneField.text.set("Superb");
        new CarFormAction(presenter, 1).run();

        assertEquals("Superb", state.profile.car.model);
        assertEquals("Skoda", state.profile.car.make);
        assertTrue(presenter.finished);
    }

    @Test
    public void onlyTheFirstInvalidFieldIsFlaggedAndFocused() {
        bindings.emailField.text.set("");
        bindings.zipField.text.set(year + 2);
        new CarFormAction(presenter, 1).run();

        assertTrue(presenter.makeInvalid);
        assertTrue(bindings.emailField.focused);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.car_make_hint), bindings.emailToggle.value.value);
        assertFalse(presenter.yearInvalid);

        new CarFormConsumer(presenter, 2).accept("Skoda");
        assertFalse(presenter.makeInvalid);
        bindings.emailField.text.set("Skoda");
        new CarFormAction(presenter, 1).run();

        assertTrue(presenter.yearInvalid);
        assertFalse(presenter.yearMissing);
        assertTrue(bindings.zipField.focused);
        assertFalse(presenter.finished);
    }

    @Test
    public void seatsMustBeFromOneToFifty() {
        bindings.numberField.text.set(51);
        new CarFormAction(presenter, 1).run();
        assertTrue(presenter.seatsInvalid);
        assertFalse(presenter.seatsMissing);

        bindings.numberField.text.set(null);
        new CarFormAction(presenter, 1).run();
        assertTrue(presenter.seatsMissing);
        assertEquals(Integer.valueOf(4), state.profile.car.seats);
    }

    @Test
    public void anUnchangedCarClosesWithoutSaving() {
        ProfileSnapshot stored = state.profile;
        new CarFormAction(presenter, 1).run();

        assertSame(stored, state.profile);
        assertTrue(presenter.finished);
        assertNull(presenter.saveDisposable);
    }
}
