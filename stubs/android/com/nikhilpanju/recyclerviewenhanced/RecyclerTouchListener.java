// Small stand-in for RecyclerViewEnhanced (com.nikhilpanju.recyclerviewenhanced): swiping a row
// left slides its foreground view aside to show the option views behind it; a tap on a shown
// option calls onSwipeOptionClicked(viewID, position). Swiping right or touching elsewhere closes it.
package com.nikhilpanju.recyclerviewenhanced;

import android.app.Activity;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener, OnActivityTouchListener {

    public interface OnSwipeOptionsClickListener {
        void onSwipeOptionClicked(int viewID, int position);
    }

    /** Implemented by the activity, which passes its touches on (see OnActivityTouchListener). */
    public interface RecyclerTouchListenerHelper {
        void setOnActivityTouchListener(OnActivityTouchListener listener);
    }

    private final RecyclerView recyclerView;
    private final int touchSlop;
    private int[] optionViews = new int[0];
    private int foregroundId;
    private OnSwipeOptionsClickListener swipeListener;
    private float downX, downY;
    private View openRow;

    public RecyclerTouchListener(Activity activity, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        if (activity instanceof RecyclerTouchListenerHelper) {
            ((RecyclerTouchListenerHelper) activity).setOnActivityTouchListener(this);
        }
    }

    public RecyclerTouchListener setSwipeOptionViews(int... viewIds) {
        optionViews = viewIds;
        return this;
    }

    /** foregroundId slides aside; backgroundId is the view behind it that holds the options. */
    public RecyclerTouchListener setSwipeable(int foregroundId, int backgroundId, OnSwipeOptionsClickListener listener) {
        // backgroundId is ignored in this stub, which opens the row by the summed widths of the
        // option views, while the library looks up that background view.
        this.foregroundId = foregroundId;
        swipeListener = listener;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            return false;
        }
        if (e.getActionMasked() != MotionEvent.ACTION_UP) {
            return false;
        }
        float dx = e.getX() - downX;
        float dy = e.getY() - downY;
        View row = rv.findChildViewUnder(downX, downY);
        // The swipe is judged only once the finger lifts, and the foreground jumps straight to its
        // place; the library instead moves the foreground with the finger as it drags and animates
        // it open or shut.
        if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy) && row != null) {
            close();
            if (dx < 0) {
                open(row);
            }
            return true;
        }
        if (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop || openRow == null) {
            return false;
        }
        View tapped = openRow == row ? optionUnder(row, e.getX(), e.getY()) : null;
        int position = rv.getChildAdapterPosition(openRow);
        close();
        if (tapped != null && swipeListener != null && position != RecyclerView.NO_POSITION) {
            swipeListener.onSwipeOptionClicked(tapped.getId(), position);
        }
        return true;
    }

    private View optionUnder(View row, float x, float y) {
        for (int id : optionViews) {
            View option = row.findViewById(id);
            if (option != null && option.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect(0, 0, option.getWidth(), option.getHeight());
                recyclerView.offsetDescendantRectToMyCoords(option, rect);
                if (rect.contains((int) x, (int) y)) {
                    return option;
                }
            }
        }
        return null;
    }

    private void open(View row) {
        View foreground = row.findViewById(foregroundId);
        int width = 0;
        for (int id : optionViews) {
            View option = row.findViewById(id);
            if (option != null) {
                width += option.getWidth();
            }
        }
        if (foreground != null && width > 0) {
            foreground.setTranslationX(-width);
            openRow = row;
        }
    }

    private void close() {
        if (openRow != null) {
            View foreground = openRow.findViewById(foregroundId);
            if (foreground != null) {
                foreground.setTranslationX(0);
            }
            openRow = null;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Touches outside the list close the open row. */
    @Override
    public void getTouchCoordinates(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && openRow != null) {
            Rect rect = new Rect();
            if (!recyclerView.getGlobalVisibleRect(rect) || !rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                close();
            }
        }
    }
}
