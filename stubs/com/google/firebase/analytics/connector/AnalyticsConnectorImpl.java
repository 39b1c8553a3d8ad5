package com.google.firebase.analytics.connector;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stands in for Google Analytics for Firebase's AnalyticsConnector (play-services-measurement-api,
 * whose measurement service needs Google Play services). It keeps the conditional user properties
 * (the A/B-testing experiments that FirebaseABTesting sets and clears) in memory; the app uses
 * nothing else of it.
 */
public class AnalyticsConnectorImpl implements AnalyticsConnector {
    private static final AnalyticsConnectorImpl INSTANCE = new AnalyticsConnectorImpl();
    /** Analytics keeps at most this many conditional user properties per origin. */
    public static final int MAX_USER_PROPERTIES = 25;

    public final List<ConditionalUserProperty> conditionalUserProperties = new ArrayList<>();

    public static AnalyticsConnectorImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void setConditionalUserProperty(ConditionalUserProperty property) {
        // Any property is accepted, whereas the library first checks it and drops one that is
        // invalid.
        clearConditionalUserProperty(property.name, null, null);
        conditionalUserProperties.add(property);
    }

    @Override
    public synchronized void clearConditionalUserProperty(String name, String clearEventName, Bundle clearEventParams) {
        // clearEventName and clearEventParams are ignored here, and no clear event is logged.
        conditionalUserProperties.removeIf(property -> property.name.equals(name));
    }

    @Override
    public synchronized List<ConditionalUserProperty> getConditionalUserProperties(String origin, String namePrefix) {
        List<ConditionalUserProperty> found = new ArrayList<>();
        for (ConditionalUserProperty property : conditionalUserProperties) {
            if (property.origin.equals(origin) && property.name.startsWith(namePrefix)) {
                found.add(property);
            }
        }
        return found;
    }

    @Override
    public int getMaxUserProperties(String origin) {
        // This is a fixed value for every origin, where the library asks the measurement service.
        return MAX_USER_PROPERTIES;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        throw new UnsupportedOperationException("The app logs no analytics events");
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        throw new UnsupportedOperationException("The app sets no user properties");
    }

    @Override
    public Map<String, Object> getUserProperties(boolean includeInternal) {
        throw new UnsupportedOperationException("The app reads no user properties");
    }

    @Override
    public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
        throw new UnsupportedOperationException("The app registers no analytics listeners");
    }
}
