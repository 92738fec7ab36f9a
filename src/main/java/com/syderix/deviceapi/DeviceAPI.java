/*
 * Declares the JNI entry points of the native BarcodeAPI library behind one lazily created shared
 * instance, covering module and serial setup, 1D and 2D barcode scanning, and UHF tag operations.
 * The library is loaded in the static initializer only when DeviceConfiguration.isLoadLibrary is
 * true; unless it is loaded some other way, native calls then fail with UnsatisfiedLinkError.
 * Wrappers such as Barcode1D call getInstance and then one of these methods, and Barcode1D treats
 * an int result of 1 as success.
 */
package com.syderix.deviceapi;

import com.syderix.utility.LogUtility;

import java.io.FileDescriptor;

public final class DeviceAPI
{
    private static final String TAG = "ScanApi";

    private static DeviceAPI single = null;

    public FileDescriptor mFd;

    static {
        // Runs once, when the class is first initialized, normally at the first getInstance call,
        // so isLoadLibrary must be set before then; changing it afterwards has no effect. If
        // loadLibrary throws UnsatisfiedLinkError, the error propagates out of class
        // initialization, and later uses of the class throw NoClassDefFoundError.
        if (DeviceConfiguration.isLoadLibrary) {
            System.loadLibrary("BarcodeAPI");

            LogUtility.myLogInfo(TAG, "加载BarcodeAPIso");
        }
    }

