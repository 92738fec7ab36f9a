/*
 * Checks the 1D scanner against the scanner input file. It covers one barcode per scan, an empty
 * result when the lines run out or the power is off, and how setTimeOut is clamped.
 */
package com.syderix.deviceapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syderix.ScannerInput;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class Barcode1DTest {

    private static long emptyScanMillis(Barcode1D scanner) {
        long start = System.nanoTime();
        assertEquals("", scanner.scan());
        // Dividing the elapsed nanoseconds by 1,000,000 gives whole milliseconds.
        return (System.nanoTime() - start) / 1_000_000;
    }

    @Test
    public void scansEachBarcodeOfTheInputThenNothing() throws Exception {
        ScannerInput.write("3 ABC-123", "25 https://example.org/42");
        Barcode1D scanner = Barcode1D.getInstance();

        assertTrue(scanner.open(RuntimeEnvironment.getApplication()));
        assertTrue(scanner.isPowerOn());
        assertEquals("ABC-123", scanner.scan());
        // scanBarcode returns the next barcode as raw UTF-8 bytes instead of a String.
        assertArrayEquals("https://example.org/42".getBytes(StandardCharsets.UTF_8), scanner.scanBarcode());
        // Exhausted input gives an empty array, not null.
        assertEquals(0, scanner.scanBarcode().length);
        assertTrue(scanner.stopScan());
        assertTrue(scanner.close());
        assertFalse(scanner.isPowerOn());
        assertEquals("", scanner.scan());
    }

    /**
     * The stand-in waits out the timeout it was sent, in 100 ms units, when it reads nothing.
     */
    @Test
    public void setTimeOutIsClampedTo500To10000Millis() throws Exception {
        // With no lines, every scan waits out the timeout and returns empty.
        ScannerInput.write();
        Barcode1D scanner = Barcode1D.getInstance();
        assertTrue(scanner.open());

        scanner.setTimeOut(200);
        long waited = emptyScanMillis(scanner);
        // 200 ms is raised to 500. The lower limit of 490 allows for timer rounding, and the upper
        // one allows for a slow machine.
        assertTrue("waited " + waited, waited >= 490 && waited < 3000);

        scanner.setTimeOut(60000);
        waited = emptyScanMillis(scanner);
        // 60000 ms is cut to 10000.
        assertTrue("waited " + waited, waited >= 9990 && waited < 30000);
        assertTrue(scanner.close());
    }
}
