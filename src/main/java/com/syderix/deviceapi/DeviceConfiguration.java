/*
 * Works out, once per process in a static initializer, which handheld model the code runs on and
 * which serial device each peripheral is wired to. It then hands out DeviceConfiguration values
 * that pair that model name with a UART path and baud rate. The model string comes first from a
 * PDAConfig.txt properties file on external storage, and otherwise from the ro.scan.model system
 * property. Its chip and model parts pick a set of paths that overwrite the static defaults. Each
 * builder reads that shared static state, so the initializer has always run before any result is
 * produced; getPlatform reports the platform the initializer recorded, or else asks the barcode
 * hardware info class.
 */
package com.syderix.deviceapi;

import android.os.Build;
import android.os.Environment;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syderix.barcode.Barcode2DSHardwareInfo;
import com.syderix.deviceapi.exception.ConfigurationException;
import com.syderix.utility.StringUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

/**
 * 设备硬件配置信息类
 */
public class DeviceConfiguration {
    public static boolean isLoadLibrary = true;
    private static final String TAG = StringUtility.TAG + "DeviceCon";
    /**
     * 平台信息
     */
    public static class Platform {
        public static final String MTK = "mtk";
        public static final String QUACOMM = "qualcomm";
        public static final String SPRD = "SPRD";
        /**
         * UNKNOWN is null, so CURRENT starts null and stays null unless the static block finds the
         * mtk platform prefix; getPlatform's != test is therefore a null check.
         */
        private static String UNKNOWN = null;
        private static String CURRENT = Platform.UNKNOWN;
    }

    /**
     * Fallback model name, the uppercased build display string, kept whenever the scan model
     * string has fewer than three dot-separated parts.
     */
    private static String model = Build.DISPLAY.toUpperCase();
    /**
     * Baud rate for the 2D scanner; nothing in this class changes it, so builder2DConfiguration
     * uses 9600.
     */
    private static int Barcode2D_baudrate = 9600;

    /**
     * Default ports used when no branch of the static block matches; the 1D path starts null, so
     * builder1DConfiguration falls back to uartPath at 115200.
     */
    private static String uartPath_2D = "/dev/ttyS1";
    private static String uartPath_1D = null;
    private static String uartPath = "/dev/ttyS1";
    /**
     * These three start empty and are never assigned in this class, so the RFID, UHF and A8
     * builders see an empty string.
     */
    private static String uartPath_UHF = "";
    private static String uartPath_RFID = "";
    private static String uartPath_A8ExpandUart = "";

    /**
     * Per-instance values filled by the private constructor and changeable later through the
     * setters.
     */
    private String deviceName;
    private String uart;
    private int baudrate;
    private static final String uart_mtk = "/dev/ttyS1";
    private static String uartPath_Fingerprint = "/dev/ttyMT0";
    private static final String uart_Fingerprint_mtk = "/dev/ttyMT0";

    /**
     * Public, non-final model names; C70_6765 and C72_6765 equal names the static block can
     * assign, so callers can compare them with getModel().
     */
    public static String C70_6735 = "C70_6735";
    public static String C70_6765 = "C70_6765";

    public static String C71_6765 = "C71_6765";

    public static String C72_6765 = "C72_6765";

