/*
 * Hosts the four bottom tabs (home, Bible, search, settings) in the single `main_content`
 * container. Each tab's fragment is created on first use. After that, fragments are hidden and
 * shown rather than replaced, so each one keeps its state. Tab clicks and the public `wantJump*`
 * methods set `index`, swap the fragment through `switchContent`, and then move the selected state
 * from `mTabs[currentTabIndex]` to `mTabs[index]`. The Bible tab colours the bottom bar from the
 * stored eyeshield setting, and the other clicked tabs reset it to light. Pressing back twice
 * within two seconds exits.
 */
package com.vellemex.bible.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellemex.bible.R;
import com.vellemex.bible.app.ActivityManager;
import com.vellemex.bible.module.bible.BibleFragment;
import com.vellemex.bible.module.home.HomeFragment;
import com.vellemex.bible.module.home.HomeLibraryDownLoadCompleteReceiver;
import com.vellemex.bible.module.search.SearchFragment;
import com.vellemex.bible.module.setting.SettingFragment;
import com.vellemex.bible.utils.PreferencesUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * App的主要显示界面
 */
public class MainActivity extends FragmentActivity {

    private static String TAG = "Bible,MainActivity";

    //底部导航
    @BindView(R.id.main_tab_home)
    Button mTabHome;
    @BindView(R.id.main_tab_bible)
    Button mTabBible;
    @BindView(R.id.main_tab_search)
    Button mTabSearch;
    @BindView(R.id.main_tab_setting)
    Button mTabSetting;

    //布局
    @BindView(R.id.main_tab_layout)
    LinearLayout mMenuLayout;
    @BindView(R.id.main_tab_view)
    View mMenuView;

    /**
     * Slots 0 to 3 hold home, Bible, search and settings, matching the `index` values used by
     * `onClick` and the `wantJump*` methods.
     */
    private Button mTabs[];
    private HomeFragment mHomeFragment;
    private BibleFragment mBibleFragment;
    private SearchFragment mSearchFragment;
    private SettingFragment mSettingFragment;
    /**
     * The fragment currently shown. It is null until the first `switchContent` call, which tells
     * that method whether there is anything to hide.
     */
    private Fragment mContent;
    private int currentTabIndex = 0;
    /**
     * Target tab for the change in progress. It is written before `switchContent` and read when
     * the button selection is moved.
     */
    private int index;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast.
     */
    long exitTime = 0;

    /**
     * @param savedInstanceState 恢复状态
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before `setContentView`, so this line has to stay
        // above it.
        requestWindowFeature(Window.FEATURE_ACTION_MODE_OVERLAY);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        // Keeps the screen from sleeping while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Must run before `initData`, because `initTabData` reads the bound tab buttons straight
        // away.
        ButterKnife.bind(this);
        Log.d(TAG, "onCreate");
        initData();
    }

    private void initData() {
        initTabData();
    }

    /**
     * 回调函数，当从第三方页面跳转回来时，回调该函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to the share API's handler, so share flows
        // started from this screen receive their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //初始化导航栏
    private void initTabData() {
        mTabs = new Button[4];
        mTabs[0] = mTabHome;
        mTabs[1] = mTabBible;
        mTabs[2] = mTabSearch;
        mTabs[3] = mTabSetting;
        Log.d(TAG, "我打开首页页面");
        // Home starts selected, which agrees with `currentTabIndex` starting at 0.
        mTabs[0].setSelected(true);
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment();
        }
        switchContent(mHomeFragment);

    }

    /**
     * 想要跳转到圣经界面的回调函数，因为是从这边调过去的，所以在这地方要用public
     */
    public void wantJumpBible() {
        // Performs the same steps as the Bible branch of `onClick`, for callers outside the bottom
        // bar.
        index = 1;
        if (mBibleFragment == null) {
            mBibleFragment = new BibleFragment();
        }
        switchContent(mBibleFragment);
        // The old button is deselected before `currentTabIndex` moves. Reversing these lines would
        // leave two tabs highlighted.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
        // Bar colour follows the stored eyeshield flag, so Bible reading keeps the dark bar when
        // that setting is on.
        setDarkReading(PreferencesUtils.getSharePreBoolean(this, "Bible_Setting_Eyeshield"));
    }

