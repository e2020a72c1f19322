package com.android.cattlefarm.event;

/**
 * Posted with the text of a QR code scanned through the capture activity.
 */
public class ScanSuccessEvent {
    /**
     * The scanned text as given; this event neither checks nor parses it.
     */
    public String result;

    public ScanSuccessEvent(String result) {
        this.result = result;
    }
}
