package com.android.cattlefarm.ui.base.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen that UIutils.toScanActivity names; zxing's own screen, whose result
 * (SCAN_RESULT) goes back to the starting activity's onActivityResult.
 */
public class CustomScannerActivity extends CaptureActivity {
}
