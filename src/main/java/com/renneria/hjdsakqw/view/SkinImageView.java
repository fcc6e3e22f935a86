/*
 * ImageView with only the two-argument constructor used by layout inflation; it adds no behaviour.
 */
package com.renneria.hjdsakqw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SkinImageView extends ImageView {
    public SkinImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
