package com.google.android.gms.internal.measurement;

import app.work.AnalyticsEventBuilder;

/** Stand-in for the measurement event registration callback. */
public interface v_2 {
    AnalyticsEventBuilder n(n_2 payload);
}
