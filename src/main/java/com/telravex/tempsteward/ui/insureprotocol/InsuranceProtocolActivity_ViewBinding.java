/*
 * Binds InsuranceProtocolActivity's title, check image, agree button and web view from a root
 * view, and attaches a debounced click listener to four views: check_iv, agree_btn, back_iv and
 * decline_btn. All four call the same onViewClicked(View) with the clicked view, so the activity
 * tells them apart from that argument. Each clickable view is also kept in its own field so unbind
 * can strip its listener, and unbind must be called exactly once.
 */
package com.telravex.tempsteward.ui.insureprotocol;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telravex.tempsteward.R;

public class InsuranceProtocolActivity_ViewBinding implements Unbinder {

    private InsuranceProtocolActivity target;

    /**
     * These four fields hold the clickable views; back_iv and decline_btn have no activity field,
     * so these are their only references here.
     */
    private View checkIvView;
    private View agreeBtnView;
    private View backIvView;
    private View declineBtnView;

    public InsuranceProtocolActivity_ViewBinding(InsuranceProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InsuranceProtocolActivity_ViewBinding(final InsuranceProtocolActivity target
            , View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.check_iv, "field 'checkIv' and method 'onViewClicked'");
        // castView checks that the view found above is an ImageView and throws otherwise, so the
        // layout type and the field type must match.
        target.checkIv = Utils.castView(view, R.id.check_iv, "field 'checkIv'", ImageView.class);
        checkIvView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on check_iv
        // is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.agree_btn, "field 'agreeBtn' and method 'onViewClicked'");
        target.agreeBtn = Utils.castView(view, R.id.agree_btn, "field 'agreeBtn'", Button.class);
        agreeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.bridgeWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'bridgeWebView'", BridgeWebView.class);
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.decline_btn, "method 'onViewClicked'");
        declineBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        InsuranceProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.checkIv = null;
        target.agreeBtn = null;
        target.bridgeWebView = null;

        // Removing the listeners matters because each anonymous listener captures target, and the
        // views would otherwise keep the activity reachable.
        checkIvView.setOnClickListener(null);
        checkIvView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        declineBtnView.setOnClickListener(null);
        declineBtnView = null;
    }
}
