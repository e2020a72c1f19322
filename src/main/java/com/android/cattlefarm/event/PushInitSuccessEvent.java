package com.android.cattlefarm.event;

/**
 * Posted when push registration returns the device token.
 */
public class PushInitSuccessEvent {
    /**
     * The token as onSuccess received it; the same value is stored under umeng_device_token.
     */
    public String deviceToken;

    public PushInitSuccessEvent(String deviceToken) {
        this.deviceToken = deviceToken;
    }
}
