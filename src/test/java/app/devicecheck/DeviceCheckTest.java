/*
 * Tests two emulator checks: EmulatorPackageCheck, which must find a listed package once installed
 * and needs the manifest to query each one, and GenericBuildCheck, which judges from the Build
 * fields.
 */
package app.devicecheck;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    /** From SDK 30 on, the app sees another package only when its manifest queries it. */
    @Test
    public void emulatorPackageCheckFindsAnInstalledEmulatorPackageTheManifestQueries() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EmulatorPackageCheck check = new EmulatorPackageCheck(app);
        // The test package manager starts without the listed packages, so the check is false.
        assertFalse(check.check().blockingGet());

        // Reads the manifest from the module's source path, so the test must run in the module
        // directory.
        NodeList queried = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("package");
        List<String> visible = new ArrayList<>();
        for (int i = 0; i < queried.getLength(); i++) {
            // The parser is not namespace-aware, so the attribute is looked up by its prefixed
            // name as written.
            visible.add(((Element) queried.item(i)).getAttribute("android:name"));
        }
        for (String name : EmulatorPackageCheck.EMULATOR_PACKAGES) {
            // The missing name is the failure message, so adding to EMULATOR_PACKAGES without a
            // manifest query breaks this test.
            assertTrue(name, visible.contains(name));
        }
        PackageInfo info = new PackageInfo();
        info.packageName = "com.bluestacks";
        // The same check object must now report true, so an earlier false is not cached.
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
        // Build values of a retail phone must not count as an emulator.
        assertFalse(new GenericBuildCheck().check().blockingGet());

        // Only the fingerprint changes, and a generic fingerprint alone flips the result to true.
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/123:userdebug/dev-keys");
        assertTrue(new GenericBuildCheck().check().blockingGet());
    }
}
