package app.devicecheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    @Test
    public void emulatorPackageCheckAnswersWhetherAnEmulatorPackageIsInstalled() {
        Application app = RuntimeEnvironment.getApplication();
        EmulatorPackageCheck check = new EmulatorPackageCheck(app);
        assertFalse(check.check().blockingGet());

        PackageInfo info = new PackageInfo();
        info.packageName = "com.bluestacks";
        shadowOf(app.getPackageManager()).installPackage(info);
        assertTrue(check.check().blockingGet());
    }

    @Test
    public void genericBuildCheckReadsTheBuildFields() {
        ShadowBuild.setFingerprint("samsung/beyond1lte/beyond1:11/RP1A/123:user/release-keys");
        ShadowBuild.setModel("SM-G973F");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setDevice("beyond1");
        ShadowBuild.setProduct("beyond1lte");
        assertFalse(new GenericBuildCheck().check().blockingGet());

        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/123:userdebug/dev-keys");
        assertTrue(new GenericBuildCheck().check().blockingGet());
    }
}
