/*
 * Wraps the native 1D scanner calls of DeviceAPI in a single shared object whose device name,
 * serial link and baud rate come from a DeviceConfiguration. A caller opens the device, scans one
 * or more times, and closes it; open and close change the inherited power flag only when the
 * native call returns 1. The open that takes a Context also obtains and initialises a ScanLed,
 * which scans blink on non-empty reads and close frees. Most public methods synchronize on the
 * instance, so opens, scans and closes from different threads run one at a time.
 */
package com.syderix.deviceapi;

import android.content.Context;
import android.util.Log;

import com.syderix.scanner.led.ScanLed;
import com.syderix.scanner.led.ScanLedManage;

public class Barcode1D extends Device
{
    private static final String TAG = Barcode1D.class.getSimpleName();
    private static Barcode1D single = null;

    private Context context = null;

    private ScanLed mScanLed = null;

    /**
     * Read again on every open, so a baud rate changed through setBaudrate applies to the next
     * open, not to a port that is already open.
     */
    protected DeviceConfiguration config = DeviceConfiguration.builder1DConfiguration();
    
    private Barcode1D() throws Exception
    {
    }

    public static synchronized Barcode1D getInstance() throws Exception
    {
        if (single == null) {
            synchronized (Barcode1D.class) {
                if (single == null) {
                    single = new Barcode1D();
                }
            }
        }

        return single;
    }

    public synchronized boolean open(Context context)
    {
        int result = DeviceAPI.getInstance().Barcode_1D_Open(config.getDeviceName(), config.getUart(),
                config.getBaudrate());

        Log.i(TAG, "Barcode_1D_Open open(context) :" + config.getDeviceName() + "," + config.getUart() + ","
                + config.getBaudrate());

        if (result == 1) {

            this.setPowerOn(true);

            // The LED is fetched once and reused across later opens; init runs on every successful
            // open(Context), including after close has freed it.
            if (mScanLed == null) {
                mScanLed = ScanLedManage.getInstance().getScanLed();
            }

            if (mScanLed != null) {
                mScanLed.init(context);
            }
            this.context = context;

            return true;
        }

        Log.e(TAG, "open() err:" + result);
        return false;
    }

    /**
     * Leaves mScanLed untouched, so scans blink only if an earlier open(Context) obtained the LED.
     */
    public synchronized boolean open()
    {
        int result = DeviceAPI.getInstance().Barcode_1D_Open(config.getDeviceName(), config.getUart(),
                config.getBaudrate());

        Log.i(TAG, "Barcode_1D_Open open() :" + config.getDeviceName() + "," + config.getUart() + ","
                + config.getBaudrate());

        if (result == 1) {
            this.setPowerOn(true);
            return true;
        }

        Log.e(TAG, "open() err:" + result);
        return false;
    }

    /**
     * 设置串口的波特率
     *
     * @param baudrate 串口的波特率
     * @return 总是返回 true
     */
    public boolean setBaudrate(int baudrate)
    {
        config.setBaudrate(baudrate);

        return true;
    }

    public synchronized String scan()
    {
        byte[] b = DeviceAPI.getInstance().Barcode_1D_Scan(config.getDeviceName());

        // 扫到条码时闪烁灯
        if (b != null && b.length > 0) {
            if (mScanLed != null) {
                mScanLed.blink();
            }
        }

        // A null read becomes an empty string; bytes are decoded with the platform default
        // charset, while scanBarcode returns them raw.
        return b == null ? "" : new String(b);
    }

    public synchronized byte[] scanBarcode()
    {
        byte[] b = DeviceAPI.getInstance().Barcode_1D_Scan(config.getDeviceName());

        // 扫到条码时闪烁灯
        if (b != null && b.length > 0) {
            if (mScanLed != null) {
                mScanLed.blink();
            }
        }

        return b;
    }

    /**
     * Not synchronized, so it does not wait for the instance lock held by a running scan or
     * scanBarcode call.
     */
    public boolean stopScan()
    {
        int result = DeviceAPI.getInstance().Barcode_1D_StopScan(config.getDeviceName());

        Log.i(TAG, "Barcode_1D_stopScan()");

        if (result == 1) {
            return true;
        }

        Log.e(TAG, "stopScan() err:" + result);
        return false;
    }

    public synchronized boolean close()
    {
        int result = DeviceAPI.getInstance().Barcode_1D_Close(config.getDeviceName());
        if (result == 1) {
            this.setPowerOn(false);

            if (mScanLed != null) {
                mScanLed.free();
            }

            return true;
        }

        Log.e(TAG, "close() err:" + result);
        return false;
    }

    // 设置超时时间(ms)，限制在 500 到 10000 之间
    // 注意：传给底层的值是除以100之后的
    public synchronized void setTimeOut(int time)
    {
        // Example: 3000 ms sends 30; 200 is raised to 500 and sends 5; 15000 is cut to 10000 and
        // sends 100; 750 sends 7 because integer division drops the remainder.
        if (time < 500) {
            time = 500;
        } else if (time > 10000) {
            time = 10000;
        }

        int time1 = time / 100;

        Log.i(TAG, "setTimeOut()  timeOut=" + time1);

        DeviceAPI.getInstance().Barcode_1D_SetTimeOut(time1);
    }

    /**
     * 设置扫码参数配置
     *
     * @param flag 扫码配置指令
     */
    public synchronized void setup(int flag)
    {
        Log.i(TAG, "setup()  flag=" + flag);
        DeviceAPI.getInstance().Barcode_1D_setup(flag);
    }
}
