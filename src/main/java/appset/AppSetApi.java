/*
 * Fetches the app set ID through the API client base. getAppSetId first checks that the service is
 * available at version 212800000 or later. It then sends one remote call, carried by a
 * RemoteCallAction built with 17 and this client, through the base class's execute. The call is
 * tagged with the app set ID feature and method key 27601, and auto-resolve is off.
 */
package appset;

import android.content.Context;

import api.Api;
import api.ApiClientBase;
import api.ApiOptions;
import api.ApiSettings;
import app.dispatch.RemoteCallAction;
import app.support.FileActions;
import appsetid.AppSetIdProvider;
import builders.ClientBuilder;
import common.ServiceAvailability;
import com.google.android.gms.common.Feature;
import connection.ApiCall;
import com.google.android.gms.common.api.Api.ClientKey;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import task.Task;
import taskutil.ExecutorUtils;

public final class AppSetApi extends ApiClientBase implements AppSetIdProvider {
    /**
     * Shared descriptor named "AppSet.API". It is built once when the class loads, and every
     * instance passes it to its superclass.
     */
    public static final Api API;
    static {
        ClientKey clientKey = new ClientKey();
        ClientBuilder clientBuilder = new ClientBuilder(1);
        API = new Api("AppSet.API", clientBuilder, clientKey);
    }
    /**
     * Kept for the availability check; the same context also goes to the superclass.
     */
    public final Context context;
    public final ServiceAvailability availability;
    public AppSetApi(Context context, ServiceAvailability availability) {
        super(context, API, ApiOptions.NONE, ApiSettings.DEFAULT);
        this.context = context;
        this.availability = availability;
    }
    @Override
    public final Task getAppSetId() {
        // Uses the same minimum version as AppSetClient.getMinApkVersion. SUCCESS means the service
        // is usable.
        int availabilityCode = availability.checkAvailability(context, 212800000);
        if (availabilityCode == ConnectionResult.SUCCESS) {
            // The ApiCall is filled field by field and then copied into a second ApiCall through
            // its four-argument constructor; execute receives the copy.
            ApiCall callBuilder = new ApiCall();
            callBuilder.features = new Feature[]{FileActions.appSetIdFeature};
            callBuilder.remoteCall = new RemoteCallAction(17, this);
            callBuilder.autoResolve = false;
            callBuilder.methodKey = 27601;
            return execute(0, new ApiCall(callBuilder, callBuilder.features, callBuilder.autoResolve, callBuilder.methodKey));
        }
        // Without a usable service no connection is tried. An already-failed task with status code
        // API_NOT_CONNECTED is returned.
        return ExecutorUtils.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, null)));
    }
}
