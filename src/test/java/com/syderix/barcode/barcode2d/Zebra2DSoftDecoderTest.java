/*
 * Checks the 2D soft decoder against the scanner input file. It covers one callback per startScan,
 * a timeout result once the lines run out, parameter storage, and the allowed timeout range.
 */
package com.syderix.barcode.barcode2d;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.syderix.ScannerInput;
import com.syderix.barcode.BarcodeDecoder;
import com.syderix.deviceapi.entity.BarcodeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Zebra2DSoftDecoderTest {

    @Test
    public void decodesEachBarcodeOfTheInputThenTimesOut() throws Exception {
        // Each line is a symbology number, a space and the barcode data.
        ScannerInput.write("25 https://example.org/42", "3 ABC-123");
        List<BarcodeEntity> results = new ArrayList<>();
        Zebra2DSoftDecoder decoder = Zebra2DSoftDecoder.getInstance();
        decoder.setDecodeCallback(results::add);

        // The decoder fails to open with a null Context.
        assertFalse(decoder.open(null));
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()));
        assertTrue(decoder.startScan());
        assertTrue(decoder.startScan());
        // The third scan finds no line left but still returns true; only the callback's result
        // code shows the timeout.
        assertTrue(decoder.startScan());

        assertEquals(3, results.size());
        assertEquals(BarcodeDecoder.DECODE_SUCCESS, results.get(0).getResultCode());
        assertEquals("https://example.org/42", results.get(0).getBarcodeData());
        // The symbology comes straight from the line's leading number.
        assertEquals(25, results.get(0).getBarcodeSymbology());
        assertEquals("ABC-123", results.get(1).getBarcodeData());
        assertArrayEquals("ABC-123".getBytes(StandardCharsets.UTF_8), results.get(1).getBarcodeByteData());
        assertEquals(3, results.get(1).getBarcodeSymbology());
        assertEquals(BarcodeDecoder.DECODE_TIMEOUT, results.get(2).getResultCode());
        assertNull(results.get(2).getBarcodeData());
        // The last image is the bytes of the last successful barcode; the timeout did not clear
        // it.
        assertArrayEquals("ABC-123".getBytes(StandardCharsets.UTF_8), decoder.getLastDecImage());

        decoder.close();
        assertFalse(decoder.isOpen());
        // A closed decoder refuses to scan and makes no callback, as the unchanged result count
        // shows.
        assertFalse(decoder.startScan());
        assertNull(decoder.getLastDecImage());
        assertEquals(3, results.size());
    }

    @Test
    public void parametersAndTimeOut() {
        Zebra2DSoftDecoder decoder = Zebra2DSoftDecoder.getInstance();
        assertTrue(decoder.open(RuntimeEnvironment.getApplication()));

        // Parameter 764 reads 5 without having been set.
        assertEquals(5, decoder.getNumParameter(764));
        assertTrue(decoder.setParameter(8, 1));
        assertTrue(decoder.setParameter(9, "12"));
        // String values are checked: "twelve" is refused, while "12" was stored.
        assertFalse(decoder.setParameter(9, "twelve"));
        assertEquals(1, decoder.getNumParameter(8));
        assertEquals("12", decoder.getStrParameter(9));
        // A parameter that was never set reads -1.
        assertEquals(-1, decoder.getNumParameter(10));

        decoder.setTimeOut(1);
        decoder.setTimeOut(10);
        assertThrows(IllegalArgumentException.class, () -> decoder.setTimeOut(0));
        // Timeouts from 1 to 10 are accepted; 0 and 11 throw.
        assertThrows(IllegalArgumentException.class, () -> decoder.setTimeOut(11));
        decoder.close();
        // After close, the stored parameter reads -1 again.
        assertEquals(-1, decoder.getNumParameter(8));
    }
}
