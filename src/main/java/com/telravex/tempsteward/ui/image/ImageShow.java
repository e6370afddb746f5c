/*
 * Shows a list of chosen image paths in a grid and decides what a tap on a cell does: either it
 * opens a picker for more images or it opens a full-image viewer at that cell. The constructor
 * builds the adapter over the same list object held here. setPicList and deletePic therefore
 * change that list in place and then tell the adapter to redraw. Neither the picker nor the viewer
 * writes the list directly; it changes only through those two methods.
 */
package com.telravex.tempsteward.ui.image;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.telravex.tempsteward.adapter.GridViewAddImgAdapter;
import com.telravex.tempsteward.config.PictureSelectorConfig;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.plusimg.PlusImageActivity;

import java.util.ArrayList;
import java.util.List;

public class ImageShow {
    /**
     * The adapter holds this same list object, so it is never reassigned, only cleared, refilled
     * or trimmed.
     */
    private ArrayList<String> mToUploadPicList = new ArrayList<>();
    private GridViewAddImgAdapter mGridViewAddImgAdapter;
    private Activity mActivity;
    private GridView mGridView;


    public ImageShow(Activity activity, GridView gridView){
        this.mActivity = activity;
        this.mGridView = gridView;

        initGridView();
    }
    private void initGridView() {
        mGridViewAddImgAdapter = new GridViewAddImgAdapter(mActivity, mToUploadPicList);
        mGridView.setAdapter(mGridViewAddImgAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position count - 1 is the adapter's last cell; below nine images that cell is
                // the add button, and at nine it is a real image, so it opens the viewer.
                if (position == parent.getCount() - 1) {
                    // When the list is below the cap, the tap asks for exactly the remaining room;
                    // for example, with 3 images shown the picker may add MAX_SELECT_PIC_NUM minus
                    // 3 more.
                    if (mToUploadPicList.size() == MainConstant.MAX_SELECT_PIC_NUM) {
                        viewPlusImg(position);
                    } else {
                        selectPic(MainConstant.MAX_SELECT_PIC_NUM - mToUploadPicList.size());
                    }
                } else {
                    viewPlusImg(position);
                }
            }
        });
    }

    /**
     * canSelectedCount limits how many more images the picker lets the user choose in this round.
     */
    private void selectPic(int canSelectedCount) {
        PictureSelectorConfig.initMultiConfig(mActivity, canSelectedCount);
    }

    /**
     * The viewer gets the whole current list and the tapped index; its result returns to the
     * activity's onActivityResult under REQUEST_CODE_PLUS_IMG.
     */
    private void viewPlusImg(int position) {
        Intent intent = new Intent(mActivity, PlusImageActivity.class);
        intent.putStringArrayListExtra("img_list", mToUploadPicList);
        intent.putExtra("position", position);
        mActivity.startActivityForResult(intent, MainConstant.REQUEST_CODE_PLUS_IMG);
    }

    /**
     * Replaces the contents rather than appending, so passing an empty list empties the grid down
     * to its add cell.
     */
    public void setPicList(List<String> localImgs) {
        mToUploadPicList.clear();
        mToUploadPicList.addAll(localImgs);
        mGridViewAddImgAdapter.notifyDataSetChanged();
    }

    /**
     * removeAll drops every copy of each given path, and paths not present are ignored.
     */
    public void deletePic(List<String> imgList) {
        mToUploadPicList.removeAll(imgList);
        mGridViewAddImgAdapter.notifyDataSetChanged();
    }

}
