// Small stand-in for MarqueeView (com.marquee.dingrui.marqueeviewlib): one line of text that
// scrolls by, showing all the given items joined.
package com.marquee.dingrui.marqueeviewlib;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class MarqueeView extends TextView {
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
        setSelected(true);
    }

    public void setContent(List<String> content) {
        setText(TextUtils.join("        ", content));
    }
}
