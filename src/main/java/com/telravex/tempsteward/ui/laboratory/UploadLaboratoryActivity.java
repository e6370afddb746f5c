/*
 * Lets the user pick up to three lab-report photos, uploads each batch as soon as it is picked,
 * and collects the server's returned strings in picList. After each successful upload a dialog
 * offers to add more or to start recognition. Recognition opens LaboratoryDataInputActivity with
 * the collected list and then empties it. The three-photo cap is checked against picList, so it
 * counts only photos whose upload has already succeeded.
 */
package com.telravex.tempsteward.ui.laboratory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.entity.LocalMedia;
import com.telravex.tempsteward.R;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.UploadImgBean;
import com.telravex.tempsteward.config.PictureSelectorConfig;
import com.telravex.tempsteward.constant.MainConstant;
import com.telravex.tempsteward.ui.uploadpic.IUploadPicView;
import com.telravex.tempsteward.ui.uploadpic.UploadPicPresenter;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.UploadLaboratoryDialog;

import java.util.ArrayList;
import java.util.List;

public class UploadLaboratoryActivity extends BaseActivity implements IUploadPicView {

    private static final String TAG = "UploadLaboratory";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;
    private UploadPicPresenter mUploadPicPresenter;
    private UploadLaboratoryDialog dialog;
    /**
     * Strings returned by successful uploads; grows across batches until recognition clears it.
     */
    private ArrayList<String> picList = new ArrayList<>();
    private static final int MAX_PIC_COUNT = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_laboratory);
        ButterKnife.bind(this);
        toolbarTitleTv.setText("化验单解读");
        initDialog();
        mUploadPicPresenter = new UploadPicPresenter(mContext,this);
    }

    @Override
    public void refreshAdapter(List<LocalMedia> picList) {
        super.refreshAdapter(picList);
        mUploadPicPresenter.uploadPics(mToUploadPicList);
    }

    private void initDialog() {
        dialog = new UploadLaboratoryDialog(mContext) {
            @Override
            public void recognize() {
                super.recognize();
                Intent intent = new Intent(mContext,LaboratoryDataInputActivity.class);
                // A copy is passed so the clear() below does not empty the list handed to the next
                // screen.
                intent.putStringArrayListExtra("PICTURE",new ArrayList<>(picList));
                intent.putExtra("from", MainConstant.FROM_NO_REPORT_ID);
                startActivity(intent);
                picList.clear();
            }

            @Override
            public void continueAdd() {
                super.continueAdd();
                // The selector limit is the remaining room: with one photo uploaded it opens with
                // 3 - 1 = 2 slots; at three it refuses with a toast.
                if(picList.size() >= MAX_PIC_COUNT){
                    ToastUtils.showToast(mContext,"最多上传"+MAX_PIC_COUNT+"张化验单");
                    return;
                }
                PictureSelectorConfig.initMultiConfig(UploadLaboratoryActivity.this,MAX_PIC_COUNT-picList.size());
                dismiss();
            }
        };
    }

    @OnClick({R.id.back_iv, R.id.pz_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.pz_layout:
                // Same cap as the dialog's continue button, so the photo entry and the dialog
                // agree on the remaining count.
                if(picList.size() >= MAX_PIC_COUNT){
                    ToastUtils.showToast(mContext,"最多上传"+MAX_PIC_COUNT+"张化验单");
                    return;
                }
                PictureSelectorConfig.initMultiConfig(UploadLaboratoryActivity.this,MAX_PIC_COUNT-picList.size());
                break;
        }
    }

    @Override
    public void uploadPicsSuccess(UploadImgBean result) {
        // Clears the pending batch so the next pick starts from an empty upload list.
        mToUploadPicList.clear();
        // The dialog is shown even when the server returns a null or empty list; in that case
        // picList is left unchanged.
        dialog.showDialog();
        List<String> list = result.getList();
        if(list!=null && list.size()>0){
            picList.addAll(list);
        }
    }


    @Override
    public void uploadPicsFailure(String message) {
        ToastUtils.showToast(mContext,message);
    }


}
