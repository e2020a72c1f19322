package com.android.cattlefarm.event;

/**
 * Posted when the ad page closes; the splash screen then moves on.
 */
public class AdFinishEvent {
}
