package com.syderix.barcode;

import android.content.Context;
import android.content.Intent;

import com.syderix.scanner.IScanner;
import com.syderix.scanner.utility.ScannerUtility;

/**
 * Single entry point that forwards scanner commands to the shared iScanner. Every forwarding
 * method returns silently when context (or modul, where taken) is null. Such a call neither throws
 * nor reaches iScanner.
 */
public class BarcodeUtility {

	private static BarcodeUtility single = null;

	/**
	 * Public so callers can match it in their own receivers. Nothing in this class sends or
	 * listens for it.
	 */
	public final static String ACTION_SCAN_KEYBOARD_HELPER_PARAM_RESPONSE = "android.intent.action.SCAN_KEYBOARD_HELPER_PARAM_RESPONSE";
    private final static String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST = "android.intent.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
    private final static String ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2 = "com.syderix.scanner.action.SCAN_KEYBOARD_HELPER_PARAM_REQUEST";
	
    /**
     * Fetched once when the class loads and shared by every caller. All methods below use this one
     * reference.
     */
    private static IScanner iScanner = ScannerUtility.getScannerInerface();
	

	/**
	 * Setting key names. Some values differ from their constant names: SCANNER_BARCODE_2D is
	 * "scanner_cbBarcode2D_s" and SCANNER_RELEASESCAN is "scanner_cbERKOS". SCANNER_CONTINUOUSMODE
	 * also lacks the "scanner_" prefix.
	 */
	public static final String SCANNER_OUTPUTMODE = "scanner_target";
	public final static String SCANNER_SCANKEYCODE_1 = "scanner_scanKeyCode_1";
    public final static String SCANNER_SCANKEYCODE_3 = "scanner_scanKeyCode_3";
	public static final String SCANNER_SOUND = "scanner_Sound";
	public static final String SCANNER_VIBRATE = "scanner_Vibrate";
	public static final String SCANNER_TAB = "scanner_cbTab";
	public static final String SCANNER_ENTER = "scanner_cbEnter";
	public static final String SCANNER_PREFIX = "scanner_etPrefix";
	public static final String SCANNER_SUFFIX = "scanner_etSuffix";
	public static final String SCANNER_FILTERCHARS = "scanner_FilterChars";
	public static final String SCANNER_STARTINDEX = "scanner_etStartIndex";
	public static final String SCANNER_ENDINDEX = "scanner_etEndIndex";
	public static final String SCANNER_BROADCAST_ACTION = "scanner_etBroadcast";
	public static final String SCANNER_BROADCAST_EXTRA = "scanner_etBroadcastKey";
	public static final String SCANNER_BARCODE_1D = "scanner_cbBarcode1D";
	public static final String SCANNER_BARCODE_2D = "scanner_cbBarcode2D_s";
	public static final String SCANNER_BARCODENOTREPEAT = "scanner_BarcodeNotRepeat";
    public static final String SCANNER_FORMAT_BARCODE = "scanner_format_barcode";
    public static final String SCANNER_CONTINUOUS = "scanner_Continuous";
    public static final String SCANNER_CONTINUOUSMODE = "ContinuousMode";
    public static final  String SCANNER_CONTINUOUSTIMEOUT = "scanner_ContinuousTimeOut";
    public static final  String SCANNER_CONTINUOUS_INTREVALTIME = "scanner_ContinuousIntervalTime";
    public static final String SCANNER_FAILURESOUND="scanner_failureSound";
    public static final String SCANNER_FAILUREBROADCAST="scanner_failureBroadcast";
    public static final String SCANNER_RELEASESCAN="scanner_cbERKOS";
    public static final String SCANNER_ILLUMINATIONPOWERLEVEL = "scanner_IlluminationPowerLevel";
    public static final String SCANNER_TIMEOUT="scanner_TimeOut";
    public static final String SCANNER_KEYBORADHELPER_OPEN="scanner_cbOpen";
	
	private BarcodeUtility() {
	}

	/**
	 * The method lock already serialises callers, so the inner block repeats the same check under
	 * a second lock. Either way exactly one instance is ever created.
	 */
	public static synchronized BarcodeUtility getInstance() {
		if (single == null) {
			synchronized (BarcodeUtility.class) {
				if (single == null) {
					single = new BarcodeUtility();
				}
			}
		}
		return single;
	}
	
	/**
	 * Callers pass value to iScanner, not ordinal(). AUTOMATIC_ADAPTATION is 101, so reordering
	 * the constants changes nothing, but editing a value changes which module is addressed.
	 */
	public enum ModuleType {
		/** 1D */
		BARCODE_1D(0),
		/** 2D_H imger */
		BARCODE_2D_H(1),
		/** 2D */
		BARCODE_2D(2),
		/** Automatic adaptation */
		AUTOMATIC_ADAPTATION(101);

