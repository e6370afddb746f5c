// Stand-in for TwinklingRefreshLayout: a FrameLayout whose content child can be dragged down to
// reveal a header; releasing past the header height starts a refresh (onRefresh), and
// finishRefreshing() lets the header finish and puts the content back. Load-more is not offered.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class TwinklingRefreshLayout extends FrameLayout {
    private final FrameLayout headBox;
    private final float headHeight;
    private final float maxHeadHeight;
    private final int touchSlop;
    private IHeaderView header;
    private RefreshListenerAdapter listener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = 80 * density;
        maxHeadHeight = 120 * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headBox = new FrameLayout(context);
        addView(headBox, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    public void setHeaderView(IHeaderView header) {
        this.header = header;
        headBox.removeAllViews();
        headBox.addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /**
     * This is empty here, so no load-more ever fires. In the library this setting allows pulling
     * up at the bottom to load more.
     */
    public void setEnableLoadmore(boolean enable) {
    }

    /**
     * This is empty here; in the library it starts loading more once the content reaches its
     * bottom.
     */
    public void setAutoLoadMore(boolean auto) {
    }

    public void finishRefreshing() {
        if (!refreshing) {
            return;
        }
        header.onFinish(() -> {
            refreshing = false;
            moveTo(0);
            header.reset();
        });
    }

    private View content() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private boolean canPull() {
        View content = content();
        return enableRefresh && !refreshing && header != null
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canPull() && ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    moveTo(Math.max(0, Math.min(maxHeadHeight, (ev.getY() - downY) / 2)));
                    header.onPullingDown(offset / headHeight, maxHeadHeight, headHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    header.onPullReleasing(offset / headHeight, maxHeadHeight, headHeight);
                    if (offset >= headHeight) {
                        refreshing = true;
                        moveTo(headHeight);
                        header.startAnim(maxHeadHeight, headHeight);
                        if (listener != null) {
                            listener.onRefresh(this);
                        }
                    } else {
                        moveTo(0);
                        header.reset();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void moveTo(float y) {
        offset = y;
        headBox.getLayoutParams().height = (int) y;
        headBox.requestLayout();
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }
}
