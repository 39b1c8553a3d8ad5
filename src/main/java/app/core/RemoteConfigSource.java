/*
 * Reads app configuration from Firebase Remote Config behind the config.RemoteConfig interface.
 * The constructor initialises Firebase and sets a minimum fetch interval. getString and
 * getLastFetchTime read the current state, and fetch refreshes it as an Rx Single.
 */
package app.core;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteConfigSource implements config.RemoteConfig {
    public final FirebaseRemoteConfig controller;

    public RemoteConfigSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        FirebaseApp.initializeApp(context);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // Fetches are limited to at most one per 3600 seconds.
        settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
        FirebaseRemoteConfigSettings configSettings = settingsBuilder.build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        this.controller = remoteConfig;
    }

    @Override
    public String getString(String key) {
        FirebaseRemoteConfigValue result = this.controller.getAll().get(key);
        // A key absent from getAll yields null rather than a default value.
        return result != null ? result.asString() : null;
    }

    @Override
    public long getLastFetchTime() {
        return this.controller.getInfo().getFetchTimeMillis();
    }

    @Override
    public io.reactivex.Single<Boolean> fetch() {
        io.reactivex.Single single = rx.TaskConverter.toSingle(this.controller.fetchAndActivate())
                .onErrorResumeNext(new FunctionAdapter(this));
        Intrinsics.checkNotNullExpressionValue(single, "toSingle(firebaseRemoteC\u2026) else Single.error(it) }");
        return single;
    }
}
