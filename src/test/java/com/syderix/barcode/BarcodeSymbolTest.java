/*
 * Checks symbol names by ID and the lookup from AIM codes to symbol IDs.
 */
package com.syderix.barcode;

import static org.junit.Assert.assertEquals;

import com.syderix.barcode.symbol.DlBarcodeSymbol;
import com.syderix.barcode.symbol.IBarcodeSymbol;

import org.junit.Test;

/**
 * Plain JUnit without Robolectric, because these lookups need no Android runtime.
 */
public class BarcodeSymbolTest {

    @Test
    public void barcodeNamesAndUnknownCodes() {
        BarcodeSymbolUtility names = BarcodeSymbolUtility.getInstance();
        assertEquals("QR", names.getBarcodeName(BarcodeSymbolUtility.INT_QR));
        assertEquals("AIM_128", names.getBarcodeName(52));
        assertEquals("GS1_DATAMATRIX", names.getBarcodeName(10001));
        // IDs without a name come back as their decimal string, negatives included.
        assertEquals("8", names.getBarcodeName(8));
        assertEquals("-1", names.getBarcodeName(-1));
    }

    @Test
    public void symbolIdsByAimCode() {
        DlBarcodeSymbol symbols = DlBarcodeSymbol.getInstance();
        assertEquals(BarcodeSymbolUtility.INT_QR, symbols.getSymbolIdByAIM("]Q1"));
        assertEquals(BarcodeSymbolUtility.INT_GS1_128, symbols.getSymbolIdByAIM("]C1"));
        // Two AIM codes can map to one ID: ]C1 and ]e0 both give GS1_128.
        assertEquals(BarcodeSymbolUtility.INT_GS1_128, symbols.getSymbolIdByAIM("]e0"));
        assertEquals(BarcodeSymbolUtility.INT_EAN13, symbols.getSymbolIdByAIM("]E0"));
        assertEquals(-1, symbols.getSymbolIdByAIM("]P0"));
        // The modifier character counts: ]e0 is known, but ]e9 gives -1.
        assertEquals(-1, symbols.getSymbolIdByAIM("]e9"));

        IBarcodeSymbol mapping = symbols;
        assertEquals(25, mapping.getNewSymbolId(25));
    }
}
