/*
 * Connects a MineFragment to a view tree supplied by the caller. The constructor fills ten
 * fragment fields and attaches debouncing listeners to ten views, each of which calls
 * onViewClicked with the clicked view. Seven of the clickable views are also fields, and three are
 * held only by this binding. unbind nulls the fields and listeners and throws if it is called a
 * second time.
 */
package com.telravex.tempsteward.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;

/**
 * Binds MineFragment's view fields and sends clicks on 10 views to onViewClicked().
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind. Its null state marks the bindings as already cleared.
     */
    private MineFragment target;

    /**
     * The ten view references below exist so unbind can reach every clickable view to detach its
     * listener.
     */
    private View settingTvView;

    private View headerIvView;

    private View ghjTvView;

    private View bzTvView;

    private View tempReportTvView;

    private View shareTvView;

    private View helpCenterTvView;

    private View intoPersonDetailsIvView;

    private View laboratoryReportTvView;

    /**
     * Holds the view found by a literal integer id. Its name is built from that number because no
     * field names it.
     */
    private View view2131231017;

    /**
     * The only constructor takes the search root explicitly, because a fragment has no getWindow.
     * Every id below must exist inside the given source view.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Looked up untyped for the listener, then cast to TextView for the field. A wrong type
        // throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.setting_tv, "field 'settingTv' and method 'onViewClicked'");
        target.settingTv = Utils.castView(view, R.id.setting_tv, "field 'settingTv'", TextView.class);
        settingTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.header_iv, "field 'headerIv' and method 'onViewClicked'");
        target.headerIv = Utils.castView(view, R.id.header_iv, "field 'headerIv'", ImageView.class);
        headerIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three text views are display-only here: they get fields but no click handlers.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.isBindWxTv = Utils.findRequiredViewAsType(source, R.id.is_bind_wx_tv, "field 'isBindWxTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ghj_tv, "field 'ghjTv' and method 'onViewClicked'");
        target.ghjTv = Utils.castView(view, R.id.ghj_tv, "field 'ghjTv'", TextView.class);
        ghjTvView = view;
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
        view = Utils.findRequiredView(source, R.id.temp_report_tv, "field 'tempReportTv' and method 'onViewClicked'");
        target.tempReportTv = Utils.castView(view, R.id.temp_report_tv, "field 'tempReportTv'", TextView.class);
        tempReportTvView = view;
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
        // into_person_details_iv and laboratory_report_tv get listeners but no fragment fields.
        view = Utils.findRequiredView(source, R.id.into_person_details_iv, "method 'onViewClicked'");
        intoPersonDetailsIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.laboratory_report_tv, "method 'onViewClicked'");
        laboratoryReportTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The id is the literal number written in the @OnClick list.
        view = Utils.findRequiredView(source, 2131231017, "method 'onViewClicked'");
        // Like the other listener-only views, this reference is kept only so unbind can detach it.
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
        MineFragment target = this.target;
        // Guards against a repeated unbind, which would otherwise hit the nulled references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All ten fields are nulled, so fragment code must not touch these views after unbind.
        target.settingTv = null;
        target.headerIv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.isBindWxTv = null;
        target.ghjTv = null;
        target.bzTv = null;
        target.tempReportTv = null;
        target.shareTv = null;
        target.helpCenterTv = null;

        // Removes all ten listeners. Each one captures the fragment, so this breaks the views'
        // references to it.
        settingTvView.setOnClickListener(null);
        settingTvView = null;
        headerIvView.setOnClickListener(null);
        headerIvView = null;
        ghjTvView.setOnClickListener(null);
        ghjTvView = null;
        bzTvView.setOnClickListener(null);
        bzTvView = null;
        tempReportTvView.setOnClickListener(null);
        tempReportTvView = null;
        shareTvView.setOnClickListener(null);
        shareTvView = null;
        helpCenterTvView.setOnClickListener(null);
        helpCenterTvView = null;
        intoPersonDetailsIvView.setOnClickListener(null);
        intoPersonDetailsIvView = null;
        laboratoryReportTvView.setOnClickListener(null);
        laboratoryReportTvView = null;
        view2131231017.setOnClickListener(null);
        view2131231017 = null;
    }
}
