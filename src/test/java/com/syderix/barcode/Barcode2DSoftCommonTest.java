/*
 * Checks how Barcode2DSoftCommon records scanner state in a global setting and a system property.
 * It also checks that camera and flashlight state are read with a property fallback, and that the
 * plain state files are read and written.
 */
package com.syderix.barcode;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemProperties;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class Barcode2DSoftCommonTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final Barcode2DSoftCommon common = new Barcode2DSoftCommon(app);

    @Before
    public void setUp() {
        // Creates the scanner state file's directory, which writeScannerState in stateFiles needs
        // to exist.
        new File(Barcode2DSoftCommon.ScannerStateFile).getParentFile().mkdirs();
    }

    private static void write(String path, String content) throws IOException {
        try (FileWriter writer = new FileWriter(path)) {
            writer.write(content);
        }
    }

    @Test
    public void writeScannerStateNewWritesSettingAndProperty() {
        // One call sets both stores: Settings.Global barcode.Scanner, and persist.sys.barcode.scan
        // as the string "3".
        common.writeScannerStateNew(3);

        assertEquals(3, Settings.Global.getInt(app.getContentResolver(), "barcode.Scanner", -1));
        assertEquals("3", SystemProperties.get("persist.sys.barcode.scan"));
    }

    @Test
    public void cameraAndFlashlightStatesFallBackToTheProperty() {
        // With neither the setting nor the property present, both reads give -1.
        assertEquals(-1, common.readCameraStateNew());
        assertEquals(-1, common.readFlashlightStateNew());

        ShadowSystemProperties.override("persist.sys.barcode.camera", "1");
        ShadowSystemProperties.override("persist.sys.barcode.flashlight", "0");
        assertEquals(1, common.readCameraStateNew());
        assertEquals(0, common.readFlashlightStateNew());

        // Once barcode.Camera is set, the setting's 2 wins over the property's 1.
        Settings.Global.putInt(app.getContentResolver(), "barcode.Camera", 2);
        assertEquals(2, common.readCameraStateNew());
    }

    @Test
    public void stateFiles() throws IOException {
        Barcode2DSoftCommon.writeScannerState(5);
        // The state file holds the number followed by a newline.
        assertEquals("5\n", new String(Files.readAllBytes(new File(Barcode2DSoftCommon.ScannerStateFile).toPath())));

        assertEquals(-1, Barcode2DSoftCommon.readCameraState());
        write(Barcode2DSoftCommon.CameraStateFile, "1\n");
        assertEquals(1, Barcode2DSoftCommon.readCameraState());
        write(Barcode2DSoftCommon.CameraStateFile, "on\n");
        // A non-numeric file gives -1, the same as a missing one.
        assertEquals(-1, Barcode2DSoftCommon.readCameraState());
    }
}
