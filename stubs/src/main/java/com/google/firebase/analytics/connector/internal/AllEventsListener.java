/*
 * Stand-in for the analytics connector's listener for the "clx" origin, an internal part of
 * play-services-measurement-api with no public class, written from its caller in
 * analytics.connector.AnalyticsConnectorImpl. It works as RegisteredEventsListener does, except
 * that it hands every logged event to the connector listener, registered names or not.
 */
package com.google.firebase.analytics.connector.internal;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public class AllEventsListener extends RegisteredEventsListener {
    public AllEventsListener(AppMeasurementSdk measurement, AnalyticsConnectorListener listener) {
        super(measurement, listener);
    }

    @Override
    boolean wants(String name) {
        return true;
    }
}
