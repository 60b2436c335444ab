package nz.co.meldavia.android.service;

/**
 * A multi threaded alternative version of an IntentService.
 */
public abstract class JSAMultiThreadedIntentService extends JSAMultiThreadedService {
    
    @Override
    public final boolean isIdle() {
        // True only with nothing pending, nothing running and no parked threads; finishIntent and
        // idle timeouts then shut the service down.
        return (pendingIntents.size() == 0 && activeIntents.size() == 0 && idleThreads.size() == 0);
    }
    

    /**
     * Constructor.
     * @param name Name of service
     */
    public JSAMultiThreadedIntentService(String name) {
        super(name);
    }
    

    @Override
    public final String describe() {
        return "JSAMultiThreadedIntentService ["+name+"]";
    }
    
}
