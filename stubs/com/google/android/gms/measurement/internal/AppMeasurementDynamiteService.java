package com.google.android.gms.measurement.internal;

import app.measurement.AppMeasurementImpl;

/** Stand-in for the measurement library's dynamite service: A is its app-side component holder, null until set. */
public class AppMeasurementDynamiteService {
    public AppMeasurementImpl A;
}
