/*
 * Checks how Barcode2DSHardwareInfo reads Android system properties to name the platform and to
 * pick the 2D hardware model.
 */
package com.syderix.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class Barcode2DSHardwareInfoTest {

    @Test
    public void platformFromTheRoProperties() {
        // With no overridden property the platform is "unknown". getPlatform rereads the
        // properties on each call, which the later steps rely on.
        assertEquals("unknown", Barcode2DSHardwareInfo.getPlatform());

        // Values come back lowercase: SPRD gives sprd.
        ShadowSystemProperties.override("ro.product.manufacturer", "SPRD");
        assertEquals("sprd", Barcode2DSHardwareInfo.getPlatform());

        // ro.boot.hardware outranks the manufacturer property, which is still set.
        ShadowSystemProperties.override("ro.boot.hardware", "QCOM");
        assertEquals("qcom", Barcode2DSHardwareInfo.getPlatform());

        // ro.hardware outranks both, and MT6765 gives mtk.
        ShadowSystemProperties.override("ro.hardware", "MT6765");
        assertEquals("mtk", Barcode2DSHardwareInfo.getPlatform());
    }

    @Test
    public void sprdIsTheNewlandCm60() {
        ShadowSystemProperties.override("ro.product.manufacturer", "sprd");

        assertEquals(Barcode2DSHardwareInfo.Model_DL_CM60, Barcode2DSHardwareInfo.getCurrentHardwareType());
        assertEquals(Barcode2DSHardwareInfo.MANUFACTOR_NEWLAND, Barcode2DSHardwareInfo.getCurrentHardwareManufactor());
        assertTrue(Barcode2DSHardwareInfo.getCurrentHardwareSupported2D());
    }
}
