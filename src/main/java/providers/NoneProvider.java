/*
 * Platform provider that is never ready and answers SUPPORT_NONE.
 */
package providers;

import app.platform.PlatformProvider;
import app.platform.PlatformSupport;

/**
 * No platform: never ready and supports nothing.
 */
public final class NoneProvider implements PlatformProvider {
    @Override
    public PlatformSupport getProvider(int i) {
        return PlatformSupport.SUPPORT_NONE;
    }

    @Override
    public boolean isReady() {
        return false;
    }
}