		private final int value;

		public int getValue() {
			return value;
		}

		private ModuleType(int value) {
			this.value = value;
		}
	}
	/**
	 * Open the barcode function
	 * 
	 * @param modul
	 *            Module type
	 */
	public synchronized void open(Context context, ModuleType modul) {
		// Both checks run before the broadcast, so a null modul sends nothing and skips the pause.
		if (context == null || modul == null) {
			return;
		}
        // setPackage limits delivery to receivers in the com.syderix.scanner package.
        Intent i1 = new Intent(ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2);
        i1.setPackage("com.syderix.scanner");
        context.sendBroadcast(i1);

        // The 800 ms pause runs while this instance's lock is held, so every other synchronized
        // call on the singleton waits behind it. If the thread is interrupted, the pause ends
        // early and the interrupt flag stays cleared. enableFunction still runs afterwards.
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
           e.printStackTrace();
        }
        iScanner.enableFunction(context, modul.getValue());
	}

	/**
	 * Close the barcode function
	 * 
	 * @param modul
	 *            Module type
	 */
	public synchronized void close(Context context, ModuleType modul) {
		if (context == null || modul == null) {
			return;
		}
		iScanner.disableFunction(context, modul.getValue());
	}

	/**
	 * Send scan commands
	 * 
	 * @param context
	 * @param modul
	 *            Module type
	 */
	public synchronized void startScan(Context context, ModuleType modul) {
		if (context == null || modul == null) {
			return;
		}
		iScanner.startScan(context, modul.getValue());
	}

	/**
	 * Stop scan commands
	 * 
	 * @param modul
	 *            Module type
	 */
	public synchronized void stopScan(Context context, ModuleType modul) {
		if (context == null || modul == null) {
			return;
		}
		iScanner.stopScan(context, modul.getValue());
	}

	/**
	 * settings Output mode
	 * 
	 * @param target
	 */
	public synchronized void setOutputMode(Context context, int target) {
		if (context == null) {
			return;
		}
		iScanner.setOutputMode(context, target);
	}

	/**
	 * Set the timeout for the pressing scan key
	 * 
	 * @param time
	 *            
	 */
	public synchronized void setScanOutTime(Context context, int time) {
		if (context == null) {
			return;
		}
		iScanner.setScanOutTime(context, time);
	}
	
	
	/**
	 * Set the scan result broadcast settings
	 * 
	 * @param action
	 * @param value
	 */
	public synchronized void setScanResultBroadcast(Context context,
			String action, String value) {
		if (context == null) {
			return;
		}
		iScanner.setScanResultBroadcast(context, action, value);
	}
	
	/**
	 * Open the scan shortcut service
	 * @param context
	 */
	public synchronized void openKeyboardHelper(Context context) {
		if (context == null) {
			return;
		}
		iScanner.open(context);
	}
	
	/**
	 * Close the scan shortcut service
	 * @param context
	 */
	public synchronized void closeKeyboardHelper(Context context) {
		if (context == null) {
			return;
		}
		iScanner.close(context);
	}
	
	
	/**
	 * Enable/Disable scan success sound
	 * @param context
	 * @param enable
	 */
	public synchronized void enablePlaySuccessSound(Context context, boolean enable) {
		if (context == null) {
			return;
		}
		iScanner.enablePlaySuccessSound(context, enable);
	}
	
	
	/**
	 * Enable/Disable scan Failure sound
	 * @param context
	 * @param enable
	 */
	public synchronized void enablePlayFailureSound(Context context, boolean enable) {
		if (context == null) {
			return;
		}
		iScanner.enablePlayFailureSound(context, enable);
	}
	
	/**
	 * Enable/Disable scan vibrate
	 * @param context
	 * @param enable
	 */
	public synchronized void enableVibrate(Context context, boolean enable) {
		if (context == null) {
			return;
		}
		iScanner.enableVibrate(context, enable);
	}
	
	/**
	 * Enable/Disable enter
	 * @param context
	 * @param enable
	 */
	public synchronized void enableEnter(Context context, boolean enable) {
		if (context == null) {
			return;
		}
		iScanner.enableEnter(context, enable);
	}
	
	/**
	 * enable/Disable scan TAB
	 * @param context
	 * @param enable
	 */
	public synchronized void enableTAB(Context context, boolean enable) {
		if (context == null) {
			return;
		}
		iScanner.enableTAB(context, enable);
	}
	

	/**
	 * Set suffix
	 * @param context
	 * @param suffix
	 */
	public synchronized void setSuffix(Context context, String suffix) {
		if (context == null) {
			return;
		}
		// logD has an empty body, so this message is built but nothing is written.
		logD("设置后缀字符 suffix=" + suffix);
		iScanner.setSuffix(context, suffix);
	}
	
	/**
	 * Set prefix
	 * @param context
	 * @param prefix
	 */
	public synchronized void setPrefix(Context context, String prefix) {
		if (context == null) {
			return;
		}
		iScanner.setPrefix(context, prefix);
	}
	
	/**
	 * Intercept characters from left
	 * @param context
	 * @param num
	 */
	public synchronized void interceptTrimLeft(Context context, int num) {
		if (context == null) {
			return;
		}
		iScanner.interceptTrimLeft(context, num);
	}
	
	/**
	 * Intercept characters from right
	 * @param context
	 * @param num
	 */
	public synchronized void interceptTrimRight(Context context, int num) {
		if (context == null) {
			return;
		}
		iScanner.interceptTrimRight(context, num);
	}
	
	/**
	 * filter characters
	 * @param context
	 * @param filterStr
	 */
	public synchronized void filterCharacter(Context context, String filterStr) {
		if (context == null) {
			return;
		}
		iScanner.filterCharacter(context, filterStr);
	}
	
	/**
	 * Set barcode encoding format
	 * @param context
	 * @param format
	 */
	public synchronized void setBarcodeEncodingFormat(Context context, int format) {
		if (context == null) {
			return;
		}
		iScanner.setBarcodeEncodingFormat(context, format);
	}



    /**
     * Enable continuous scanning
     *
     * @param context
     * @param is      true continuous scanning false single scanning
     */
    public synchronized void enableContinuousScan(Context context, boolean is) {
        if (context == null) {
            return;
        }
        iScanner.setContinuousScan(context, is);
    }

    /**
     * Set the interval time for continuous scanning
     *
     * @param context
     * @param intervalTime
     */
    public synchronized void setContinuousScanIntervalTime(Context context, int intervalTime) {
        if (context == null) {
            return;
        }
        iScanner.setContinuousScanIntervalTime(context, intervalTime);
    }

    /**
     * Set up the continuous scan timeout
     *
     * @param context
     * @param intervalTime
     */
    public synchronized void setContinuousScanTimeOut(Context context, int intervalTime) {
        if (context == null) {
            return;
        }
        // The argument named intervalTime is forwarded here unchanged as the timeout value.
        iScanner.setContinuousScanTimeOut(context, intervalTime);

    }

    /**
     * 设置扫描失败是否发送广播
     *
     * @param context
     * @param isBroadcast true 发送广播
     */
    public synchronized void setScanFailureBroadcast(Context context, boolean isBroadcast) {
        if (context == null) {
            return;
        }
        iScanner.setScanFailureBroadcast(context, isBroadcast);

    }

    /**
     * Set the scan key to be held for release
     *
     * @param context
     * @param isRelease true send scan release event
     */
    public synchronized void setReleaseScan(Context context, boolean isRelease) {
        if (context == null) {
            return;
        }
        iScanner.setReleaseScan(context, isRelease);

    }
    /**
     * Set Settings parameters for zebra
     *
     * @param context
     * @param paramNumber Parameter number
     * @param paramValue parameter value
     */
    public synchronized void setParam_zebra(Context context, int paramNumber, int paramValue) {
        if (context == null) {
            return;
        }
        iScanner.setParam_zebra(context, paramNumber, paramValue);

    }
    /**
     * Forwards the flag unchanged; the only check is the null context.
     */
    public synchronized void enableBlockScankey(Context context, boolean isBlockKey) {
        if (context == null) {
            return;
        }
        iScanner.enableBlockScankey(context, isBlockKey);
    }

    
    /**
     * Starts false and changes only through setPowerOn. None of the scanner calls here update it,
     * so isPowerOn reports what was last stored, not the device state.
     */
    protected boolean powerOn = false;

    public boolean isPowerOn() {
        return powerOn;
    }

    protected void setPowerOn(boolean powerOn) {
        this.powerOn = powerOn;
    }
    
	/**
	 * Empty body: every logD call is a no-op.
	 */
	public void logD(String msg) {
	}

    /**
     * Sends both request actions. Neither intent has a package set, so any receiver registered for
     * either action gets it. The method returns nothing and reads no answer.
     */
    public synchronized void getKeyboardHelperParam(Context context) {
        if (context == null) {
            return;
        }
        logD("getKeyboardHelperParam=");
        Intent i1 = new Intent(ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST);
        context.sendBroadcast(i1);
        Intent i = new Intent(ACTION_SCAN_KEYBOARD_HELPER_PARAM_REQUEST2);
        context.sendBroadcast(i);
    }
}