    // 根据 ro.scan.model（格式：平台.芯片.型号）确定设备型号及各串口路径
    static {
        // The config file wins: ro.scan.model is read only when the file is missing or unreadable,
        // or has no non-empty model key.
        String scanModelInfo = "";
        DeviceInfo df = getDeviceInfoFromFile();
        if (df != null && df.getModel() != null && df.getModel().length() > 0) {
            scanModelInfo = df.getModel();
        }
        if (TextUtils.isEmpty(scanModelInfo)) {
            // Above API 28 the hidden SystemProperties API is called directly with a null default.
            // At or below it the same getter is reached by reflection, and any failure there is
            // swallowed, leaving the empty string.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                scanModelInfo = SystemProperties.get("ro.scan.model", null);
            } else {
                try {
                    Class<?> c = Class.forName("android.os.SystemProperties");
                    Method get = c.getDeclaredMethod("get", new Class[]{String.class});
                    scanModelInfo = (String) get.invoke(null, "ro.scan.model");
                    Log.d(TAG, "scan.model:" + scanModelInfo);
                } catch (Exception e) {

                }
            }
        }
        Log.d(TAG, "最终scan.model:" + scanModelInfo);
        // The dot is escaped because split takes a regex, and a bare dot would match every
        // character and yield no parts; a null or empty value gives an empty array and skips all
        // matching.
        String[] info = (scanModelInfo != null && !scanModelInfo.equals("")) ? scanModelInfo.split("\\.") : new String[0];
        // Example: "mtk.6765.c72" splits into mtk, 6765, c72, so model becomes C72 and the
        // platform MTK. The 6765 branch then matches C72 and sets model C72_6765, with the main
        // and fingerprint ports on /dev/ttyS1 and the 1D and 2D ports on /dev/ttyS0.
        if (info.length >= 3) {
            model = info[2].toUpperCase();
            Log.d(TAG, "info:" + info[0] + ",," + info[1] + ",," + info[2] + ",model=" + model);
            // Only the mtk prefix is recognised; any other platform keeps the uppercased third
            // part as model but leaves every path at its default and CURRENT null.
            if (info[0].equals(Platform.MTK)) {
                Platform.CURRENT = Platform.MTK;
                // Chip codes are matched by substring, and within each chip a model substring
                // picks the final model name; a chip or model with no branch keeps info[2] and the
                // default paths.
                if (info[1].contains("6762")) {
                    if (model.contains("C6000")) {
                        model = "C6000_6762";
                        uartPath = "/dev/ttyS0";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    } else if (model.contains("C90")) {
                        model = "C90";
                        uartPath = "/dev/ttyS0";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    } else if (model.toUpperCase().contains("C50P")) {
                        model = "C50P_6762";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "jdoe enter-----1-----");
                    }

                } else if (info[1].contains("6765")) {
                    if (model.contains("C75")) {
                        model = "C75_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    } else if (model.contains("C72")) {
                        model = "C72_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    } else if (model.contains("C70")) {
                        model = "C70_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS0";
                        uartPath_1D = "/dev/ttyS0";
                    } else if (model.toUpperCase().contains("60L")) {
                        model = "60L_6765";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "jdoe enter-----6765 60L-----");
                    }
                } else if (info[1].contains("6761")) {
                    if (model.toUpperCase().contains("C60")) {
                        model = "C60_6761";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "jdoe enter-----C60-----");
                    }

                } else if (info[1].contains("6737")) {
                    if (model.toUpperCase().contains("C43")) {
                        model = "C43_6737";
                        uartPath = "/dev/ttyMT2";
                        uartPath_Fingerprint = "/dev/ttyMT2";
                        uartPath_2D = "/dev/ttyMT2";
                        uartPath_1D = "/dev/ttyMT2";
                        Log.e(TAG, "jdoe enter-----C43-----");
                    }

                } else if (info[1].contains("8768")) {
                    if (model.toUpperCase().contains("60L")) {
                        model = "60L_8768";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "jdoe enter-----60L-----");
                    }
                } else if (info[1].contains("6789")) {
                    if (model.toUpperCase().contains("T14")) {
                        model = "T14_6789";
                        uartPath = "/dev/ttyS1";
                        uartPath_Fingerprint = "/dev/ttyS1";
                        uartPath_2D = "/dev/ttyS1";
                        uartPath_1D = "/dev/ttyS1";
                        Log.e(TAG, "jdoe enter-----T14-----");
                    }
                }
            }

        }

        Log.i(TAG, String.format("model=%s,uartPath=%s,uartPath_Fingerprint=%s,uartPath_RFID=%s", model, uartPath, uartPath_Fingerprint, uartPath_RFID));
    }

    /**
     * Logs on every call; every assignment already stores model in uppercase, so the extra
     * toUpperCase leaves it unchanged.
     */
    public static String getModel() {
        Log.i(TAG, "getModel() model=" + model);
        return model.toUpperCase();
    }

    /**
     * 创建1维条码设备信息.
     *
     * @return the DeviceConfiguration
     * @throws ConfigurationException the device configuration exception
     */
    public static DeviceConfiguration builder1DConfiguration() throws ConfigurationException {

        Log.i(TAG, String.format("builder1DConfiguration  model=%s,uartPath=%s,uartPath_1D=%s,getModel=%s"
                , model, uartPath, uartPath_1D, getModel()));

        // Every model branch sets the 1D path, so a non-empty one means a branch matched and the
        // scanner opens there at 9600. For example, C6000_6762 gives /dev/ttyS0 at 9600, while an
        // unmatched model gives /dev/ttyS1 at 115200.
        if (uartPath_1D != null && uartPath_1D.length() > 0) {
            return new DeviceConfiguration(getModel(), uartPath_1D, 9600);
        }
        return new DeviceConfiguration(getModel(), uartPath, 115200);
    }

    /**
     * 创建2维条码设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws Exception the device configuration exception
     */
    public static DeviceConfiguration builder2DConfiguration() throws Exception {

        Log.i(TAG, String.format("builder2DConfiguration  model=%s,uartPath=%s,uartPath_1D=%s,getModel=%s"
                , model, uartPath, uartPath_1D, getModel()));
        // Unlike the 1D builder there is no fallback here: uartPath_2D keeps its /dev/ttyS1
        // default when no branch matched.
        return new DeviceConfiguration(getModel(), uartPath_2D, Barcode2D_baudrate);
    }

    public static DeviceConfiguration builderRFIDConfiguration() throws ConfigurationException {
        // An empty RFID path falls back to the general uartPath, both at 115200.
        if (uartPath_RFID.isEmpty())
            return new DeviceConfiguration(getModel(), uartPath, 115200);
        else
            return new DeviceConfiguration(getModel(), uartPath_RFID, 115200);
    }

    public static DeviceConfiguration builderA8ExtendedUartConfiguration() throws ConfigurationException {
        // Passes uartPath_A8ExpandUart through as is, with no fallback to uartPath.
        return new DeviceConfiguration(getModel(), uartPath_A8ExpandUart, 115200);
    }

    /**
     * UHF设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws ConfigurationException the device configuration exception
     */
    public static DeviceConfiguration builderUHFConfiguration() throws ConfigurationException {
        // Same fallback as the RFID builder, tested with equals rather than isEmpty.
        if (uartPath_UHF.equals(""))
            return new DeviceConfiguration(getModel(), uartPath, 115200);
        else
            return new DeviceConfiguration(getModel(), uartPath_UHF, 115200);
    }

    /**
     * 创建打印机设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws Exception the device configuration exception
     */
    public static DeviceConfiguration builderPrinterConfiguration() throws Exception {
        return new DeviceConfiguration(getModel(), uartPath, 9600);
    }

    /**
     * 创建指纹设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws ConfigurationException the device configuration exception
     */
    public static DeviceConfiguration builderFingerprintConfiguration() throws ConfigurationException {
        // Uses 57600 baud on the fingerprint path, which defaults to /dev/ttyMT0 and is set to
        // /dev/ttyS1 or /dev/ttyMT2 by a matched branch.
        return new DeviceConfiguration(getModel(), uartPath_Fingerprint, 57600);
    }

    /**
     * 创建低频设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws Exception the device configuration exception
     */
    public static DeviceConfiguration builderLFConfiguration() throws Exception {
        Log.i(TAG, "builderLFConfiguration() DeviceName:" + getModel() + " Uart=" + uartPath + " Baudrate=115200");
        return new DeviceConfiguration(getModel(), uartPath, 115200);
    }

    /**
     * 创建北斗设备配置信息.
     *
     * @return the DeviceConfiguration
     * @throws Exception the device configuration exception
     */
    public static DeviceConfiguration builderBDConfiguration() throws Exception {
        // Compares the raw model field rather than getModel(); any other model gets the fixed
        // /dev/ttyMT1 port, both at 9600.
        if (model.equals("CJ6008909")) {
            return new DeviceConfiguration(getModel(), uartPath, 9600);
        }
        return new DeviceConfiguration(getModel(), "/dev/ttyMT1", 9600);
    }

    public static DeviceConfiguration builderInfraredConfiguration() throws Exception {
        // Infrared uses the general port at a much lower 1200 baud.
        return new DeviceConfiguration(getModel(), uartPath, 1200);
    }

    /**
     * 默认的uart配置.
     *
     * @return the DeviceConfiguration
     * @throws Exception
     */
    public static DeviceConfiguration builderDefaultConfiguration() throws Exception {
        return new DeviceConfiguration(getModel(), uartPath, 115200);
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUart(String uart) {
        this.uart = uart;
    }

    public void setBaudrate(int baudrate) {
        this.baudrate = baudrate;
    }

    /**
     * Private, so instances come only from the builder methods; this constructor leaves port at 0
     * and the IP null.
     */
    private DeviceConfiguration(String deviceName, String uart, int baudrate) {
        this.deviceName = deviceName;
        this.uart = uart;
        this.baudrate = baudrate;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getUart() {
        return uart;
    }

    public int getBaudrate() {
        return baudrate;
    }

    /**
     * 获取当前设备平台.
     *
     * @return 当前设备平台
     */
    public static String getPlatform() {
        // This compares references against UNKNOWN, which is null, so the value the static block
        // recorded is returned whenever it is set.
        if (Platform.CURRENT != Platform.UNKNOWN) {
            Log.i(TAG, "CURRENT_PLATFORM=" + Platform.CURRENT);
            return Platform.CURRENT;
        }
        // With no recorded platform, the barcode hardware info string is searched for mtk, then
        // qcom. The answer is not cached, and anything else returns CURRENT, which is null.
        if (Barcode2DSHardwareInfo.getPlatform().contains(Platform.MTK)) {
            return Platform.MTK;

        } else if (Barcode2DSHardwareInfo.getPlatform().contains("qcom")) {
            return Platform.QUACOMM;
        }
        return Platform.CURRENT;
    }

    /**
     * Holds the two keys read from the config file; a key left out of the file or empty there
     * stays null here.
     */
    static class DeviceInfo {
        private String model;
        private String uart;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getUart() {
            return uart;
        }

        public void setUart(String uart) {
            this.uart = uart;
        }
    }

    /**
     * get DeviceInfo from config file on external storage
     *
     * @return DeviceInfo
     */
    public static DeviceInfo getDeviceInfoFromFile() {
        // Looks for PDAConfig.txt directly under the external storage root; a missing file returns
        // null without opening anything.
        String configPath = Environment.getExternalStorageDirectory() + File.separator + "PDAConfig.txt";
        Log.i(TAG, "getDeviceInfoFromFile configPath=" + configPath);
        File deviceInfo = new File(configPath);
        FileInputStream fis = null;
        if (!deviceInfo.exists()) {
            return null;
        }
        Properties prop = new Properties();
        try {
            DeviceInfo devInfo = new DeviceInfo();
            fis = new FileInputStream(configPath);
            // Properties.load parses key=value lines, so the file supplies model and uart as such
            // entries.
            prop.load(fis);
            // 扫描头的型号
            String model = prop.getProperty("model");
            if (model != null && !model.isEmpty()) {
                devInfo.setModel(model);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> model=" + model);
            // 扫描头串口
            String uart = prop.getProperty("uart");
            if (uart != null && !uart.isEmpty()) {
                devInfo.setUart(uart);
            }
            Log.i(TAG, "getDeviceInfoFromFile====> uart=" + uart);
            // Returned even when neither key is present; getModel() on it is then null and the
            // static block falls back to the system property.
            return devInfo;
        } catch (FileNotFoundException e1) {
            // Read failures are printed and end in the null return below, with the stream closed
            // in finally either way.
            e1.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fis != null) fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private static boolean isAndroid90() {
        // True only on API 28 exactly, whereas the static block splits its two lookup paths at
        // greater than API 28.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P;
    }


    public static DeviceConfiguration builderUrx() {
        // Builds a port-based configuration on 8888 with no IP set; its device name and UART stay
        // null and its baud rate 0 unless the setters are used.
        return new DeviceConfiguration(8888);
    }

    private int port;
    private String ipString;

    private DeviceConfiguration(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getIP() {
        return ipString;
    }

    public void setIP(String ip) {
        this.ipString = ip;
    }
}
