/*
 * Drives one scan LED by writing text to two sysfs files, a trigger file and a brightness file. A
 * lazily created singleton builds a Led record holding both paths, writes "mode" to the trigger
 * file and then switches the LED off. on() and off() write "255" or "0" to the brightness file
 * through writeFile and record the new state in the Led, while the blink timing comes from
 * ScanLed.
 */
package com.syderix.scanner.led;

import android.util.Log;

import com.syderix.utility.LogUtility;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class C7X_6765_ScanLed extends ScanLed {
    private final static String LED_Mode_PATH_BS = "/sys/class/leds/blue_scan/trigger";
    private final static String LED_BRIGHTNESS_PATH_BS = "/sys/class/leds/blue_scan/brightness";
    private static volatile C7X_6765_ScanLed scanLed = null;
    private static String TAG = "CW_" + "C7X_6765_ScanLed";
    private Led scan_led = null;

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance, so
     * the constructor and its file writes run once per process.
     */
    public static C7X_6765_ScanLed getScanLed() {

        if (null == scanLed) {
            synchronized (C7X_6765_ScanLed.class) {
                if (null == scanLed) {
                    scanLed = new C7X_6765_ScanLed();
                }
            }
        }
        return scanLed;
    }

    private C7X_6765_ScanLed() {
        scan_led = new Led(0xff0000ff,
                LED_BRIGHTNESS_PATH_BS, LED_Mode_PATH_BS);
        // The trigger file is written before off(), so each new instance writes its mode and then
        // brightness 0 before any caller can turn it on.
        setLedMode(scan_led);
        off();
    }

    /**
     * Skips the trigger write when modePath is null; the constructor here always passes a constant
     * path, so the write always happens.
     */
    static void setLedMode(Led led) {
        if (led.getModePath() != null) {
            writeFile(led.getModePath(), "mode");
        }
    }

    /**
     * FileWriter truncates the node and writes content, and the method returns true only if write
     * and close both finish without IOException; on failure it logs and returns false.
     */
    static boolean writeFile(String node, String content) {
        boolean ret = false;
        File file = new File(node);
        try {
            BufferedWriter bufWriter = new BufferedWriter(new FileWriter(file));
            bufWriter.write(content);
            Log.d(TAG, "writer: " + content);
            bufWriter.close();
            ret = true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, "write fail");
            ret = false;
        }
        return ret;
    }


    @Override
    public void on() {
        LogUtility.myLogInfo(TAG, "on()");
        // The writeFile result is not checked, so isOn becomes true whether or not the brightness
        // write succeeded; off() behaves the same way with false.
        writeFile(scan_led.getNodePath(), "255");
        scan_led.setIsOn(true);
    }

    @Override
    public void off() {
        LogUtility.myLogInfo(TAG, "off()");
        writeFile(scan_led.getNodePath(), "0");
        scan_led.setIsOn(false);
    }


    /**
     * Mutable holder for one LED's color, brightness path, trigger path and on state; isOn starts
     * as false in the constructor.
     */
    private class Led {
        private int color;
        private String nodePath;
        private String modePath;
        private Boolean isOn;


        public int getColor() {
            return color;
        }


        public void setColor(int color) {
            this.color = color;
        }


        public String getNodePath() {
            return nodePath;
        }

        public void setNodePath(String nodePath) {
            this.nodePath = nodePath;
        }

        public String getModePath() {
            return modePath;
        }

        public void setModePath(String modePath) {
            this.modePath = modePath;
        }

        public Boolean getIsOn() {
            return isOn;
        }

        public void setIsOn(Boolean isOn) {
            this.isOn = isOn;
        }

        public Led(int color, String nodePath, String modePath) {
            super();
            this.color = color;
            this.nodePath = nodePath;
            this.modePath = modePath;
            isOn = false;
        }
    }
}
