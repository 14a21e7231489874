package appset;

import common.ServiceFeature;

/** Stand-in for play-services-appset's Feature constants. */
public final class AppSetFeatures {
    public static final ServiceFeature appSetIdFeature = new ServiceFeature("app_set_id", 1L);
    public static final ServiceFeature[] appSetFeatures = {appSetIdFeature};
}
