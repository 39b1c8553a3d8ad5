package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Stands in for Firebase Remote Config's FirebaseRemoteConfigException (firebase-config is not
 * served): a failed fetch or activation.
 */
public class FirebaseRemoteConfigException extends FirebaseException {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
