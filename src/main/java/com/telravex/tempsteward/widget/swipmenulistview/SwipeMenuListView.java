/*
 * Wraps the caller's adapter so each row is a Row that holds the adapter's view plus a menu built
 * by the SwipeMenuCreator. Touch state carries across events: onDown records the start point,
 * picks the row under the finger if it can slide, and closes any other open row. startSwipe then
 * turns a mostly horizontal drag past the touch slop into a swipe and cancels the list's own
 * handling. MOVE events shift the row, and UP or CANCEL snaps it fully open or shut. mOpenRow
 * holds the one open row.
 */
package com.telravex.tempsteward.widget.swipmenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose rows slide left under the finger to reveal the menu the SwipeMenuCreator
 * made for the row's view type. A tap on a menu item calls OnMenuItemClickListener; when that
 * returns false the row closes. Rows the BaseSwipListAdapter disables do not slide.
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * Horizontal drag in pixels that must be exceeded before a swipe can start.
     */
    private int mTouchSlop;
    /**
     * Point of the current gesture's DOWN, in list coordinates.
     */
    private float mDownX, mDownY;
    /**
     * The row's offset at DOWN, so a drag on an open row continues from where the row sits.
     */
    private int mStartOffset;
    /**
     * True from the start of a swipe until UP or CANCEL; while it is true, MOVE events slide the
     * row.
     */
    private boolean mSwiping;
    /**
     * mTouchRow is the row the current gesture may slide, or null; mOpenRow is the row left fully
     * open.
     */
    private Row mTouchRow, mOpenRow;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        mOnMenuItemClickListener = onMenuItemClickListener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Because of the wrapper, getAdapter() does not return the adapter passed in here.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // DOWN is recorded here too, because a child such as a menu button may consume it so that
        // onTouchEvent never sees it. Running onDown twice for the same DOWN leaves the same
        // state. Returning true once a swipe starts sends the rest of the gesture to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onDown(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onDown(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // mTouchRow is non-null whenever mSwiping is set, because startSwipe sets the flag
                // only when there is a row. Returning true keeps the list from scrolling.
                if (mSwiping || startSwipe(ev)) {
                    // Example with a 150px menu: from closed, a finger moved 60px left gives
                    // offset 60. From open, a finger moved 40px right gives 110. The result is
                    // clamped to between 0 and the menu width.
                    int offset = (int) (mStartOffset - (ev.getX() - mDownX));
                    mTouchRow.setOffset(Math.max(0, Math.min(mTouchRow.menuWidth(), offset)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwiping) {
                    mSwiping = false;
                    // Opens only when more than half the menu shows: with a 150px menu, 80 snaps
                    // open to 150, while 75 snaps shut.
                    boolean open = mTouchRow.offset > mTouchRow.menuWidth() / 2;
                    mTouchRow.setOffset(open ? mTouchRow.menuWidth() : 0);
                    mOpenRow = open ? mTouchRow : null;
                    // Consuming the lift stops the list from treating the swipe as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void onDown(MotionEvent ev) {
        mDownX = ev.getX();
        mDownY = ev.getY();
        mSwiping = false;
        int position = pointToPosition((int) mDownX, (int) mDownY);
        // pointToPosition gives an adapter position, and subtracting the first visible position
        // turns it into a child index.
        View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // Views that are not Rows never slide.
        Row row = view instanceof Row ? (Row) view : null;
        // Touching anywhere except the open row closes that row at once, without animation.
        if (mOpenRow != null && mOpenRow != row) {
            mOpenRow.setOffset(0);
            mOpenRow = null;
        }
        // A row needs swipe enabled and a measured menu wider than 0, so a menu with no items
        // never slides.
        mTouchRow = row != null && row.swipeEnabled && row.menuWidth() > 0 ? row : null;
        mStartOffset = mTouchRow == null ? 0 : mTouchRow.offset;
    }

    private boolean startSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        // The drag must pass the slop and be more horizontal than vertical. With a slop of 8, dx
        // 12 and dy 5 starts a swipe, while dx 12 and dy 20 is left to the list.
        if (!mSwiping && mTouchRow != null && dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
            mSwiping = true;
            // A synthetic CANCEL makes the list's own handler drop any press, pending click or
            // scroll it was tracking. The copy is recycled afterwards.
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        return mSwiping;
    }

    /**
     * Return true to keep the row open after the tap, or false to close it. position is the
     * adapter position and index is the item's place in the menu.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * Wraps the caller's adapter: each row is the adapter's view plus the menu on its right.
     */
    private class MenuAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        /**
         * View types are forwarded, so a recycled Row always carries a menu made for the same
         * type.
         */
        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        /**
         * Observers go straight to the wrapped adapter, so its change notifications reach the
         * list.
         */
        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Every view this adapter returns is a Row, so the cast holds. The wrapped adapter is
            // given the Row's old content to recycle; if it hands back that same view, the Row and
            // its menu are reused, and otherwise a new Row and menu are built.
            Row row = (Row) convertView;
            View content = mAdapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                SwipeMenu menu = new SwipeMenu(getContext());
                // The view type is set before create so the creator can choose items per type.
                menu.setViewType(mAdapter.getItemViewType(position));
                if (mMenuCreator != null) {
                    mMenuCreator.create(menu);
                }
                row = new Row(content, menu);
            }
            row.position = position;
            // Only a BaseSwipListAdapter can turn off sliding for a position; with any other
            // adapter every row may slide.
            row.swipeEnabled = !(mAdapter instanceof BaseSwipListAdapter)
                    || ((BaseSwipListAdapter) mAdapter).getSwipEnableByPosition(position);
            // A recycled Row now shows another position, so if it was the open row it is forgotten
            // and closed.
            if (row == mOpenRow) {
                mOpenRow = null;
            }
            row.setOffset(0);
            return row;
        }
    }

    /**
     * One list row: the content at full width, shifted left by offset, with the menu after it.
     */
    private class Row extends ViewGroup {
        final View content;
        final SwipeMenu menu;
        final LinearLayout menuLayout;
        /**
         * Updated on every bind; the menu click listener reads it, so a tap reports the row's
         * current position.
         */
        int position;
        /**
         * Pixels the content is shifted left, which is how much of the menu shows.
         */
        int offset;
        boolean swipeEnabled = true;

        Row(View content, SwipeMenu menu) {
            super(SwipeMenuListView.this.getContext());
            this.content = content;
            this.menu = menu;
            // ListView needs its children to carry AbsListView.LayoutParams.
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            menuLayout = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView tv = new TextView(getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setText(item.getTitle());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                tv.setTextColor(item.getTitleColor());
                // A background of 0 means none is set.
                if (item.getBackground() != 0) {
                    tv.setBackgroundResource(item.getBackground());
                }
                final int index = i;
                tv.setOnClickListener(v -> {
                    // Inside the lambda, this is the Row, so the check compares the open row with
                    // this row.
                    if (mOnMenuItemClickListener == null
                            || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                        setOffset(0);
                        if (mOpenRow == this) {
                            mOpenRow = null;
                        }
                    }
                });
                // The button's width comes from the item in pixels, and its height fills the row.
                menuLayout.addView(tv, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
            }
            addView(content);
            addView(menuLayout);
        }

        /**
         * The width is 0 until the row has been measured, so onDown does not pick an unmeasured
         * row.
         */
        int menuWidth() {
            return menuLayout.getMeasuredWidth();
        }

        void setOffset(int offset) {
            this.offset = offset;
            // Before the first layout the width is 0, so the offset is only stored and onLayout
            // applies it later. Afterwards the children are placed again directly, with no full
            // layout pass.
            if (getWidth() > 0) {
                layoutChildren(getWidth(), getHeight());
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            // The content gets exactly the row's width; its height follows its own layout params,
            // or wraps when it has none.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, 0, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
            int height = content.getMeasuredHeight();
            // With an unspecified width, the menu measures to the sum of its item widths; its
            // height is forced to the content's height.
            menuLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            layoutChildren(r - l, b - t);
        }

        private void layoutChildren(int width, int height) {
            // Example with width 400 and offset 150: the content spans -150 to 250 and the menu
            // spans 250 to 400.
            content.layout(-offset, 0, width - offset, height);
            menuLayout.layout(width - offset, 0, width - offset + menuLayout.getMeasuredWidth(), height);
        }
    }
}
