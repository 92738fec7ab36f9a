/*
 * Holds a power flag for device wrappers; anyone can read it, but only subclasses or same-package
 * code can change it.
 */
package com.syderix.deviceapi;

abstract class Device
{
    // 模块上电标志
    protected boolean powerOn = false;

    public boolean isPowerOn()
    {
        return powerOn;
    }

    protected void setPowerOn(boolean powerOn)
    {
        this.powerOn = powerOn;
    }

}
