/*
 * Stand-in for SimpleRatingBar (com.iarcuschin:simpleratingbar), not served by the registries
 * reached here: android.widget.RatingBar does the work.
 */
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

public class SimpleRatingBar extends RatingBar {

    public SimpleRatingBar(Context context) {
        super(context);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
