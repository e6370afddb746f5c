/*
 * Binds ProtocolActivity's title text view and BridgeWebView from a root view and sends clicks on
 * back_iv to onViewClicked(); unbind clears the fields and the listener.
 */
package com.telravex.tempsteward.ui.insuredetails;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.telravex.tempsteward.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
    private ProtocolActivity target;

    private View backIvView;

    public ProtocolActivity_ViewBinding(ProtocolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
        // back_iv has no field in the activity, so the view is reached only through backIvView;
        // Utils.findRequiredView throws if the id is missing from the layout, with the description
        // string in the message.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProtocolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes any second unbind hit the check above and throw.
        this.target = null;

        target.toolbarTitleTv = null;
        target.webView = null;

        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
