package com.google.firebase.remoteconfig;

/**
 * Stands in for Firebase Remote Config's FirebaseRemoteConfigInfo (firebase-config is not served):
 * when the last fetch happened.
 */
public interface FirebaseRemoteConfigInfo {
    /** -1 before the first fetch. */
    long getFetchTimeMillis();
}
