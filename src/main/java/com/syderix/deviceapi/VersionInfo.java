/*
 * Reports the library version as a string fixed in the code.
 */
package com.syderix.deviceapi;

/**
 * 版本相关
 */

public class VersionInfo {
    public static String getVersion(){
        return "ver20240614";
    }
}
