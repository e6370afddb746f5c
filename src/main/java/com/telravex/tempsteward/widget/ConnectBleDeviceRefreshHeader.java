/*
 * Header view for the tkrefreshlayout IHeaderView contract. onPullingDown and onPullReleasing pick
 * the pull or release text from the drag fraction. startAnim switches to the refreshing text and
 * shows the spinner, and reset goes back to the pull text and hides it. The three texts start
 * empty, so the label stays blank until the setters are called.
 */
package com.telravex.tempsteward.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.IHeaderView;
import com.lcodecore.tkrefreshlayout.OnAnimEndListener;
import com.telravex.tempsteward.R;

/**
 * Pull-down header of the home page: shows the pull, release or refreshing text for the phase,
 * with a spinner while refreshing.
 */
public class ConnectBleDeviceRefreshHeader extends FrameLayout implements IHeaderView {

    private TextView refreshTv;
    private ProgressBar refreshPb;
    private String pullDownStr = "", releaseRefreshStr = "", refreshingStr = "";

    public ConnectBleDeviceRefreshHeader(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.header_connect_ble_device, this);
        refreshTv = findViewById(R.id.refresh_tv);
        refreshPb = findViewById(R.id.refresh_pb);
    }

    /**
     * Only the pull text is shown at once, as the idle label; the other two wait for their phase.
     */
    public void setPullDownStr(String pullDownStr) {
        this.pullDownStr = pullDownStr;
        refreshTv.setText(pullDownStr);
    }

    public void setReleaseRefreshStr(String releaseRefreshStr) {
        this.releaseRefreshStr = releaseRefreshStr;
    }

    public void setRefreshingStr(String refreshingStr) {
        this.refreshingStr = refreshingStr;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float fraction, float maxHeadHeight, float headHeight) {
        // Below 1 shows the pull text, and 1 or more shows the release text. For example, 0.6
        // gives the pull text and 1.2 gives the release text.
        refreshTv.setText(fraction < 1f ? pullDownStr : releaseRefreshStr);
    }

    @Override
    public void onPullReleasing(float fraction, float maxHeadHeight, float headHeight) {
        // While the header springs back, only a fraction below 1 restores the pull text; otherwise
        // the current text stays.
        if (fraction < 1f) {
            refreshTv.setText(pullDownStr);
        }
    }

    @Override
    public void startAnim(float maxHeadHeight, float headHeight) {
        refreshTv.setText(refreshingStr);
        refreshPb.setVisibility(VISIBLE);
    }

    @Override
    public void onFinish(OnAnimEndListener animEndListener) {
        // There is no closing animation, so the listener is told at once that the animation has
        // ended.
        animEndListener.onAnimEnd();
    }

    @Override
    public void reset() {
        refreshTv.setText(pullDownStr);
        // Hides the spinner that startAnim showed.
        refreshPb.setVisibility(GONE);
    }
}
