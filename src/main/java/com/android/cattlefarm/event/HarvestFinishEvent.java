package com.android.cattlefarm.event;

/**
 * Posted after a harvest group is dissolved; the harvest tabs reload.
 */
public class HarvestFinishEvent {
}
