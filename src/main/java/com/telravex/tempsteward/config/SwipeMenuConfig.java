/*
 * Builds swipe menus for list rows: initCreator returns a SwipeMenuCreator that chooses items by
 * the row's view type. Type 0 gets a white-titled edit item, and type 1 gets edit followed by
 * delete. Each item is 75 dp wide, converted to pixels with the device's display metrics.
 */
package com.telravex.tempsteward.config;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenu;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenuCreator;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenuItem;

public class SwipeMenuConfig {

    //创建菜单
    public static SwipeMenuCreator initCreator(final Context context) {
        return new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                // A view type other than 0 or 1 matches no case, so those rows get a menu with no
                // items.
                switch (menu.getViewType()) {
                    case 0:
                        createEditItem(menu, context);
                        break;
                    case 1:
                        createEditItem(menu, context);
                        // Edit is added before delete, so it comes first in the menu's item order.
                        createDeleteItem(menu, context);
                        break;
                }
            }
        };
    }

    private static void createEditItem(SwipeMenu menu, Context context) {
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setBackground(R.color.family_member_edit_bg);
        // set item width
        item.setWidth(dp2px(context, 75));
        // set item title
        item.setTitle("编辑");
        // set item title fontsize
        item.setTitleSize(15);
        // set item title font color
        item.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(item);
    }

    private static void createDeleteItem(SwipeMenu menu, Context context) {
        SwipeMenuItem item = new SwipeMenuItem(context);
        item.setBackground(R.color.family_member_delete_bg);
        item.setWidth(dp2px(context, 75));
        item.setTitle("删除");
        item.setTitleSize(15);
        item.setTitleColor(Color.WHITE);
        menu.addMenuItem(item);
    }

    /**
     * Scales dp by display density and truncates: 75 dp is 150 px at density 2.0, and 112.5 at
     * density 1.5, which the cast cuts to 112.
     */
    private static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }


}
