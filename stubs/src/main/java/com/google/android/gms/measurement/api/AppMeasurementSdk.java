/*
 * Stand-in for com.google.android.gms.measurement.api.AppMeasurementSdk (play-services-measurement-
 * sdk-api). The served SDK hands every call to Google Play services' measurement service, which
 * sends it to a remote backend and is absent here, so nothing it is given can be seen again. This
 * one keeps it in memory: user properties (up to the Analytics limit of 25), conditional user
 * properties as the bundles it is given, and the enabled flag; while enabled, each logged event goes
 * to the registered listeners. Only the members analytics.connector.AnalyticsConnectorImpl and its
 * listeners call.
 */
package com.google.android.gms.measurement.api;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppMeasurementSdk {
    private static final int MAX_USER_PROPERTIES = 25;
    private static volatile AppMeasurementSdk instance;

    private final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    private final List<Bundle> conditionalUserProperties = new CopyOnWriteArrayList<>();
    private final List<OnEventListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean enabled;

    public interface OnEventListener {
        void onEvent(String origin, String name, Bundle params, long timestampInMillis);
    }

    private AppMeasurementSdk(boolean enabled) {
        this.enabled = enabled;
    }

    /** One instance per process; the first call's options give the data-collection default. */
    public static AppMeasurementSdk getInstance(Context context, String origin, String appId,
                                                String appInstanceId, Bundle options) {
        if (instance == null) {
            synchronized (AppMeasurementSdk.class) {
                if (instance == null) {
                    instance = new AppMeasurementSdk(
                            options == null || options.getBoolean("dataCollectionDefaultEnabled", true));
                }
            }
        }
        return instance;
    }

    public void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (!enabled) {
            return;
        }
        long now = System.currentTimeMillis();
        for (OnEventListener listener : listeners) {
            listener.onEvent(origin, name, params, now);
        }
    }

    public void registerOnMeasurementEventListener(OnEventListener listener) {
        listeners.add(listener);
    }

    public void unregisterOnMeasurementEventListener(OnEventListener listener) {
        listeners.remove(listener);
    }

    /** A null value clears the property; a new name past the limit is dropped. */
    public void setUserProperty(String origin, String name, Object value) {
        if (!enabled) {
            return;
        }
        if (value == null) {
            userProperties.remove(name);
        } else if (userProperties.containsKey(name) || userProperties.size() < MAX_USER_PROPERTIES) {
            userProperties.put(name, value);
        }
    }

    public Map<String, Object> getUserProperties(String origin, String namePrefix, boolean includeInternal) {
        Map<String, Object> result = new HashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String name = entry.getKey();
            if ((namePrefix == null || name.startsWith(namePrefix))
                    && (includeInternal || !name.startsWith("_"))) {
                result.put(name, entry.getValue());
            }
        }
        return result;
    }

    public int getMaxUserProperties(String origin) {
        return MAX_USER_PROPERTIES;
    }

    /** Replaces a stored property of the same origin and name. */
    public void setConditionalUserProperty(Bundle property) {
        clearConditionalUserProperty(property.getString("origin"), property.getString("name"), null);
        conditionalUserProperties.add(new Bundle(property));
    }

    /** Removes the stored properties of this origin with this name, or all of them for a null name. */
    public void clearConditionalUserProperty(String origin, String name, Bundle params) {
        for (Bundle property : conditionalUserProperties) {
            if (matches(property, origin, name, false)) {
                conditionalUserProperties.remove(property);
            }
        }
    }

    public List<Bundle> getConditionalUserProperties(String origin, String namePrefix) {
        List<Bundle> result = new ArrayList<>();
        for (Bundle property : conditionalUserProperties) {
            if (matches(property, origin, namePrefix, true)) {
                result.add(new Bundle(property));
            }
        }
        return result;
    }

    private static boolean matches(Bundle property, String origin, String name, boolean prefix) {
        String propertyName = property.getString("name", "");
        return (origin == null || origin.equals(property.getString("origin")))
                && (name == null || (prefix ? propertyName.startsWith(name) : propertyName.equals(name)));
    }
}
