/*
 * Shows uploaded photos full screen in a swipeable pager. Each name in the "img_list" extra
 * becomes an ImageView loaded through GlideHelper from the server base address plus that name. The
 * pager opens at the "img_position" extra, default 0, and the back image finishes the activity.
 */
package com.telravex.tempsteward.ui.viewimg;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MainViewPagerAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.helper.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Large view of uploaded photos ("img_list": server-relative names), opened at "img_position".
 */
public class ViewImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ViewPager viewPager = findViewById(R.id.view_image_vp);
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("img_list");
        List<View> views = new ArrayList<>();
        // The caller must supply img_list; without it imgList is null and this loop throws.
        for (String name : imgList) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The base is the tempsteward.server system property, or its default when unset. The
            // name is appended with no separator added, so the base must end in '/' or the name
            // must start with one.
            GlideHelper.loadImage(this, System.getProperty("tempsteward.server", "http://www.health-app.example:8080/") + name,
                    iv, R.drawable.mrtp_80, R.drawable.mrtp_80);
            views.add(iv);
        }
        viewPager.setAdapter(new MainViewPagerAdapter(views));
        // ViewPager clamps an out-of-range index to the first or last page; for example, 5 with
        // three photos opens page 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("img_position", 0));
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
    }
}
