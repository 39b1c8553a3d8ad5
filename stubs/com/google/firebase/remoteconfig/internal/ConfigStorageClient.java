package com.google.firebase.remoteconfig.internal;

import android.content.Context;

/**
 * Stands in for Firebase Remote Config's internal ConfigStorageClient (firebase-config is not
 * served): names the app-private file that holds one configs cache.
 */
public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    /**
     * Reads and writes no file, unlike the library's storage client.
     */
    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
