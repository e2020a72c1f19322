package com.android.cattlefarm.event;

/**
 * Posted after a car demand is published; the demand list reloads.
 */
public class PubSupplierCarDemandEvent {
}