    /**
     * 想要跳转到搜索界面的回调函数，因为是从这边调过去的，所以在这地方要用public
     */
    public void wantJumpSearch() {
        index = 2;
        if (mSearchFragment == null) {
            mSearchFragment = new SearchFragment();
        }
        switchContent(mSearchFragment);
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * 底部导航栏对应的点击事件，page为selected
     *
     * @param v 点击的View
     */
    @OnClick({R.id.main_tab_home, R.id.main_tab_bible, R.id.main_tab_search, R.id.main_tab_setting})
    public void onClick(View v) {
        // Each branch lazily creates its fragment, shows it, and sets the bar colour. Only the
        // Bible tab can turn the bar dark.
        switch (v.getId()) {
            case R.id.main_tab_home:
                index = 0;
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                }
                switchContent(mHomeFragment);
                setDarkReading(false);
                break;
            case R.id.main_tab_bible:
                index = 1;
                if (mBibleFragment == null) {
                    mBibleFragment = new BibleFragment();
                }
                switchContent(mBibleFragment);
                setDarkReading(PreferencesUtils.getSharePreBoolean(this, "Bible_Setting_Eyeshield"));
                break;
            case R.id.main_tab_search:
                index = 2;
                if (mSearchFragment == null) {
                    mSearchFragment = new SearchFragment();
                }
                switchContent(mSearchFragment);
                setDarkReading(false);
                break;
            case R.id.main_tab_setting:
                index = 3;
                if (mSettingFragment == null) {
                    mSettingFragment = new SettingFragment();
                }
                switchContent(mSettingFragment);
                setDarkReading(false);
                break;
        }
        // Clicking the tab that is already active deselects and reselects the same button, so it
        // stays highlighted. For example, going from 0 to 2 clears `mTabs[0]`, selects `mTabs[2]`,
        // and sets `currentTabIndex` to 2.
        mTabs[currentTabIndex].setSelected(false);
        mTabs[index].setSelected(true);
        currentTabIndex = index;
    }

    /**
     * Fragment切换的功能
     * 使用的add与hide，只有第一次创建的时候用add，其他时候用hide与show
     *
     * @param to Fragment
     */
    public void switchContent(Fragment to) {
        // Does nothing when the requested fragment is already shown, which avoids an empty
        // transaction.
        if (mContent != to) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                // `mContent` is null only on the very first switch, from `initTabData`, when there
                // is nothing to hide yet.
                if (mContent == null) {
                    transaction.add(R.id.main_content, to).commit();
                } else {
                    transaction.hide(mContent).add(R.id.main_content, to).commit();
                }
            } else {
                // A fragment that is already added was shown before, so `mContent` is set here.
                // Hiding and showing keeps both fragments' views and state alive, and the
                // fragments receive `onHiddenChanged`.
                transaction.hide(mContent).show(to).commit();
            }
            // Updated right after committing, even though the transaction runs later, so the next
            // call hides the correct fragment.
            mContent = to;
        }
    }

    /**
     * 返回值表示该事件是否被处理了
     * 判断返回键的实现
     *
     * @param keyCode 按下键的键值
     * @param event   按键事件
     * @return 是否被处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a first press at t=10000 sees a gap over 2000, so it shows the toast and
            // stores 10000. A press at 11500 (gap 1500) exits. A press at 12500 instead (gap 2500)
            // shows the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();   //记录本次按下的时间
            } else {
                finish();
                System.exit(0);
            }
            // Back is reported as unhandled in both branches. Every other key goes to the default
            // handling.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置底部导航栏的背景颜色
     *
     * @param isShown false表示显示白色，true表示显示黑色
     */
    public void setDarkReading(boolean isShown) {
        if (isShown) {
            // Both the bar and the separator view above it get the same dark colour, so no line
            // shows between them.
            mMenuLayout.setBackgroundColor(Color.parseColor("#212121"));
            mMenuView.setBackgroundColor(Color.parseColor("#212121"));
        } else {
            mMenuLayout.setBackgroundColor(Color.WHITE);
            mMenuView.setBackgroundColor(Color.parseColor("#cccccc"));
        }
    }

    /**
     * 回调函数，当Activity被销毁的时候回调
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver is held statically by its own class, and it is unregistered only when one
        // exists.
        if (HomeLibraryDownLoadCompleteReceiver.getHLDLReceiver() != null) {
            unregisterReceiver(HomeLibraryDownLoadCompleteReceiver.getHLDLReceiver());
        }
        Log.d(TAG, "onDestroy");
    }
}
