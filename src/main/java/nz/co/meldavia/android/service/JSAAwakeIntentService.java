/*
 * Keeps the device's CPU awake while this multi-threaded intent service has work, and optionally
 * logs how long it has run. onStart takes a partial wake lock, records startTime and, when
 * wakeLockTimeout is non-zero, starts a ticker that logs elapsed time. onDestroy releases the lock
 * and stops that ticker. getWakeLock creates the shared lock lazily, so each caller gets the same
 * instance.
 */
package nz.co.meldavia.android.service;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.PowerManager;

import nz.co.meldavia.android.runnable.JSATickerRunnable;
import nz.co.meldavia.android.util.JSALogUtil;
import nz.co.meldavia.android.util.JSATimeUtil;

public abstract class JSAAwakeIntentService extends JSAMultiThreadedIntentService {

    public final String name2;
    public final String wakeLockTag;
    
    /**
     * Milliseconds between "service running for" log lines; 0, the constructor's value, turns the
     * ticker off.
     */
    public long wakeLockTimeout;
    
    public long startTime;
    public JSATickerRunnable ticker;
    
    /**
     * Constructor.
     * @param name Name of service
     * @param wakeLockTag Tag for the wake lock
     */
    public JSAAwakeIntentService(String name, String wakeLockTag) {
        super(name);
        
        this.name2 = name;
        this.wakeLockTag = wakeLockTag;
        this.wakeLockTimeout = 0;
    }
    
    
    public PowerManager.WakeLock wakeLock;
    /**
     * Synchronized so that concurrent first calls cannot create two locks; because the lock is
     * reference counted, every acquire needs a matching release.
     */
    public final synchronized PowerManager.WakeLock getWakeLock(Context context) {
        if (wakeLock != null) {
            return wakeLock;
        }
        PowerManager.WakeLock mgr = ((PowerManager) context.getSystemService(POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, wakeLockTag);
        this.wakeLock = mgr;
        this.wakeLock.setReferenceCounted(true);
        return wakeLock;
    };
    
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // One release is enough because onStart only acquires while the lock is not held, so at
        // most one count is outstanding.
        if (getWakeLock(getApplicationContext()).isHeld()) {
            getWakeLock(getApplicationContext()).release();
        }

        // Returns early when logging is off or onStart never ran (startTime still 0); in those
        // cases no ticker was created, so skipping stop() leaves nothing running.
        if (wakeLockTimeout == 0 || startTime == 0) {
            return;
        }
        JSALogUtil.d("releasing wake lock ("+name2+")", getClass());
        long endTime = System.currentTimeMillis();
        JSALogUtil.d("service run for "+JSATimeUtil.formatDuration(endTime - startTime, false)+" ("+name2+")", getClass());
        
        if (ticker != null) {
            ticker.stop();
        }
    }
    
    @Override
    public final void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (!getWakeLock(getApplicationContext()).isHeld()) {
            getWakeLock(getApplication()).acquire();            
        }

        this.startTime = System.currentTimeMillis();

        if (wakeLockTimeout == 0) {
            return;
        }
        
        JSALogUtil.d("acquiring wake lock ("+name2+")", getClass());

        // Handler() binds to the calling thread's looper. With -1 ticks the ticker repeats until
        // stopped; for example, 60000 logs once a minute.
        ticker = new JSATickerRunnable(new Handler(), wakeLockTimeout, -1) {
            @Override
            public final void onTick() {
                long now = System.currentTimeMillis();
                StringBuilder message = new StringBuilder("service running for ");
                message.append(JSATimeUtil.formatDuration(now - startTime, false)).append(" (").append(name2).append(")");
                JSALogUtil.d(message.toString(), JSAAwakeIntentService.class, getClass());
            }
        };
        ticker.start();
    }
    
}
