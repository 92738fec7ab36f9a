/*
 * Checks Module's power and init by module code, its send and receive path, its serial parameter
 * checks, and UHF power switched through broadcasts to the customized app.
 */
package com.syderix.deviceapi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ModuleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void powerAndInitByModuleCode() throws Exception {
        Module module = Module.getInstance();
        // Before any init, free returns false, and powerOff of code 1 also fails before a powerOn.
        assertFalse(module.free());
        assertFalse(module.powerOff(1));

        for (int code : new int[]{1, 2, 4}) {
            assertTrue("powerOn " + code, module.powerOn(code));
            assertTrue("powerOff " + code, module.powerOff(code));
        }
        // Codes 1, 2 and 4 switch power; 3 and 99 are refused.
        assertFalse(module.powerOn(3));
        assertFalse(module.powerOff(3));
        assertFalse(module.powerOn(99));

        for (int code : new int[]{1, 2, 4, 10}) {
            assertTrue("init " + code, module.init(code));
            assertTrue("init " + code, module.init(code, 9600));
            assertTrue("init " + code, module.init(code, 9600, 8, 1, 0));
        }
        // init also takes code 10 and refuses 99.
        assertFalse(module.init(99));
        assertFalse(module.init(99, 9600));
        // free succeeds once a module has been initialised.
        assertTrue(module.free());
    }

    @Test
    public void sendReceiveAndSerialPort() throws Exception {
        Module module = Module.getInstance();
        byte[] command = {0x02, 0x10, 0x7f};

        assertFalse(module.send(new byte[0]));
        // Empty and null commands are refused.
        assertFalse(module.send(null));
        assertTrue(module.send(command));
        // The received bytes equal the command just sent.
        assertArrayEquals(command, module.receive());
        // receiveEx then returns an empty array.
        assertEquals(0, module.receiveEx().length);

        byte[] buffer = new byte[2];
        assertEquals(2, module.sendAndReceive(command, buffer));
        // Only as many bytes as the buffer holds are copied, and their count is returned: here 2
        // of the 3.
        assertArrayEquals(new byte[]{0x02, 0x10}, buffer);
        // A zero-length buffer returns -1.
        assertEquals(-1, module.sendAndReceive(command, new byte[0]));

        assertTrue(module.openSerail("/dev/ttyS1", 115200, 8, 1, 0));
        assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 115200, 9, 1, 0));
        assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 115200, 8, 3, 0));
        // Data bits other than 8, stop bits of 3 and parity of 3 throw IllegalArgumentException,
        // while 8, 1 and 0 are accepted.
        assertThrows(IllegalArgumentException.class, () -> module.openSerail("/dev/ttyS1", 115200, 8, 1, 3));
        assertTrue(module.closeSerail());
    }

    @Test
    public void uhfPowerGoesThroughTheCustomizedApp() throws Exception {
        Module module = Module.getInstance();
        // The list is fetched once and read after the calls, so the assertions rely on it showing
        // later broadcasts.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();

        // Power-on through the app fails and sends nothing while com.syderix.uhf_power_status is
        // unset.
        assertFalse(module.powerOn(app, 3));
        Settings.System.putString(app.getContentResolver(), "com.syderix.uhf_power_status", "1");
        assertTrue(module.powerOn(app, 3));
        assertEquals("com.syderix.action.UHF_POWER_ON", sent.get(0).getAction());
        assertEquals("com.syderix.customized", sent.get(0).getPackage());

        assertTrue(module.powerOff(app, 3));
        // This is index 2 because powerOn sent two broadcasts, the first being UHF_POWER_ON.
        assertEquals("com.syderix.action.UHF_POWER_OFF", sent.get(2).getAction());
        assertEquals("com.syderix.customized", sent.get(2).getPackage());

        assertFalse(module.powerOn(app, 1));
        assertFalse(module.powerOff(app, 1));
        assertFalse(module.powerOn(null, 3));
        // Code 1 and a null Context return false without sending anything, so the total stays 3.
        assertEquals(3, sent.size());
    }
}
