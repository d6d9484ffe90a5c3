// Stand-in for Material's chip: a check box drawn on chipDrawable, a pill-shaped drawable whose
// outline is its bounds' rounded rectangle.
package com.google.android.material.chip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class Chip extends CheckBox {
    public Drawable chipDrawable;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.LTGRAY);
        chipDrawable = drawable;
        setBackground(drawable);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (chipDrawable instanceof GradientDrawable) {
            chipDrawable.setBounds(0, 0, w, h);
            ((GradientDrawable) chipDrawable).setCornerRadius(h / 2f);
        }
    }
}
