/*
 * Wraps a Zebra scan engine as a process-wide singleton that opens the engine, starts and stops
 * decodes, reads and writes numeric parameters and turns decode results into BarcodeEntity objects
 * for one registered listener. open must succeed before startScan or parameter calls do anything,
 * because each of them returns early or reports failure while mZebraScanner is null. startScan
 * records startTime, and the callback later measures the decode time from it, sets isIdle and
 * blinks the scan LED on success. close releases the engine and nulls mZebraScanner, so a later
 * open builds a fresh ZebraScanner. The inner ZebraDecodeCallback applies the same result mapping
 * to BarCodeReader callbacks.
 */
package com.syderix.barcode.barcode2d;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemProperties;
import android.util.Log;
import android.view.Surface;

import com.syderix.barcode.BarcodeDecoder;
import com.syderix.deviceapi.entity.BarcodeEntity;
import com.syderix.deviceapi.interfaces.IBarcodePhoto;
import com.syderix.deviceapi.interfaces.IBarcodePictureCallback;
import com.syderix.deviceapi.interfaces.IBarcodeVideoCallback;
import com.syderix.scanner.led.ScanLed;
import com.syderix.scanner.led.ScanLedManage;
import com.syderix.utility.LogUtility;
import com.zebra.adc.decoder.BarCodeReader;
import com.zebra.zebrascanner.ZebraScanner;
import com.zebra.zebrascanner.ZebraUtils;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * zebra2D扫码头业务类，继承自BarcodeDecoder，通过与 ZebraScanner 交互提供扫码能力
 * @see BarcodeDecoder
 */
public class Zebra2DSoftDecoder extends BarcodeDecoder implements IBarcodePhoto, ZebraScanner.DecodeCallback {
	private static boolean isDecoding = false;
	private static final String LAST_DECODED_FILE_PATH = "/sdcard/getLastDecodedImage1";
	private static String TAG = "Zebra2DDecoder";
	private static int decCount = 0;

	private static final int HANDLER_MSG_WHAT_DECODE_COMPLETE = 0x01;
	private static final int HANDLER_MSG_WHAT_DECODE_TIMEOUT = 0x02;
	private static final int HANDLER_MSG_WHAT_START_RECV_THREAD = 0x03;
	private static final int HANDLER_MSG_WHAT_GET_PROPS = 0x04;
	private static final int HANDLER_MSG_WHAT_STOP_DECODE = 0x05;

	/**
	 * Built eagerly during class initialization. Static initializers run in textual order, so this
	 * constructor runs before the static block below.
	 */
	private static Zebra2DSoftDecoder zBarcode = new Zebra2DSoftDecoder();//扫码头类的实例
	/**
	 * Set to null by close and by a failed open. open then recreates it, so a null here means "not
	 * opened" to every other method.
	 */
	private ZebraScanner mZebraScanner = null;//ZebraScanner 的实例。通过 ZebraScanner 与扫码头交互
	private ZebraUtils mZebraUtils = null;
	/**
	 * The two event counters only feed the log text in onEvent. endTime is stamped on each
	 * successful decode.
	 */
	private long motionEvents = 0, modechgEvents = 0, endTime = 0;
	/**
	 * Set true after a successful open, after every decode result except the multi-decode count,
	 * and in stopPreview. Set false after a failed open and after close.
	 */
	private AtomicBoolean isIdle = new AtomicBoolean(true); //是否空闲
	/**
	 * When null, decode results are logged and dropped rather than queued.
	 */
	private BarcodeDecoder.DecodeCallback scanCallbackListener = null;//解码回调类实例
	private Context context;
	private ZebraDecodeCallback zebraDecodeCallback = new ZebraDecodeCallback();

	private static final boolean isNewZebra = true;
	static {
		LogUtility.myLogInfo(TAG, "new Zebra lib so. SDK_INT =  " + Build.VERSION.SDK_INT);
		LogUtility.myLogInfo(TAG, "new Zebra lib so.");
		System.loadLibrary("native-lib");
	}

	private ScanLed scanLed = null;

	/**
	 * 私有单例
	 */
	private Zebra2DSoftDecoder() {
		mZebraScanner = new ZebraScanner();
		mZebraUtils = new ZebraUtils();
	}

