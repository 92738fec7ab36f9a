/*
 * Detects which barcode scan engine the device carries and caches its model, its maker and whether
 * it counts as 2D-capable in three static fields. The model and maker getters run detection lazily
 * the first time they find their cached value empty, but getCurrentHardwareSupported2D does not,
 * so it reports false until one of those getters has run. Detection first classifies the chipset
 * platform from system properties. On MTK it matches substrings in the camera info line from
 * Barcode2DSoftCommon.ReadMTKScanType; on SPRD it assumes one engine; otherwise it records
 * Unknown. Every path sets all three fields.
 */
package com.syderix.barcode;

import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.syderix.utility.LogUtility;

public class Barcode2DSHardwareInfo
{
	public final static String Model_IA_400S = "IA_400S";
	public final static String Model_IA_100S = "ia100s";

	public final static String MANUFACTOR_IA = "COASIA";

	public final static String MANUFACTOR_NEWLAND = "NEWLAND";
	public final static String Model_DL_CM60 = "CM60";

	public final static String MANUFACTOR_HONYWELL = "HONYWELL";
	public final static String Model_HONYWELL_3601 = "HONYWELL_3601";
	public final static String Model_HONYWELL_5600 = "N5600";
	public final static String Model_HONYWELL_6603 = "N6603";
	public final static String Model_HONYWELL_N6703 = "N6703";
	public final static String Model_HONYWELL_3603 = "HONYWELL_3603";

	/**
	 * Value given to both model and maker when nothing matches; because it is non-empty, the lazy
	 * getters treat Unknown as a finished detection and never retry it.
	 */
	public static String unknown = "Unknown";

	public final static String MANUFACTOR_ZEBRA = "Zebra";
	public final static String Model_MOTO_4710 = "SE4710";
	public final static String Model_MOTO_4750 = "SE4750";
	public final static String Model_MOTO_4720 = "SE4720";
	public final static String Model_MOTO_4850 = "SE4850";
	public final static String Model_MOTO_4770 = "SE4770";
	public final static String Model_MOTO_5500 = "SE5500";
	public final static String Model_MOTO_2100 = "SE2100";

	public final static String MANUFACTOR_MOBYDATA = "MOBYDATA";
	public final static String Model_MOBYDATA_E3200 = "e3200";

	public final static String MANUFACTOR_IDATA = "IDATA";
	public final static String Model_IDATA_DS7000 = "ds7000p";

	private static String TAG = "ScanApi_2DSHardwareInfo";

	/**
	 * An empty string means detection has not run yet; the getters rely on this to decide whether
	 * to call HardwareType.
	 */
	private static String current_hardware_type = ""; //扫描头类型
	private static String currentManufactor = "";
	private static boolean isSupported2Ds = false;

	public static boolean getCurrentHardwareSupported2D()
	{
		return isSupported2Ds;
	}

	private static void setCurrentHardwareType(String type)
	{
		current_hardware_type = type;
	}

	/**
	 * HardwareType fills both the model and the maker, so whichever getter runs first also fills
	 * the other's cache.
	 */
	public static String getCurrentHardwareType()
	{
		if (TextUtils.isEmpty(current_hardware_type))
		{
			HardwareType();
		}
		return current_hardware_type;
	}

	private static void setCurrentHardwareManufactor(
			String manufactor)
	{
		currentManufactor = manufactor;
	}

	public static String getCurrentHardwareManufactor()
	{
		if (TextUtils.isEmpty(currentManufactor))
		{
			HardwareType();
		}
		return currentManufactor;
	}

	/**
	 * Reads seven build properties, and an unset property reads as an empty string that matches
	 * nothing. Tests run in order mtk, qcom, sprd, and the first hit wins. For example, a
	 * ro.board.platform of "mt6765" lowercases to contain "mt67" and yields "mtk". With no hit it
	 * returns lowercase "unknown", which differs from the Unknown field.
	 */
	public static String getPlatform()
	{
		String platform = "unknown";
		String ro_hardware_egl = "";
		String ro_hardware = "";
		String ro_board_platform = "";
		String ro_boot_hardware = "";
		String ro_product_manufacturer = "";
		String ro_build_product = "";
		String ro_product_system_model = "";

		ro_hardware_egl = SystemProperties.get("ro.hardware.egl");
		ro_hardware = SystemProperties.get("ro.hardware");
		ro_boot_hardware = SystemProperties.get("ro.boot.hardware");
		ro_board_platform = SystemProperties.get("ro.board.platform");
		ro_product_manufacturer = SystemProperties.get("ro.product.manufacturer");
		ro_build_product = SystemProperties.get("ro.build.product");
		ro_product_system_model = SystemProperties.get("ro.product.system.model");
		// Only the ro.hardware.egl test is case-sensitive. Because MTK is tested first, a device
		// that also matches a qcom rule is still reported as mtk.
		if (ro_hardware_egl.contains("mtk")
				|| ro_hardware.toLowerCase().contains("mt67")
				|| ro_boot_hardware.toLowerCase().contains("mt67")
				|| ro_board_platform.toLowerCase().contains("mt67")
				|| ro_build_product.toLowerCase().contains("mssi_64_cn")
				|| ro_product_system_model.toLowerCase().contains("mssi_t_64_cn_armv82"))
		{
			platform = "mtk";
		}
		else if (ro_hardware.toLowerCase().contains("msn")
				|| ro_boot_hardware.toLowerCase().contains("qcom")
				|| ro_board_platform.toLowerCase().contains("qcom"))
		{
			platform = "qcom";
		}
		else if (ro_product_manufacturer.toLowerCase().contains("sprd"))
		{
			platform = "sprd";
		}

		return platform;
	}

