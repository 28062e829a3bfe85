// Stand-in for Appodeal's service init parameters.
package com.appodeal.ads;

public class ApdServiceInitParams {
    private final Object applicationData;
    private final Object deviceData;
    private final Object userPersonalData;

    public ApdServiceInitParams(Object applicationData, Object deviceData, Object userPersonalData) {
        this.applicationData = applicationData;
        this.deviceData = deviceData;
        this.userPersonalData = userPersonalData;
    }

    public Object getApplicationData() {
        return applicationData;
    }

    public Object getDeviceData() {
        return deviceData;
    }

    public Object getUserPersonalData() {
        return userPersonalData;
    }
}
