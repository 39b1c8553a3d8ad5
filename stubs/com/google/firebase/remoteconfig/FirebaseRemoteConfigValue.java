package com.google.firebase.remoteconfig;

/**
 * Stands in for Firebase Remote Config's FirebaseRemoteConfigValue (firebase-config is not
 * served): one parameter's value.
 */
public interface FirebaseRemoteConfigValue {
    String asString();
}
