package com.android.cattlefarm.event;

/**
 * Posted after a harvest application is created; the to-approve tab reloads.
 */
public class AddHarvestApplyEvent {
}
