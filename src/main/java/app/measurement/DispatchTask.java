/*
 * Runs one consent or data operation for an app request on the measurement manager, chosen by the
 * operation code given at construction. Each branch first calls checkInitialized on the manager.
 * The upload and consent-setting branches also need the task runner's worker thread, a ready
 * manager and a non-empty package name.
 */
package app.measurement;

import app.textscale.Checks;

public final class DispatchTask implements Runnable {

    public final int opType;

    public final AppRequest request;

    public final ServiceHelper service;

    public DispatchTask(ServiceHelper serviceHelper, AppRequest appRequest, int operation) {
        this.opType = operation;
        this.service = serviceHelper;
        this.request = appRequest;
    }

    @Override
    public final void run() {
        // Code 0 refreshes consent, 1 uploads data, 2 stores new consent from the request, and any
        // other value, including negatives, clears the request's data.
        switch (this.opType) {
            case 0: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                serviceHelper.manager.updateConsent(this.request);
                return;
            }
            case 1: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                // Cases 1 and 2 fail here unless they run on the task runner's worker thread,
                // before any stored data is touched.
                serviceHelper.manager.getTaskRunner().assertOnWorker();
                AppMeasurementManager appMeasurementManager = serviceHelper.manager;
                appMeasurementManager.checkReady();
                AppRequest appRequest = this.request;
                Checks.checkNotEmpty(appRequest.packageName);
                appMeasurementManager.uploadData(appRequest);
                return;
            }
            case 2: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                serviceHelper.manager.getTaskRunner().assertOnWorker();
                AppMeasurementManager appMeasurementManager = serviceHelper.manager;
                appMeasurementManager.checkReady();
                AppRequest appRequest = this.request;
                Checks.checkNotEmpty(appRequest.packageName);
                ConsentSettings newConsent = ConsentSettings.fromValues(100, appRequest.consentParams);
                String packageName = appRequest.packageName;
                // The previous settings are read before the new ones are stored, because the
                // comparison below needs the old value.
                ConsentSettings previousConsent = appMeasurementManager.getConsentSettings(packageName);
                appMeasurementManager.getLogger().consentLog.log(packageName, newConsent, "Setting consent, package, consent");
                appMeasurementManager.setConsentSettings(packageName, newConsent);
                // The new settings' own consent types are passed to hasChanged, and updateConsent
                // follows only when it returns true; otherwise the new consent is stored without a
                // further update.
                if (newConsent.hasChanged(previousConsent, newConsent.entries.keySet().toArray(new ConsentType[0]))) {
                    appMeasurementManager.updateConsent(appRequest);
                    return;
                }
                return;
            }
            default: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                serviceHelper.manager.clearData(this.request);
                return;
            }
        }
    }
}
