/*
 * Adds fetching to the app's config source. getString reads a value, getLastFetchTime tells when
 * values were last fetched, and fetch emits once whether the fetched values were activated.
 */
package config;

import io.reactivex.Single;

/**
 * The app's remote configuration: values by key, refreshed by a fetch.
 */
public interface RemoteConfig extends app.config.ConfigSource {
    @Override
    String getString(String key);

    long getLastFetchTime();

    /** True when fetched values were activated. */
    Single<Boolean> fetch();
}
