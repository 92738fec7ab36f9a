package com.syderix.scanner.utility;

import com.syderix.scanner.IScanner;

/**
 * Older scanner-app protocol. ScannerUtility never switches to it, so it hands on the
 * ScannerNewActionUtility instance.
 */
class ScannerOldActionUtility {

	private ScannerOldActionUtility() {
	}

	static IScanner getScannerInerface() {
		return ScannerNewActionUtility.getScannerInerface();
	}
}
