package nz.co.meldavia.android.runnable;

import android.os.Handler;
import android.os.SystemClock;

/**
 * A simple runnable that runs the onTick() method repeatedly on a handler thread, until the max 
 * count is reached.
 */
public abstract class JSATickerRunnable implements Runnable {

    public final Handler handler;
    public long delayMillis;
    public boolean runImmediately;

    public int maxTicks;
    public int tickCount;

    public boolean running;

    
    /**
     * Constructor.
     * @param handler Handler to run the ticker on
     * @param tickEvery Delay (in millis) between calls to onTick()
     * @param maxTicks Max number of times to tick for, -1 is unlimited
     */
    public JSATickerRunnable(Handler handler, long tickEvery, int maxTicks) {
        super();
        // Zero delay is accepted; each tick is then re-posted right after the previous one
        // finishes.
        if (handler == null || tickEvery < 0) {
            throw new IllegalArgumentException();
        }
        // -1 means tick without limit; 0 makes start() stop at once without ticking.
        if (maxTicks < -1) {
            throw new IllegalArgumentException();
        }
        this.handler = handler;
        this.delayMillis = tickEvery;
        this.runImmediately = false;
        this.maxTicks = maxTicks;
    }



    public final void start() {
        if (running) {
            return;
        }
        this.running = true;
        boolean keepRunning = (maxTicks == -1 || tickCount < maxTicks);
        if (!keepRunning) {
            stop();
            return;
        }

        // When set, the first tick runs synchronously on the thread calling start(), not on the
        // handler.
        if (runImmediately) {
            run();
        }
        else {
            // postAtTime expects an uptime-based time, and uptime does not advance during deep
            // sleep.
            long postAt = SystemClock.uptimeMillis() + delayMillis;
            handler.postAtTime(this, postAt);
        }
    }

    public final void stop() {
        if (!running) {
            return;
        }
        this.running = false;
        handler.removeCallbacks(this);
        // Resetting the count lets a later start() begin a fresh run of maxTicks.
        this.tickCount = 0;
    }

    @Override
    public final void run() {
        // A callback already dequeued when stop() ran ends here without ticking.
        if (!running) {
            return;
        }
        tickCount++;
        onTick();
        // The delay counts from the end of onTick(), so the period is delayMillis plus onTick()'s
        // own time. With maxTicks 3 and delay d, ticks come near d, 2d and 3d, then it stops.
        boolean keepRunning = (maxTicks == -1 || tickCount < maxTicks);
        if (keepRunning) {
            long postAt = SystemClock.uptimeMillis() + delayMillis;
            handler.postAtTime(this, postAt);
        }
        else {
            stop();
        }
    }
    
    public abstract void onTick();






    /**
     * An interface for something that can handle an onTick() event.
     */
    public static interface OnTickListener {
        public void onTick();
    }




    /**
     * A simplified ticker.
     */
    public static class SimpleTicker extends JSATickerRunnable {
        
        public final OnTickListener onTickListener;
        
        public SimpleTicker(OnTickListener listener) {
            super(new Handler(), 10000, -1);
            
            this.onTickListener = listener;
        }

        public SimpleTicker(Handler handler, long tickEvery, OnTickListener listener) {
            super(handler, tickEvery, 1);
            if (listener == null) {
                throw new IllegalArgumentException();
            }
            this.onTickListener = listener;
        }

        @Override
        public final void onTick() {
            onTickListener.onTick();
        }
    };
    
}
