/*
 * Implements IScanner as a process-wide singleton that forwards each scanner command to one of two
 * backends, both obtained from their own singleton getters. The delegate starts as the new-action
 * backend. Most methods first call setScanner(context), which may switch the delegate, and then
 * pass their arguments unchanged to iScanner. The UHF mode, barcode continuous mode, scan key
 * blocking and UHF status methods skip that step and always call the new-action backend directly.
 * Callers obtain the instance through getScannerInerface, and all of them share the selected
 * delegate and the isFirst flag.
 */
package com.syderix.scanner.utility;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.syderix.scanner.IScanner;

public class ScannerUtility implements IScanner {

	
	private static String TAG = "ScanApi_ScannerUtil";
	
	/**
	 * Declared volatile so the double-checked locking in getScannerInerface never hands another
	 * thread a reference to a partly built instance.
	 */
	private static volatile ScannerUtility scannerInerface = null;
	
	/**
	 * Both backends are fetched once, when the singleton is constructed, through their own static
	 * getters.
	 */
	private IScanner oldActionUtility = ScannerOldActionUtility.getScannerInerface();
	private	IScanner newActionUtility = ScannerNewActionUtility.getScannerInerface();
	/**
	 * Delegate that the forwarding methods call; setScanner and setScanner70 are the only places
	 * that reassign it after construction.
	 */
	private IScanner iScanner = null;

	/**
	 * Stays true until setScanner finishes one settings lookup with a non-null context, so that
	 * lookup runs at most once to completion.
	 */
	private boolean isFirst = true;
	
	private ScannerUtility() {
		// 默认采用newActionUtility
		iScanner = newActionUtility;
	}
	
	/**
	 * Public, so callers can force the new-action backend; setScanner also calls it when the
	 * reported major version is 7 or higher.
	 */
	public void setScanner70(){
		Log.d(TAG, "setScanner70");
		iScanner = newActionUtility;
	}
	
	/**
	 * The first null check avoids taking the lock once the instance exists; the second, inside the
	 * lock, keeps two racing threads from both constructing one.
	 */
	public static ScannerUtility getScannerInerface() {
		if (scannerInerface == null) {
			synchronized (ScannerUtility.class) {
				if (scannerInerface == null) {
					scannerInerface = new ScannerUtility();
				}
			}
		}
		return scannerInerface;
	}

	/**
	 * Returns at once when the delegate is already the new-action backend. Otherwise, on the first
	 * call with a non-null context, it reads the scanner version name and code from system
	 * settings and switches the delegate when the major version is at least 7. The code is read
	 * only to be logged.
	 */
	private void setScanner(Context context){
		if(iScanner != newActionUtility){
			Log.d(TAG, "iScanner != newActionUtility");
		}else{
			return;
		}
		if (!isFirst) {
			return;
		}
		if(context != null){
			String strName = null;
			int code = 0;
			try{
				strName = Settings.System.getString(context.getContentResolver(),"Scanner_versionName");
				code = Settings.System.getInt(context.getContentResolver(),"Scanner_versionCode", 0);
				Log.d(TAG, "strName="+strName+" code="+code);
				// The name must contain a dot, so a name such as "7" with no dot leaves the
				// delegate unchanged.
				if(strName != null && strName.contains(".") && strName.length()>=2){
					// For example, "7.1.3" splits into "7", "1" and "3"; the first part parses to
					// 7, which passes the check below. "6.2" parses to 6 and keeps the current
					// delegate.
					String[] nameArry = strName.split("\\.");
					strName = nameArry[0];//只需要第一个，
					int ver = Integer.parseInt(strName);
					if(ver >= 7){
						setScanner70();
					}
				}
			}catch(Exception ex){
				Log.d(TAG, "setScanner ex="+ex.toString());
			}
			// Set after the try and catch, so a failed parse still ends further lookups. A null
			// context skips this line, so a later call with a real context can still do the
			// lookup.
			isFirst = false;
		}
	}
	
	private static boolean isNewScanner() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	@Override
	public void open(Context context) {
		// The delegate must be settled before forwarding, because setScanner may replace iScanner.
		setScanner(context);
		iScanner.open(context);
	}
	
	@Override
	public void close(Context context) {
		setScanner(context);
		iScanner.close(context);
	}

	@Override
	public void enableFunction(Context context, int function) {
		setScanner(context);
		iScanner.enableFunction(context, function);
	}
	@Override
	public void disableFunction(Context context, int function) {
		setScanner(context);
		iScanner.disableFunction(context, function);
	}

	@Override
	public void startScan(Context context, int function) {
		setScanner(context);
		iScanner.startScan(context, function);
	}

	@Override
	public void stopScan(Context context, int function) {
		setScanner(context);
		iScanner.stopScan(context, function);
	}

	@Override
	public void enablePlaySuccessSound(Context context, boolean enableSuccessSound) {
		setScanner(context);
		iScanner.enablePlaySuccessSound(context, enableSuccessSound);
	}

	@Override
	public void enablePlayFailureSound(Context context, boolean enableFailureSound) {
		setScanner(context);
		iScanner.enablePlayFailureSound(context, enableFailureSound);
	}

	@Override
	public void enableVibrate(Context context, boolean enableVibrate) {
		setScanner(context);
		iScanner.enableVibrate(context, enableVibrate);
	}

	@Override
	public void setOutputMode(Context context, int outputMode) {
		setScanner(context);
		iScanner.setOutputMode(context, outputMode);

	}

