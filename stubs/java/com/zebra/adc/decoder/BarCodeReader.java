/*
 * Stand-in for the Zebra scan engine SDK's BarCodeReader (vendor code that no registry serves).
 * Only the callback type that Zebra2DSoftDecoder implements is here; no device is driven.
 */
package com.zebra.adc.decoder;

public class BarCodeReader {

    public interface DecodeCallback {
        void onDecodeComplete(int symbology, int length, byte[] data, BarCodeReader reader);

        void onEvent(int event, int data1, byte[] data2, BarCodeReader reader);
    }
}
