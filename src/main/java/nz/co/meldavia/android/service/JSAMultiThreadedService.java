package nz.co.meldavia.android.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.LinkedList;

import nz.co.meldavia.android.runnable.JSATickerRunnable;
import nz.co.meldavia.android.util.JSAObjectUtil;

/**
 * Runs each started intent on a background thread, at most maxConcurrent at once, and parks
 * finished HandlerThreads for idleTimeout millis so they can be reused.
 */
public abstract class JSAMultiThreadedService extends Service implements JSAStoppableProcess {

    public static interface OnQueueIntentListener {
    }
    public static interface OnRunIntentListener {
    }
    
    public static class OnQueueIntentAction { }
    public static class OnRunIntentAction { }
    
    public static enum ThreadType {
        /**
         * Run intents on HandlerThreads
         */
        HANDLER_THREAD,
        /**
         * Run intents on threads
         */
        THREAD
    }
    
    
    private static final String I_ACTION__IGNORE = "JSAMultiThreadedService_IgnoreIntentAction";

    // constructor
    public final ThreadType threadType;
    public final Handler handler;
    public final String name;
    public final int maxConcurrent;
    public final long idleTimeout;
    
    /** Maximum number of intents that will be queued up @ any one time */
    public int maxQueueSize = Integer.MAX_VALUE;
    
    
    
    /** The intents that are pending execution */
    public final LinkedList<Intent> pendingIntents = new LinkedList<Intent>();

    /** The intents being executed @ this moment (including queued up intents) */
    public final ArrayList<Intent> activeIntents = new ArrayList<Intent>();

    /**
     * Guards pendingIntents, activeIntents and idleThreads.
     */
    public final Object lock = new Object();
 
    /** Any HandlerThreads - set as idle - waiting to receive intents */
    public final ArrayList<TimedHandlerThread> idleThreads = new ArrayList<TimedHandlerThread>();
    
    /** The service start id for the most recently received intent */
    public int lastStartId;
    
    /** Is the service stopping? */
    public boolean stopping;
    @Override
    public final boolean isStopping() {
        return stopping;
    }
    @Override
    public final boolean isStopped() {
        return stopping;
    }
    
    

    /**
     * Constructor.
     * @param name Name of service
     */
    public JSAMultiThreadedService(String name) {
        super();
        this.name = name;
        
        this.threadType = ThreadType.HANDLER_THREAD;
        this.maxConcurrent = 1;
        this.idleTimeout = 2000;

        // Bound to the constructing thread's looper, so idle-timeout tickers run there; null in
        // THREAD mode.
        this.handler = (!ThreadType.HANDLER_THREAD.equals(threadType) ? null : new Handler());
    }
    
    public String describe() {
        return "JSAMultiThreadedService ["+name+"]";
    }
    
    /**
     * The base class never reports idle, so on its own it never shuts itself down from
     * finishIntent or an idle timeout.
     */
    public boolean isIdle() {
        return false;
    }
    
    public abstract void onHandleIntent(Intent intent);

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pending intents are dropped; intents already running carry on.
        stopping = true;
        
