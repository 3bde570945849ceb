// Stand-in for Play Services' WearableListenerService: a running instance (started by the host,
// registered from onCreate to onDestroy) gets the messages sent to this node, on one background thread.
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WearableListenerService extends Service {
    private static final List<WearableListenerService> running = new ArrayList<>();
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "WearableListenerService");
        thread.setDaemon(true);
        return thread;
    });

    static void deliver(final MessageEvent event) {
        worker.execute(() -> {
            List<WearableListenerService> services;
            synchronized (running) {
                services = new ArrayList<>(running);
            }
            for (WearableListenerService service : services) {
                service.onMessageReceived(event);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (running) {
            running.add(this);
        }
    }

    @Override
    public void onDestroy() {
        synchronized (running) {
            running.remove(this);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }

    public void onMessageReceived(MessageEvent event) {
    }
}
