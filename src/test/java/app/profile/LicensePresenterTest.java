package app.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.host.DriverApplication;
import app.account.ProfileSnapshot;
import app.actions.ProfileCommand;
import app.components.LicenseComponent;
import app.dispatch.DriverPaymentChildren;
import app.dispatch.DriverPaymentState;
import app.processor.ComponentFactory;
import app.processor.ProcessorLease;
import app.vehicle.VehicleHost;
import domain.User;
import event.UserInfoAction;

@RunWith(RobolectricTestRunner.class)
public class LicensePresenterTest {
    @Test
    public void theLicenceStepSavesTheChangedLicenceWithTheAccount() {
        ProcessorLease<DriverPaymentState, DriverPaymentChildren> lease = ((DriverApplication) RuntimeEnvironment.getApplication()).lease;
        DriverPaymentState state = lease.acquire(this).actor;
        state.profile = new ProfileSnapshot();
        state.profile.licenseNumber = "B-1";
        state.licenseInfo = new User();
        state.licenseInfo.name = "Ann";
        state.licenseInfo.phone = "+491511234567";
        LicensePresenter presenter = (LicensePresenter) new ComponentFactory(new LicenseComponent(new VehicleHost(lease, state, false))).get();
        presenter.onStart();
        presenter.attachView(source -> { });

        presenter.onScreenAction(new UserInfoAction(UserInfoAction.Type.CUSTOM, new ProfileCommand(ProfileCommand.CommandType.LICENSE_CHANGED, "B-2")));
        presenter.onScreenAction(new UserInfoAction(UserInfoAction.Type.SAVE, null));

        assertEquals("B-2", ((ProfileSnapshot) state.backEnd.profile.pending).licenseNumber);
        assertEquals("Ann", state.backEnd.profile.name);
        assertEquals("B-1", state.profile.licenseNumber);
        assertTrue(presenter.finished);
    }
}
