/*
 * Holds no state, and its constructor and showPop have empty bodies, so calling them does nothing.
 */
package com.android.cattlefarm.widget;

/**
 * Title: 文本显示气泡pop<br>
 */
public class TextPop {

    public TextPop() {

    }

    public void showPop() {

    }
}
