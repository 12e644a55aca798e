package com.singh.daman.proprogressviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Replacement of ProProgressViews' DoubleArcProgress (not served by any reachable registry): the
 * platform's indeterminate progress indicator.
 */
public class DoubleArcProgress extends ProgressBar {

    public DoubleArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
