/*
 * Static logging helpers that send messages to the Android log under a prefixed tag and can also
 * append timestamped lines to a file through FileUtility.WriteFile. The debug flag controls
 * console output only for debug and info messages; error and verbose messages always reach the
 * console. isWriteLog controls file output for all four levels.
 */
package com.syderix.utility;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogUtility {

	private static String logPrefix = "Spirit_API_";

	private static boolean debug = true;// debug模式，

	private static boolean isWriteLog = false;// 是否实时写入log到日志文件中

	/**
	 * Default log file on external storage, fixed when the class loads; the three-argument
	 * setWriteLog can replace it.
	 */
	static File pathFile = new File(Environment.getExternalStorageDirectory() + File.separator + "SpiritApi_Log.txt");

	public static boolean isDebug() {
		return debug;
	}

	public static void setDebug(boolean isdebug) {
		LogUtility.debug = isdebug;
	}

	/**
	 * 设置是否实时写入log到日志文件中
	 * @param iswriteLog
	 */
	public static void setWriteLog(boolean iswriteLog) {
		LogUtility.isWriteLog = iswriteLog;
	}

	/**
	 * 设置日志输出路径
	 * @param iswriteLog
	 * @param logDirectory 日志目录
	 * @param filename 日志文件名字
	 */
	public static void setWriteLog(boolean iswriteLog, String logDirectory, String filename){
		isWriteLog = iswriteLog;

		// The path changes only when both arguments are non-empty and the directory exists after
		// mkdirs; otherwise the previous pathFile is kept, although isWriteLog is still updated.
		if(!TextUtils.isEmpty(logDirectory) && !TextUtils.isEmpty(filename)){
			File dir = new File(logDirectory);
			if(!dir.exists()){
				dir.mkdirs();
			}
			if(dir.exists()){
				pathFile = new File(dir + File.separator + filename);
			}

		}
	}

	public static void myLogDebug(String TAG, String msg) {
		if (debug) {
			Log.d(getTAG(TAG), TAG + " >" + msg);
		}
		if (isWriteLog) {
			writeLog(TAG, msg);
		}
	}

	public static void myLogErr(String TAG, String msg) {
		Log.e(getTAG(TAG), TAG + " >" + msg);
		if (isWriteLog) {
			writeLog(TAG, msg);
		}
	}

	public static void myLogV(String TAG, String msg) {
		Log.v(getTAG(TAG), TAG + " >" + msg);
		if (isWriteLog) {
			writeLog(TAG, msg);
		}
	}

	public static void myLogInfo(String TAG, String msg) {
		if (debug) {
			Log.i(getTAG(TAG), TAG + " >" + msg);
		}
		if (isWriteLog) {
			writeLog(TAG, msg);
		}
	}

	private static String getTAG(String TAG) {
		String tag = TAG != null && TAG.length() > 0 ? (logPrefix + TAG) : logPrefix;
		// Android log tags were limited to 23 characters. The 11-character prefix plus
		// "ScannerService" gives 25, which is cut to "Spirit_API_ScannerServi"; a null or empty
		// TAG yields just the prefix.
		tag = tag.length() > 23 ? tag.substring(0, 23) : tag;// 超过23部分给截取
		return tag;
	}

	/**
	 * 实时写入日志
	 *
	 */
	private synchronized static void writeLog(String TAG, String msg) {
		// The method is synchronized so that appends from different threads take turns. Each line
		// is written as "yyyy-MM-dd HH:mm:ss", three spaces, then TAG, " >" and the message.
		String timestr = getDateTime();
		FileUtility.WriteFile(pathFile, timestr + "   " + TAG + " >" + msg, true);
	}

	private static String getDateTime() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date());
	}
}
