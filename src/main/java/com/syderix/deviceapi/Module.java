/*
 * Powers, initializes and exchanges data with peripheral modules through the native DeviceAPI
 * singleton, and also opens and closes a raw serial port. A module code selects a
 * DeviceConfiguration builder. The built config is kept in the shared config field, and its device
 * name, UART and baud rate feed the native power and init calls. UHF (code 3) power bypasses the
 * native power calls. It is switched by broadcasting an intent and then reading a status back from
 * system settings or a system property. send, receive, receiveEx and sendAndReceive call DeviceAPI
 * directly and never read config.
 */
package com.syderix.deviceapi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import com.syderix.deviceapi.exception.ConfigurationException;

import java.lang.reflect.Method;

/**
 * 外设模块(1D,RFID,UHF,Fingerprint)以及串口操作
 */
public class Module {

    private final static String TAG = "ScanApi_Module";

    /**
     * Created lazily by getInstance and shared by all callers, so config is shared too.
     */
    private static Module single = null;
    /**
     * Set by the last powerOn(int) or init call. powerOff(int) and free act on whatever device
     * name it holds, so they return false until one of those has run. If a builder throws, the
     * previous value is kept and the call returns false.
     */
    private DeviceConfiguration config = null;


    private Module() {
    }

    /**
     * 获取实例
     * @return 单例
     * @throws ConfigurationException
     */
    public synchronized static Module getInstance() throws ConfigurationException {
        // getInstance is a synchronized static method, so it already holds the Module.class lock;
        // the inner check runs under that same lock.
        if (single == null) {
            synchronized (Module.class) {
                if (single == null) {
                    single = new Module();
                }
            }
        }
        return single;
    }

