/*
 * Builds plain shape drawables in code: a bordered ring, and a filled, bordered rectangle with
 * rounded corners.
 */
package com.drabetro.cloud.base;

import android.graphics.drawable.GradientDrawable;

public class ShapeUtils {

    /**
     * A ring of the given size: no fill, only the border.
     */
    public static GradientDrawable createCircleGradientDrawableWithBorder(int size, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // This sets the drawable's intrinsic width and height, which a view that wraps its content
        // takes on.
        drawable.setSize(size, size);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }

    public static GradientDrawable createRectangleGradientDrawableWithBorder(int radius, int fillColor, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        // No size is set, so the rectangle stretches to whatever bounds it is given.
        drawable.setCornerRadius(radius);
        drawable.setColor(fillColor);
        drawable.setStroke(borderWidth, borderColor);
        return drawable;
    }
}