        synchronized (lock) {
            pendingIntents.clear();
        }
    }




    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        stopping = false;


        boolean dispatch = false;
        synchronized (lock) {
            dispatch = (activeIntents.size() < maxConcurrent);
            if (dispatch) {
                    activeIntents.add(intent);
            }
            // Redelivered or retried intents (nonzero flags) are queued even past maxQueueSize.
            boolean queue = (!dispatch && (flags != 0 || pendingIntents.size() < maxQueueSize));
            if (queue) {
                    pendingIntents.add(intent);
            }
            else if (!dispatch) {
                intent.setAction(I_ACTION__IGNORE);
            }
        }

        if (dispatch) {
            dispatchIntent(intent);
        }

        // Not sticky: after the process is killed the system does not restart the service just to
        // call this with a null intent.
        return Service.START_NOT_STICKY;
    }


    @SuppressLint("HandlerLeak")
    public final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            Intent intent = (Intent) msg.obj;
            try {
                // The finally block frees the intent's slot and moves the queue on even when
                // onHandleIntent throws.
                if (!JSAObjectUtil.areEqual(intent.getAction(), I_ACTION__IGNORE)) {
                    onHandleIntent(intent);
                }
            }
            finally {
                finishIntent(getLooper(), intent);
            }
        } 
    }
    
    
    
    
    /**
     * Called on a HandlerThread once it has handled an intent.  Starts the next pending intent if
     * there is one; the calling thread is then either reused, left idle, or its looper is quit.
     * @param looper The looper of the calling thread
     * @param intent The intent that was handled
     */
    public void finishIntent(Looper looper, Intent intent) {
        // Only threads made by dispatchIntent call this. A nonzero idle timeout parks the thread
        // for reuse; zero lets its looper quit.
        TimedHandlerThread currentThread = (TimedHandlerThread) Thread.currentThread();
        boolean idle = (currentThread.ticker.delayMillis != 0);
        boolean intentDispatched = false;
        boolean intentQueued = false;
        boolean currentThreadIsEmpty;
        boolean shutDown = false;
        synchronized (lock) {
            if (idle) {
                // add to idleThreads here - need to check within the synchronized block...            
                    idleThreads.add(currentThread);
            }

            // The lock is reentrant, so this nested block simply runs under the outer one.
            synchronized (lock) {
                activeIntents.remove(intent);
                shutDown = isIdle();
                intentQueued = (idle && !shutDown);
            }

            Thread nextThread;
                nextThread = (shutDown ? null : startNextIntent());
            // Equal only when dispatchIntent took this very thread back out of idleThreads for the
            // next intent, so its looper must stay alive.
            currentThreadIsEmpty = (currentThread == nextThread);
            if (currentThreadIsEmpty) {
                intentDispatched = true;
            }
            
            if (intentDispatched) {
                // back into the empty thread, comrade
                // just run a handler pump since there's work on the queue to process.
            }
            else if (intentQueued && !intentDispatched) {
                // we just added currentThread to the idle threads up there, so we're good to go.
                ((TimedHandlerThread)currentThread).ticker.start();
            }

            // A thread neither parked nor reused ends once this message returns.
            if (!intentQueued && !intentDispatched) {
                looper.quit();
            }
        }
        
        // now that we know the stuff above isn't going to execute sub processes, we can shutdown
        // if needed...
        if (shutDown) {
            shutdown();
        }
    }
    
    /**
     * Get the next intent from the to do pile - try to run it on a thread if possible
     * @return The thread it was fired off with
     */
    public final Thread startNextIntent() {
        final Intent intent;
        synchronized (lock) {
                if (pendingIntents.size() == 0) {
                    return null;
                }
                // Oldest intent first; it is marked active before the lock is released, so
                // concurrency checks already count it.
                intent = pendingIntents.remove();
                activeIntents.add(intent);
        }
        return dispatchIntent(intent);
    }
    
    /**
     * Run the specified intent on a thread - re-using a HandlerThread if available
     * @param intent The intent to run
     * @return The thread it was fired off with
     */
    public final Thread dispatchIntent(final Intent intent) {
        TimedHandlerThread handlerThread;
        Thread thread = null;
        
        if (threadType.equals(ThreadType.HANDLER_THREAD)) {

            synchronized (lock) {
                    if (idleThreads.size() != 0) {
                        // there's an idle HandlerThread available - grab one and dispatch the intent to that...
                        thread = handlerThread = idleThreads.remove(0); 
                        // Stops the idle timeout so the reused thread is not quit while it handles
                        // the new intent.
                        handlerThread.ticker.stop();
                    }
                    else {
                        handlerThread = null;
                    }
            }

            if (handlerThread == null) {
                handlerThread = new TimedHandlerThread();
                thread = handlerThread;
                handlerThread.start();
            }
            
            // getLooper() blocks until a newly started thread has prepared its looper.
            Handler handler = new ServiceHandler(handlerThread.getLooper());
            Message msg = handler.obtainMessage(0, intent);
            handler.sendMessage(msg);
            
        }
        else if (threadType.equals(ThreadType.THREAD)) {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Thread singleThread = new Thread(new Runnable() {
                public void run() {
                    try {
                        if (!JSAObjectUtil.areEqual(intent.getAction(), I_ACTION__IGNORE)) {
                            onHandleIntent(intent);
                        }
                    }
                    finally {
                        boolean shutDown;
                        synchronized (lock) {
                                activeIntents.remove(intent);
                            shutDown = isIdle();
                            if (!shutDown) {
                                // Each finished plain thread starts at most one successor, keeping
                                // running threads at or below maxConcurrent.
                                startNextIntent();
                            }
                        }
                        if (shutDown) {
                            shutdown();
                        }
                    }
                }
            });
            singleThread.start();
            thread = singleThread;
        }
   
        return thread;
    }




    /**
     * Kill all the resources, stop the service.
     */
    public final void shutdown() {
        synchronized (lock) {
                for(TimedHandlerThread th: idleThreads) {
                    if (th.getLooper() != null) {
                        th.getLooper().quit();
                    }
                    th.ticker.stop();
                }
                idleThreads.clear();
                activeIntents.clear();
                pendingIntents.clear();
        }
        // stopSelf with the latest start id does nothing if a newer start arrived since.
        stopSelf(lastStartId);
    }



    
    
    /**
     * HandlerThread runner for this object
     */
    public final class TimedHandlerThread extends HandlerThread implements JSATickerRunnable.OnTickListener {

        public final JSATickerRunnable.SimpleTicker ticker;
        public TimedHandlerThread() {
            super(describe(), android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // Single tick on the service handler: idleTimeout millis after the thread is parked,
            // onTick quits it unless a dispatch has already taken it back.
            this.ticker = new JSATickerRunnable.SimpleTicker(handler, idleTimeout, this);
        }
        
        @Override
        public final void onTick() {
            boolean shutDown;
            synchronized (lock) {
                    // remove returns false for a thread already reused, so a busy thread's looper
                    // is never quit here.
                    if (idleThreads.remove(this)) {
                        if (getLooper() != null) {
                            getLooper().quit();
                        }
                    }
                shutDown = isIdle();
            }
            if (shutDown) {
                shutdown();
            }
        }
    }
    
}
