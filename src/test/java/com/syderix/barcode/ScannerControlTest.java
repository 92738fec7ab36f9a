/*
 * Checks the broadcasts that BarcodeUtility and the IScanner from ScannerUtility send to the
 * scanner app: their actions, target package and extras, and the cases that send nothing.
 */
package com.syderix.barcode;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import com.syderix.scanner.IScanner;
import com.syderix.scanner.utility.ScannerUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScannerControlTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BarcodeUtility barcodeUtility = BarcodeUtility.getInstance();

    /**
     * Robolectric's list of broadcasts from the application. The size checks rely on it being
     * empty at the start of each test.
     */
    private List<Intent> sent() {
        return shadowOf(app).getBroadcastIntents();
    }

    @Test
    public void openSendsKeyboardHelperRequestThenEnable() {
        // Opening a module sends two broadcasts in order: a keyboard-helper parameter request,
        // then the enable request.
        barcodeUtility.open(app, BarcodeUtility.ModuleType.BARCODE_2D);

        assertEquals(2, sent().size());
        assertEquals("com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST", sent().get(0).getAction());
        assertEquals("com.syderix.scanner", sent().get(0).getPackage());
        Intent enable = sent().get(1);
        assertEquals("com.syderix.scanner.action.ENABLE_FUNCTION_BARCODE_RFID", enable.getAction());
        assertEquals("com.syderix.scanner", enable.getPackage());
        // The function extra is 2 for BARCODE_2D.
        assertEquals(2, enable.getIntExtra("function", -1));
    }

    @Test
    public void settingReachesTheScannerAppWithItsExtras() {
        barcodeUtility.setScanResultBroadcast(app, "my.RESULT", "barcode");

        Intent result = sent().get(0);
        assertEquals("com.syderix.scanner.action.SCAN_RESULT_BROADCAST", result.getAction());
        assertEquals("com.syderix.scanner", result.getPackage());
        // The result action goes in resultAction and the extras name goes in data.
        assertEquals("my.RESULT", result.getStringExtra("resultAction"));
        assertEquals("barcode", result.getStringExtra("data"));
    }

    @Test
    public void nullContextOrModuleSendsNothing() {
        barcodeUtility.open(null, BarcodeUtility.ModuleType.BARCODE_1D);
        barcodeUtility.open(app, null);
        barcodeUtility.startScan(app, null);
        barcodeUtility.setPrefix(null, "p");
        ScannerUtility.getScannerInerface().startScan(null, 1);

        // A null Context or null module type stops each call before any broadcast, both on
        // BarcodeUtility and on the IScanner directly.
        assertTrue(sent().isEmpty());
    }

    @Test
    public void setScanKeyDoublesTheFirstTwoKeys() {
        IScanner scanner = ScannerUtility.getScannerInerface();
        int[] keys = {139, 140, 141};

        scanner.setScanKey(app, 2, keys);
        scanner.setScanKey(app, 1, new int[]{139});

        assertEquals("com.syderix.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID", sent().get(0).getAction());
        assertEquals(2, sent().get(0).getIntExtra("type", -1));
        // With keyCount 2 and {139, 140, 141}, each of the first two codes is sent twice and 141
        // is dropped.
        assertArrayEquals(new int[]{139, 139, 140, 140}, sent().get(0).getIntArrayExtra("scanKey"));
        // The caller's array is not changed.
        assertArrayEquals(new int[]{139, 140, 141}, keys);
        // With a count of 1, the single code is sent once, not doubled.
        assertArrayEquals(new int[]{139}, sent().get(1).getIntArrayExtra("scanKey"));
    }

    @Test
    public void isUhfWorkingReadsTheSystemSetting() {
        IScanner scanner = ScannerUtility.getScannerInerface();
        assertFalse(scanner.isUhfWorking(app));

        Settings.System.putInt(app.getContentResolver(), "com_scanner_uhf_inventory_working", 1);
        assertTrue(scanner.isUhfWorking(app));

        Settings.System.putInt(app.getContentResolver(), "com_scanner_uhf_inventory_working", 2);
        // Only the value 1 counts as working; 2 gives false, like the unset setting.
        assertFalse(scanner.isUhfWorking(app));

        // A null Context throws IllegalArgumentException here instead of being ignored.
        assertThrows(IllegalArgumentException.class, () -> scanner.isUhfWorking(null));
    }
}
