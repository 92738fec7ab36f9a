/*
 * Drives the scanners from the input file written for tests. Each loop ends on that scanner's own
 * end signal: an empty string for the 1D scanner and a non-success result code for the decoder.
 * Each scanner is closed before the next step starts.
 */
package com.syderix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.syderix.barcode.BarcodeDecoder;
import com.syderix.barcode.BarcodeSymbolUtility;
import com.syderix.barcode.BarcodeUtility;
import com.syderix.barcode.barcode2d.Zebra2DSoftDecoder;
import com.syderix.deviceapi.Barcode1D;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's example: scans every barcode of the scanner input file with the 1D scanner and with
 * the Zebra decoder, then sends one setting to the scanner app. Run it by name (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class ScanExample {

    @Test
    public void scanTheInputFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        Barcode1D barcode1D = Barcode1D.getInstance();
        barcode1D.open(app);
        // scan returns an empty string once the input is used up, which ends the loop.
        for (String barcode = barcode1D.scan(); !barcode.isEmpty(); barcode = barcode1D.scan()) {
            System.out.println("1D: " + barcode);
        }
        barcode1D.close();

        Zebra2DSoftDecoder decoder = Zebra2DSoftDecoder.getInstance();
        // A one-element array lets the lambda change the flag; it starts true so that the loop
        // below makes its first call.
        boolean[] decoded = {true};
        decoder.setDecodeCallback(entity -> {
            decoded[0] = entity.getResultCode() == BarcodeDecoder.DECODE_SUCCESS;
            if (decoded[0]) {
                String name = BarcodeSymbolUtility.getInstance().getBarcodeName(entity.getBarcodeSymbology());
                System.out.println("2D: " + name + " " + entity.getBarcodeData());
            }
        });
        decoder.open(app);
        // The callback runs before startScan returns, so decoded[0] already holds this scan's
        // result. The loop stops at the first timeout or when startScan reports false.
        while (decoded[0] && decoder.startScan()) {
        }
        decoder.close();

        BarcodeUtility.getInstance().setScanResultBroadcast(app, "com.example.SCAN_RESULT", "barcode");
        // This is the first broadcast Robolectric recorded for the application.
        Intent sent = shadowOf(app).getBroadcastIntents().get(0);
        System.out.println("broadcast: " + sent.getAction() + " to " + sent.getPackage() + " " + sent.getExtras());
    }
}
