/*
 * TextView with only the two-argument inflation constructor; it adds no behaviour.
 */
package com.renneria.hjdsakqw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SkinTextView extends TextView {
    public SkinTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
