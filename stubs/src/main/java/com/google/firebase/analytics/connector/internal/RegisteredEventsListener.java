/*
 * Stand-in for the analytics connector's listener for the "fiam" origin, an internal part of
 * play-services-measurement-api with no public class, written from its callers in
 * analytics.connector.AnalyticsConnectorImpl (built with the SDK and the connector listener, then
 * reached through the handle). It listens to the SDK's logged events and hands those whose names
 * were registered to the connector listener as onMessageTriggered(EVENT_LOGGED, {events: name,
 * params: the event's params}), until it is unregistered.
 */
package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class RegisteredEventsListener implements AppMeasurementSdk.OnEventListener {
    public static final int EVENT_LOGGED = 1;

    private final AppMeasurementSdk measurement;
    private final AnalyticsConnectorListener listener;
    private final Set<String> eventNames = new CopyOnWriteArraySet<>();

    public RegisteredEventsListener(AppMeasurementSdk measurement, AnalyticsConnectorListener listener) {
        this.measurement = measurement;
        this.listener = listener;
        measurement.registerOnMeasurementEventListener(this);
    }

    public void registerEventNames(Set<String> names) {
        eventNames.addAll(names);
    }

    public void unregisterEventNames() {
        eventNames.clear();
    }

    public void unregister() {
        measurement.unregisterOnMeasurementEventListener(this);
    }

    boolean wants(String name) {
        return eventNames.contains(name);
    }

    @Override
    public void onEvent(String origin, String name, Bundle params, long timestampInMillis) {
        if (wants(name)) {
            Bundle extras = new Bundle();
            extras.putString("events", name);
            extras.putBundle("params", params);
            listener.onMessageTriggered(EVENT_LOGGED, extras);
        }
    }
}
