/*
 * Turns each IScanner call into a broadcast Intent named by an action string, with the arguments
 * copied into named extras. Every command goes through sendBroadcast, which addresses the intent
 * to one package before dispatching it. The only state is the singleton reference, TAG and
 * isDebug, so nothing about the scanner is cached here and calls can come in any order.
 * enableFunction and disableFunction block the calling thread for 100 ms after sending.
 * isUhfWorking is the only method that reads a value back, and it does so synchronously from
 * Settings.System rather than through a broadcast.
 */
package com.syderix.scanner.utility;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.syderix.scanner.IScanner;

/**
 * Implements IScanner by turning each call into a one-way broadcast to the com.syderix.scanner
 * package. Nothing is returned or confirmed, except by isUhfWorking, which reads a system setting
 * instead. With a null context, each setter returns without sending anything.
 */
class ScannerNewActionUtility implements IScanner {
	/**
	 * Used only as the first argument to logI, whose body is empty, so the value never reaches any
	 * log output.
	 */
	private String TAG  = "ScannerInerface" ;
	/**
	 * Nothing in this class assigns this flag, so it stays false and every if(isDebug) guard skips
	 * its log call, including building the message string.
	 */
	private boolean isDebug = false ;
	/**
	 * Private, so the only way to get an instance is getScannerInerface.
	 */
	private ScannerNewActionUtility(){

	}
	/**
	 * volatile is what makes the double-checked locking below work: a thread that reads a non-null
	 * reference also sees the constructor's writes, not a partly built object.
	 */
	private static volatile ScannerNewActionUtility scannerInerface = null;

	/**
	 * Package-private accessor using double-checked locking. The first null test avoids taking the
	 * lock once the instance exists. The second test, inside the lock, stops two threads that both
	 * saw null from each creating an instance. The second thread to enter finds the field set and
	 * returns it.
	 */
	static ScannerNewActionUtility getScannerInerface(){
		if (scannerInerface == null) {
			synchronized (ScannerNewActionUtility.class) {
				if (scannerInerface == null) {
					scannerInerface = new ScannerNewActionUtility();
				}
			}
		}
		return scannerInerface ;
	}



