/*
 * Forwards analytics calls to one shared measurement object after screening their arguments
 * through the ConnectorArguments checks. getInstance builds that object once, under a class lock,
 * from AppMeasurementSdk.getInstance(...), and every public method then works on it. A call that
 * fails a check returns without reaching it. Listeners are kept per origin in a concurrent map, at
 * most one per origin.
 */
package analytics.connector;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.analytics.connector.internal.AllEventsListener;
import com.google.firebase.analytics.connector.internal.ConnectorArguments;
import com.google.firebase.analytics.connector.internal.RegisteredEventsListener;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile so that the unlocked first check in getInstance sees a fully built object.
     */
    private static volatile AnalyticsConnectorImpl instance;
    private final AppMeasurementSdk measurement;
    /**
     * Maps an origin string to the listener object built for it; a ConcurrentHashMap, so
     * registration and lookups from different threads need no lock.
     */
    final Map listeners;

    private AnalyticsConnectorImpl(AppMeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());

        // Only the first successful call builds the instance; later calls still pass their
        // arguments to Preconditions.checkNotNull but otherwise ignore them and return the stored
        // object.
        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                // Checked again inside the lock because another thread may have built the instance
                // between the first check and taking the lock.
                if (instance == null) {
                    // The bundle carries "dataCollectionDefaultEnabled" only when firebaseApp.isDefaultApp()
                    // is true; otherwise it reaches AppMeasurementSdk.getInstance empty.
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            instance.measurement.setMeasurementEnabled(event.getPayload().enabled);
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsConnectorImpl(AppMeasurementSdk.getInstance(context, null, null, null, bundle));
                }
            }
        }

        return instance;
    }

    @Override
    public Map getUserProperties(boolean includeInternal) {
        return measurement.getUserProperties(null, null, includeInternal);
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // Replaced by an empty bundle so the checks below and measurement.logEvent never receive null.
        if (params == null) {
            params = new Bundle();
        }

        // Three checks run in order: on origin, then on name with params, then on all three. The
        // first to fail drops the event silently. ConnectorArguments.dropNullParams runs on params
        // just before measurement.logEvent receives them.
        if (!ConnectorArguments.isValidOrigin(origin)) {
            return;
        }
        if (!ConnectorArguments.isValidNameAndParamCount(name, params)) {
            return;
        }
        if (!ConnectorArguments.areValidParams(origin, name, params)) {
            return;
        }

        ConnectorArguments.dropNullParams(origin, name, params);
        measurement.logEvent(origin, name, params);
    }

    @Override
    public void setUserProperty(String origin, String name, Object value) {
        if (ConnectorArguments.isValidOrigin(origin) && ConnectorArguments.isValidNameAndParamCount(name, null)) {
            measurement.setUserProperty(origin, name, value);
        }
    }

    @Override
    public int getMaxUserProperties(String appId) {
        return measurement.getMaxUserProperties(appId);
    }

    @Override
    public void clearConditionalUserProperty(String origin, String name, Bundle params) {
        // A null name skips the ConnectorArguments.isValidNameAndParamCount check, so the call is
        // forwarded with whatever origin and params were given.
        if (name != null) {
            if (!ConnectorArguments.isValidNameAndParamCount(name, params)) {
                return;
            }
        }
        measurement.clearConditionalUserProperty(origin, name, params);
    }

    @Override
    public List getConditionalUserProperties(String origin, String namePrefix) {
        List list = new ArrayList();
        List<Bundle> conditionalUserProperties = measurement.getConditionalUserProperties(origin, namePrefix);

        for (Bundle bundle : conditionalUserProperties) {
            list.add(ConnectorArguments.fromBundle(bundle));
        }

        return list;
    }

    @Override
    public void setConditionalUserProperty(ConditionalUserProperty userProperty) {
        if (ConnectorArguments.isValidConditionalUserProperty(userProperty)) {
            measurement.setConditionalUserProperty(ConnectorArguments.toBundle(userProperty));
        }
    }

    @Override
    public AnalyticsConnectorHandle registerAnalyticsConnectorListener(String origin, AnalyticsConnectorListener listener) {
        Preconditions.checkNotNull(listener);
        // Returns null, storing nothing, when origin fails ConnectorArguments.isValidOrigin or
        // already has a stored listener.
        if (!ConnectorArguments.isValidOrigin(origin)) {
            return null;
        }
        if (hasListener(origin)) {
            return null;
        }

        // Only the "fiam" and "clx" origins get a listener
        Object connectorListener = null;
        if ("fiam".equals(origin)) {
            connectorListener = new RegisteredEventsListener(measurement, listener);
        } else if ("clx".equals(origin)) {
            connectorListener = new AllEventsListener(measurement, listener);
        }

        // Any other origin leaves connectorListener null and the method returns null; a stored
        // listener gets a handle that reaches it through the listeners map.
        if (connectorListener != null) {
            listeners.put(origin, connectorListener);
            return new AnalyticsConnectorHandle() {
                @Override
                public void registerEventNames(Set<String> eventNames) {
                    if (hasListener(origin)) {
                        ((RegisteredEventsListener) listeners.get(origin)).registerEventNames(eventNames);
                    }
                }

                @Override
                public void unregister() {
                    if (hasListener(origin)) {
                        ((RegisteredEventsListener) listeners.remove(origin)).unregister();
                    }
                }

                @Override
                public void unregisterEventNames() {
                    if (hasListener(origin)) {
                        ((RegisteredEventsListener) listeners.get(origin)).unregisterEventNames();
                    }
                }
            };
        }

        return null;
    }

    private boolean hasListener(String origin) {
        // An empty origin always reports false; otherwise the origin must be a key with a non-null
        // value.
        return !origin.isEmpty()
                && listeners.containsKey(origin)
                && listeners.get(origin) != null;
    }
}
