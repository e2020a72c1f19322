package com.android.cattlefarm.event;

/**
 * Posted after a silage car is added; the car list reloads.
 */
public class AddSilageEvent {
}
