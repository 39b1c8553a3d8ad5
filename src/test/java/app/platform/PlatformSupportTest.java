/*
 * PlatformSupport levels answer support questions and look up a platform through the static
 * PlatformRegistry. The providers report readiness and map back to a support level.
 */
package app.platform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class PlatformSupportTest {
    @After
    public void clearRegistry() {
        // PLATFORMS is static and shared across tests, so it is cleared after each one to keep
        // registrations from leaking.
        PlatformRegistry.PLATFORMS.clear();
    }

    @Test
    public void supportLevelsAnswerTheirOwnQuestion() {
        assertTrue(PlatformSupport.SUPPORT_FULL.isFullySupported());
        assertTrue(PlatformSupport.SUPPORT_PARTIAL.isPartiallySupported());
        assertFalse(PlatformSupport.SUPPORT_PARTIAL.isUnsupported());
        assertTrue(PlatformSupport.SUPPORT_NONE.isUnsupported());
        assertFalse(PlatformSupport.SUPPORT_NONE.isPartiallySupported());
    }

    @Test
    public void supportedLevelsFindTheRegisteredPlatformElseTheDefault() {
        PlatformRegistry.PLATFORMS.put(7, PlatformProvider.NONE_PROVIDER);
        // Key 7 was registered, so the partial level returns the provider stored there.
        assertSame(PlatformProvider.NONE_PROVIDER, PlatformSupport.SUPPORT_PARTIAL.getPlatform(7));
        // Key 3 is not registered, so the full level falls back to DEFAULT_PLATFORM.
        assertSame(PlatformRegistry.DEFAULT_PLATFORM, PlatformSupport.SUPPORT_FULL.getPlatform(3));
        // The none level returns NONE_PROVIDER for the unregistered key 3.
        assertSame(PlatformProvider.NONE_PROVIDER, PlatformSupport.SUPPORT_NONE.getPlatform(3));
    }

    @Test
    public void providersAnswerReadinessAndSupport() {
        assertTrue(PlatformProvider.DEFAULT_PROVIDER.isReady());
        // The default provider is ready and reports full support. The none provider is not ready
        // and reports no support.
        assertSame(PlatformSupport.SUPPORT_FULL, PlatformProvider.DEFAULT_PROVIDER.getProvider(1));
        assertFalse(PlatformProvider.NONE_PROVIDER.isReady());
        assertSame(PlatformSupport.SUPPORT_NONE, PlatformProvider.NONE_PROVIDER.getProvider(1));
    }
}
