/*
 * Shows the user's family-member accounts in a swipe-menu list and lets the user add, open or
 * delete them. onCreate binds the views, builds the list and its adapter over a shared list, and
 * asks the presenter for all accounts. The presenter answers through the IFamilyMemberView
 * callbacks. Adding a member goes through AddMemberInfoActivity, which receives the current names,
 * and the list reloads on return. Deleting is two-step: the swipe menu stores the position and id,
 * then a confirm dialog asks the presenter to delete that id.
 */
package com.telravex.tempsteward.ui.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.FamilyMemberAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.bean.AllAccountBean;
import com.telravex.tempsteward.bean.DeleteAccountBean;
import com.telravex.tempsteward.config.SwipeMenuConfig;
import com.telravex.tempsteward.ui.addmemberinfo.AddMemberInfoActivity;
import com.telravex.tempsteward.ui.personinfodetails.PersonInfoDetailsActivity;
import com.telravex.tempsteward.utils.SharedPrefUtils;
import com.telravex.tempsteward.utils.ToastUtils;
import com.telravex.tempsteward.widget.CancelOrOkDialog;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenu;
import com.telravex.tempsteward.widget.swipmenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class FamilyMemberActivity extends BaseActivity implements IFamilyMemberView {

    /**
     * Request code that onActivityResult checks to recognise the return from the add-member
     * screen.
     */
    private static final int REQUEST_CODE_ADD_MEMBER = 0x0a;
    private static final String TAG = "FamilyMember";
    @BindView(R.id.toolbar_title_tv)
    TextView toolbarTitleTv;

    @BindView(R.id.family_member_rv)
    SwipeMenuListView familyMemberRv;

    private FamilyMemberPresenter mPresenter;
    private FamilyMemberAdapter mAdapter;
    /**
     * The adapter receives this same instance, so the list is changed in place (clear, add,
     * remove) and then announced with notifyDataSetChanged rather than replaced.
     */
    private List<AllAccountBean.ListBean> mFamilyMemberBeanList = new ArrayList<>();
    /**
     * Holds the non-empty names of the loaded members and is handed to the add-member screen.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    private boolean mEnableItemClick;
    private CancelOrOkDialog deleteMemberDialog;
    /**
     * deleteAccountId and this position are set by the swipe menu before the dialog shows. The
     * dialog's ok and deleteAccountSuccess read them later.
     */
    private String deleteAccountId;
    private int deleteAccountPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        ButterKnife.bind(this);
        // Defaults to true when the extra is absent; the value only feeds the adapter.
        mEnableItemClick = getIntent().getBooleanExtra("isPause",true);
        toolbarTitleTv.setText("家庭成员");
        // Must run before the presenter request, so mAdapter exists when the success callback
        // calls notifyDataSetChanged.
        initMemberRecyclerView();


        mPresenter = new FamilyMemberPresenter(mContext, this);
        mPresenter.getAllAccount(mContext);

        // Built once and reused. ok() deletes whichever account id the swipe menu stored most
        // recently.
        deleteMemberDialog = new CancelOrOkDialog(mContext, "确认删除家庭成员？") {
            @Override
            public void ok() {
                super.ok();
                mPresenter.deleteAccount(deleteAccountId,mContext);
            }
        };

    }

    @OnClick({R.id.add_member_btn, R.id.back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_member_btn:
                Intent intent = new Intent(mContext, AddMemberInfoActivity.class);
                intent.putStringArrayListExtra("nameList",nameList);
                startActivityForResult(intent,REQUEST_CODE_ADD_MEMBER);
                break;
            case R.id.back_iv:
                finish();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code of this request, a cancelled add included.
        if(requestCode ==REQUEST_CODE_ADD_MEMBER) {
            mPresenter.getAllAccount(mContext);
        }
    }

    @Override
    public void getAllAccountSuccess(AllAccountBean result) {
        // Both lists are cleared before refilling so repeated loads don't duplicate entries;
        // an empty or null list leaves the screen empty.
        mFamilyMemberBeanList.clear();
        nameList.clear();
        List<AllAccountBean.ListBean> list = result.getList();
        if(list!= null && list.size() > 0) {
            for(AllAccountBean.ListBean memberBean: list) {
                mFamilyMemberBeanList.add(memberBean);
                String name = memberBean.getName();
                // Empty names are skipped. Members named A, empty and B give a nameList of [A, B]
                // while the member list holds three entries.
                if(!TextUtils.isEmpty(name)){
                    nameList.add(name);
                }
            }
        }
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void getAllAccountFailure(String msg) {
        ToastUtils.showToast(mContext,"获取家庭成员信息失败");
    }

    @Override
    public void deleteAccountSuccess(DeleteAccountBean deleteAccountBean) {
        // nameList skips empty names, so its indices can differ from the member list
        AllAccountBean.ListBean removedBean = mFamilyMemberBeanList.remove(deleteAccountPosition);
        // Removes by value, so only the first equal name goes; an empty or null name matches
        // nothing because such names were never added.
        nameList.remove(removedBean.getName());
        // Clears the stored accountId after every successful delete, whichever member was removed.
        SharedPrefUtils.writeString(mContext,"accountId","");
        mAdapter.notifyDataSetChanged();
        ToastUtils.showToast(mContext,"删除家庭成员成功");


    }

    @Override
    public void deleteAccountFailure(String msg) {
        ToastUtils.showToast(mContext,"删除家庭成员失败");
    }

    private void initMemberRecyclerView() {

        familyMemberRv.setMenuCreator(SwipeMenuConfig.initCreator(mContext));

        mAdapter = new FamilyMemberAdapter(mContext, mFamilyMemberBeanList,mEnableItemClick);
        familyMemberRv.setAdapter(mAdapter);
        familyMemberRv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The position indexes the same list the adapter shows. Menu index 0 stores the
                // member's id in preferences and opens its details; index 1 only records the
                // target and shows the confirm dialog.
                AllAccountBean.ListBean familyMemberBean = mFamilyMemberBeanList.get(position);
                switch (index) {
                    case 0:
                        SharedPrefUtils.writeString(mContext,"accountId",familyMemberBean.getAccountId());
                        //点击切换测温账户
                        Intent intent = new Intent(mContext,PersonInfoDetailsActivity.class);
                        intent.putExtra("accountId",familyMemberBean.getAccountId());
                        startActivity(intent);
                        break;
                    case 1:
                            deleteAccountPosition = position;
                            deleteAccountId = familyMemberBean.getAccountId();
                            deleteMemberDialog.show();

                        break;
                }
                return false;
            }
        });


    }

}
