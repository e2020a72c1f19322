package com.android.cattlefarm.event;

/**
 * Never posted; gives the base classes a subscriber so EventBus registration works.
 */
public class EmptyEevent {
}
