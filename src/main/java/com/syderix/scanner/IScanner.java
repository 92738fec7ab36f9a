/*
 * Commands for the scanner app: every operation takes a Context, and most switch a function or set
 * an output, sound, timing, key or broadcast option. In ScannerControlTest, startScan with a null
 * Context sends no broadcast, while isUhfWorking with a null Context throws
 * IllegalArgumentException.
 */
package com.syderix.scanner;

import android.content.Context;

/**
 * 扫描助手控制接口，由 ScannerUtility 及其委托类实现
 */
public interface IScanner {
	void open(Context context);
	void close(Context context);
	void enableFunction(Context context, int function);
	void disableFunction(Context context, int function);
	void startScan(Context context, int function);
	void stopScan(Context context, int function);
	void enablePlaySuccessSound(Context context, boolean enableSuccessSound);
	void enablePlayFailureSound(Context context, boolean enableFailureSound);
	void enableVibrate(Context context, boolean enableVibrate);
	void setOutputMode(Context context, int outputMode);
	void setBarcodeEncodingFormat(Context context, int barcodeEncodingFormat);
	void setRFIDEncodingFormat(Context context, int rfidEncodingFormat);
	void enableEnter(Context context, boolean enableEnter);
	void enableTAB(Context context, boolean enableTAB);
	void setSuffix(Context context, String insertValues);
	void setPrefix(Context context, String insertValues);
	void interceptTrimLeft(Context context, int num);
	void interceptTrimRight(Context context, int num);
	void setScanOutTime(Context context, int scanOutTime);
	void filterCharacter(Context context, String values);
	void setContinuousScanRFID(Context context, boolean continuousFlag);
	void setContinuousScanIntervalTimeRFID(Context context, int intervalTime);
	void setContinuousScanTimeOutRFID(Context context, int totalTime);
	void setUHFPower(Context context, int power);
	void setContinuousScan(Context context, boolean continuousFlag);
	void setContinuousScanIntervalTime(Context context, int intervalTime);
	void setContinuousScanTimeOut(Context context, int totalTime);
	void resetScan(Context context);
	/**
	 * keyCount says how many entries of keyCodeArray are used. In ScannerControlTest a count of 2
	 * with {139, 140, 141} sends {139, 139, 140, 140}, a count of 1 with {139} sends {139}, and
	 * the caller's array is left unchanged.
	 */
	void setScanKey(Context context, int keyCount, int[] keyCodeArray);
	void setScanFailureBroadcast(Context context, boolean enable);
	void setScanResultBroadcast(Context context, String broadcastName, String extras);
	void setScanResultBroadcastRFID(Context context, String broadcastName, String extras);
	void setGroupSeparator(Context context, boolean groupSeparator);
	void setReleaseScan(Context context, boolean releaseScan);
	void enableAuxiliaryLight(Context context, boolean auxiliaryLight);
	void enableBarcodeNotRepeat(Context context, boolean notRepeat);
	void setParam_zebra(Context context, int paramId, int paramValue);
	void setUHFMode(Context context, int mode);
	void setBarcodeContinuousMode(Context context, int mode);
	void enableBlockScankey(Context context, boolean enable);
	/**
	 * True only when the system setting com_scanner_uhf_inventory_working equals 1; unset or 2
	 * gives false.
	 */
	boolean isUhfWorking(Context context);
}
