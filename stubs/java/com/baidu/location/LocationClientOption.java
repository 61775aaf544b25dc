/* Stand-in for the Baidu Location SDK's LocationClientOption (the stand-in client ignores options). */
package com.baidu.location;

public class LocationClientOption {
    public void setOpenGps(boolean open) { }
    public void setAddrType(String type) { }
    public void setCoorType(String type) { }
    public void setScanSpan(int millis) { }
    public void setTimeOut(int millis) { }
    public void setIsNeedAddress(boolean need) { }
    public void setNeedDeviceDirect(boolean need) { }
}
