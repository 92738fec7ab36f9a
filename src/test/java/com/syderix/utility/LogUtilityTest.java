/*
 * Checks that LogUtility, once told to write logs, appends each error and info message as one line
 * of the named file.
 */
package com.syderix.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LogUtilityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeLogAppendsEachLineToTheChosenFile() throws Exception {
        File dir = new File(folder.getRoot(), "logs");
        // The logs directory does not exist yet; the lines read back show that it gets created.
        LogUtility.setWriteLog(true, dir.getPath(), "api.log");

        LogUtility.myLogErr("Module", "first");
        LogUtility.myLogInfo("Module", "second");

        List<String> lines = Files.readAllLines(new File(dir, "api.log").toPath());
        assertEquals(2, lines.size());
        // Each line ends with three spaces, the tag, " >" and the message.
        assertTrue(lines.get(0), lines.get(0).endsWith("   Module >first"));
        assertTrue(lines.get(1), lines.get(1).endsWith("   Module >second"));
    }
}
