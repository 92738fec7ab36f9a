/*
 * Stand-in for the Zebra scan engine SDK's ZebraUtils (vendor code that no registry serves).
 */
package com.zebra.zebrascanner;

public class ZebraUtils {

    /**
     * The stand-in keeps no table of symbology names: the number is given back as text.
     */
    public String getBarcodeTypeName(int type) {
        return String.valueOf(type);
    }
}
