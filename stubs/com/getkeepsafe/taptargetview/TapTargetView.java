/*
 * Stand-in for TapTargetView 1.12.0's TapTargetView (com.getkeepsafe.taptargetview, the build for
 * the support library), which is not served here. Plain: a view over the activity's window that
 * shows the target's title and description, with no circles or animation; a tap on it goes to the
 * listener, whose default removes the view.
 */
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TapTargetView extends LinearLayout {

    private TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(ColorUtils.setAlphaComponent(ContextCompat.getColor(context, target.outerCircleColor),
                Math.round(target.outerCircleAlpha * 255)));
        addText(target.title, target.titleTextSize, target.titleTextColor, target);
        if (target.description != null) {
            addText(target.description, target.descriptionTextSize, target.descriptionTextColor, target);
        }
        setOnClickListener(view -> listener.onTargetClick(this));
    }

    private void addText(CharSequence text, int sp, int color, TapTarget target) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(sp);
        view.setTextColor(ContextCompat.getColor(getContext(), color));
        view.setTypeface(target.typeface);
        view.setGravity(Gravity.CENTER);
        addView(view);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        TapTargetView view = new TapTargetView(activity, target, listener);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    public static class Listener {
        public void onTargetClick(TapTargetView view) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
