/*
 * Holds one barcode decode result as a mutable bean: result and error codes, decode time, decoded
 * text and raw bytes, symbology, prefix bytes and AIM identifier. No field is checked or derived
 * from another, so the text and byte forms are set independently.
 */
package com.syderix.deviceapi.entity;

public class BarcodeEntity {
    private int resultCode;
    private int decodeTime;
    private String barcodeName;
    private String barcodeData;
    private byte[] barcodeBytesData;
    /**
     * Starts at -1 rather than 0, so an entity whose symbology was never set reads -1.
     */
    private int barcodeSymbology = -1;
    private byte[] prefix;
    private String aimId;
    private int errCode;


    /**
     * Leaves the codes and decode time at 0 and every reference null.
     */
    public BarcodeEntity(){

    }

    /**
     * errCode stays 0 and symbology stays -1.
     */
    public BarcodeEntity(int resultCode, int decodeTime) {
        this.resultCode = resultCode;
        this.decodeTime = decodeTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }


    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public int getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public void setBarcodeSymbology(int barcodeSymbology) {
        this.barcodeSymbology = barcodeSymbology;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }

    /**
     * Returns the stored array reference itself, so changes made through it show in the entity.
     */
    public byte[] getBarcodeByteData() {
        return barcodeBytesData;
    }

    public void setBarcodeByteData(byte[] barcodeByteData) {
        this.barcodeBytesData = barcodeByteData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public byte[] getPrefix() {
        return prefix;
    }

    public void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public String getAimId() {
        return aimId;
    }

    public void setAimId(String aimId) {
        this.aimId = aimId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
