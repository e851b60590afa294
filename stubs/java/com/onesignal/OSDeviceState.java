// Stand-in for the OneSignal push SDK's device state (see OneSignal.java).
package com.onesignal;

public class OSDeviceState {

    private final String pushToken;

    OSDeviceState(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }
}
