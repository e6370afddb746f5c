/*
 * Connects SplashActivity to its layout. The reload button is stored in target.reloadBtn and its
 * taps call the no-argument target.onViewClicked(). The network-error layout and the root layout
 * are stored in fields. unbind() nulls those three fields, removes the listener and clears target,
 * so a second call throws. The one-argument constructor looks views up in the window's decor view
 * and needs the content view to be set first.
 */
package com.telravex.tempsteward.ui.splash;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds SplashActivity's view fields and sends clicks on 1 view to onViewClicked().
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View reloadBtnView;

    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.reload_btn, "field 'reloadBtn' and method 'onViewClicked'");
        // The view is found with findRequiredView first so one lookup carries both the field and
        // the click listener; castView throws if it is not a Button.
        target.reloadBtn = Utils.castView(view, R.id.reload_btn, "field 'reloadBtn'", Button.class);
        reloadBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.netErrorLayout = Utils.findRequiredViewAsType(source, R.id.net_error_layout, "field 'netErrorLayout'", LinearLayout.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reloadBtn = null;
        target.netErrorLayout = null;
        target.rootLayout = null;

        reloadBtnView.setOnClickListener(null);
        reloadBtnView = null;
    }
}
