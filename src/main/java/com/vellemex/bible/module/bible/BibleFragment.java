/*
 * Shows Bible text in a ViewPager with one page per row of the Bible table whose Node is 1. When
 * parallel English or annotations are on it uses ChineseEnglishBibleAdapter, otherwise
 * BibleAdapter. initData reads display settings from preferences, queries the database with
 * simplified or traditional names, attaches the matching adapter and moves to a page; it runs
 * again whenever a setting changes the adapter or the name column. The current page is kept in the
 * "ReadingPage" preference, and the static CatalogueBean fields hold a pending catalogue jump
 * (page and node), the current book and section, and mTwoOrThree. A header title, reached through
 * a static TextView, shows the current name and section, and a popup edits the settings.
 */
package com.vellemex.bible.module.bible;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;

import java.util.ArrayList;

/**
 * Serves as click listener for the header buttons and the popup size buttons, and as
 * checked-change listener for the popup switches; both callbacks dispatch on the view id.
 */
public class BibleFragment extends BaseFragment implements View.OnClickListener ,CompoundButton.OnCheckedChangeListener{
    private static String TAG = "BIBLe,BibleFragment";
    /**
     * ButterKnife binds these header and pager views in onCreateView and releases them in
     * onDestroyView, so they can be used only between those calls.
     */
    @BindView(R.id.bible_viewpager)
    ViewPager mViewpager;
    @BindView(R.id.bible_header_catalogue)
    ImageView mCatalogue;
    @BindView(R.id.bible_header_layout)
    RelativeLayout mHeaderLayout;
    @BindView(R.id.bible_header_set)
    ImageView mSet;
    private Unbinder mBinder;

    /**
     * Static so changeBibleName and getBibleName can reach the title without a fragment instance;
     * onCreateView sets it, and it points to the title of the most recently created view.
     */
    private static TextView mSection;

    /**
     * Only the adapter for the current mode is attached. mEnglishAdapter stays non-null once
     * created, and the page listener runs its pinning logic whenever it is non-null.
     */
    private BibleAdapter mChineseAdapter;
    private ChineseEnglishBibleAdapter mEnglishAdapter;