    private DeviceAPI()
    {
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized DeviceAPI getInstance()
    {
        if (single == null) {
            single = new DeviceAPI();
        }

        return single;
    }

    /**
     * Each native method is bound to the library by this class's package, class name, method name
     * and parameter types, so renaming, retyping or moving any of them breaks that binding.
     */
    public native int UartSwitch(String driver, int addr);

    public native int ModuleInit(String driver, String devlink, int baudrate, int flag);
    
    public native int ModuleInitEX(String driver, String devlink, int baudrate,int flags,int parity,int stop,int data);

    public native int ModuleFree(String driver);

    public native int ModulePowerOff(String driver, int param);

    public native int ModulePowerOn(String driver, int param);

    /**
     * ModuleSend, ModuleReceive and ModuleReceiveEx each move data in one direction per call, with
     * received bytes as the return value, while ModuleSendAndReceive takes the send buffer and a
     * caller-supplied receive array together with their lengths.
     */
    public native int ModuleSend(byte[] sdata, int slen);
    public native byte[] ModuleReceive();
    public native byte[] ModuleReceiveEx();
    public native int ModuleSendAndReceive(byte[] sdata, int slen, byte[] rdata, int rlen);

    public native int GetLastError();

    public native char[] GetTemperature();

    /**
     * Barcode1D passes config.getDeviceName() as driver here and in the other 1D calls, and passes
     * config.getUart() as devlink to Barcode_1D_Open; it treats a null or empty result from this
     * call as no read.
     */
    public native byte[] Barcode_1D_Scan(String driver);

    public native int Barcode_1D_Open(String driver, String devlink, int baudrate);

    public native int Barcode_1D_StopScan(String driver);

    public native int Barcode_1D_Close(String driver);

    // 设置超时时间
    public native void Barcode_1D_SetTimeOut(int iTimeout);

    /**
     * The 2D calls take and return the same kinds of values as the 1D calls above.
     */
    public native byte[] Barcode_2D_Scan(String driver);

    public native int Barcode_2D_Open(String driver, String devlink, int baudrate);

    public native int Barcode_2D_StopScan(String driver);

    public native int Barcode_2D_Close(String driver);

    // 设置超时时间(新二维)
    public native void Barcode_2D_SetTimeOut(int iTimeout);

    public native char[] UHFGetSingelMode();

    public native int UHFSetSingelMode(char mode);

    /**
     * The brackets after the parameter list are legacy Java syntax for the return type, so this
     * method returns int[].
     */
    public native int UHFGetPwm()[];

    public native int UHFSetPwm(int val1, int val2);


    // 开始升级
    public native int UHFStartUpdate();

    // 停止升级
    public native int UHFStopUpdate();

    // 写入升级数据
    public native int UHFUpdating(byte[] data);

    // 跳转到boot 状态
    public native int UHFJump2Boot();

    public native int UHFJump2BootSTM32();

    // 读参数
    public native char[] UHFGetParam(char param,char[] data);

    // 设置参数
    public native int UHFSetParam(char param, char[] data,char[] guessdata);

    public native char[] UHFGetHwType();

    public native char[] UHFGetHwTypeM3();

    public native int UHFSetFastID(char fast_id);

    /**
     * UHFSetFilter and UHFSetFilter_Ex have identical signatures, so a caller chooses between them
     * by name alone, and the compiler cannot catch a swap.
     */
    public native int UHFSetFilter(char filter, char mode, int effective_datas, int len,
                                   char[] filter_datas);

    public native int UHFSetFilter_Ex(char filter, char mode, int effective_datas, int len,
                                      char[] filter_datas);

    public native int UHFSetRFLink(char rflink);

    public native byte[] UHFGetRFLink();

    public native byte[] UHFEncSM4(byte[] data, int length);

    public native byte[] UHFDecSM4(byte[] data, int length);

    public native int UHFEncUSER(int ptr, int length, byte[] data);

    public native byte[] UHFDecUSER(int ptr, int length);

    public native byte[] UHFGetIoControl();

    public native char[] UHFGetVersion();

    public native char[] UHFGetFrequency();

    public native char[] UHFGetFrequency_Ex();

    public native int UHFSetPower(char power);

    public native char[] UHFGetPower();

    public native int UHFSetFrequency(char band, char base, char[] list, char spacing, char num,
                                      char ex_support);

    public native int UHFSetSM4(char mode, byte[] key, byte[] iv);

    public native byte[] UHFGetSM4();

    public native int UHFInit(String driver);

    public native int UHFSetEPCTIDMode(char fast_id);

    public native char[] UHFGetEPCTIDUSERMode();

    public native int UHFSetEPCUserMode(char mode, int param1, int param2, int param3);

    public native char[] UHFGetEPCTIDUSERAddrLength();

    public native int UHFSetEPCTIDUSERAddrLength(char fast_id,char param1,char param2,char param3,char param4);

    public native char[] UHFGetTempProtectVal();

    /**
     * The inventory variants differ by their parameters: _EX_cnt adds a count, and _EX_BankPtrCnt
     * adds a bank and a pointer on top of that count.
     */
    public native int UHFInventory(char mode, char embedded);
    
    public native int UHFInventory_EX(char mode, char embedded);
    public native int UHFInventory_EX_cnt(char mode, char embedded,char count);
    public native int UHFInventory_EX_BankPtrCnt(char mode, char embedded,char count,char bank,char ptr);

    public native char[] UHFInventorySingle();
    public native char[] UHFInventorySingle_sf();

    public native char[] UHFInventorySingle_EX();

    public native char[] UHFInventorySingle_R2000();

    public native char[] UHFInventorySingleEPCTIDUSER();

    public native int UHFStopGet();

    public native int[] UHFGetRSSI();

    public native char[] UHFGetReceived();

    public native char[] UHFGetReceived_EX();
    public native char[] UHFGetReceived_EX_R2000();
    
    /**
     * Unlike the other UHFGetReceived calls, which return an array, this one takes the caller's
     * char array and returns an int.
     */
    public native int UHFGetReceived_EX2(char[] sDat);

    public native char[] UHFGetMultiDataReceived();

    /**
     * The read variants differ in cnt, an int here and a char in UHFReadData_EX, and Ex2 adds
     * timeout, multicnt and antennaNo; the same trio of extra parameters appears in
     * UHFWriteData_Ex2 and UHFEraseDataEx.
     */
    public native char[] UHFReadData(char[] password, char mem, int ptr, int cnt, char[] EPC);
    public native char[] UHFReadData_EX(char[] password, char mem, int ptr, char cnt, char[] EPC);
    public native char[] UHFReadData_Ex2(char[] password, char mem, int ptr, int cnt, char[] EPC,char timeout,int multicnt ,int antennaNo);
    
    public native char[] UHFReadDataSingle(char[] password, char mem, int ptr, char cnt);

    public native int UHFWriteData(char[] password, char mem, int ptr, char cnt, char[] data,
                                   char[] EPC);
    public native int UHFWriteData_Ex2(char[] password, char mem, int ptr, int cnt, char[] EPC,
            char timeout,int multicnt ,int antennaNo,char[] data);
    public native char[] UHFWriteDataSingle(char[] password, char mem, int ptr, char cnt,
                                            char[] data);

    public native int UHFLockMem(char[] password, char[] EPC, char[] lock);
    public native int UHFLockMemEx(char[] password, char mem, int ptr, int len,char[] EPC,char[] lock);
    
    public native char[] UHFLockMemSingle(char[] password, char[] lock);

    public native int UHFStartReadDataFromMultiTag(char mem, char[] password, char ptr, char length,
                                                   char cnt);

    public native int UHFKillTag(char[] password, char[] EPC);
    
    public native int UHFKillTagEx(char[] password, char mem, int ptr, char len,char[] EPC);

    public native char[] UHFKillTagSingle( char[] password);

    public native int UHFOpenAndConnect(String driver);

    public native int UHFOpenAndConnect_Ex(String driver);

    /**
     * Declared void, so this call reports no result to Java, as do UHFFlagCrcOn and UHFFlafCrcOff.
     */
    public native void UHFCloseAndDisconnect();

    public native void UHFFlagCrcOn();

    public native void UHFFlafCrcOff();

    public native int UHFSetFrequency_EX(char idx);

    public native char[] UHFGetCW();

    public native int UHFSetCW(char on);

    public native void ioctl_gpio(String driver, int num, int val);

    public native int UHFSetTagFocus(char flag);

    public native int UHFFree(String driver);

    public native int UHFSetTempProtectVal(char value);

    public native int SprdGpio(String port, int num, int born);

    public native int OpenSerail(String port, int baudrate, int sync, int parity, int stop);

    public native int SerailOpen(String port, String modetype, int baudrate, int port_id,
                                 int BMRmode);

    public native int R2000_OPENMODE();

    public native int Um7ProtocolConfig(char status);

    public native int UHFEraseData(char[] password, char mem, int ptr, char cnt, char[] epc);
    
    public native int UHFEraseDataEx(char[] password, char mem, int ptr, char cnt,char[] epc ,char timeout,int multicnt ,int antennaNo);
    
    public native char[] UHFEraseDataSingle(char[] password, char mem, int ptr, char cnt);

    public native int R2000_FreHopSet(int status);
    
    public native char[] GetGen2();

    /**
     * Takes fourteen separate char settings by position, so arguments must be passed in exactly
     * this order.
     */
    public native int SetGen2(char q_value, char session, char target, char Sl, char m_value,
                              char tr_ext, char tr_div, char framesize, char InSel,
                              char inventoryRound, char toggle_AB, char polarity, char LNA, char retryCnt);

    /**
     * Barcode1D.setup passes its flag here unchanged.
     */
    public native void Barcode_1D_setup(int settings);

    public native int SerailClose(String devname);

    public native char[] GetQTPara();

    public native int SetQTPara(char power);

    public native char[] UHFBlockPermalock(char[] password, char mem, char ptr, char cnt, char[] EPC,char action, char maskptr, char masklen, char num,  char[] outdata);

    /**
     * Unlike UHFBlockPermalock, this version takes ptr, cnt and masklen as int and outdata as
     * byte[] instead of char[].
     */
    public native char[] UHFBlockPermalock_Ex(char[] password, char mem, int ptr, int cnt, char[] EPC,char action, char maskptr, int masklen, char num,  byte[] outdata);
    
    public native int UHFBlockWriteData(char[] password, char mem, int ptr, int cnt, char[] EPC,char action, int maskptr, int masklen, char[] outdata);
   
}
