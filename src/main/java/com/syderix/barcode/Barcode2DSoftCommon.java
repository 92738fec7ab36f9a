/*
 * Reads and writes barcode scanner, camera and flashlight state kept outside the app so other
 * processes can share it. Instance methods need a Context and use Settings.Global first. Their
 * readers fall back to persist.sys system properties when the setting is absent, using -1 for that
 * case. Deprecated static methods use hidden files at the root of external storage instead.
 * ReadMTKScanType returns the first line of a proc info file, which the hardware detection matches
 * against.
 */
package com.syderix.barcode;

import android.content.Context;
import android.os.Environment;
import android.os.SystemProperties;
import android.provider.Settings;
import android.util.Log;

import com.syderix.utility.StringUtility;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class Barcode2DSoftCommon
{
	private static boolean debug = StringUtility.DEBUG;
	private static String TAG = StringUtility.TAG + "SoftCommon";

	public static boolean isMTK = true;
	public static int CameraID = 1;
	public static boolean isIris = false;
	@Deprecated
	public static String ScannerCameraIdFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerId";
	@Deprecated
	public static String CameraStateFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerCameraState";
	@Deprecated
	public static String ScannerStateFile = Environment.getExternalStorageDirectory() + File.separator + ".2DScannerState";

	/**
	 * Must be non-null for every instance method, since each one calls getContentResolver on it.
	 */
	private Context context = null;

	public Barcode2DSoftCommon(Context c)
	{
		this.context = c;
	}

	/**
	 * Writes the same value to both the global setting and the system property so that readers of
	 * either source see it. Writing Settings.Global requires WRITE_SECURE_SETTINGS.
	 */
	public void writeScannerStateNew(int state)
	{
		Settings.Global.putInt(context.getContentResolver(), "barcode.Scanner", state);
		SystemProperties.set("persist.sys.barcode.scan", state + "");
	}

	/**
	 * Creates the file with mode 0666 if it is missing, so that other apps can use it. It then
	 * overwrites the contents with the decimal state and a newline; for example, a state of 1
	 * writes "1\n".
	 */
	public static  void writeScannerState(int state){
        File scannerFile = new File(ScannerStateFile);
        FileOutputStream ops = null;
        if(!scannerFile.exists()){
            try {
                scannerFile.createNewFile();
                Runtime command = Runtime.getRuntime();
                command.exec("chmod 0666 " + ScannerStateFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            ops = new FileOutputStream(scannerFile);
            String content = state + "\n";
            ops.write(content.getBytes());
        }catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                ops.close();
            }catch (Exception e){
            }
        }
    }

	/**
	 * Returns -1 when neither source holds a value. A stored -1 in the setting also falls through
	 * to the property.
	 */
	public int readCameraStateNew()
	{
		//先读新版本
		int state = Settings.Global.getInt(context.getContentResolver(), "barcode.Camera", -1);
		if (state == -1)
		{
			//读不到，再读旧版本兼容
			state = SystemProperties.getInt("persist.sys.barcode.camera", -1);
		}
		return state;
	}

	/**
	 * Returns -1 if the file is missing or its first line does not parse. An empty file yields a
	 * null line, which makes parseInt throw, and that exception is caught, so the result stays -1.
	 */
	@Deprecated
	public static int readCameraState()
	{
		File file = new File(CameraStateFile);
		FileInputStream fis = null;
		InputStreamReader inputreader = null;
		BufferedReader buffreader = null;
		int state = -1;
		if (!file.exists())
		{
			return state;
		}
		try
		{
			fis = new FileInputStream(file);
			inputreader = new InputStreamReader(fis);
			buffreader = new BufferedReader(inputreader);
			String line = buffreader.readLine();
			state = Integer.parseInt(line);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				fis.close();
				inputreader.close();
				buffreader.close();
			}
			catch (Exception e)
			{
			}
		}
		return state;
	}

	/**
	 * Uses the same fallback order and -1 sentinel as readCameraStateNew.
	 */
	public int readFlashlightStateNew()
	{
		//先读新版本
		int flashlight = Settings.Global.getInt(context.getContentResolver(), "barcode.Flashlight", -1);
		if (flashlight == -1)
		{
			//读不到，再读旧版本兼容
			flashlight = SystemProperties.getInt("persist.sys.barcode.flashlight",
					-1);
		}
		return flashlight;
	}

	/**
	 * Never returns null: a missing file, an empty file or a read error all give an empty string,
	 * and otherwise only the first line is returned.
	 */
	public static String ReadMTKScanType()
	{
		Log.i(TAG, "-------ReadMTKScanType----------");
		String model = "";
		FileInputStream fis = null;
		InputStreamReader isr = null;
		BufferedReader br = null;
		try
		{
			File file = new File("/proc/wtk_cameraInfo");
			if (file.exists())
			{
				fis = new FileInputStream("/proc/wtk_cameraInfo");
				isr = new InputStreamReader(fis);

				br = new BufferedReader(isr, 4096);

				model = br.readLine();
				// empty file: keep the result non-null for callers
				if (model == null)
					model = "";
				Log.i(TAG, "ReadMTKScanType:" + model);
			}

		}
		catch (Exception e)
		{
			Log.i(TAG, "-------ReadMTKScanType----------ex=" + e.getMessage());
		}
		finally
		{
			try
			{
				if (fis != null)
					fis.close();
				if (fis != null)
					isr.close();
				if (fis != null)
					br.close();
			}
			catch (Exception e)
			{
			}
		}

		return model;
	}
}
