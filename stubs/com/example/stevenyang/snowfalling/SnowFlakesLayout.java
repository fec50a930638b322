// Stand-in for com.example.stevenyang.snowfalling.SnowFlakesLayout (a snow-effect view with no published artifact):
// a FrameLayout that keeps its snow settings and state; it draws no snowflakes.
package com.example.stevenyang.snowfalling;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SnowFlakesLayout extends FrameLayout {
    private boolean initialized;
    private int generateSnowTiming = 300;
    private boolean snowing;

    public SnowFlakesLayout(Context context) {
        super(context);
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnowFlakesLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init() {
        initialized = true;
    }

    /** How often (milliseconds) a new snowflake is generated. */
    public void setGenerateSnowTiming(int millis) {
        generateSnowTiming = millis;
    }

    public void startSnowing() {
        if (!initialized) init();
        snowing = true;
    }
}
