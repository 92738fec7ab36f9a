/*
 * Defines the contract for a barcode decode engine. Subclasses open the engine with a Context,
 * then take a callback and a timeout, start and stop scans, and close it. Results arrive through
 * DecodeCallback. The powerOn flag tracks open state: subclasses set it via setOpen and isOpen
 * reads it.
 */
package com.syderix.barcode;

import android.content.Context;

import com.syderix.deviceapi.entity.BarcodeEntity;

public abstract class BarcodeDecoder {
	public static final int DECODE_SUCCESS = 1;
	public static final int DECODE_TIMEOUT = 0;
	public static final int DECODE_FAILURE = -2;
	public static final int DECODE_ENGINE_ERROR = -3;
	public static final int DECODE_CANCEL = -1;

	boolean powerOn = false;

	public boolean isOpen() {
		return powerOn;
	}

	public abstract boolean open(Context context);

	/**
	 * The default applies nothing and returns false; only an overriding subclass can accept
	 * parameters.
	 */
	public boolean setParameter(int paramNum, int paramVal) {
		return false;
	}

	public abstract void setDecodeCallback(DecodeCallback callback);

	public abstract void setTimeOut(int nTime);

	public abstract boolean startScan();

	public abstract void stopScan();

	public abstract void close();

	public String getDecoderSVersionInfo()
	{
		return null;
	}

	protected void setOpen(boolean bOpen)
	{
		powerOn = bOpen;
	}

	public interface DecodeCallback {
		public void onDecodeComplete(BarcodeEntity barcodeEntity);
	}
}
