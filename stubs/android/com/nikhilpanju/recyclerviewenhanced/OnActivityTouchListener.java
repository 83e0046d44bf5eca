// Small stand-in for RecyclerViewEnhanced (com.nikhilpanju.recyclerviewenhanced): receives the
// activity's touches, so an open row can close when the user touches elsewhere.
package com.nikhilpanju.recyclerviewenhanced;

import android.view.MotionEvent;

public interface OnActivityTouchListener {
    void getTouchCoordinates(MotionEvent ev);
}
