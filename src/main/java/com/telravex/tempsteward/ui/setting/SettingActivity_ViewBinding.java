/*
 * Connects SettingActivity to its layout. The constructor fills seven view fields and points taps
 * on logout_btn, user_del_id and back_iv at one target.onViewClicked(View), which gets the tapped
 * view to tell them apart. logout_btn and user_del_id are also stored in activity fields, so each
 * is found once and then cast; back_iv is only listened to. unbind() nulls every field and
 * listener and then target, so a second call throws. The one-argument constructor searches the
 * decor view, so the content view must already be set.
 */
package com.telravex.tempsteward.ui.setting;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.ItemGroup;

/**
 * Binds SettingActivity's view fields and sends clicks on 3 views to onViewClicked().
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(), which checks it to refuse a second run.
     */
    private SettingActivity target;

    private View logoutBtnView;

    private View userDelIdView;

    private View backIvView;

    public SettingActivity_ViewBinding(SettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.deviceIdIg = Utils.findRequiredViewAsType(source, R.id.device_id_ig, "field 'deviceIdIg'", ItemGroup.class);
        target.highTempWarnCb = Utils.findRequiredViewAsType(source, R.id.high_temp_warn_cb, "field 'highTempWarnCb'", CheckBox.class);
        target.versionUpdateIg = Utils.findRequiredViewAsType(source, R.id.version_update_ig, "field 'versionUpdateIg'", ItemGroup.class);
        target.aboutWeIg = Utils.findRequiredViewAsType(source, R.id.about_we_ig, "field 'aboutWeIg'", ItemGroup.class);
        // One lookup serves both the field and the listener, and the message names both uses, so a
        // missing view is reported for either of them.
        view = Utils.findRequiredView(source, R.id.logout_btn, "field 'logoutBtn' and method 'onViewClicked'");
        // castView throws at bind time if the view with this id is not a Button, rather than
        // failing later where the field is used.
        target.logoutBtn = Utils.castView(view, R.id.logout_btn, "field 'logoutBtn'", Button.class);
        logoutBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_del_id, "field 'user_del_id' and method 'onViewClicked'");
        target.user_del_id = Utils.castView(view, R.id.user_del_id, "field 'user_del_id'", TextView.class);
        userDelIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        backIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarTitleTv = null;
        target.deviceIdIg = null;
        target.highTempWarnCb = null;
        target.versionUpdateIg = null;
        target.aboutWeIg = null;
        target.logoutBtn = null;
        target.user_del_id = null;

        // Listeners are removed through the views saved here, not through target's fields: those
        // were just nulled, and back_iv has no field at all.
        logoutBtnView.setOnClickListener(null);
        logoutBtnView = null;
        userDelIdView.setOnClickListener(null);
        userDelIdView = null;
        backIvView.setOnClickListener(null);
        backIvView = null;
    }
}
