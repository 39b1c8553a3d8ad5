package app.core;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import t9.q0_2;

public final class RemoteConfigSource implements config.RemoteConfig {
    public final ia.b_2 controller;

    public RemoteConfigSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        a8.d_2.g(context);
        a8.d_2 app = a8.d_2.c();
        app.a();
        ia.b_2 remoteConfig = app.d.get(ia.j_2.class).c();
        Intrinsics.checkNotNullExpressionValue(remoteConfig, "getInstance()");
        ia.g_2.b_2 settingsBuilder = new ia.g_2.b_2();
        settingsBuilder.a(3600L);
        ia.g_2 configSettings = new ia.g_2(settingsBuilder, null);
        f6.l_2.c(remoteConfig.b, new q0_2(remoteConfig, configSettings));
        this.controller = remoteConfig;
    }

    @Override
    public String getString(String key) {
        ja.e_2 getHandler = this.controller.g;
        Objects.requireNonNull(getHandler);
        HashSet keys = new HashSet<>();
        keys.addAll(ja.e_2.b(getHandler.c));
        keys.addAll(ja.e_2.b(getHandler.d));
        HashMap values = new HashMap<>();
        Iterator iterator = keys.iterator();
        String defaultValue;
        while (true) {
            boolean hasNext = iterator.hasNext();
            defaultValue = null;
            if (!hasNext) {
                break;
            }
            String name = (String) iterator.next();
            ja.d_2 activeConfig = ja.e_2.a(getHandler.c);
            String activeValue;
            if (activeConfig != null) {
                try {
                    activeValue = activeConfig.b.getString(name);
                } catch (JSONException e) {
                    activeValue = null;
                }
            } else {
                activeValue = null;
            }
            ja.g_2 value;
            if (activeValue != null) {
                ja.d_2 activatedConfig = ja.e_2.a(getHandler.c);
                if (activatedConfig != null) {
                    synchronized (getHandler.a) {
                        for (y4.c_2<String, ja.d_2> listener : getHandler.a) {
                            getHandler.b.execute(new t9.l_2(listener, name, activatedConfig));
                        }
                    }
                }
                value = new ja.g_2(activeValue, 2);
            } else {
                ja.d_2 defaultConfig = ja.e_2.a(getHandler.d);
                if (defaultConfig != null) {
                    try {
                        defaultValue = defaultConfig.b.getString(name);
                    } catch (JSONException e) {}
                }
                if (defaultValue != null) {
                    value = new ja.g_2(defaultValue, 1);
                } else {
                    Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "FirebaseRemoteConfigValue", name));
                    value = new ja.g_2("", 0);
                }
            }
            values.put(name, value);
        }
        ia.h_2 result = (ia.h_2) values.get(key);
        return result != null ? result.a() : defaultValue;
    }

    @Override
    public long getLastFetchTime() {
        long lastFetchTime;
        com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadataClient = this.controller.h;
        synchronized (metadataClient.b) {
            lastFetchTime = metadataClient.a.getLong("last_fetch_time_in_millis", -1L);
            metadataClient.a.getInt("last_fetch_status", 0);
            long defaultInterval = com.google.firebase.remoteconfig.internal.ConfigFetchHandler.i;
            long fetchTimeout = metadataClient.a.getLong("fetch_timeout_in_seconds", 60L);
            if (fetchTimeout < 0) {
                throw new IllegalArgumentException(String.format("Fetch connection timeout has to be a non-negative number. %d is an invalid argument", Long.valueOf(fetchTimeout)));
            }
            long minimumFetchInterval = metadataClient.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.i);
            if (minimumFetchInterval < 0) {
                throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + minimumFetchInterval + " is an invalid argument");
            }
        }
        return lastFetchTime;
    }

    @Override
    public io.reactivex.Single<Boolean> fetch() {
        ia.b_2 remoteConfig = this.controller;
        com.google.firebase.remoteconfig.internal.ConfigFetchHandler fetchHandler = remoteConfig.f;
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.ConfigFetchHandler.i);
        io.reactivex.Single single = rx.TaskConverter.toSingle(fetchHandler.e.b().l(fetchHandler.c, new b4.m_2(fetchHandler, minimumFetchInterval)).s(t3.t_2.D).t(remoteConfig.b, new ia.a_2(remoteConfig, 0)))
                .onErrorResumeNext(new FunctionAdapter(this));
        Intrinsics.checkNotNullExpressionValue(single, "toSingle(firebaseRemoteC\u2026) else Single.error(it) }");
        return single;
    }
}