	/**
	 * Each getPlatform call re-reads the properties. The result is written only to the static
	 * fields and logged, and nothing is returned.
	 */
	private static void HardwareType()
	{
		Log.e(TAG, "-----平台-------" + getPlatform());
		if (getPlatform().contains("mtk"))
		{
			String mInfo = "";
			mInfo = Barcode2DSoftCommon.ReadMTKScanType();
			LogUtility.myLogV(TAG, "-----HardwareType result=" + mInfo);
			// The substring tests run top to bottom and the first match decides, so a line
			// containing "n5600" or "hsm" maps to N5600 ahead of every later test.
			if (mInfo.contains("n5600")
					|| mInfo.contains("hsm"))
			{// honywell霍尼韦尔，
				setCurrentHardwareType(Model_HONYWELL_5600);
				setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("6603")
					|| mInfo.contains("hsm"))
			{
				setCurrentHardwareType(Model_HONYWELL_6603);
				setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("3601"))
			{
				setCurrentHardwareType(Model_HONYWELL_3601);
				setCurrentHardwareManufactor(MANUFACTOR_HONYWELL);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("4710")
					|| mInfo.contains("se47xx"))
			{
				setCurrentHardwareType(Model_MOTO_4710);
				setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("4750"))
			{
				setCurrentHardwareType(Model_MOTO_4750);
				setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("4770"))
			{
				setCurrentHardwareType(Model_MOTO_4770);
				setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("5500"))
			{
				setCurrentHardwareType(Model_MOTO_5500);
				setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("2100"))
			{
				setCurrentHardwareType(Model_MOTO_2100);
				setCurrentHardwareManufactor(MANUFACTOR_ZEBRA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("FrontCamera:ialengmipiraw"))
			{
				setCurrentHardwareType(Model_IA_400S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("ialeng166s_mipi_raw"))
			{
				Log.v(TAG, "-----166s");
				setCurrentHardwareType(Model_IA_100S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("ialeng181s_mipi_raw"))
			{
				Log.v(TAG, "-----181s");
				setCurrentHardwareType(Model_IA_100S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("ialeng171s_mipi_raw"))
			{
				Log.v(TAG, "-----171s");
				setCurrentHardwareType(Model_IA_100S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("ialeng418s_mipi_raw"))
			{
				Log.v(TAG, "-----418s");
				setCurrentHardwareType(Model_IA_400S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("ialeng_mipi_raw"))
			{
				Log.v(TAG, "-----ia other");
				setCurrentHardwareType(Model_IA_400S);
				setCurrentHardwareManufactor(MANUFACTOR_IA);
				isSupported2Ds = true;
			}
			else if (mInfo.contains("cm60_mipi_raw"))
			{
				Log.v(TAG, "-----cm60");
				setCurrentHardwareType(Model_DL_CM60);
				setCurrentHardwareManufactor(MANUFACTOR_NEWLAND);
				isSupported2Ds = true;
			}
			else
			{
				// This branch also catches the empty string that ReadMTKScanType returns when the
				// info file is missing or unreadable.
				setCurrentHardwareType(unknown);
				setCurrentHardwareManufactor(unknown);
				isSupported2Ds = false;
				Log.v(TAG, "---unknown platform jdoe");
			}
		}
		else if (getPlatform().contains("sprd"))
		{//新大陆cm60	展锐平台
			// On SPRD the engine is assumed without reading any file, so every SPRD device reports
			// CM60 from NEWLAND as 2D-capable.
			setCurrentHardwareType(Model_DL_CM60);
			setCurrentHardwareManufactor(MANUFACTOR_NEWLAND);
			isSupported2Ds = true;
		}
		else
		{
			// Platforms that are qcom or unrecognised end up here and are reported as not
			// 2D-capable.
			setCurrentHardwareType(unknown);
			setCurrentHardwareManufactor(unknown);
			isSupported2Ds = false;
			Log.e(TAG, "-----非MTK平台-------");
		}

		LogUtility.myLogV(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
		LogUtility.myLogV(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
		Log.e(TAG, "-----HardwareType 扫描头类型=" + current_hardware_type);
		Log.e(TAG, "-----HardwareType 扫描头厂家=" + currentManufactor);
		Log.e(TAG, "-----HardwareType 是否2Ds =" + isSupported2Ds);
	}

	private static boolean isAndroid7x()
	{
		// Always returns false, whatever the SDK level.
		return false;
	}

	private static boolean isAndroid8x()
	{
		boolean is8x = false;
		// True only for API 26 or 27.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
		{
			is8x = true;
		}
		return is8x;
	}

	private static boolean isAndroid9x()
	{
		boolean is9x = false;
		// True only for API 28.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P)
		{
			is9x = true;
		}
		return is9x;
	}

	private static boolean isAndroid10x()
	{
		boolean is10x = false;
		// True only for API 29.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q)
		{
			is10x = true;
		}
		return is10x;
	}
}