	/***
	 * 自身常量
	 */
	//打开助手
	private static final String ACTION_OPEN = "com.syderix.scanner.action.OPEN_BARCODE_RFID";
	//关闭助手
	private static final String ACTION_CLOSE = "com.syderix.scanner.action.CLOSE_BARCODE_RFID";
	//打开功能
	private static final String ACTION_ENABLE_FUNCTION = "com.syderix.scanner.action.ENABLE_FUNCTION_BARCODE_RFID";
	//关闭功能
	private static final String ACTION_DISABLE_FUNCTION = "com.syderix.scanner.action.DISABLE_FUNCTION_BARCODE_RFID";
	//开始扫描
	private static final String ACTION_START = "com.syderix.scanner.action.START_BARCODE_RFID";
	//停止扫描
	private static final String ACTION_STOP = "com.syderix.scanner.action.STOP_BARCODE_RFID";
	//播放成功提示音
	private static final String ACTION_SUCCESS_SOUND = "com.syderix.scanner.action.SUCCESS_SOUND_BARCODE_RFID";
	//播放失败提示音
	private static final String ACTION_FAIL_SOUND = "com.syderix.scanner.action.FAIL_SOUND_BARCODE_RFID";
	//是否震动提示
	private static final String ACTION_VIBRATE = "com.syderix.scanner.action.VIBRATE_BARCODE_RFID";
	//设置输出模式
	private static final String ACTION_OUTPUT = "com.syderix.scanner.action.OUTPUT_BARCODE_RFID";
	//设置条码格式化
	private static final String ACTION_FORMAT_BARCODE = "com.syderix.scanner.action.FORMAT_BARCODE";
	//设置RFID格式化
	private static final String ACTION_FORMAT_RFID = "com.syderix.scanner.action.FORMAT_RFID";
	//设置是否启用回车
	private static final String ACTION_ENABLE_ENTER = "com.syderix.scanner.action.ENABLE_ENTER_BARCODE_RFID";
	//设置是否启用TAB
	private static final String ACTION_ENABLE_TAB = "com.syderix.scanner.action.ENABLE_TAB_BARCODE_RFID";
	//设置后缀
	private static final String ACTION_SUFFIX_CHARACTER = "com.syderix.scanner.action.SUFFIX_CHARACTER_BARCODE_RFID";
	//设置前缀
	private static final String ACTION_PREFIX_CHARACTER = "com.syderix.scanner.action.PREFIX_CHARACTER_BARCODE_RFID";
	//截取左边字符串
	private static final String ACTION_TRIM_LEFT_CHARACTER = "com.syderix.scanner.action.TRIM_LEFT_CHARACTER_BARCODE_RFID";
	//截取右边字符串
	private static final String ACTION_TRIM_RIGHT_CHARACTER = "com.syderix.scanner.action.TRIM_RIGHT_CHARACTER_BARCODE_RFID";
	//设置超时时间
	private static final String ACTION_TIMEOUT = "com.syderix.scanner.action.TIMEOUT_BARCODE_RFID";
	//过滤字符串
	private static final String ACTION_FILTER_CHARACTER = "com.syderix.scanner.action.FILTER_CHARACTER_BARCODE_RFID";
	//扫条码是否连续
	private static final String ACTION_CONTINUOUS_SCAN = "com.syderix.scanner.action.CONTINUOUS_SCAN_BARCODE_RFID";
	//扫条码连续扫描间隔时间
	private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME = "com.syderix.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_BARCODE_RFID";
	//扫条码连续扫描超时时间
	private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT = "com.syderix.scanner.action.CONTINUOUS_SCAN_TIMEOUT_BARCODE_RFID";
	//扫RFID是否连续单独设置
	private static final String ACTION_CONTINUOUS_SCAN_RFID = "com.syderix.scanner.action.CONTINUOUS_SCAN_RFID";
	//扫RFID是否连续扫描间隔时间
	private static final String ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID = "com.syderix.scanner.action.CONTINUOUS_SCAN_INTERVAL_TIME_RFID";
	//扫RFID连续扫描超时时间
	private static final String ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID = "com.syderix.scanner.action.CONTINUOUS_SCAN_TIMEOUT_RFID";
	//恢复出厂设置
	private static final String ACTION_RESET_CONFIG = "com.syderix.scanner.action.RESET_CONFIG_BARCODE_RFID";
	//扫描按键设置
	private static final String ACTION_SCAN_KEY_CONFIG = "com.syderix.scanner.action.SCAN_KEY_CONFIG_BARCODE_RFID";
	//扫描结果接受广播
	private static final String ACTION_SCAN_RESULT_BROADCAST = "com.syderix.scanner.action.SCAN_RESULT_BROADCAST";
	//扫描失败是否启用广播
	private static final String ACTION_SCAN_FAILURE_BROADCAST = "com.syderix.scanner.action.SCAN_FAILURE_BROADCAST";
	//扫描结果接受广播rfid
	private static final String ACTION_SCAN_RESULT_BROADCAST_RFID = "com.syderix.scanner.action.SCAN_RESULT_BROADCAST_RFID";
	//扫描数据去掉分组符
	private static final String ACTION_SCAN_GROUPSEPARATOR = "com.syderix.scanner.action.SCAN_GROUPSEPARATOR";
	//扫描按键松开是否停止扫描
	private static final String ACTION_SCAN_RELEASESCAN = "com.syderix.scanner.action.SCAN_RELEASESCAN";
	//开启扫描辅助灯
	private static final String ACTION_SCAN_AUXILIARYLIGHT = "com.syderix.scanner.action.SCAN_AUXILIARYLIGHT";
	//扫描开始
	private static final String ACTION_SCAN_BEGIN_SCANING = "com.syderix.scanner.action.SCAN_BEGIN_SCANING";

	private static final String ACTION_SCAN_BEGIN_SCANING_NEW = "com.syderix.SCAN_BEGIN_SCANING";
	//扫描结束
	private static final String ACTION_SCAN_END_SCANING = "com.syderix.scanner.action.SCAN_END_SCANING";

	private static final String ACTION_SCAN_END_SCANING_NEW = "com.syderix.SCAN_END_SCANING";

	private static final String ACTION_BARCODE_PHOTO = "com.syderix.scanner.action.BARCODE_PHOTO";
	//不开扫码后不在进行二次扫码
	private static final String ACTION_BARCODE_NOT_REPEAT = "com.syderix.scanner.action.BARCODE_NOT_REPEAT";
	//斑马扫描参数设置
	private static final String ACTION_SCAN_ZEBRA_PARAM_SET = "com.syderix.scanner.action.SCAN_ZEBRA_PARAM_SET";
	//pda键盘助手HOME键状态
	private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST = "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
	//pda键盘助手返回HOME键状态
	private static final String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE = "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";

