package configcache;

import org.json.JSONArray;

/**
 * Stands in for Firebase Remote Config's internal ConfigContainer (firebase-config is not served):
 * one set of configs, here only the A/B-testing experiments that came with it.
 */
public class ConfigContainer {
    public final JSONArray abtExperiments;

    public ConfigContainer(JSONArray abtExperiments) {
        this.abtExperiments = abtExperiments;
    }
}
