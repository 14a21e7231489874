/*
 * Runs a user-property or conditional-property lookup on the measurement store and returns the
 * result, as a Callable for an executor. The operation code given at construction picks the query,
 * and appId, origin and name pass through unchanged. Every branch calls checkInitialized on the
 * manager and checkStore on the store before querying.
 */
package app.measurement;

import java.util.concurrent.Callable;

public final class QueryTask implements Callable {

    public final int operation;

    public final ServiceHelper service;

    public final String appId;

    public final String name;

    public final String origin;

    public QueryTask(ServiceHelper service, String appId, String origin, String name, int operation) {
        this.operation = operation;
        this.service = service;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
    }

    @Override
    public final Object call() {
        // Codes 0 and 1 both run queryUserProperties, and code 2 and any other value both run
        // queryConditionalProperties, so the four branches yield only two distinct queries.
        switch (this.operation) {
            case 0: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                // The store is fetched only after checkInitialized, so that check always precedes
                // any use of it.
                MeasurementStore store = serviceHelper.manager.store;
                AppMeasurementManager.checkStore(store);
                return store.queryUserProperties(this.appId, this.origin, this.name);
            }
            case 1: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                MeasurementStore store = serviceHelper.manager.store;
                AppMeasurementManager.checkStore(store);
                return store.queryUserProperties(this.appId, this.origin, this.name);
            }
            case 2: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                MeasurementStore store = serviceHelper.manager.store;
                AppMeasurementManager.checkStore(store);
                return store.queryConditionalProperties(this.appId, this.origin, this.name);
            }
            default: {
                ServiceHelper serviceHelper = this.service;
                serviceHelper.manager.checkInitialized();
                MeasurementStore store = serviceHelper.manager.store;
                AppMeasurementManager.checkStore(store);
                return store.queryConditionalProperties(this.appId, this.origin, this.name);
            }
        }
    }
}
