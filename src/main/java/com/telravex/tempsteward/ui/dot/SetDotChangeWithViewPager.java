/*
 * Builds a row of page-indicator dots inside a given LinearLayout and keeps them in step with a
 * ViewPager. setDot creates dotSize image views and marks the first one as selected.
 * dotChangeWithViewPager registers a listener that marks the dot matching each newly selected
 * page. setDot must run before that listener fires, because the listener reads the array setDot
 * fills.
 */
package com.telravex.tempsteward.ui.dot;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telravex.tempsteward.R;

public class SetDotChangeWithViewPager {

    private LinearLayout dot;
    private ImageView[] dots;
    private Context context;
    private int dotSize;

    public SetDotChangeWithViewPager(Context context,LinearLayout dot,int dotSize) {
        this.context = context;
        this.dot = dot;
        this.dotSize = dotSize;
        // The array is sized here but filled only by setDot; its entries stay null until then.
        dots = new ImageView[dotSize];
    }


    public void setDot() {

        for (int i = 0; i < dotSize; i++) {

            ImageView imageView = new ImageView(context);
            LinearLayout.LayoutParams lp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every dot, the first included, gets a 10-pixel left margin, so the row starts with a
            // gap.
            lp.setMargins(10, 0, 0, 0);
            imageView.setLayoutParams(lp);
            if (i == 0) {
                imageView.setImageResource(R.drawable.guide_select);
            } else {
                imageView.setImageResource(R.drawable.guide_normal);
            }
            dot.addView(imageView);
            dots[i] = imageView;
        }



    }

    /**
     * Adds the listener rather than replacing one, so calling this twice registers two listeners.
     */
    public void dotChangeWithViewPager(ViewPager viewPager) {

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Walks all dots and selects only the one at position. For example, dotSize 3 and
                // position 1 gives dot 1 selected and dots 0 and 2 normal. A position outside 0 to
                // dotSize-1 leaves every dot normal.
                for(int i=0;i<dotSize;i++) {

                    if(i == position) {
                        dots[i].setImageResource(R.drawable.guide_select);
                    } else {
                        dots[i].setImageResource(R.drawable.guide_normal);
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