    /**
     * Routes the calls in powerOn, powerOff, ioctl_gpio, init, free and closeSerail; being
     * protected, a subclass can override it to supply another DeviceAPI for those calls only.
     */
    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    /**
     * 模块电源开
     * @return 成功返回true, 失败false
     * @param module  see 模块类型定义
     */
    public boolean powerOn(int module) {
        // Codes 1 to 4 pick the builder; any other code returns false before config is assigned,
        // so the previous config stays in place.
        try {
            switch (module) {
                case 1:
                    config = DeviceConfiguration.builder1DConfiguration();
                    break;
                case 2:
                    config = DeviceConfiguration.builderRFIDConfiguration();
                    break;
                case 3:
                    config = DeviceConfiguration.builderUHFConfiguration();
                    break;
                case 4:
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                    break;
                default:
                    return false;
            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return false;
        }
        // result starts at -1, which is read as failure; for module 3 no native call is made, so
        // this overload returns false for UHF, whose power is switched by powerOn(Context, int).
        int result = -1;
        if (config != null) {
            Log.i(TAG, "config.getDeviceName()=" + config.getDeviceName() + "  module=" + module);
            // 3 = UHF
            if(3 != module){
                result = getDeviceAPI().ModulePowerOn(config.getDeviceName(), module);
            }
        }
        // Only -1 counts as failure, so any other native return, even another negative value,
        // gives true.
        return result != -1;
    }

    /**
     * UHF模块上电
     * 注意uhf上电结果需要赖一点时间后才能有
     * @param context 上下文
     * @param module 模块类型
     * @return 成功true，失败false
     */
    public boolean powerOn(Context context, int module) {
        // A null context or any code other than 3 returns false without broadcasting.
        boolean ret = true;
        if (context == null) {
            return false;
        }
        if (module == 3) {
            Intent intent = new Intent("com.syderix.action.UHF_POWER_ON");
            intent.setPackage("com.syderix.customized");
            context.sendBroadcast(intent);
            try {
                // The fixed 1000 ms pause gives the receiver time to switch power before the state
                // is read once; a slower switch reads as failure, and an interrupt is only logged
                // before the read still happens.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            String state = readUhfPowerState(context);
            // Only the exact string "1" means powered; null or any other value gives false.
            if (!"1".equals(state)) {
                ret = false;
            }
        } else {
            ret = false;
        }
        return ret;
    }

    public void ioctl_gpio(int index, boolean on) {
        // on maps to 1 and off to 0, and the model comes from DeviceConfiguration.getModel()
        // rather than config, so this works before any powerOn or init.
        getDeviceAPI().ioctl_gpio(DeviceConfiguration.getModel(),index,on?1:0);
    }

    /**
     * 模块电源关
     * @param module  模块类型
     * @return 成功true，失败false
     */
    public boolean powerOff(int module) {
        // The device name comes from the last built config, not from the module argument; module 3
        // is skipped as in powerOn(int), so this returns false for UHF.
        int result = -1;
        if (config != null) {
            // 3 = UHF
            if(3 != module){
                result = getDeviceAPI().ModulePowerOff(config.getDeviceName(), module);
            }
        }
        return result != -1;
    }

    /**
     * UHF模块下电
     */
    public boolean powerOff(Context context, int module) {
        boolean ret = false;

        if(context == null) {
            return ret;
        }

        if(module == 3) {
            Intent intent = new Intent("com.syderix.action.UHF_POWER_OFF");
            intent.setPackage("com.syderix.customized");
            context.sendBroadcast(intent);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Returns true once the broadcast is sent and 100 ms have passed; unlike power on, the
            // resulting state is not read back.
            ret = true;
        }

        return ret;
    }

    /**
     * 模块初始化
     * @param module 模块类型
     * @return 成功true, 失败false
     */
    public synchronized boolean init(int module) {
        try {

            switch (module) {
                case 1:
                    config = DeviceConfiguration.builder1DConfiguration();
                    break;
                case 2:
                    config = DeviceConfiguration.builderRFIDConfiguration();
                    break;
                case 3:
                    config = DeviceConfiguration.builderUHFConfiguration();
                    break;
                case 4:
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                    break;
                // Code 10 delegates with a fixed 115200 baud; the extended UART config is built
                // inside that overload.
                case 10:
                    return init(10, 115200);
                default:
                    return false;

            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return false;
        }

        if (config != null) {
            // Uses the config's own UART and baud rate; any result of 0 or more is success, while
            // free and powerOff only reject -1.
            int result = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), config.getBaudrate(), module);
            if (result > -1)
                return true;
        }else {
            return false;
        }

        return false;
    }

    /**
     * 模块初始化
     * @param module 模块类型
     * @param baudrate 波特率
     * @return 成功true, 失败false
     */
    public synchronized boolean init(int module, int baudrate) {
        try {

            // Same selection as init(int) plus code 10, but the caller's baudrate replaces the
            // config's; for example init(2, 9600) builds the RFID config and opens its UART at
            // 9600.
            switch (module) {
                case 1:
                    config = DeviceConfiguration.builder1DConfiguration();
                    break;
                case 2:
                    config = DeviceConfiguration.builderRFIDConfiguration();
                    break;
                case 3:
                    config = DeviceConfiguration.builderUHFConfiguration();
                    break;
                case 4:
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                    break;
                case 10:
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                    break;
                default:
                    return false;
            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return false;
        }

        if (config != null) {
            int result = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), baudrate, module);
            if (result > -1)
                return true;
        }else {
            return false;
        }

        return false;
    }

    /**
     * 模块初始化
     * @param module 模块类型
     * @param baudrate 波特率
     * @param databits 数据位(7/8位)
     * @param stopbits 停止位(1/2位)
     * @param check    校验位(0=None 1=Odd 2=Even)
     * @return 成功true, 失败false
     */
    public synchronized boolean init(int module, int baudrate, int databits, int stopbits, int check) {
        try {

            switch (module) {
                case 1:
                    config = DeviceConfiguration.builder1DConfiguration();
                    break;
                case 2:
                    config = DeviceConfiguration.builderRFIDConfiguration();
                    break;
                case 3:
                    config = DeviceConfiguration.builderUHFConfiguration();
                    break;
                case 4:
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                    break;
                case 10:
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                    break;
                default:
                    return false;
            }
        } catch (ConfigurationException e) {
            e.printStackTrace();
            return false;
        }

        if (config != null) {
            Log.i(TAG,"DeviceName="+ config.getDeviceName() +"   Uart= " + config.getUart() + "   getBaudrate= "+ baudrate +"   module="+module + "   databits="+ databits+ "   stopbits="+ stopbits + "   check="+ check);
            // databits, stopbits and check are passed to the native call as given, without the
            // range checks that openSerail applies.
            int result = getDeviceAPI().ModuleInitEX(config.getDeviceName(), config.getUart(), baudrate, module,databits, stopbits,check);
            if (result > -1)
                return true;
        }else {
            return false;
        }

        return false;
    }

