package com.android.cattlefarm.event;

/**
 * Posted after a supplier adds an own land; the own-lands tab reloads.
 */
public class AddSupplierLandEvent {
}
