/*
 * Checks that model C61 keeps the default ports and has no scan LED, and checks the order in which
 * getPlatform reads the hardware properties.
 */
package com.syderix.deviceapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.syderix.scanner.led.ScanLedManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigurationFallbackTest {

    /**
     * Compares one configuration's device path and baud rate.
     */
    private static void assertPort(String uart, int baudrate, DeviceConfiguration configuration) {
        assertEquals(uart, configuration.getUart());
        assertEquals(baudrate, configuration.getBaudrate());
    }

    @Test
    public void otherPlatformKeepsTheDefaultPorts() throws Exception {
        // Both tests set the same value, so the result is the same whichever test runs first and
        // fixes the model for this JVM.
        ShadowSystemProperties.override("ro.scan.model", "qcom.sm6115.c61");

        // Here only the last part is uppercased, with no _ suffix.
        assertEquals("C61", DeviceConfiguration.getModel());
        assertPort("/dev/ttyS1", 115200, DeviceConfiguration.builder1DConfiguration());
        assertPort("/dev/ttyS1", 9600, DeviceConfiguration.builder2DConfiguration());
        assertPort("/dev/ttyS1", 115200, DeviceConfiguration.builderRFIDConfiguration());
        assertPort("/dev/ttyS1", 115200, DeviceConfiguration.builderUHFConfiguration());
        assertPort("/dev/ttyMT0", 57600, DeviceConfiguration.builderFingerprintConfiguration());
        assertPort("/dev/ttyMT1", 9600, DeviceConfiguration.builderBDConfiguration());
        // The A8 extended port has an empty path.
        assertPort("", 115200, DeviceConfiguration.builderA8ExtendedUartConfiguration());
        assertEquals(8888, DeviceConfiguration.builderUrx().getPort());
        assertNull(ScanLedManage.getInstance().getScanLed());
    }

    @Test
    public void platformFallsBackToTheHardwareProperties() {
        ShadowSystemProperties.override("ro.scan.model", "qcom.sm6115.c61");
        // The model property alone gives no platform.
        assertNull(DeviceConfiguration.getPlatform());

        ShadowSystemProperties.override("ro.board.platform", "qcom");
        // getPlatform rereads the properties on each call; ro.board.platform qcom gives QUACOMM.
        assertEquals(DeviceConfiguration.Platform.QUACOMM, DeviceConfiguration.getPlatform());

        ShadowSystemProperties.override("ro.hardware", "mt6762");
        // ro.hardware outranks ro.board.platform, which is still set to qcom.
        assertEquals(DeviceConfiguration.Platform.MTK, DeviceConfiguration.getPlatform());
    }
}