    /**
     * 模块反初始化
     * @return 成功true, 失败false
     */
    public synchronized boolean free() {
        if (config != null) {
            // Releases whichever device name the last config held; any result other than -1 counts
            // as success.
            int result = getDeviceAPI().ModuleFree(config.getDeviceName());
            if (result != -1)
                return true;
        }
        return false;
    }

    /**
     * 发送数据
     * @return 成功true, 失败false
     */
    public synchronized boolean send(byte[] data) {
        // Null or empty data returns false without calling the native layer.
        if (data == null || data.length == 0) {
            return false;
        }

        int iRes = DeviceAPI.getInstance().ModuleSend(data, data.length);

        // Only 0 is success here; any other code is logged and gives false.
        if (iRes == 0) {
            return true;
        } else {
            Log.e(TAG, "send() err:" + iRes);
        }

        return false;
    }

    /**
     * 接收数据
     * @return byte[]数据
     */
    public byte[] receive() {
        // Returns the native result as is, without reading config.
        return DeviceAPI.getInstance().ModuleReceive();
    }

    /**
     * 接收数据
     * @return byte[]数据
     */
    public byte[] receiveEx() {
        return DeviceAPI.getInstance().ModuleReceiveEx();
    }

    /**
     * Returns -1 for null or empty cmd or buffer without a native call; otherwise it passes buffer
     * with its length as capacity and returns the native result unchanged.
     */
    public synchronized int sendAndReceive(byte[] cmd, byte[] buffer) {
        if (cmd == null || cmd.length == 0
                || buffer == null || buffer.length == 0) {
            return -1;
        }

        int iRes = DeviceAPI.getInstance().ModuleSendAndReceive(cmd, cmd.length, buffer, buffer.length);

        Log.d(TAG, "sendAndReceive result:" + iRes);

        return iRes;
    }

    /**
     * 打开串口
     * @param path 串口节点路径
     * @param baudrate 波特率
     * @param databits 数据位(7/8位)
     * @param stopbits 停止位(1/2位)
     * @param parity   校验位(0=None 1=Odd 2=Even)
     * @return 成功true, 失败false
     */
    public synchronized boolean openSerail(String path, int baudrate, int databits, int stopbits, int parity) {
        // Out-of-range values throw IllegalArgumentException instead of returning false; for
        // example databits 9 throws, while path and baudrate are not checked.
        if (databits != 7 && databits != 8) {
            throw new IllegalArgumentException();
        }
        if (stopbits != 1 && stopbits != 2) {
            throw new IllegalArgumentException();
        }
        if (parity != 0 && parity != 1 && parity != 2) {
            throw new IllegalArgumentException();
        }
        int iRes = DeviceAPI.getInstance().OpenSerail(path, baudrate, databits, stopbits, parity);
        // Only a native result of 0 counts as opened.
        return iRes == 0;
    }

    /**
     * 关闭串口
     * @return 成功true
     */
    public synchronized boolean closeSerail() {
        // Closes by the fixed name "device" whatever path openSerail was given, and the native
        // result is not checked, so it always returns true.
        getDeviceAPI().SerailClose("device");
        return true;
    }

    // 读取UHF模块的上电状态
    private String readUhfPowerState(Context context) {
        String state = null;
        // The settings value wins when non-empty; otherwise the method falls back to the system
        // property through reflection, because android.os.SystemProperties is not part of the
        // public SDK.
        String status = Settings.System.getString(context.getContentResolver(), "com.syderix.uhf_power_status");
        Log.i(TAG, "readUhfPowerState ====> " + status );
        if (status == null || status.isEmpty()) {
            try {
                Class<?> systemProperties = Class.forName("android.os.SystemProperties");
                Method get = null;
                if (systemProperties != null) {
                    get = systemProperties.getDeclaredMethod("get", String.class);
                }
                if (get != null) {
                    state = (String) get.invoke(null, "persist.sys.com.barcode.customized.uhf_power_status");
                }
            } catch (Exception e) {
                Log.i(TAG, "readUhfPowerState===>  Exception=" + e.toString());
            }
            Log.i(TAG, "readUhfPowerState===>  state=" + state);
            return state;
        } else {
            return status;
        }
    }
}
