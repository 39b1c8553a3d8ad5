/*
 * Declares a provider that returns a PlatformSupport for an integer key and reports readiness,
 * with two shared constant instances.
 */
package app.platform;

import providers.DefaultProvider;
import providers.NoneProvider;

public interface PlatformProvider {
    public static final PlatformProvider NONE_PROVIDER = new NoneProvider();
    public static final PlatformProvider DEFAULT_PROVIDER = new DefaultProvider();

    PlatformSupport getProvider(int i);

    boolean isReady();
}
