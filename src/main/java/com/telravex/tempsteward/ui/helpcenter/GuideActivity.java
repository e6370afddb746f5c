/*
 * Shows a four-page picture guide in a ViewPager, with a row of dots that follows the current
 * page. The is_first_in extra, read once in onCreate, decides what leaving does. When it is true,
 * tapping a page or pressing back starts MainActivity with is_login_to_main set and closes this
 * screen. When it is false, page taps do nothing and back follows the default handling.
 */
package com.telravex.tempsteward.ui.helpcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.UseGuideAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.ui.dot.SetDotChangeWithViewPager;
import com.telravex.tempsteward.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements IUseGuidePageClickListener {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.dot_layout)
    LinearLayout dotLayout;

    /**
     * Holds one ImageView per entry of images, in the same order, and is filled once by
     * initViewPager.
     */
    private List<View> mViewList = new ArrayList<>();

    private int[] images = new int[]{R.drawable.guide1, R.drawable.guide2,
            R.drawable.guide3, R.drawable.guide4};

    private SetDotChangeWithViewPager setDotChangeWithViewPager;
    private boolean isFirstIn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent, which is the case when HelpCenterActivity
        // opens this screen.
        isFirstIn = getIntent().getBooleanExtra("is_first_in", false);
        initViewPager();
    }

    private void initViewPager() {
        for(int i = 0 ; i < images.length ; i++){
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setImageResource(images[i]);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mViewList.add(imageView);
        }

        viewPager.setAdapter(new UseGuideAdapter(this, mViewList, this));
        // The dot count comes from images.length, so it stays equal to the number of pages.
        setDotChangeWithViewPager = new SetDotChangeWithViewPager(mContext, dotLayout, images.length);
        setDotChangeWithViewPager.setDot();
        setDotChangeWithViewPager.dotChangeWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs first. Only on a first visit is MainActivity then
        // started and this screen finished.
        super.onBackPressed();
        if (isFirstIn) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("is_login_to_main", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void clickPage() {
        if (isFirstIn) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("is_login_to_main", true);
            startActivity(intent);
            finish();
        }
    }
}
