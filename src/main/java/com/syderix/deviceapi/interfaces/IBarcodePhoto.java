/*
 * Camera control for the scanner: preview onto a Surface, plus still and video capture through
 * callbacks the caller supplies.
 */
package com.syderix.deviceapi.interfaces;

import android.view.Surface;

/**
 * 扫码头预览、拍照和视频接口
 */
public interface IBarcodePhoto {

    void setPreviewDisplay(Surface holder);

    void startPreview();

    void stopPreview();

    void takePicture(IBarcodePictureCallback callback);

    void startVideo(IBarcodeVideoCallback callback);
}
