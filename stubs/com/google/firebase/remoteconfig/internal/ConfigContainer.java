package com.google.firebase.remoteconfig.internal;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stands in for Firebase Remote Config's internal ConfigContainer (firebase-config is not served):
 * one set of configs: the parameter values and the A/B-testing experiments that came with them.
 */
public class ConfigContainer {
    public final JSONArray abtExperiments;
    public final JSONObject configs;

    public ConfigContainer(JSONArray abtExperiments) {
        this(abtExperiments, new JSONObject());
    }

    public ConfigContainer(JSONArray abtExperiments, JSONObject configs) {
        this.abtExperiments = abtExperiments;
        this.configs = configs;
    }
}
