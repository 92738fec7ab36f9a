/*
 * Checks that PDAConfig.txt in external storage overrides ro.scan.model when choosing the model.
 */
package com.syderix.deviceapi;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class DeviceConfigurationFileTest {

    @Test
    public void pdaConfigFileComesBeforeTheProperty() throws Exception {
        // The property names a different model, so the result shows which source won.
        ShadowSystemProperties.override("ro.scan.model", "mtk.mt6765.c72");
        File config = new File(Environment.getExternalStorageDirectory(), "PDAConfig.txt");
        config.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(config)) {
            writer.write("model=mtk.mt6762.c6000\nuart=/dev/ttyS3\n");
        }

        // The file is written before this first use of DeviceConfiguration, which reads the model
        // only once.
        assertEquals("C6000_6762", DeviceConfiguration.getModel());
        DeviceConfiguration scanner1D = DeviceConfiguration.builder1DConfiguration();
        // The file's uart line does not change the 1D port; the C6000_6762 model's own values
        // apply.
        assertEquals("/dev/ttyS0", scanner1D.getUart());
        assertEquals(9600, scanner1D.getBaudrate());
        assertEquals("/dev/ttyS1", DeviceConfiguration.builderFingerprintConfiguration().getUart());
    }
}
