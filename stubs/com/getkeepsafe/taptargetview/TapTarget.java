/*
 * Stand-in for TapTargetView 1.12.0's TapTarget (com.getkeepsafe.taptargetview, the build for the
 * support library), which is not served here. It keeps what the plain TapTargetView stand-in shows:
 * the texts, their sizes, colours and typeface, and the overlay's colour; the options of the
 * circles it does not draw are accepted and left unused.
 */
package com.getkeepsafe.taptargetview;

import android.graphics.Typeface;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class TapTarget {
    final CharSequence title;
    final CharSequence description;
    int outerCircleColor = android.R.color.black;
    float outerCircleAlpha = 0.96f;
    int titleTextSize = 20;
    int titleTextColor = android.R.color.white;
    int descriptionTextSize = 18;
    int descriptionTextColor = android.R.color.white;
    Typeface typeface = Typeface.DEFAULT;

    private TapTarget(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }

    public static TapTarget forToolbarMenuItem(Toolbar toolbar, int menuItemId, CharSequence title) {
        return new TapTarget(title, null);
    }

    public static TapTarget forView(View view, CharSequence title, CharSequence description) {
        return new TapTarget(title, description);
    }

    /** @param color a colour resource id, as for every colour here */
    public TapTarget outerCircleColor(int color) {
        outerCircleColor = color;
        return this;
    }

    public TapTarget outerCircleAlpha(float alpha) {
        outerCircleAlpha = alpha;
        return this;
    }

    public TapTarget targetCircleColor(int color) {
        return this;
    }

    /** @param sp the title's size in sp */
    public TapTarget titleTextSize(int sp) {
        titleTextSize = sp;
        return this;
    }

    public TapTarget titleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public TapTarget descriptionTextSize(int sp) {
        descriptionTextSize = sp;
        return this;
    }

    public TapTarget descriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    /** Sets the title's and the description's colour. */
    public TapTarget textColor(int color) {
        titleTextColor = color;
        descriptionTextColor = color;
        return this;
    }

    public TapTarget textTypeface(Typeface typeface) {
        this.typeface = typeface;
        return this;
    }

    public TapTarget drawShadow(boolean draw) {
        return this;
    }

    public TapTarget cancelable(boolean cancelable) {
        return this;
    }

    public TapTarget tintTarget(boolean tint) {
        return this;
    }

    public TapTarget transparentTarget(boolean transparent) {
        return this;
    }

    public TapTarget targetRadius(int dp) {
        return this;
    }
}