	private static final String ACTION_UHF_POWER = "com.syderix.scanner.action.UHF_POWER";

	public static final String ACTION_UHF_MODE = "com.syderix.scanner.action.UHF_MODE";

	public static final String ACTION_BARCODE_CONTINUOUS_MODE = "com.syderix.scanner.action.BARCODE_CONTINUOUS_MODE";

	public static final String ACTION_BLOCK_SCANKEY = "com.syderix.scanner.action.BLOCK_SCANKEY";

	@Override
	public void open(Context context) {
		if(context == null)return;
		if(isDebug)logI(TAG,"打开助手总开关");
		// Carries no extras, so the receiver can tell this command apart only by its action
		// string; close and resetScan work the same way.
		Intent barcodeIntent = new Intent(ACTION_OPEN);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void close(Context context) {
		if(context == null)return;
		if(isDebug)logI(TAG,"关闭助手总开关");
		Intent barcodeIntent = new Intent(ACTION_CLOSE);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void enableFunction(Context context, int function) {
		if(context == null)return;
		if(isDebug)logI(TAG,"打开功能模块 function=" +function);
		Intent barcodeIntent = new Intent(ACTION_ENABLE_FUNCTION);
		// The int is sent unchanged under the key "function", which enableFunction,
		// disableFunction, startScan and stopScan all share; only the action tells them apart.
		barcodeIntent.putExtra("function", function);
		sendBroadcast(context,barcodeIntent);
		// sendBroadcast only queues the intent, so this sleep blocks the caller for about 100 ms
		// after queuing. A command sent next from the same thread therefore goes out at least 100
		// ms later. On the main thread this stalls the UI for that time. Catching
		// InterruptedException clears the thread's interrupt status, and it is not set again here.
		try {
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void disableFunction(Context context, int function) {
		if(context == null)return;
		if(isDebug)logI(TAG,"关闭功能模块 function=" +function);
		Intent barcodeIntent = new Intent(ACTION_DISABLE_FUNCTION);
		barcodeIntent.putExtra("function", function);
		sendBroadcast(context,barcodeIntent);
		try {
			// Same 100 ms blocking pause as enableFunction, with the same handling of an
			// interrupt.
			Thread.sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void startScan(Context context,int function) {
		if(context == null)return;
		if(isDebug)logI(TAG,"开始扫描或者读卡 function=" +function);
		// Unlike enableFunction, startScan and stopScan return right after queuing and do not
		// pause.
		Intent barcodeIntent = new Intent(ACTION_START);
		barcodeIntent.putExtra("function", function);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void stopScan(Context context, int function) {
		if(context == null)return;
		if(isDebug)logI(TAG,"停止扫描 function=" +function);
		Intent barcodeIntent = new Intent(ACTION_STOP);
		barcodeIntent.putExtra("function", function);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void enablePlaySuccessSound(Context context, boolean successSound) {
		if(context == null)return;
		if(isDebug)logI(TAG,"播放提示音 successSound=" +successSound);
		Intent barcodeIntent = new Intent(ACTION_SUCCESS_SOUND);
		// Boolean setters put the value under a key matching the parameter name, so the receiver
		// reads "successSound", "failureSound", "vibrate", "enter" or "tab" as appropriate.
		barcodeIntent.putExtra("successSound", successSound);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void enablePlayFailureSound(Context context, boolean failureSound) {
		if(context == null)return;
		if(isDebug)logI(TAG,"播放提示音  failureSound=" +failureSound);
		Intent barcodeIntent = new Intent(ACTION_FAIL_SOUND);
		barcodeIntent.putExtra("failureSound", failureSound);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void enableVibrate(Context context, boolean vibrate) {
		if(context == null)return;
		if(isDebug)logI(TAG,"扫描成功是否震动提示 vibrate=" +vibrate);
		Intent barcodeIntent = new Intent(ACTION_VIBRATE);
		barcodeIntent.putExtra("vibrate", vibrate);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setOutputMode(Context context, int outputMode) {
		if(context == null)return;
		if(isDebug)logI(TAG,"输出模式 mode=" +outputMode);
		Intent barcodeIntent = new Intent(ACTION_OUTPUT);
		// The key "mode" is also used by setUHFMode and setBarcodeContinuousMode; they do not
		// clash because each is sent with its own action.
		barcodeIntent.putExtra("mode", outputMode);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setBarcodeEncodingFormat(Context context, int format) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置条码编码格式 format=" +format);
		Intent barcodeIntent = new Intent(ACTION_FORMAT_BARCODE);
		// setBarcodeEncodingFormat and setRFIDEncodingFormat share the key "format"; the int
		// passes through without any range check.
		barcodeIntent.putExtra("format", format);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setRFIDEncodingFormat(Context context, int format) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置RFID编码格式 format=" +format);
		Intent barcodeIntent = new Intent(ACTION_FORMAT_RFID);
		barcodeIntent.putExtra("format", format);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void enableEnter(Context context, boolean enter) {
		if(context == null)return;
		if(isDebug)logI(TAG,"是否启用回车 enter=" +enter);
		Intent barcodeIntent = new Intent(ACTION_ENABLE_ENTER);
		barcodeIntent.putExtra("enter", enter);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void enableTAB(Context context, boolean tab) {
		if(context == null)return;
		if(isDebug)logI(TAG,"是否启用TAB tab=" +tab);
		Intent barcodeIntent = new Intent(ACTION_ENABLE_TAB);
		barcodeIntent.putExtra("tab", tab);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setSuffix(Context context, String suffix) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置后缀字符 suffix=" +suffix);
		Intent barcodeIntent = new Intent(ACTION_SUFFIX_CHARACTER);
		// A null suffix is not rejected: the intent carries the "suffix" key with a null String
		// value, and the receiver decides what that means. The same applies to setPrefix and
		// filterCharacter.
		barcodeIntent.putExtra("suffix", suffix);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setPrefix(Context context, String prefix) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置前缀字符 prefix=" +prefix);
		Intent barcodeIntent = new Intent(ACTION_PREFIX_CHARACTER);
		barcodeIntent.putExtra("prefix", prefix);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void interceptTrimLeft(Context context, int num) {
		if(context == null)return;
		if(isDebug)logI(TAG,"截取左边字符串 num=" +num);
		Intent barcodeIntent = new Intent(ACTION_TRIM_LEFT_CHARACTER);
		// The count is passed as is, with no check; a negative or too-large num reaches the
		// receiver unchanged. interceptTrimRight behaves the same way.
		barcodeIntent.putExtra("num", num);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void interceptTrimRight(Context context, int num) {
		if(context == null)return;
		if(isDebug)logI(TAG,"截取右边字符串 num=" +num);
		Intent barcodeIntent = new Intent(ACTION_TRIM_RIGHT_CHARACTER);
		barcodeIntent.putExtra("num", num);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setScanOutTime(Context context, int time) {
		if(context == null)return;
		if(isDebug)
			logI(TAG,"设置超时时间 time=" +time);
		Intent barcodeIntent = new Intent(ACTION_TIMEOUT);
		// No unit or range is applied here; the receiver interprets the raw int under "time".
		barcodeIntent.putExtra("time", time);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void filterCharacter(Context context, String chars) {
		if(context == null)return;
		if(isDebug)logI(TAG,"过滤字符 chars=" +chars);
		Intent barcodeIntent = new Intent(ACTION_FILTER_CHARACTER);
		barcodeIntent.putExtra("chars", chars);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScanRFID(Context context, boolean isContinuous) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置连续扫描 isContinuous=" +isContinuous);
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN_RFID);
		// Same key "isContinuous" as setContinuousScan; only the RFID action string separates the
		// RFID setting from the barcode one. The interval and timeout pairs likewise share
		// "intervalTime" and "timeOut".
		barcodeIntent.putExtra("isContinuous", isContinuous);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScanIntervalTimeRFID(Context context, int intervalTime) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置连续扫描间隔时间 intervalTime=" +intervalTime);
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME_RFID);
		barcodeIntent.putExtra("intervalTime", intervalTime);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScanTimeOutRFID(Context context, int timeOut) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置连续扫描超时时间 intervalTime=" +timeOut);
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT_RFID);
		barcodeIntent.putExtra("timeOut", timeOut);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setUHFPower(Context context, int power) {
		if(context == null)return;
		if(isDebug) {
			logI(TAG, "uhf 功率=" + power);
		}
		Intent barcodeIntent = new Intent(ACTION_UHF_POWER);
		// The power value is forwarded unchanged under "power"; any limit on it is up to the
		// receiver.
		barcodeIntent.putExtra("power", power);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScan(Context context, boolean isContinuous) {
		if(context == null) {
			return;
		}
		if(isDebug) {
			logI(TAG, "设置连续扫描 isContinuous=" + isContinuous);
		}
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN);
		barcodeIntent.putExtra("isContinuous", isContinuous);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScanIntervalTime(Context context, int intervalTime) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置连续扫描间隔时间 intervalTime=" +intervalTime);
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN_INTERVAL_TIME);
		barcodeIntent.putExtra("intervalTime", intervalTime);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setContinuousScanTimeOut(Context context, int timeOut) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置连续扫描超时时间 intervalTime=" +timeOut);
		Intent barcodeIntent = new Intent(ACTION_CONTINUOUS_SCAN_TIMEOUT);
		barcodeIntent.putExtra("timeOut", timeOut);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void resetScan(Context context) {
		if(context == null)return;
		if(isDebug)logI(TAG,"恢复出厂设置");
		Intent barcodeIntent = new Intent(ACTION_RESET_CONFIG);
		sendBroadcast(context,barcodeIntent);
	}


	@Override
	public void setScanKey(Context context, int type, int[] scanKey) {
		if(context == null)return;
		// 前两个按键值各重复一次，扩展为四个元素
		if(scanKey != null && scanKey.length>1) {
			int [] result = new int[4] ;
			result[0] = scanKey[0] ;
			result[1] = scanKey[0] ;
			result[2] = scanKey[1] ;
			result[3] = scanKey[1] ;
			scanKey = result;
		}
		if(isDebug)logI(TAG,"设置扫描按键");
		Intent barcodeIntent = new Intent(ACTION_SCAN_KEY_CONFIG);
		// type goes with the expanded array in the same intent, so the receiver gets both in one
		// message.
		barcodeIntent.putExtra("type", type);
		barcodeIntent.putExtra("scanKey", scanKey);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setScanFailureBroadcast(Context context, boolean enable) {
		if(context == null)return;
		if(isDebug)logI(TAG,"扫描失败是否发送广播 " + " enable" +enable);
		Intent barcodeIntent = new Intent(ACTION_SCAN_FAILURE_BROADCAST);
		barcodeIntent.putExtra("enable", enable);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setScanResultBroadcast(Context context, String broadcastAction,
			String data) {
		if(context == null)return;
		if(isDebug)logI(TAG,"扫描结果接收广播 " + " broadcastAction" +broadcastAction+ "  data="+data);
		Intent barcodeIntent = new Intent(ACTION_SCAN_RESULT_BROADCAST);
		// The receiver reads the action under "resultAction" even though the parameter is
		// broadcastAction. The RFID variant below uses the same two keys with its own action.
		barcodeIntent.putExtra("resultAction", broadcastAction);
		barcodeIntent.putExtra("data", data);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setScanResultBroadcastRFID(Context context,String broadcastAction,
			String data) {
		if(context == null)return;
		if(isDebug)logI(TAG,"扫描结果接收广播RFID " + " broadcastAction" +broadcastAction+ "  data="+data);
		Intent barcodeIntent = new Intent(ACTION_SCAN_RESULT_BROADCAST_RFID);
		barcodeIntent.putExtra("resultAction", broadcastAction);
		barcodeIntent.putExtra("data", data);
		sendBroadcast(context, barcodeIntent);
	}

	@Override
	public void setGroupSeparator(Context context, boolean disable) {
		if(context == null)return;
		if(isDebug)logI(TAG,"是否去掉扫描分组符 " + " enable" +disable);
		Intent barcodeIntent = new Intent(ACTION_SCAN_GROUPSEPARATOR);
		// The flag travels under the key "disable", so true asks for the separator to be removed.
		barcodeIntent.putExtra("disable", disable);
		sendBroadcast(context,barcodeIntent);
	}

	@Override
	public void setReleaseScan(Context context, boolean enable) {
		if(context == null)return;
		if(isDebug)logI(TAG,"松开扫描按键是否停止扫描 " + " enable" +enable);
		Intent barcodeIntent = new Intent(ACTION_SCAN_RELEASESCAN);
		barcodeIntent.putExtra("enable", enable);
		sendBroadcast(context, barcodeIntent);
	}


	@Override
	public void enableAuxiliaryLight(Context context, boolean enable) {
		if(context == null)return;
		if(isDebug)logI(TAG,"开启扫描辅助灯 " + " enable" +enable);
		Intent barcodeIntent = new Intent(ACTION_SCAN_AUXILIARYLIGHT);
		// setReleaseScan, enableAuxiliaryLight and enableBarcodeNotRepeat all use the key "enable"
		// with different actions.
		barcodeIntent.putExtra("enable", enable);
		sendBroadcast(context, barcodeIntent);
	}



	@Override
	public void enableBarcodeNotRepeat(Context context, boolean enable) {
		if(context == null)return;
		if(isDebug)
			logI(TAG,"是否可以输出重复标签 " + " enable" +enable);
		Intent barcodeIntent = new Intent(ACTION_BARCODE_NOT_REPEAT);
		barcodeIntent.putExtra("enable", enable);
		sendBroadcast(context, barcodeIntent);
	}

	@Override
	public void setParam_zebra(Context context,int paramId, int paramValue) {
		if(context == null)return;
		// This log call has no isDebug guard, but logI does nothing, so the only effect is
		// building the string.
		logI(TAG,"setParam_zebra"+" "+"paramId=" + paramId+" ,"+"paramValue=" + paramValue);
		Intent barcodeIntent = new Intent(ACTION_SCAN_ZEBRA_PARAM_SET);
		barcodeIntent.putExtra("paramId", paramId);
		// paramId and paramValue both go into one intent, so each call sets exactly one parameter.
		barcodeIntent.putExtra("paramValue", paramValue);
		sendBroadcast(context, barcodeIntent);
	}

	/**
	 * Empty body: every call to it, guarded or not, has no effect beyond evaluating its arguments.
	 */
	private void logI(String tag,String info){
	}

	@Override
	public void setUHFMode(Context context, int mode) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置uhf模式 " + " mode" +mode);
		Intent barcodeIntent = new Intent(ACTION_UHF_MODE);
		// mode goes out under "mode", and ACTION_UHF_MODE is public, so code outside this class
		// can use the same action string.
		barcodeIntent.putExtra("mode", mode);
		sendBroadcast(context, barcodeIntent);
	}

	@Override
	public void setBarcodeContinuousMode(Context context, int mode) {
		if(context == null)return;
		if(isDebug)logI(TAG,"设置扫描头连续扫描模式 " + " mode" +mode);
		Intent barcodeIntent = new Intent(ACTION_BARCODE_CONTINUOUS_MODE);
		// Same "mode" key as setOutputMode and setUHFMode; the BARCODE_CONTINUOUS_MODE action is
		// what routes it.
		barcodeIntent.putExtra("mode", mode);
		sendBroadcast(context, barcodeIntent);
	}

	@Override
	public void enableBlockScankey(Context context, boolean enable) {
		if(context == null)return;
		if(isDebug)logI(TAG,"拦截扫描按键 "+" enable="+enable);
		Intent barcodeIntent = new Intent(ACTION_BLOCK_SCANKEY);
		// Like the other boolean setters, this sends a one-way command; nothing here reads back
		// whether the scan key is actually blocked.
		barcodeIntent.putExtra("enable", enable);
		sendBroadcast(context, barcodeIntent);
	}
	@Override
	public boolean isUhfWorking(Context context) {
		// Unlike every setter, which returns quietly on a null context, this method throws, so
		// callers must pass a valid Context.
		if(context == null)
			throw new IllegalArgumentException("context is null!");
		ContentResolver contentResolver = context.getContentResolver();
		// Reads an integer system setting, with 0 when the setting is absent. Only the exact value
		// 1 gives true: 0, 2 or a missing setting all give false.
		return Settings.System.getInt(contentResolver,"com_scanner_uhf_inventory_working",0) == 1;
	}

	private void sendBroadcast(Context context,Intent intent){
		// Changes the caller's intent in place, making it explicit to that package so only
		// receivers inside it get the broadcast. On newer Android versions this is also what lets
		// receivers declared in a manifest get it.
		intent.setPackage("com.syderix.scanner");
		// Returns as soon as the broadcast is queued, and delivery is asynchronous. No result,
		// error or delivery confirmation comes back to the setters.
		context.sendBroadcast(intent);
	}


}
