/*
 * Shows four usage-instruction pictures in a ViewPager, with a caption that changes with the page.
 * onCreate binds the views, fills the pager through initViewPager, and then registers this
 * activity as the page-change listener. Only onPageScrolled acts: it rewrites the caption for the
 * page at the left edge of the current scroll.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MainViewPagerAdapter;
import com.telravex.tempsteward.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UseGuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.use_guide_vp)
    ViewPager useGuideVp;

    private List<View> mViewList = new ArrayList<>();

    private int[] images = new int[]{R.drawable.use_guide1, R.drawable.use_guide2,
            R.drawable.use_guide3, R.drawable.use_guide4};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_guide);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("使用指导");
        initViewPager();

        useGuideVp.addOnPageChangeListener(this);
    }

    @OnClick(R.id.back_iv)
    public void onViewClicked() {
        finish();
    }

    private void initViewPager() {
        for(int i = 0 ; i < images.length ; i++){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(images[i]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mViewList.add(imageView);
        }
        // Pages keep the order of images, so page i shows images[i] and matches case i of the
        // caption switch.
        useGuideVp.setAdapter(new MainViewPagerAdapter(mViewList));
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the page at the left edge. Moving from page 1 toward page 2
        // keeps the case-1 caption until page 2 is fully in place, while moving back from 2 toward
        // 1 switches to case 1 at once. Any position above 3 leaves the text unchanged.
        switch (position) {
            case 0:
                describeTv.setText("请确保测温贴的金属温度传感器部分贴于腋窝下");
                break;
            case 1:
                describeTv.setText("请将手臂保持自然下垂状态，覆盖测温贴，以保证读取精确。");
                break;
            case 2:
                describeTv.setText("请将充电器放置于4.9英尺/1.5米范围内以避免断开连接。");
                break;
            case 3:
                describeTv.setText("为接收温度报警，请确保您的手机开启非静音模式。");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {

    }
}
