package com.android.cattlefarm.event;

/**
 * Posted after a grower adds a land; the land list reloads.
 */
public class GrowerEarthChangeEvent {
}
