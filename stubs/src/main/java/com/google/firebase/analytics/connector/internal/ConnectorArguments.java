/*
 * Stand-in for the argument checks and converters of the analytics connector, an internal helper
 * of play-services-measurement-api with no public class, written from its one caller,
 * analytics.connector.AnalyticsConnectorImpl. The limits are the documented Analytics ones: names
 * of 1 to 40 letters, digits and underscores starting with a letter, the prefixes firebase_,
 * google_ and ga_ reserved, at most 25 parameters per event and text values of at most 100
 * characters. The origins app, auto and am are the SDK's own, so no connector caller may use them.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector.ConditionalUserProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ConnectorArguments {
    private static final List<String> RESERVED_ORIGINS = Arrays.asList("app", "auto", "am");
    private static final List<String> RESERVED_PREFIXES = Arrays.asList("firebase_", "google_", "ga_");

    private ConnectorArguments() {
    }

    /** The origin is named and not one of the SDK's own. */
    public static boolean isValidOrigin(String origin) {
        return origin != null && !origin.isEmpty() && !RESERVED_ORIGINS.contains(origin);
    }

    /** The event or property name is valid and the params are within the count. */
    public static boolean isValidNameAndParamCount(String name, Bundle params) {
        return isValidName(name) && (params == null || params.size() <= 25);
    }

    /** Every parameter has a valid name and no text value longer than 100 characters. */
    public static boolean areValidParams(String origin, String name, Bundle params) {
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!isValidName(key) || (value instanceof String && ((String) value).length() > 100)) {
                return false;
            }
        }
        return true;
    }

    /** Drops the parameters that carry no value. */
    public static void dropNullParams(String origin, String name, Bundle params) {
        for (String key : new ArrayList<>(params.keySet())) {
            if (params.get(key) == null) {
                params.remove(key);
            }
        }
    }

    /** Valid origin and name, a value the SDK can store, and a valid trigger event if one is set. */
    public static boolean isValidConditionalUserProperty(ConditionalUserProperty property) {
        return property != null
                && isValidOrigin(property.origin)
                && isValidName(property.name)
                && (property.value instanceof String || property.value instanceof Long
                        || property.value instanceof Double || property.value instanceof Boolean)
                && (property.triggerEventName == null || isValidName(property.triggerEventName));
    }

    /** The bundle form the measurement SDK keeps. */
    public static Bundle toBundle(ConditionalUserProperty property) {
        Bundle bundle = new Bundle();
        bundle.putString("origin", property.origin);
        bundle.putString("name", property.name);
        if (property.value instanceof String) {
            bundle.putString("value", (String) property.value);
        } else if (property.value instanceof Long) {
            bundle.putLong("value", (Long) property.value);
        } else if (property.value instanceof Double) {
            bundle.putDouble("value", (Double) property.value);
        } else if (property.value instanceof Boolean) {
            bundle.putBoolean("value", (Boolean) property.value);
        }
        bundle.putString("trigger_event_name", property.triggerEventName);
        bundle.putLong("trigger_timeout", property.triggerTimeout);
        bundle.putString("timed_out_event_name", property.timedOutEventName);
        bundle.putBundle("timed_out_event_params", property.timedOutEventParams);
        bundle.putString("triggered_event_name", property.triggeredEventName);
        bundle.putBundle("triggered_event_params", property.triggeredEventParams);
        bundle.putLong("time_to_live", property.timeToLive);
        bundle.putString("expired_event_name", property.expiredEventName);
        bundle.putBundle("expired_event_params", property.expiredEventParams);
        bundle.putLong("creation_timestamp", property.creationTimestamp);
        bundle.putBoolean("active", property.active);
        bundle.putLong("triggered_timestamp", property.triggeredTimestamp);
        return bundle;
    }

    /** The inverse of toBundle. */
    public static ConditionalUserProperty fromBundle(Bundle bundle) {
        ConditionalUserProperty property = new ConditionalUserProperty();
        property.origin = bundle.getString("origin");
        property.name = bundle.getString("name");
        property.value = bundle.get("value");
        property.triggerEventName = bundle.getString("trigger_event_name");
        property.triggerTimeout = bundle.getLong("trigger_timeout");
        property.timedOutEventName = bundle.getString("timed_out_event_name");
        property.timedOutEventParams = bundle.getBundle("timed_out_event_params");
        property.triggeredEventName = bundle.getString("triggered_event_name");
        property.triggeredEventParams = bundle.getBundle("triggered_event_params");
        property.timeToLive = bundle.getLong("time_to_live");
        property.expiredEventName = bundle.getString("expired_event_name");
        property.expiredEventParams = bundle.getBundle("expired_event_params");
        property.creationTimestamp = bundle.getLong("creation_timestamp");
        property.active = bundle.getBoolean("active");
        property.triggeredTimestamp = bundle.getLong("triggered_timestamp");
        return property;
    }

    private static boolean isValidName(String name) {
        if (name == null || name.isEmpty() || name.length() > 40 || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            if (!Character.isLetterOrDigit(ch) && ch != '_') {
                return false;
            }
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
