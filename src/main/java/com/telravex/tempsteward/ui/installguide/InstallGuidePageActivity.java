/*
 * First-run guide that shows three full-screen images in a pager, with a button to enter the app
 * that appears only on the last page. onCreate binds the views, builds one ImageView per drawable
 * for the pager, and stores a default warning temperature in shared preferences. Tapping the
 * button opens the login screen, marked as a first entry, and finishes this activity so that Back
 * does not return to the guide.
 */
package com.telravex.tempsteward.ui.installguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MainViewPagerAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.ui.login.LoginActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;

import java.util.ArrayList;
import java.util.List;

public class InstallGuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.guide_page_vp)
    ViewPager guidePageVp;
    @BindView(R.id.into_app_btn)
    Button intoAppBtn;
    private List<View> mViewList = new ArrayList<>();
    /**
     * Page order follows this array, and its length sets both the page count and which page shows
     * the button.
     */
    private int[] images = new int[]{R.drawable.install1,
                                     R.drawable.install2,
                                     R.drawable.install3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_guide_page);
        ButterKnife.bind(this);

        initViewPager();
        // Stores 38.5 under warn_temp every time this activity is created, overwriting any value
        // saved earlier.
        SharedPrefUtils.writeFloat(mContext, "warn_temp", 38.5f);//体温高于
    }

    private void initViewPager() {
        // onPageSelected fires on page changes, not for the first page shown, so the button keeps
        // its layout visibility until the user swipes.
        guidePageVp.setOnPageChangeListener(this);

        for(int i = 0;i<images.length;i++){
            ImageView mImageView = new ImageView(this);
            mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mImageView.setImageResource(images[i]);
            mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mViewList.add(mImageView);
        }

        MainViewPagerAdapter mainViewPagerAdapter = new MainViewPagerAdapter(mViewList);
        guidePageVp.setAdapter(mainViewPagerAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With three images only index 2 shows the button; swiping back to 0 or 1 hides it with
        // GONE so it takes no space.
        if(position==images.length - 1){
            intoAppBtn.setVisibility(View.VISIBLE);
        }else{
            intoAppBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.into_app_btn)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // Sends is_first_in as true for LoginActivity to read.
        intent.putExtra("is_first_in",true);
        startActivity(intent);
        // Finishing removes the guide from the back stack, so Back from login does not show it
        // again.
        finish();
    }
}