	@Override
	public void setBarcodeEncodingFormat(Context context, int barcodeEncodingFormat) {
		setScanner(context);
		iScanner.setBarcodeEncodingFormat(context, barcodeEncodingFormat);
	}

	@Override
	public void setRFIDEncodingFormat(Context context, int rfidEncodingFormat) {
		setScanner(context);
		iScanner.setRFIDEncodingFormat(context, rfidEncodingFormat);
	}

	@Override
	public void enableEnter(Context context, boolean enableEnter) {
		setScanner(context);
		iScanner.enableEnter(context, enableEnter);
	}

	@Override
	public void enableTAB(Context context, boolean enableTAB) {
		setScanner(context);
		iScanner.enableTAB(context, enableTAB);
	}

	@Override
	public void setSuffix(Context context, String insertValues) {
		setScanner(context);
		iScanner.setSuffix(context, insertValues);
	}

	@Override
	public void setPrefix(Context context, String insertValues) {
		setScanner(context);
		iScanner.setPrefix(context, insertValues);
	}

	@Override
	public void interceptTrimLeft(Context context, int num) {
		setScanner(context);
		iScanner.interceptTrimLeft(context, num);
	}

	@Override
	public void interceptTrimRight(Context context, int num) {
		setScanner(context);
		iScanner.interceptTrimRight(context, num);
	}

	@Override
	public void setScanOutTime(Context context, int scanOutTime) {
		setScanner(context);
		iScanner.setScanOutTime(context, scanOutTime);
	}

	@Override
	public void filterCharacter(Context context, String values) {
		setScanner(context);
		iScanner.filterCharacter(context, values);
	}

	@Override
	public void setContinuousScanRFID(Context context, boolean continuousFlag) {
		setScanner(context);
		iScanner.setContinuousScanRFID(context, continuousFlag);
	}
	@Override
	public void setContinuousScanIntervalTimeRFID(Context context, int intervalTime) {
		setScanner(context);
		iScanner.setContinuousScanIntervalTimeRFID(context, intervalTime);
		
	}
	@Override
	public void setContinuousScanTimeOutRFID(Context context, int totalTime) {
		setScanner(context);
		iScanner.setContinuousScanTimeOutRFID(context, totalTime);
	}

	@Override
	public void setUHFPower(Context context, int power) {
		setScanner(context);
		iScanner.setUHFPower(context, power);
	}

	@Override
	public void setContinuousScan(Context context, boolean continuousFlag) {
		setScanner(context);
		iScanner.setContinuousScan(context, continuousFlag);
	}

	@Override
	public void setContinuousScanIntervalTime(Context context, int intervalTime) {
		setScanner(context);
		iScanner.setContinuousScanIntervalTime(context, intervalTime);
	}

	@Override
	public void setContinuousScanTimeOut(Context context, int totalTime) {
		setScanner(context);
		iScanner.setContinuousScanTimeOut(context, totalTime);
	}

	@Override
	public void resetScan(Context context) {
		setScanner(context);
		iScanner.resetScan(context);
	}

	@Override
	public void setScanKey(Context context, int keyCount, int[] keyCodeArray) {
		setScanner(context);
		iScanner.setScanKey(context, keyCount, keyCodeArray);
	}

	@Override
	public void setScanFailureBroadcast(Context context, boolean enable) {
		setScanner(context);
		iScanner.setScanFailureBroadcast(context, enable);
	}

	@Override
	public void setScanResultBroadcast(Context context, String broadcastName, String extras) {
		setScanner(context);
		iScanner.setScanResultBroadcast(context, broadcastName, extras);
	}

	@Override
	public void setScanResultBroadcastRFID(Context context, String broadcastName, String extras) {
		setScanner(context);
		iScanner.setScanResultBroadcastRFID(context, broadcastName, extras);
	}

	@Override
	public void setGroupSeparator(Context context, boolean groupSeparator) {
		setScanner(context);
		iScanner.setGroupSeparator(context, groupSeparator);
	}

	@Override
	public void setReleaseScan(Context context, boolean releaseScan) {
		setScanner(context);
		iScanner.setReleaseScan(context, releaseScan);
		
	}

	@Override
	public void enableAuxiliaryLight(Context context, boolean auxiliaryLight) {
		setScanner(context);
		iScanner.enableAuxiliaryLight(context, auxiliaryLight);
	}

	@Override
	public void enableBarcodeNotRepeat(Context context, boolean notRepeat) {
		setScanner(context);
		iScanner.enableBarcodeNotRepeat(context, notRepeat);
	}

	@Override
	public void setParam_zebra(Context context,int barcode_type, int param_num) {
		setScanner(context);
		iScanner.setParam_zebra(context,barcode_type,param_num);
	}


	/**
	 * Ignores the selected delegate and never calls setScanner; it always goes to the new-action
	 * backend, as do the three methods below.
	 */
	@Override
	public void setUHFMode(Context context,int mode) {
		newActionUtility.setUHFMode(context,mode);
	}

	@Override
	public void setBarcodeContinuousMode(Context context, int mode) {
		newActionUtility.setBarcodeContinuousMode(context,mode);
	}

	@Override
	public void enableBlockScankey(Context context, boolean enable) {
		newActionUtility.enableBlockScankey(context,enable);
	}

	/**
	 * The result comes directly from the new-action backend, whichever delegate is currently
	 * selected.
	 */
	@Override
	public boolean isUhfWorking(Context context) {
		return newActionUtility.isUhfWorking(context);
	}
}