    //简体还是繁体，true为简体，false为繁体
    private boolean mSettingLanguage = true;
    //中英对照
    private boolean mSettingEnglish = false;
    //护眼设置
    private boolean mSettingEyeshield = false;
    //注释注解
    private boolean mSettingAnnotation = false;
    //设置字体大小
    private int mSettingSize = 18;
    //网页纯中文时字体大小
    private int mSettingWebZoom = 100;
    /**
     * One entry per book and section, in query order; an index into this list is both the pager
     * page and the value stored under ReadingPage.
     */
    private ArrayList<BibleBean> mList;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_bible,null);
    }

    /**
     * Runs again after each setting change: it re-reads preferences, re-queries the database and
     * replaces the pager's adapter. A setting changed in a field must therefore be saved to
     * preferences first, or this call overwrites it.
     */
    @Override
    public void initData() {
        //获取当前页面设置
        getSettingInfor();
        //数据库查询数据
        getBibleDBData();
        // Parallel English and annotation both use the list adapter, which takes the point size
        // mSettingSize; plain Chinese uses BibleAdapter, which takes the percent zoom
        // mSettingWebZoom.
        if (mSettingEnglish || mSettingAnnotation){
            //中英对照适配器，英文/注释注解适配器
            mEnglishAdapter = new ChineseEnglishBibleAdapter(mSettingLanguage,mSettingSize,getActivity(),getActivity(),mList);
            mViewpager.setAdapter(mEnglishAdapter);
            //初始化首页为目录选中/历史记录页面
            jumpListViewPager();
        }else {
            //纯中文适配器
            mChineseAdapter = new BibleAdapter(mSettingLanguage,mSettingWebZoom,getActivity(),getActivity(),mList);
            mViewpager.setAdapter(mChineseAdapter);
            //初始化首页为目录选中/历史记录页面
            jumpWebViewPager();
        }

    }

    /**
     * A page of 9999 means no catalogue jump is pending, so the saved "ReadingPage" is restored.
     * The first and last pages are treated as the two ends of the pager. setmTwoOrThree gets 3 at an end
     * or within 2 pages of the saved page, otherwise 0. For example, saved 500 with target 502
     * gives 3, and target 503 gives 0.
     */
    private void jumpWebViewPager() {
        if (CatalogueBean.getmPage() == 9999){
            if (PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == 0
                    ||PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == mList.size()-1){
                CatalogueBean.setmTwoOrThree(3);
            }else{
                CatalogueBean.setmTwoOrThree(0);
            }
            // ReadingPage must lie between 0 and mList.size()-1, because every get here indexes
            // with it. The title is the name and section joined with no space.
            String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
            CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
            CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
            changeBibleName(sectionString);
            mViewpager.setCurrentItem(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage"));
        }else {
            String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
            CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
            CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
            changeBibleName(sectionString);
            if (CatalogueBean.getmPage() == 0 || CatalogueBean.getmPage() == mList.size()-1){
                CatalogueBean.setmTwoOrThree(3);
            }else if (Math.abs(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage")-CatalogueBean.getmPage())<3){
                CatalogueBean.setmTwoOrThree(3);
            }else{
                CatalogueBean.setmTwoOrThree(0);
            }
            // A new fragment's page listener is not set yet, so the jump is saved here.
            PreferencesUtils.putSharePre(getActivity(), "ReadingPage", CatalogueBean.getmPage());
            // The adapter is refreshed after the move, and mPage is reset to 9999 last, so the
            // jump is used once and onResume does not apply it again.
            mViewpager.setCurrentItem(CatalogueBean.getmPage());
            mChineseAdapter.notifyDataSetChanged();
            CatalogueBean.setmPage(9999);
        }
    }

    /**
     * Chooses the page in the same way as jumpWebViewPager but for the list adapter, and adds a
     * node jump: after moving to mPage, a node above 1 is passed to jumpNodePosition and mNode is
     * cleared to 0, so it is applied once.
     */
    private void jumpListViewPager() {
        if (CatalogueBean.getmPage() == 9999){
            if (PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == 0
                    ||PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == mList.size()-1){
                CatalogueBean.setmTwoOrThree(3);
            }else{
                CatalogueBean.setmTwoOrThree(0);
            }
            String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
            CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
            CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
            changeBibleName(sectionString);
            mViewpager.setCurrentItem(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage"));
        }else {
            if (CatalogueBean.getmPage() == 0 || CatalogueBean.getmPage() == mList.size()-1){
                CatalogueBean.setmTwoOrThree(3);
            }else if (Math.abs(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage")-CatalogueBean.getmPage())<3){
                CatalogueBean.setmTwoOrThree(3);
            }else{
                CatalogueBean.setmTwoOrThree(0);
            }
            String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
            CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
            CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
            changeBibleName(sectionString);
            PreferencesUtils.putSharePre(getActivity(), "ReadingPage", CatalogueBean.getmPage());
            mViewpager.setCurrentItem(CatalogueBean.getmPage());
            // Nodes 0 and 1 mean no node jump; for example, mNode 5 calls jumpNodePosition(5) and
            // then resets to 0.
            if (CatalogueBean.getmNode() >1){
                mEnglishAdapter.jumpNodePosition(CatalogueBean.getmNode());
                CatalogueBean.setmNode(0);
            }
            mEnglishAdapter.notifyDataSetChanged();
            CatalogueBean.setmPage(9999);
        }

    }

    /**
     * 获取当前页面设置
     */
    private void getSettingInfor() {
        // The stored flag is true for traditional (the traditional button saves true), so it is
        // negated here.
        mSettingLanguage = !PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_Langure");
        mSettingEnglish = PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_English");
        mSettingEyeshield = PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_Eyeshield");
        mSettingAnnotation = PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_Annotation");
        // Stored values below the minimums are raised to them: a stored size of 10 reads as 12,
        // and a zoom of 50 reads as 70. These match the lower limits that the size buttons
        // enforce.
        mSettingSize = PreferencesUtils.getSharePreInt(getActivity(),"Bible_Setting_Size")<12?12: PreferencesUtils.getSharePreInt(getActivity(),"Bible_Setting_Size");
        mSettingWebZoom = PreferencesUtils.getSharePreInt(getActivity(),"Bible_Setting_WebZoom")<70?70: PreferencesUtils.getSharePreInt(getActivity(),"Bible_Setting_WebZoom");
    }

    /**
     * 进行数据库查询得到相应数据，区分简体或繁体
     */
    private void getBibleDBData() {
        // The database is opened and closed around this one query; nothing stays open between
        // initData calls.
        BibleDBManager bibleDBManager = new BibleDBManager(getActivity());
        SQLiteDatabase database = bibleDBManager.openDatabase();
        //简体还是繁体设置
        Cursor cursor;
        // Only the name column differs between the two queries; either way it comes back as column
        // 1. The Node = 1 filter keeps one row per book and section.
        if (mSettingLanguage){
            cursor = database.rawQuery("select ID," + "Chinese_name" + ",Section,Node,Book_id,BibleCategory from Bible where Node = 1", null);
        }else{
            cursor = database.rawQuery("select ID," + "Traditional_name" + ",Section,Node,Book_id,BibleCategory from Bible where Node = 1", null);
        }
        //array初始化
        mList = new ArrayList<>();
        // Columns are read in SELECT order: ID, name, Section, Node, Book_id, BibleCategory.
        while(cursor.moveToNext()){
            BibleBean listBean = new BibleBean(mSettingLanguage,cursor.getInt(0),cursor.getString(1),cursor.getInt(2),cursor.getInt(3),cursor.getInt(4),cursor.getInt(5));
            mList.add(listBean);
        }
        cursor.close();
        bibleDBManager.closeDatabase();
        Log.d(TAG, "mList:"+mList);
    }
    /**
     * One-shot switch: onResume sets it false after calling MoveUnpoint itself. The next direction
     * reversal in onPageSelected then skips its own MoveUnpoint call and sets it back to true.
     */
    private boolean isMoveUnPoint = true;
    /**
     * Last selected page, starting at 0. Each new position is compared with it to tell a one-page
     * step forward or back from a longer jump.
     */
    private final int[] up_position = {0};
    /**
     * Initial state: last direction forward, no single step yet.
     */
    private final boolean[] slidingpoint = {false,true,false,true};  //[0]上上次翻页方向 [1]上次翻页方向（true为向后） [2]是否只翻了一页

    /**
     * Registers the page listener. On each selection it saves the page to ReadingPage, updates the
     * title and the shared book and section, and drives the list adapter's first/last pinning.
     */
    @Override
    protected void initListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Example: moving from 5 to 6 sets [1] true; moving back to 5 sets [0] true and
                // [1] false. That is a reversal, so MoveUnpoint runs.
                if (mEnglishAdapter != null){
                    Log.d(TAG, "position:"+i);
                    if (up_position[0] -1 == i){
                        //往前翻页
                        Log.d(TAG, "我向前翻一页");
                        // Stepping back onto the second-to-last page right after a single step
                        // leaves the pinned last page, so pinning is cleared; the forward branch
                        // does the same for page 1.
                        if (i==mList.size()-2&&slidingpoint[2]){
                            mEnglishAdapter.setUnPointFirstLast();
                        }
                        slidingpoint[0] = slidingpoint[1];
                        slidingpoint[1] = false;
                        slidingpoint[2] = true;
                    }else if (up_position[0]+1 == i){
                        //往后翻页
                        Log.d(TAG, "我向后翻页");
                        if (i==1&&slidingpoint[2]){
                            mEnglishAdapter.setUnPointFirstLast();
                        }
                        slidingpoint[0] = slidingpoint[1];
                        slidingpoint[1] = true;
                        slidingpoint[2] = true;
                    }else{
                        // Any move of more than one page, such as a catalogue jump, clears the
                        // single-step flag, so the pinning state is left unchanged.
                        slidingpoint[2] = false;
                        Log.d(TAG, "我翻了好多页，应该是跳转了");
                    }
                    if (slidingpoint[2]){
                        //固定第一项或者最后一页
                        Log.d(TAG, "我翻了一页");
                        // Reaching the first or last page by one step pins it and records the
                        // direction as forward. For example, 1→0 pins page 0; then 0→1 clears it
                        // through setUnPointFirstLast without counting as a reversal.
                        if (i==0){
                            mEnglishAdapter.setPointFirstLast();
                            slidingpoint[1]=true;
                        }else if (i==mList.size()-1){
                            mEnglishAdapter.setPointFirstLast();
                            slidingpoint[1]=true;
                        }else if (slidingpoint[0] != slidingpoint[1]){
                            Log.d(TAG, "我逆向翻页");
                            //需要取消固定项
                            if (isMoveUnPoint){
                                mEnglishAdapter.MoveUnpoint();
                            }else{
                                isMoveUnPoint = true;
                            }
                        }
                    }else{
                        Log.d(TAG, "我操。你翻这么多页干嘛、干着投胎啊");
                    }
                    up_position[0] = i;
                }
                //修改选中页面标题栏
                CatalogueBean.setmBook_id(mList.get(i).getBook_id());
                CatalogueBean.setmSection(mList.get(i).getSection());
                // This title puts a space between name and section; the titles set through
                // changeBibleName join them directly.
                mSection.setText(mList.get(i).getChinese_name()+" "+mList.get(i).getSection());
                // Saving every selection keeps the reading position; the jump methods and onResume
                // restore from this key.
                PreferencesUtils.putSharePre(getActivity(), "ReadingPage" ,  i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                //开始拖动时关闭菜单
                if (i==ViewPager.SCROLL_STATE_DRAGGING){
                    // CloseMenu is called whenever a list adapter exists, including while the
                    // plain adapter is shown.
                    if (mEnglishAdapter!=null){
                        mEnglishAdapter.CloseMenu();
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens on the view returned by super.onCreateView, so the @BindView fields are
        // set before any later lifecycle call uses them.
        mBinder = ButterKnife.bind(this,view);
        // Looked up by hand because the field is static, and ButterKnife does not bind static
        // fields.
        mSection = view.findViewById(R.id.bible_header_section);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the ButterKnife fields; the static mSection is not touched.
        mBinder.unbind();
    }

    /**
     * Only the two header ids are wired by annotation; the size buttons reach this method through
     * setOnClickListener(this) in showSetWindow.
     */
    @OnClick({R.id.bible_header_catalogue, R.id.bible_header_set})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.bible_header_catalogue:
                // Opens the catalogue in PublicActivity; onResume applies any pending
                // CatalogueBean page when this fragment resumes.
                Intent bibleCatalogueIntent = new Intent();
                bibleCatalogueIntent.setClass(getActivity(), PublicActivity.class);
                bibleCatalogueIntent.putExtra("Public_tag","BibleCatalogue");
                startActivity(bibleCatalogueIntent);
                break;
            case R.id.bible_header_set:
                showSetWindow(view);
                break;
            case R.id.bible_set_size_l:
                //大号字体，字体大小+2
                if (mSettingEnglish || mSettingAnnotation){
                    //中英对照时用mSettingSize
                    if (mSettingSize>24){
                        Toast.makeText(getActivity(), "当前字体已经是最大字体", Toast.LENGTH_SHORT).show();
                    }else{
                        // Steps of 2 up to a cap: 24 becomes 26, and at 26 the check above
                        // refuses, so the reachable range from 12 is 12 to 26. The list adapter is
                        // updated in place, with no rebuild.
                        mSettingSize+=2;
                        mEnglishAdapter.setTextSize(mSettingSize);
                        mEnglishAdapter.notifyDataSetChanged();
                        PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_Size" ,  mSettingSize);
                    }
                    Log.d("Rain", "Add Size:"+mSettingSize);
                }else{
                    //纯中文时用mSettingWebZoom
                    if (mSettingWebZoom>130){
                        Toast.makeText(getActivity(), "当前字体已经是最大字体", Toast.LENGTH_SHORT).show();
                    }else{
                        // Steps of 10: 130 becomes 140 and 140 is refused, so the range is 70 to
                        // 140. The value is saved before initData because initData reads it back
                        // from preferences to build a new BibleAdapter.
                        mSettingWebZoom+=10;
                        PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_WebZoom" ,  mSettingWebZoom);
                        initData();
                    }
                    Log.d("Rain", "Add Zoom:"+mSettingWebZoom);
                }
                break;
            case R.id.bible_set_size_s:
                //小号字体，字体大小-2
                Log.d("Rain", "小号文字");
                if (mSettingEnglish || mSettingAnnotation){
                    //中英对照时用mSettingSize
                    if (mSettingSize<=12){
                        Toast.makeText(getActivity(), "当前字体已经是最小字体", Toast.LENGTH_SHORT).show();
                    }else {
                        // Steps down by 2 while above 12; for example, 14 becomes 12, and a second
                        // press is refused.
                        mSettingSize-=2;
                        PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_Size" ,  mSettingSize);
                        mEnglishAdapter.setTextSize(mSettingSize);
                        mEnglishAdapter.notifyDataSetChanged();
                    }
                    Log.d("Rain", "more Size:"+mSettingSize);
                }else{
                    //纯中文时用mSettingWebZoom
                    if (mSettingWebZoom<=70){
                        Toast.makeText(getActivity(), "当前字体已经是最小字体", Toast.LENGTH_SHORT).show();
                    }else {
                        // Steps down by 10 while above 70; saved before initData for the same
                        // reason as when enlarging.
                        mSettingWebZoom-=10;
                        PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_WebZoom" ,  mSettingWebZoom);
                        initData();
                    }
                    Log.d("Rain", "more Zoom:"+mSettingWebZoom);
                }
                break;
        }
    }

    /**
     * 打开设置窗口
     * @param view
     */
    private void showSetWindow(View view) {
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View setView = layoutInflater.inflate(R.layout.bible_seting_pop, null);
        //弹出简繁体设置，默认为简体颜色高亮
        TextView Text_Chinese = setView.findViewById(R.id.bible_set_text_chinese);
        TextView Text_Traditional = setView.findViewById(R.id.bible_set_text_traditional);
        // The accent color marks the active script, and the two click handlers below swap it.
        if (mSettingLanguage){
            Text_Chinese.setTextColor(Color.parseColor("#EC9B8A"));
            Text_Traditional.setTextColor(Color.parseColor("#959595"));
        }else{
            Text_Traditional.setTextColor(Color.parseColor("#EC9B8A"));
            Text_Chinese.setTextColor(Color.parseColor("#959595"));
        }
        //获取控件xid
        TextView size_s = setView.findViewById(R.id.bible_set_size_s);
        TextView size_l = setView.findViewById(R.id.bible_set_size_l);
        Switch Chinese_english = setView.findViewById(R.id.bible_set_chinses_english);
        // Each switch gets its state before listeners are attached, so setting it does not fire
        // onCheckedChanged.
        Chinese_english.setChecked(mSettingEnglish);
        Switch eyeshield = setView.findViewById(R.id.bible_set_eyeshield);
        // The eye-care state is read straight from preferences, not from mSettingEyeshield.
        eyeshield.setChecked(PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_Eyeshield"));
        Switch annotation = setView.findViewById(R.id.bible_set_annotation);
        annotation.setChecked(mSettingAnnotation);
        //控件监听
        //简体监听
        Text_Chinese.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving false selects simplified. It is saved before initData, which reads it
                // back and re-queries using Chinese_name.
                PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Langure",false);
                //修改获取设置
                initData();
                Text_Chinese.setTextColor(Color.parseColor("#EC9B8A"));
                Text_Traditional.setTextColor(Color.parseColor("#959595"));
            }
        });
        //繁体监听
        Text_Traditional.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving true selects traditional; initData then re-queries using
                // Traditional_name.
                PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Langure",true);
                //修改获取设置
                initData();
                Text_Traditional.setTextColor(Color.parseColor("#EC9B8A"));
                Text_Chinese.setTextColor(Color.parseColor("#959595"));
            }
        });
        //-
        size_s.setOnClickListener(this);
        //+
        size_l.setOnClickListener(this);
        //中英对照
        Chinese_english.setOnCheckedChangeListener(this);
        //护眼设置
        eyeshield.setOnCheckedChangeListener(this);
        //注释注解
        annotation.setOnCheckedChangeListener(this);

        //设置窗口
        PopupWindow popupWindow = new PopupWindow(setView, OtherUtils.dip2px(getActivity(),150),OtherUtils.dip2px(getActivity(),250), true);
        // The popup is 150 by 250 dp, converted with OtherUtils.dip2px, is focusable, and is shown
        // below the clicked button. The interceptor returns false, so touches go through normal
        // handling.
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.mipmap.home_banner_bg));
        popupWindow.showAsDropDown(view);
    }

    /**
     * Static access to the header title; it works only after onCreateView has set mSection.
     */
    public static void changeBibleName(String name){
        mSection.setText(name);
    }
    public static String getBibleName(){
        return mSection.getText().toString();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The English and annotation switches rebuild through initData because they decide which
        // adapter is used. The eye-care switch recolors instead.
        switch (compoundButton.getId()) {
            case R.id.bible_set_chinses_english:
                //中英对照
                if (b){
                    Log.d(TAG, "中英对照：开");
                    mSettingEnglish = true;
                    // The field and the preference are written together, which lets onResume
                    // detect a change made outside this fragment.
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_English",true);
                }else{
                    mSettingEnglish = false;
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_English",false);
                    Log.d(TAG, "中英对照：关");
                }
                initData();
                break;
            case R.id.bible_set_eyeshield:
                //护眼设置
                if (b){
                    Log.d(TAG, "护眼模式：开");
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Eyeshield",true);
                    // Applies eye-care to the pages, to this header, and to the hosting
                    // MainActivity when there is one.
                    setEyeshield(true);
                    setDarkReading(true);

                    if (getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).setDarkReading(true);
                    }

                }else{
                    Log.d(TAG, "护眼模式：关");
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Eyeshield",false);
                    setEyeshield(false);
                    setDarkReading(false);

                    if (getActivity() instanceof MainActivity){
                        ((MainActivity) getActivity()).setDarkReading(false);
                    }
                }
                break;
            case R.id.bible_set_annotation:
                //注释注解
                if (b){
                    Log.d(TAG, "注释注解：开");
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Annotation",true);
                }else{
                    Log.d(TAG, "注释注解：关");
                    PreferencesUtils.putSharePre(getActivity(),"Bible_Setting_Annotation",false);
                }
                // mSettingAnnotation is not set here; initData reloads it from the preference just
                // saved.
                initData();
                break;
        }

    }

    /**
     * List mode recolors the existing adapter in place; plain mode rebuilds the pager through
     * initData.
     */
    private void setEyeshield(boolean b) {
        if (mSettingEnglish || mSettingAnnotation){
            mEnglishAdapter.darkReading(b);
            mEnglishAdapter.notifyDataSetChanged();
        }else{
            initData();
        }

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged"+hidden);
        // Only the plain-Chinese adapter is told about visibility changes.
        if (mChineseAdapter != null){
            mChineseAdapter.setVisibility();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Within this fragment the field and preference always change together, so a mismatch
        // means the preference was written elsewhere. The pager is then rebuilt in the other mode.
        if (mSettingEnglish != PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_English")){
            //原始设置不相同，需要转换webViewPager/ListViewPager
            Log.d(TAG, "我是WEb页面，要转中英对照");
            initData();
        }else{
            //设置相同，只需选中相应页面或选中目录
            if (CatalogueBean.getmPage() == 9999){
                // No pending jump: restore ReadingPage, then refresh the adapter of the current
                // mode.
                if (PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == 0
                        ||PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage") == mList.size()-1){
                    CatalogueBean.setmTwoOrThree(3);
                }else{
                    CatalogueBean.setmTwoOrThree(0);
                }
                String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
                CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
                CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
                changeBibleName(sectionString);
                mViewpager.setCurrentItem(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage"));
                if (mSettingEnglish || mSettingAnnotation){
                    mEnglishAdapter.notifyDataSetChanged();
                }else {
                    mChineseAdapter.notifyDataSetChanged();
                }
            }else{
                if (CatalogueBean.getmPage() == 0 || CatalogueBean.getmPage() == mList.size()-1){
                    CatalogueBean.setmTwoOrThree(3);
                }else{
                    if (Math.abs(PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage")-CatalogueBean.getmPage())<3){
                        // When the target is exactly one page before the current page, MoveUnpoint
                        // is called here and isMoveUnPoint is set false so onPageSelected does not
                        // call it again. For example, reading 10 with target 9 gives 1; target 11
                        // gives -1 and skips this.
                        if ((PreferencesUtils.getSharePreInt(getActivity(),"ReadingPage")-CatalogueBean.getmPage())==1 && mEnglishAdapter != null){
                            isMoveUnPoint = false;
                            mEnglishAdapter.MoveUnpoint();
                        }
                        CatalogueBean.setmTwoOrThree(3);
                    }else{
                        CatalogueBean.setmTwoOrThree(0);
                    }
                }
                // The title, book and section below read ReadingPage only after this move, so the
                // page listener has had its chance to store the target.
                mViewpager.setCurrentItem(CatalogueBean.getmPage());
                if (mSettingEnglish || mSettingAnnotation){
                    String sectionString = mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getChinese_name() + mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection();
                    CatalogueBean.setmBook_id(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getBook_id());
                    CatalogueBean.setmSection(mList.get(PreferencesUtils.getSharePreInt(getActivity(), "ReadingPage")).getSection());
                    changeBibleName(sectionString);
                    if (CatalogueBean.getmNode()>1){
                        mEnglishAdapter.jumpNodePosition(CatalogueBean.getmNode());
                        CatalogueBean.setmNode(0);
                    }
                    // mPage is reset before the refresh so the jump is used once.
                    CatalogueBean.setmPage(9999);
                    mEnglishAdapter.notifyDataSetChanged();
                }else {
                    // In plain-Chinese mode any node other than 1 is selected.
                    if (CatalogueBean.getmNode() != 1){
                        mChineseAdapter.SelectNodes(CatalogueBean.getmNode());
                    }
                    CatalogueBean.setmPage(9999);
                    mChineseAdapter.notifyDataSetChanged();
                }
            }

        }
        //修改日间/夜间阅读模式
        setDarkReading(PreferencesUtils.getSharePreBoolean(getActivity(),"Bible_Setting_Eyeshield"));
    }

    /**
     * Recolors only the header views; the pages are recolored by setEyeshield. onResume calls this
     * every time, so the header follows the saved eye-care preference.
     */
    public void setDarkReading(boolean Dark) {

        if (Dark){
            mHeaderLayout.setBackgroundColor(Color.parseColor("#212121"));
            mCatalogue.setImageResource(R.mipmap.nav_directory_eyecare);
            mSet.setImageResource(R.mipmap.nav_cbb_eyecare);
            mSection.setTextColor(Color.parseColor("#C5C5C5"));
        }else{
            mHeaderLayout.setBackgroundColor(Color.WHITE);
            mCatalogue.setImageResource(R.mipmap.nav_directory);
            mSet.setImageResource(R.mipmap.nav_cbb);
            mSection.setTextColor(Color.parseColor("#E68572"));
        }

    }
}
