/*
 * Checks that a ro.scan.model of mtk.mt6765.c72 selects model C72_6765 with its serial ports, baud
 * rates and LED class.
 */
package com.syderix.deviceapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syderix.scanner.led.C7X_6765_ScanLed;
import com.syderix.scanner.led.ScanLedManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * The model is detected once, when DeviceConfiguration loads: surefire runs each test class in a
 * JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceConfigurationC72Test {

    @Test
    public void scanModelPropertyGivesModelPortsAndLed() throws Exception {
        // This is set before DeviceConfiguration is first touched, since the model is read only
        // once per JVM.
        ShadowSystemProperties.override("ro.scan.model", "mtk.mt6765.c72");

        // Here c72 and mt6765 become C72_6765.
        assertEquals("C72_6765", DeviceConfiguration.getModel());
        assertEquals(DeviceConfiguration.Platform.MTK, DeviceConfiguration.getPlatform());
        DeviceConfiguration scanner1D = DeviceConfiguration.builder1DConfiguration();
        assertEquals("C72_6765", scanner1D.getDeviceName());
        // The 1D and 2D scanners share /dev/ttyS0 at 9600 baud.
        assertEquals("/dev/ttyS0", scanner1D.getUart());
        assertEquals(9600, scanner1D.getBaudrate());
        DeviceConfiguration scanner2D = DeviceConfiguration.builder2DConfiguration();
        assertEquals("/dev/ttyS0", scanner2D.getUart());
        assertEquals(9600, scanner2D.getBaudrate());
        DeviceConfiguration uhf = DeviceConfiguration.builderUHFConfiguration();
        // UHF and fingerprint both use /dev/ttyS1, and UHF runs at 115200.
        assertEquals("/dev/ttyS1", uhf.getUart());
        assertEquals(115200, uhf.getBaudrate());
        assertEquals("/dev/ttyS1", DeviceConfiguration.builderFingerprintConfiguration().getUart());
        // The model also decides which LED class ScanLedManage returns.
        assertTrue(ScanLedManage.getInstance().getScanLed() instanceof C7X_6765_ScanLed);
    }
}
