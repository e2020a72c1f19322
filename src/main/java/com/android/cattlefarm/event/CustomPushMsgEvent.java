package com.android.cattlefarm.event;

/**
 * Posted when a custom push message arrives; the work-group lists reload.
 */
public class CustomPushMsgEvent {
}
