// Stand-in for the AMap location SDK (com.amap.api.location): the options of an
// AMapLocationClient, with the settings the app makes.
package com.amap.api.location;

public class AMapLocationClientOption {

    /**
     * Each enum holds one constant here; AMap's purpose enum also has Transport and Sport, its
     * mode enum Battery_Saving and Device_Sensors.
     */
    public enum AMapLocationPurpose { SignIn }

    public enum AMapLocationMode { Hight_Accuracy }

    private AMapLocationPurpose locationPurpose;
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean onceLocation;
    private boolean onceLocationLatest;

    public AMapLocationPurpose getLocationPurpose() {
        return locationPurpose;
    }

    public void setLocationPurpose(AMapLocationPurpose locationPurpose) {
        this.locationPurpose = locationPurpose;
    }

    public AMapLocationMode getLocationMode() {
        return locationMode;
    }

    public void setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** 只定位一次（本替代品每次 startLocation 都只报告一次） */
    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public boolean isOnceLocationLatest() {
        return onceLocationLatest;
    }

    /** 与 AMap 一致：为 true 时也设为只定位一次 */
    public void setOnceLocationLatest(boolean onceLocationLatest) {
        this.onceLocationLatest = onceLocationLatest;
        if (onceLocationLatest) onceLocation = true;
    }
}
