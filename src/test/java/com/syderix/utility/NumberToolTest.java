/*
 * Checks NumberTool's half-up rounding of strings, doubles and floats, including a negative
 * precision.
 */
package com.syderix.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberToolTest {

    @Test
    public void roundsHalfUpAtTheGivenPrecision() {
        assertEquals(1.01, NumberTool.getPointDouble(2, "1.005"), 0);
        // The double literal 1.005 is stored just below 1.005, so it rounds down to 1.0.
        assertEquals(1.0, NumberTool.getPointDouble(2, 1.005), 0);
        assertEquals(20.0, NumberTool.getPointDouble(-1, 15), 0);
        assertEquals(2.5f, NumberTool.getPointFloat(1, 2.46f), 0);
    }
}
