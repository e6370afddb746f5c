package com.telravex.tempsteward.ui.plusimg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MainViewPagerAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.helper.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Large view of picked photos: either the whole list ("img_list", opened at "position") or one
 * photo ("pic_path", which is entry "position" of the caller's list). Delete answers result 101
 * with the list position of the photo shown.
 */
public class PlusImageActivity extends BaseActivity {

    private ViewPager viewPager;
    /**
     * List position of the first page: the given position for a single photo, else 0.
     */
    private int basePosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        viewPager = findViewById(R.id.plus_image_vp);
        int position = getIntent().getIntExtra("position", 0);
        ArrayList<String> imgList = getIntent().getStringArrayListExtra("img_list");
        if (imgList == null) {
            imgList = new ArrayList<>();
            imgList.add(getIntent().getStringExtra("pic_path"));
            basePosition = position;
        }
        List<View> views = new ArrayList<>();
        for (String path : imgList) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            GlideHelper.loadImage(this, path, iv, R.drawable.mrtp_80, R.drawable.mrtp_80);
            views.add(iv);
        }
        viewPager.setAdapter(new MainViewPagerAdapter(views));
        viewPager.setCurrentItem(position - basePosition);
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        findViewById(R.id.delete_iv).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("position", basePosition + viewPager.getCurrentItem());
            setResult(MainConstant.IMG.RESULT_CODE_PLUS_IMG, intent);
            finish();
        });
    }
}
