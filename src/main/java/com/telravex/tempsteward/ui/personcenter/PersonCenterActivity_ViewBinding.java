/*
 * Connects a PersonCenterActivity to its layout. The constructor fills eleven activity fields and
 * attaches debouncing click listeners to nine views, each of which calls onViewClicked with the
 * clicked view. Seven clickable views are also fields. The back icon and the view found by a
 * literal id are held only by this binding. unbind nulls the fields and removes the nine
 * listeners, and it throws on a second call.
 */
package com.telravex.tempsteward.ui.personcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds PersonCenterActivity's view fields and sends clicks on 9 views to onViewClicked().
 */
public class PersonCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null in unbind, which uses that null to reject a repeated call.
     */
    private PersonCenterActivity target;

    private View edtTvView;

    private View bzTvView;

    private View historyAccordTvView;

    private View ghjTvView;

    private View shareTvView;

    private View helpCenterTvView;

    private View settingTvView;

    private View backIvView;

    /**
     * Named after the literal integer id it was found by, since no activity field refers to this
     * view.
     */
    private View view2131231017;

    public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
        // Searches the window's decor view, so the content view must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
        this.target = target;

        View view;
        // header_iv is bound only as an ImageView field here and gets no click handler.
        target.headerIv = Utils.findRequiredViewAsType(source, R.id.header_iv, "field 'headerIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        // One lookup serves both the field and the listener. The cast throws IllegalStateException
        // if edt_tv is not a TextView.
        view = Utils.findRequiredView(source, R.id.edt_tv, "field 'edtTv' and method 'onViewClicked'");
        target.edtTv = Utils.castView(view, R.id.edt_tv, "field 'edtTv'", TextView.class);
        edtTvView = view;
        // The debouncing listener drops rapid repeat taps, so one tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bz_tv, "field 'bzTv' and method 'onViewClicked'");
        target.bzTv = Utils.castView(view, R.id.bz_tv, "field 'bzTv'", TextView.class);
        bzTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_accord_tv, "field 'historyAccordTv' and method 'onViewClicked'");
        target.historyAccordTv = Utils.castView(view, R.id.history_accord_tv, "field 'historyAccordTv'", TextView.class);
        historyAccordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ghj_tv, "field 'ghjTv' and method 'onViewClicked'");
        target.ghjTv = Utils.castView(view, R.id.ghj_tv, "field 'ghjTv'", TextView.class);
        ghjTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
        target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
        shareTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.help_center_tv, "field 'helpCenterTv' and method 'onViewClicked'");
        target.helpCenterTv = Utils.castView(view, R.id.help_center_tv, "field 'helpCenterTv'", TextView.class);
        helpCenterTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onViewClicked'");
        target.settingTv = Utils.castView(view, R.id.setting_tv, "field 'settingTv'", TextView.class);
        settingTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // isBindWxTv is a display-only field with no click handler.
        target.isBindWxTv = Utils.findRequiredViewAsType(source, R.id.is_bind_wx_tv, "field 'isBindWxTv'", TextView.class);
        // back_iv gets a listener but no activity field, so backIvView is its only reference here.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is the literal number written in the @OnClick list.
        view = Utils.findRequiredView(source, 2131231017, "method 'onViewClicked'");
        // Kept only so unbind can detach this view's listener.
        view2131231017 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PersonCenterActivity target = this.target;
        // A second unbind throws instead of acting on already-nulled references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all eleven fields, so activity code running after unbind must not use these views.
        target.headerIv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.edtTv = null;
        target.bzTv = null;
        target.historyAccordTv = null;
        target.ghjTv = null;
        target.shareTv = null;
        target.helpCenterTv = null;
        target.settingTv = null;
        target.isBindWxTv = null;

        // Detaches all nine listeners, each of which captures the activity, before dropping the
        // view references.
        edtTvView.setOnClickListener(null);
        edtTvView = null;
        bzTvView.setOnClickListener(null);
        bzTvView = null;
        historyAccordTvView.setOnClickListener(null);
        historyAccordTvView = null;
        ghjTvView.setOnClickListener(null);
        ghjTvView = null;
        shareTvView.setOnClickListener(null);
        shareTvView = null;
        helpCenterTvView.setOnClickListener(null);
        helpCenterTvView = null;
        settingTvView.setOnClickListener(null);
        settingTvView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
        view2131231017.setOnClickListener(null);
        view2131231017 = null;
    }
}
