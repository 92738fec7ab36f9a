package com.syderix.utility;

import com.syderix.deviceapi.BuildConfig;

public class StringUtility {

	/**
	 * Prefix of the library's log tags.
	 */
	public static final String TAG = "ScanApi_";

	public static final boolean DEBUG = BuildConfig.DEBUG;
}
