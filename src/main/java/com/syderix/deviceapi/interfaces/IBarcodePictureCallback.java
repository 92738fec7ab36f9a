package com.syderix.deviceapi.interfaces;

/**
 * 拍照回调，由调用者传入
 */
public interface IBarcodePictureCallback {
}
