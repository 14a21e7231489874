package playcore;

import android.content.Context;
import android.content.Intent;

import binding.BinderAdapters;

/**
 * Stand-in for Play Core's service connection manager: binds to a Play Store service on first use
 * and hands out its interface until unbound. The Play Store stand-in is in this process, so the
 * bind is answered by PlayStoreReviewService.onBind.
 */
public final class ServiceConnector {
    public final Context context;
    public final PlayLogger logger;
    public final String serviceName;
    public final Intent intent;
    public final BinderAdapters adapter;
    public PlayStoreReviewService service;

    public ServiceConnector(Context context, PlayLogger logger, String serviceName, Intent intent, BinderAdapters adapter) {
        this.context = context;
        this.logger = logger;
        this.serviceName = serviceName;
        this.intent = intent;
        this.adapter = adapter;
    }

    public synchronized PlayStoreReviewService bind() {
        if (service == null) {
            logger.info("Initiate binding to the service (%s).", serviceName);
            // Play Core binds through Context.bindService and waits for the connection, but here
            // the binder is made and returned at once.
            service = adapter.asInterface(PlayStoreReviewService.onBind(context, intent));
        }
        return service;
    }

    public synchronized void unbind() {
        logger.info("Unbind from service (%s).", serviceName);
        service = null;
    }
}
