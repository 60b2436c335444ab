/*
 * Declares a started-only Service: onBind returns null, so clients cannot bind. Its start, destroy
 * and message-handling methods are final, so subclasses cannot override them.
 */
package nz.co.meldavia.android.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

public abstract class JSASingleThreadedService extends Service {

 
    
    @SuppressLint("HandlerLeak")
    public final class ServiceHandler extends Handler {
        @Override
        public final void handleMessage(Message msg) {
            throw null;
        } 
    }
    
    
    @Override
    public final IBinder onBind(Intent intent) {
        // A null binder tells the system that binding is not supported.
        return null;
    }
    
    @Override
    public final void onDestroy() {
        throw null;
    }
    
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        throw null;
    }
    
    
    
}
