/*
 * Builder gathers the layout id, size, cancelable flag, animation and dim level. build() passes
 * the Builder to the private constructor, which inflates the layout and creates the PopupWindow.
 * Each show method dims the activity before showing, and the dismiss listener set in the
 * constructor restores alpha 1. So whichever way the popup closes, the dim is undone. Callers
 * reach views inside the inflated layout through getItemView and setOnClickListener.
 */
package com.telravex.tempsteward.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout. While it shows, the activity window is dimmed to the
 * background alpha (0.5 unless set) and restored on dismiss. A cancelable popup closes on a touch
 * outside or Back; a non-cancelable one only through dismiss().
 */
public class CustomPopupWindow {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private final View mContentView;
    private final float mBackgroundAlpha;

    private CustomPopupWindow(Builder builder) {
        mContext = builder.context;
        mBackgroundAlpha = builder.backgroundAlpha;
        // Inflated with no parent, so the root's own layout params are dropped. The width and
        // height given to PopupWindow decide the size.
        mContentView = LayoutInflater.from(mContext).inflate(builder.contentViewId, null);
        // The last argument makes the popup focusable only when it is cancelable, and that focus
        // is what lets Back close it.
        mPopupWindow = new PopupWindow(mContentView, builder.width, builder.height, builder.cancelable);
        if (builder.cancelable) {
            // A background is set here, and outside touches close the popup only in this branch.
            // Transparent keeps it invisible.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mPopupWindow.setOutsideTouchable(true);
        }
        // 0 is the Builder's default and keeps the PopupWindow's own animation.
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for any dismissal: an outside touch, Back or dismiss().
                setWindowAlpha(1f);
            }
        });
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // findViewById returns null for an id that is not in this layout, so such an id throws a
        // NullPointerException here.
        mContentView.findViewById(viewId).setOnClickListener(listener);
    }

    public View getItemView(int viewId) {
        return mContentView.findViewById(viewId);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        setWindowAlpha(mBackgroundAlpha);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
    }

    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowAlpha(mBackgroundAlpha);
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shows the popup just above the anchor, centred on it horizontally.
     */
    public void showUpCenter(View anchor) {
        // UNSPECIFIED lets the content report its natural size before it has ever been laid out.
        // The two lines below need that size.
        mContentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at x 100, 200 wide, content 120 wide gives 100 + (200 - 120) / 2 = 140,
        // which centres the popup on the anchor. Content wider than the anchor gives a smaller x,
        // and it extends past both sides.
        int x = location[0] + (anchor.getWidth() - mContentView.getMeasuredWidth()) / 2;
        // Example: anchor top at y 500 and content 80 high gives y 420, so the popup's bottom edge
        // sits on the anchor's top.
        int y = location[1] - mContentView.getMeasuredHeight();
        // With NO_GRAVITY, x and y count from the screen's top-left, the same origin as
        // getLocationOnScreen.
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    private void setWindowAlpha(float alpha) {
        // Only an Activity context has a window to dim. With any other context the popup shows
        // undimmed and dismiss has nothing to restore.
        if (mContext instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) mContext).getWindow().getAttributes();
            // 1 is fully opaque. The default 0.5 makes the activity window half transparent behind
            // the popup.
            params.alpha = alpha;
            ((Activity) mContext).getWindow().setAttributes(params);
        }
    }

    public static class Builder {
        private final Context context;
        private int contentViewId;
        /**
         * WRAP_CONTENT unless changed. setwidth and setheight take pixels or a LayoutParams
         * constant.
         */
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean cancelable = true;
        /**
         * 0 means no custom animation.
         */
        private int animationStyle;
        private float backgroundAlpha = 0.5f;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * There is no default layout, so this must be called before build().
         */
        public Builder setContentView(int layoutId) {
            this.contentViewId = layoutId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
