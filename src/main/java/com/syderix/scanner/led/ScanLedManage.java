/*
 * Picks the scan LED implementation from the device model string, through an eagerly created
 * singleton.
 */
package com.syderix.scanner.led;

import com.syderix.deviceapi.DeviceConfiguration;
import com.syderix.utility.LogUtility;

public class ScanLedManage {
    private static ScanLedManage scanLedManage = new ScanLedManage();
    protected String TAG = "ScanLedManage";
    private ScanLedManage() {

    }

    public static ScanLedManage getInstance() {
      return scanLedManage;
    }

    /**
     * Returns the shared C7X_6765_ScanLed for the three listed models and null for any other
     * model, so callers must check for null before calling init() or blink().
     */
    public ScanLed getScanLed() {
        String modelString = DeviceConfiguration.getModel();
        LogUtility.myLogInfo(TAG, "getScanLed modelString==>" + modelString);
        if (modelString.equals(DeviceConfiguration.C70_6765)
                || modelString.equals(DeviceConfiguration.C71_6765)
                || modelString.equals(DeviceConfiguration.C72_6765)) {
            return C7X_6765_ScanLed.getScanLed();
        }
        return null;
    }
}
