// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh): a FrameLayout around its content.
// Pulling down at the top of the content refreshes; scrolling the list to its end (or pulling up
// at the end) loads more. A short note shows while either runs, until finishRefresh /
// finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private float downY;
    private boolean downAtTop, downAtEnd;
    private View content;

    private final RecyclerView.OnScrollListener endWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // dy is the distance moved: once at the end no further downward move is reported,
            // so this fires once each time the list reaches its end.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                loadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = note(context, "刷新中…", Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = note(context, "加载中…", Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private static TextView note(Context context, String text, int gravity) {
        TextView note = new TextView(context);
        note.setText(text);
        note.setTextColor(Color.WHITE);
        note.setBackgroundColor(Color.argb(160, 0, 0, 0));
        note.setPadding(24, 8, 24, 8);
        note.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        note.setVisibility(GONE);
        return note;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added after the content, so they draw over it.
        addView(header);
        addView(footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
    }

    /** Starts a refresh as a pull would, posted to the main thread. */
    public void autoRefresh() {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }

    /**
     * Hides the note at once, while the library animates its header back out of sight.
     */
    @Override
    public void finishRefresh() {
        header.setVisibility(GONE);
    }

    @Override
    public void finishLoadMore() {
        footer.setVisibility(GONE);
    }

    /**
     * Each call shows the note and tells the listener again, even while an earlier refresh has not
     * been finished; the library ignores a new pull while it is still refreshing.
     */
    private void refresh() {
        header.setVisibility(VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    /**
     * Likewise reports every pull up or arrival at the end, even while the last load is still
     * running, where the library waits for finishLoadMore first.
     */
    private void loadMore() {
        if (enableLoadMore && loadMoreListener != null) {
            footer.setVisibility(VISIBLE);
            loadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View target = content();
            downY = ev.getY();
            downAtTop = target == null || !target.canScrollVertically(-1);
            downAtEnd = target == null || !target.canScrollVertically(1);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && downAtTop) {
                refresh();
            } else if (-dy > touchSlop && downAtEnd && (loadMoreWhenContentNotFull || !downAtTop)) {
                loadMore();
            }
        }
        // The touch always goes on to the content: nothing here moves the content or lets a header
        // follow the finger, as the library's pull does.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        content = content();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(endWatcher);
        } else if (content != null) {
            content.setOnScrollChangeListener(new OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY > oldScrollY && !v.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).removeOnScrollListener(endWatcher);
        } else if (content != null) {
            content.setOnScrollChangeListener(null);
        }
        content = null;
        super.onDetachedFromWindow();
    }

    /** The scrolling view inside (first found), else the first child. */
    private View content() {
        View found = scroller(this);
        return found != null ? found : (getChildCount() > 0 ? getChildAt(0) : null);
    }

    private View scroller(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ScrollingView || child instanceof ScrollView || child instanceof AbsListView) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = scroller((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
