/*
 * Checks that a ro.board.platform value alone leaves the manufacturer and hardware type unknown
 * and 2D support false.
 */
package com.syderix.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

/**
 * Detection runs once a JVM; surefire gives this class a JVM of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class Barcode2DSHardwareInfoUnknownTest {

    @Test
    public void otherPlatformIsUnknownAndNot2D() {
        // This is set before the first detection call, since the result stays fixed for the rest
        // of the JVM.
        ShadowSystemProperties.override("ro.board.platform", "qcom");

        assertEquals(Barcode2DSHardwareInfo.unknown, Barcode2DSHardwareInfo.getCurrentHardwareManufactor());
        assertEquals(Barcode2DSHardwareInfo.unknown, Barcode2DSHardwareInfo.getCurrentHardwareType());
        assertFalse(Barcode2DSHardwareInfo.getCurrentHardwareSupported2D());
    }
}
