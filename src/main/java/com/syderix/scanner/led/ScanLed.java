/*
 * Base class for scan LEDs that adds a rate-limited blink on top of the subclass's on() and off().
 * blink() turns the LED on and schedules a TimerTask that calls off() after lightTime
 * milliseconds. init() must run first, because without a timer the LED is turned on but never
 * switched off automatically; free() turns it off and drops the timer.
 */
package com.syderix.scanner.led;

import android.content.Context;
import android.os.SystemClock;

import com.syderix.utility.LogUtility;

import java.util.Timer;
import java.util.TimerTask;

public abstract class ScanLed {
    protected static String TAG = "ScanLed";
    private Timer mTimer = null;
    /**
     * Starts at construction time, so a blink requested within the first interval after
     * construction is skipped.
     */
    private long lastTime = SystemClock.uptimeMillis();
    protected Context context = null;

    public void init(Context context) {
        mTimer = new Timer();
        this.context = context;
    }

    public void free() {
        this.off();
        if (mTimer != null) {
            // Cancelling discards any pending OffTask, which is why off() is called first.
            mTimer.cancel();
        }
        mTimer = null;
    }

    public void blink() {
        this.blink(30, 20);
    }

    public void blink(int lightTime, int interval) {
        LogUtility.myLogInfo(TAG, String.format("blink(int lightTime=%d, int interval=%d)", lightTime, interval));
        if (interval < 20)
            interval = 20;
        if (lightTime < 20)
            lightTime = 20;
        // Example: blink() passes 30 and 20, giving a 50 ms window, so a call less than 50 ms
        // after the last accepted blink returns without lighting the LED.
        interval = interval + lightTime;
        if (SystemClock.uptimeMillis() - lastTime < interval) {
            LogUtility.myLogInfo(TAG, "blink==>还么有达到间隔时间直接返回");
            return;
        }
        this.on();
        lastTime = SystemClock.uptimeMillis();
        if (mTimer != null) {
            // The Timer runs its tasks on its own background thread, so off() is called there, not
            // on the caller's thread.
            mTimer.schedule(new OffTask(), lightTime);
        }

    }

    public abstract void on();

    public abstract void off();

    private class OffTask extends TimerTask {
        @Override
        public void run() {
            LogUtility.myLogInfo(TAG, "OffTask==>off");
            off();
            cancel();
        }
    }
}
