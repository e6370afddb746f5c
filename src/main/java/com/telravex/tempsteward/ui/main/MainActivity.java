/*
 * Hosts two main tabs, a home page and a mine page, in a ViewPager kept in step with a RadioGroup,
 * and forwards system events to those fragments. Intent extras read in onCreate trigger one-time
 * home-page actions on the first resume. The result of the Bluetooth-enable request goes to the
 * home fragment and a person-centre result to the mine fragment, and a granted permission makes
 * the home page check Bluetooth. The back key sends the whole task to the background instead of
 * closing the activity.
 */
package com.telravex.tempsteward.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telravex.tempsteward.R;
import com.telravex.tempsteward.adapter.MainAdapter;
import com.telravex.tempsteward.base.BaseActivity;
import com.telravex.tempsteward.helper.LocationHelper;
import com.telravex.tempsteward.ui.homepage.HomePageFragment;
import com.telravex.tempsteward.ui.mine.MineFragment;
import com.telravex.tempsteward.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener , RadioGroup.OnCheckedChangeListener{

    @BindView(R.id.main_radioGroup)
    RadioGroup mainRadioGroup;
    @BindView(R.id.main_viewpager)
    ViewPager mainViewpager;

    private HomePageFragment homeFragment;
    private MineFragment mineFragment;

    public List<Fragment> mList = new ArrayList<>();
    private static final int HOME_PAGE = 0;
    private static final int MINE = 1;
    public static final int REQUEST_CODE_ENABLE_BLE = 10;
    private static final String TAG = "MainActivity";
    private boolean isShowGhj;
    private boolean isLoginToMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        isShowGhj = getIntent().getBooleanExtra("ghj", false);
        isLoginToMain = getIntent().getBooleanExtra("is_login_to_main", false);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The intent flags are cleared once used, so each runs on the first resume only.
        if (isLoginToMain) {
            homeFragment.loginToMain(mContext);
            isLoginToMain = false;
        }

        if (isShowGhj) {
            homeFragment.showGhj();
            isShowGhj = false;
        }
    }

    private void initView() {
        homeFragment = new HomePageFragment();
        mineFragment = new MineFragment();

        // The order of these adds fixes the page indexes: the home fragment is index 0 to match
        // HOME_PAGE, and the mine fragment is index 1 to match MINE.
        mList.add(homeFragment);
        mList.add(mineFragment);
        mainViewpager.setOnPageChangeListener(this);
        MainAdapter mainAdapter = new MainAdapter(getSupportFragmentManager(), mList);
        mainViewpager.setAdapter(mainAdapter);
        // With two pages the limit is 1, so the off-screen fragment is kept alive. onResume and
        // onActivityResult call homeFragment and mineFragment directly, so both need to stay
        // alive.
        mainViewpager.setOffscreenPageLimit(mList.size() - 1);
        mainRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swiping checks the matching radio button, and checking a button moves the pager in
        // onCheckedChanged, so the two controls show the same tab.
        switch (position) {
            case HOME_PAGE:
                mainRadioGroup.check(R.id.home_page_rb);
                break;
            case MINE:
                mainRadioGroup.check(R.id.mine_rb);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.home_page_rb:
                mainViewpager.setCurrentItem(HOME_PAGE);
                break;
            case R.id.mine_rb:
                mainViewpager.setCurrentItem(MINE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK and RESULT_CANCELED are handled; any other result code leaves
        // isOpenBluetooth as it was.
        if (requestCode == REQUEST_CODE_ENABLE_BLE) {
            if (resultCode == RESULT_OK) {
                Log.i(TAG, "打开蓝牙成功！");
                ToastUtils.showToast(mContext,"蓝牙已开启，请下拉连接设备");
                // Once the user has turned Bluetooth on, the home fragment's reader re-checks
                // Bluetooth, and the flag records that it is on.
                homeFragment.mBleManager.getBleReader().checkBle();
                homeFragment.isOpenBluetooth = true;
            } else if (resultCode == RESULT_CANCELED) {
                Log.i(TAG, "取消打开蓝牙！");
                ToastUtils.showToast(mContext,"不开启蓝牙，将无法测量体温");
                homeFragment.isOpenBluetooth = false;
            }
        }

        // This check is separate from the Bluetooth one: a person-centre result with RESULT_OK
        // reloads the main account info in the mine fragment.
        if (requestCode == MineFragment.PERSON_CENTER_REQUEST_CODE && resultCode == RESULT_OK) {
            mineFragment.getMainAccountInfo();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // requestCode and perms are not examined, so any granted permission leads to the location
        // log and the home page's Bluetooth check.
        super.onPermissionsGranted(requestCode, perms);
        Log.i(TAG, "onPermissionsGranted: 同意了定位权限");
        Log.i(TAG, "lngAndLat: " + LocationHelper.getLngAndLat(mContext));
        homeFragment.checkBlue();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // moveTaskToBack(true) keeps the activity alive in the background, and returning true
            // consumes the key so the default handling never finishes it. Other keys fall through
            // to super.
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
