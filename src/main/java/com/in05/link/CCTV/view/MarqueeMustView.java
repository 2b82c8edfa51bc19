package com.in05.link.CCTV.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose text always scrolls when it is too long, focused or not.
 */
public class MarqueeMustView extends TextView {

    public MarqueeMustView(Context context) {
        this(context, null);
    }

    public MarqueeMustView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
