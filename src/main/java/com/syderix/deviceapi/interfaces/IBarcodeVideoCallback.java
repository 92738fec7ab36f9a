package com.syderix.deviceapi.interfaces;

/**
 * 视频回调，由调用者传入
 */
public interface IBarcodeVideoCallback {
}