	/**
	 * 单例扫码头。取得单例扫码头
	 * @return 扫码头单例
	 */
	public static Zebra2DSoftDecoder getInstance() {
		return zBarcode;
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String displayData;
			Bundle b;

			switch (msg.what) {

				case HANDLER_MSG_WHAT_DECODE_COMPLETE:
					//解码成功
					b = msg.getData();
					displayData = "Type: "
							+ mZebraUtils.getBarcodeTypeName(b.getInt("type"))
							+ "\n";
					displayData += "Length: " + b.getInt("length") + "\n";
					displayData += "Decode Time: " + b.getInt("time") + "ms\n";
					displayData += "Content: " + b.getString("data") + "\n";

                    break;
				default:
					break;
			}

		}
	};

	/**
	 * 打开扫码头。初始化扫码头SDK
	 * @param context 上下文，必须
	 * @return true：打开扫码头成功
	 */
	@Override
	public synchronized boolean open(Context context) {
		Log.e(TAG, "---------open----------isOpen =" + isOpen());
		// A second open returns true without replacing the stored context or reopening the engine.
		if (isOpen()) {
			LogUtility.myLogInfo(TAG, "open() 扫码头已经打开!");
			return true;
		}
		LogUtility.myLogInfo(TAG, "open()");
		if (context == null) {
			return false;
		}
		this.context = context;
		try {
			int ret = 0;
			Log.e(TAG, "android version is " + Build.VERSION.SDK_INT);
			// This recreates the engine after close or a failed open nulled it.
			if (mZebraScanner == null) {
				mZebraScanner = new ZebraScanner();
				mZebraUtils = new ZebraUtils();
			}
			if (mZebraScanner != null) {
				int readerId = 0;
				// The reader id depends only on the SDK level. For example, API 29 (Q) gives 1,
				// while API 30 and above and anything below 29 give 2.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
					readerId = 2;
				} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
					readerId = 1;
				} else {
					readerId = 2;
				}
				ret = mZebraScanner.openScanner(readerId);
				Log.e(TAG, "mZebraScanner.sdlApiOpen = " + ret + ",readerId=" + readerId);
				// Only a return of exactly 0 counts as opened. Any other value drops the engine
				// instance and falls through to the failure path.
				if (ret==0) {
					// These two parameters are written on every successful open, before the
					// callback is registered. Their return codes are not checked.
					mZebraScanner.sdlApiSetNumParameter(764, 5);
					mZebraScanner.sdlApiSetNumParameter(136, 3);
					// Routes engine results and events to onDecodeComplete and onEvent in this
					// class.
					mZebraScanner.setDecodeCallback(this);
					// The LED is fetched once and kept across close and reopen, but it is
					// initialized again with each new context.
					if(scanLed == null) {
						scanLed = ScanLedManage.getInstance().getScanLed();
					}
					if(scanLed!=null) {
						scanLed.init(context);
					}
					isIdle.set(true);
					setOpen(true);
					Log.e(TAG, "power on success!");
					return true;
				}else{
					mZebraScanner=null;
				}
			}
			// Reached only when the engine returned a nonzero code. The object is then marked
			// neither open nor idle.
			isIdle.set(false);
			setOpen(false);
			Log.e(TAG, " power on fail!");
			return false;
		} catch (Exception e) {
			LogUtility.myLogErr(TAG, "open() Exception=" + e.toString());
			isIdle.set(false);
			setOpen(false);
			return false;
		}
	}

	private String getHardwareName() {
		return SystemProperties.get("ro.hardware");
	}

	/**
	 * 关闭扫码头
	 */
	@Override
	public synchronized void close() {
		LogUtility.myLogInfo(TAG, "close()");
		if (mZebraScanner != null) {
			try {
				// The state is cleared only when sdlApiClose returns normally. If it throws,
				// mZebraScanner and the open flag keep their values.
				int ret = mZebraScanner.sdlApiClose();
				Log.e(TAG, "sdlApiClose ret = " + ret);
				mZebraScanner = null;
				isIdle.set(false);
				setOpen(false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			isIdle.set(false);
			setOpen(false);
			LogUtility.myLogInfo(TAG, "close,mZebraScanner == null");
		}
	}
	/**
	 * Holds the construction time until the first startScan. Both decode callbacks subtract it
	 * from the current time.
	 */
	private long startTime = System.currentTimeMillis();
	/**
	 * 启动扫码
	 * @return true: 启动扫码成功
	 */
	@Override
	public synchronized boolean startScan() {
		LogUtility.myLogInfo(TAG, "-startScan()---mIZebraScanner =" + mZebraScanner);
		if (mZebraScanner != null) {
			try {
				// This is taken before the decode is started, so the reported decode time includes
				// the engine start call.
				startTime = System.currentTimeMillis();
				// A negative return code is an error, as for sdlApiSetNumParameter. The method also
				// returns false when there is no scanner or the call throws.
				int ret = mZebraScanner.sdlApiStartDecode();
				Log.e(TAG, "sdlApiStartDecode ret = " + ret);
				if (ret < 0) {
					return false;
				}

			} catch (Exception e) {
				return false;
			}

		} else {
			return false;
		}

		return true;
	}

	/**
	 * 停止扫码
	 */
	@Override
	public synchronized void stopScan() {
		LogUtility.myLogInfo(TAG, "stopScan()");
		if (mZebraScanner != null) {

			try {
				// The return code is only logged and exceptions are swallowed, so callers get no
				// signal of whether stopping worked.
				int ret = mZebraScanner.sdlApiStopDecode();
				Log.e(TAG, "sdlApiStopDecode ret = " + ret);
			} catch (Exception e) {
			}

		}

	}

	/**
	 * 设置扫码回调函数
	 * @param callbackListener 解码回调类
	 */
	@Override
	public void setDecodeCallback(BarcodeDecoder.DecodeCallback callbackListener) {
		// This is not synchronized, and it replaces any earlier listener. Pass null to stop
		// delivery.
		scanCallbackListener = callbackListener;
	}

	/**
	 * 设置硬件参数
	 * @param paramNum 硬件参数id
	 * @param paramVal 硬件参数值
	 * @return true: 设置硬件参数成功
	 */
	@Override
	public synchronized boolean setParameter(int paramNum, int paramVal) {
		LogUtility.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
		if (mZebraScanner != null) {
			try {
				// Only -1 is treated as failure here, so another negative code such as -2 still
				// returns true.
				if (mZebraScanner.sdlApiSetNumParameter(paramNum, paramVal) != -1) {

					return true;
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	/**
	 * 设置硬件参数
	 * @param paramNum 硬件参数id
	 * @param paramVal 硬件参数值
	 * @return true: 设置硬件参数成功
	 */
	public boolean setParameter(int paramNum, String paramVal) {
		LogUtility.myLogDebug(TAG, "setParameter  paramNum=" + paramNum + "  paramVal=" + paramVal);
		if (mZebraScanner != null) {
			try {
				// A non-numeric string such as "abc" throws NumberFormatException, which is caught
				// and returns false. A string such as "3" is sent as 3.
				int paramVal1 = Integer.parseInt(paramVal);
				if (mZebraScanner.sdlApiSetNumParameter(paramNum, paramVal1) != -1) {
					return true;
				}
			} catch (Exception e) {

			}
		}
		return false;
	}

	/**
	 * 获得一个int型的硬件参数值
	 * @param paramNum 硬件参数id
	 * @return 硬件参数值
	 */
	public int getNumParameter(int paramNum) {
		LogUtility.myLogDebug(TAG, "getNumParameter  paramNum=" + paramNum);
		if (mZebraScanner != null) {
			try {
				// -1 is returned both on failure and when the parameter really holds -1, so
				// callers cannot tell these apart.
				return mZebraScanner.sdlApiGetNumParameter(paramNum);
			} catch (Exception e) {
			}
		}
		return -1;
	}

	/**
	 * 获得一个String型的硬件参数值
	 * @param paramNum 硬件参数id
	 * @return 硬件参数值
	 */
	public String getStrParameter(int paramNum) {
		LogUtility.myLogDebug(TAG, "getNumParameter  paramNum=" + paramNum);
		if (mZebraScanner != null) {
			try {
				// The numeric value is returned as decimal text, for example 5 becomes "5". "-1"
				// is returned when there is no engine or the call throws.
				int value = mZebraScanner.sdlApiGetNumParameter(paramNum);
				return value+"";
			} catch (Exception e) {
			}
		}
		return "-1";
	}

	/**
	 * 校验扫码超时时间，取值范围 1~10
	 * @param timeOut 时间
	 */
	@Override
	public void setTimeOut(int timeOut) {
		LogUtility.myLogDebug(TAG, "setTimeOut() timeOut= " + timeOut);

		// Values from 1 to 10 inclusive pass, so 10 is accepted and 0 or 11 throws. The method
		// does nothing else with the value.
		if ((timeOut < 1) || (timeOut > 10)) {
			throw new IllegalArgumentException("invalid argument!");
		}

	}

	/**
	 * 启动免触发
	 */
	public boolean startHandsFree() {
		LogUtility.myLogDebug(TAG, "startHandsFree()");
		return false;

	}

	/**
	 * 停止免触发
	 */
	public boolean stopHandsFree() {
		LogUtility.myLogDebug(TAG, "stopHandsFree()");
		if (mZebraScanner != null) {
			try {
				// Writes 0 to parameter 138. It succeeds for any non-negative return code.
				int ret = mZebraScanner.sdlApiSetNumParameter(138, 0);
				return ret >= 0;
			} catch (Exception e) {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * 解码回调函数 继承自 ZebraScanner.DecodeCallback
	 * @see ZebraScanner.DecodeCallback#onDecodeComplete(int, int, byte[], ZebraScanner)
	 */
	@Override
	public void onDecodeComplete(int symbology, int length, byte[] data,
                                 final ZebraScanner reader) {
		Log.e(TAG, "symbology=" + symbology + ",length=" + length);
		// For this status the symbology argument carries the count. The method returns before the
		// decode time or idle flag are touched.
		if (length == -3) {//DECODE_STATUS_MULTI_DEC_COUNT = -3
				decCount = symbology;
			return;
		}
		// For example, startScan at 1000 ms and this callback at 1350 ms give 350.
		int decodeTime = (int) (System.currentTimeMillis() - startTime);
		// Every final result, whether success, timeout, cancel or failure, marks the decoder idle
		// before the listener is called.
		isIdle.set(true);

		if (length > 0) {
			if (scanCallbackListener != null) {
				Log.i(TAG, "Decode Success ");
				//成功获取到条形码数据
				endTime = System.currentTimeMillis();
				// Copies only the first length bytes. A 64-byte buffer with length 12 yields a
				// 12-byte barcode.
				byte[] barcodeData = Arrays.copyOf(data, length);
				if (LogUtility.isDebug()) {
					LogUtility.myLogDebug(TAG, "onDecodeComplete success decodeTime=" + decodeTime + " symbology=" + symbology);
					LogUtility.myLogDebug(TAG, "onDecodeComplete success barcodeData=" + new String(barcodeData));
				}
				if(scanLed != null) {
					scanLed.blink();
				}
				BarcodeEntity barcodeEntity = new BarcodeEntity();
				barcodeEntity.setBarcodeByteData(barcodeData);//设置条形码的数据
				// Decodes the bytes with the platform default charset. The raw bytes are kept
				// alongside for callers that need another encoding.
				barcodeEntity.setBarcodeData(new String(barcodeData, 0, barcodeData.length));
				barcodeEntity.setDecodeTime(decodeTime);
				barcodeEntity.setResultCode(DECODE_SUCCESS);
				barcodeEntity.setBarcodeSymbology(symbology);
				scanCallbackListener.onDecodeComplete(barcodeEntity);
			} else {
				LogUtility.myLogDebug(TAG, "scanCallbackListener == null");
			}
		} else {
			if (scanCallbackListener != null) {
				// Non-positive lengths map to result codes: 0 to timeout, -1 to cancel, and -2 or
				// any other value to failure.
				switch (length) {
					case 0://扫码头超时，未解析到条形码信息
						Log.d(TAG, "No Decode : decode timed out");
						BarcodeEntity barcodeEntity = new BarcodeEntity(DECODE_TIMEOUT,decodeTime);
						scanCallbackListener.onDecodeComplete(barcodeEntity);
						break;
					case -1: //取消解码
						barcodeEntity = new BarcodeEntity(DECODE_CANCEL,decodeTime);
						scanCallbackListener.onDecodeComplete(barcodeEntity);
						Log.d(TAG, "No Decode : decode cancelled");
						break;
					case -2: //扫码头错误
					default:
						barcodeEntity = new BarcodeEntity(DECODE_FAILURE,decodeTime);
						scanCallbackListener.onDecodeComplete(barcodeEntity);
						break;
				}
			} else {
				LogUtility.myLogDebug(TAG, "scanCallbackListener == null");
			}
		}


	}

	/**
	 * 扫码头事件回调函数
	 * @see com.zebra.zebrascanner.ZebraScanner.DecodeCallback#onEvent(int, int, byte[], ZebraScanner)
	 */
	@Override
	public void onEvent(int event, int data1, byte[] data2, ZebraScanner reader) {
		// Events other than 5, 6 and 7 are ignored, and every branch only logs; 5 and 6 are counted.
		switch (event) {
			case 7:
				Log.d(TAG, "Reset Event");
				break;

			case 5:
				Log.d(TAG, "Scan Mode Changed Event (#" + ++modechgEvents + ")");
				break;

			case 6:
				Log.d(TAG, "Motion Detect Event (#" + ++motionEvents + ")");
				break;
		}
	}



	/**
	 * Mirrors the outer callback for BarCodeReader sources. Unlike the outer one, it marks idle
	 * before the -3 check and does not store the count.
	 */
	private class ZebraDecodeCallback implements BarCodeReader.DecodeCallback {
		@Override
		public void onDecodeComplete(int symbology, int length, byte[] data,
                                     final BarCodeReader reader) {
			Log.e(TAG, "ZebraDecodeCallback-----onDecodeComplete---length =" + length + ",symbology=" + symbology);
			LogUtility.myLogDebug(TAG, "onDecodeComplete()");
			// Idle is set even for the -3 count status, because this line comes before that check.
			isIdle.set(true);

			if (length == -3) {//DECODE_STATUS_MULTI_DEC_COUNT = -3
				LogUtility.myLogDebug(TAG, "onDecodeComplete() DECODE_STATUS_MULTI_DEC_COUNT ");
				return;
			}
			if (scanCallbackListener != null) {
				// The decode time is computed only when a listener exists. It is measured from the
				// same startTime set by startScan.
				int decodeTime = (int) (System.currentTimeMillis() - startTime);
				if(length > 0) {
					byte[] barcodeData = Arrays.copyOf(data, length);
					if (LogUtility.isDebug()) {
						LogUtility.myLogDebug(TAG, "onDecodeComplete success decodeTime=" + decodeTime + " symbology=" + symbology);
						LogUtility.myLogDebug(TAG, "onDecodeComplete success barcodeData=" + new String(barcodeData));
					}
					if(scanLed != null) {
						scanLed.blink();
					}
					BarcodeEntity barcodeEntity = new BarcodeEntity();
					barcodeEntity.setBarcodeByteData(barcodeData);//设置条形码的数据
					barcodeEntity.setBarcodeData(new String(barcodeData,0,barcodeData.length));
					barcodeEntity.setDecodeTime(decodeTime);
					barcodeEntity.setResultCode(DECODE_SUCCESS);
					barcodeEntity.setBarcodeSymbology(symbology);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}else if(length == 0){
					LogUtility.myLogDebug(TAG, "onDecodeComplete timeout decodeTime=" + decodeTime + " symbology=" + symbology);
					BarcodeEntity barcodeEntity = new BarcodeEntity(DECODE_TIMEOUT,decodeTime);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}else if(length == -1){
					LogUtility.myLogDebug(TAG, "onDecodeComplete cancel decodeTime=" + decodeTime + " symbology=" + symbology);
					BarcodeEntity barcodeEntity = new BarcodeEntity(DECODE_CANCEL,decodeTime);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}else{
					LogUtility.myLogDebug(TAG, "onDecodeComplete faile decodeTime=" + decodeTime + " symbology=" + symbology);
					BarcodeEntity barcodeEntity = new BarcodeEntity(DECODE_FAILURE,decodeTime);
					scanCallbackListener.onDecodeComplete(barcodeEntity);
				}
			}else{
				LogUtility.myLogDebug(TAG, "onDecodeComplete == null");
			}

		}

		@Override
		public void onEvent(int event, int data1, byte[] data2, BarCodeReader reader) {

		}

	}


	/**
	 * 设置预览的控件
	 * @param holder -预览View接口
	 */
	@Override
	public void setPreviewDisplay(Surface holder) {
		LogUtility.myLogDebug(TAG, "setPreviewDisplay() err");
	}

	/**
	 * 停止预览扫描
	 */
	@Override
	public void stopPreview() {
		// Only the idle flag changes here. No engine call is made.
		isIdle.set(true);
	}



	/**
	 * 打开预览扫描
	 */
	@Override
	public void startPreview() {
		LogUtility.myLogDebug(TAG, "startPreview() err");
	}

	/**
	 * 拍摄请调用此接口，并执行回调接口 callback
	 * @param callback 拍照接口
	 */
	@Override
	public void takePicture(IBarcodePictureCallback callback) {
		LogUtility.myLogDebug(TAG, "takePicture() err");
	}

	/**
	 * 打开视频接口程，调用此接口回调函数 callback 处理视频数据
	 * @param callback 视频接口
	 */
	@Override
	public void startVideo(IBarcodeVideoCallback callback) {
		LogUtility.myLogDebug(TAG, "startVideo() err");
	}

	/**
	 * 获得最后一次解码的图像
	 * @return 图像数据
	 */
	public byte[] getLastDecImage() {
		if (mZebraScanner != null) {
			try {
				Log.d("CW_Zebra2DDecoder", "getLastDecImage()");
				// Returns whatever array the engine gives. null is returned when there is no
				// engine or the call throws.
				byte[] data = mZebraScanner.sdlApiGetLastDecImage();
				Log.d("CW_Zebra2DDecoder", "getLastDecImage() data=" + data);
				return data;
			} catch (Exception e) {
				Log.d("CW_Zebra2DDecoder", "getLastDecImage() e=" + e.toString());
			}
		}
		return null;
	}


}
