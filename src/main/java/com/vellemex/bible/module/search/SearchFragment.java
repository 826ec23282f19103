/*
 * Search screen with a keyword field, an English checkbox and a scope radio group: all, Old
 * Testament, New Testament, or a custom book set. Each radio change writes the `SearchBibleType`
 * preference (1 old, 2 new, 3 custom, 4 all), and `onResume` reads it back. The custom label also
 * shows `SearchBibleBookNum`. Searching, from the button or the keyboard action, stores the
 * trimmed keyword and the English flag in `SearchResultBean` and opens `PublicActivity` tagged
 * "SearchResult". Flags in `SearchResultBean` drive the way back: `onResume` asks `MainActivity`
 * to switch to the Bible tab, and `onHiddenChanged` reopens the results.
 */
package com.vellemex.bible.module.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.module.main.MainActivity;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;

/**
 * 搜索界面
 */
public class SearchFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, TextView.OnEditorActionListener {

    private static String TAG = "Bible,SearchFragment";

    @BindView(R.id.search_search)
    EditText mSearch;

    @BindView(R.id.search_check)
    CheckBox mCheckEnglish;

    @BindView(R.id.search_text_others)
    RadioButton mSearchOthers;

    @BindView(R.id.search_group)
    RadioGroup mSearchGroup;
    @BindView(R.id.search_text_all)
    RadioButton mSearchAll;
    @BindView(R.id.search_text_old)
    RadioButton mSearchOld;
    @BindView(R.id.search_text_new)
    RadioButton mSearchNew;
    private Unbinder mBinder;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_search, null);
    }

    @Override
    protected void initListener() {
        mSearch.setOnEditorActionListener(this);
        mSearchGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bound fields stay null until this line runs. The returned binder is kept so
        // `onDestroyView` can release them.
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 从搜索结果中打开经文后，回到这里时跳转到圣经阅读界面，
     * 并恢复上次选择的搜索范围
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before jumping, so later resumes do not switch tabs again.
        if (SearchResultBean.isOpenBible()) {
            SearchResultBean.setIsOpenBible(false);
            // The jump happens only when the host is `MainActivity`, because `wantJumpBible`
            // belongs to it.
            if (getActivity() instanceof MainActivity) {
                MainActivity homeMainActivity = (MainActivity) getActivity();
                // With English search on, the reader is switched to English with annotations off
                // before the tab changes.
                if (mCheckEnglish.isChecked()) {
                    PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_English", true);
                    PreferencesUtils.putSharePre(getActivity(), "Bible_Setting_Annotation", false);
                }
                homeMainActivity.wantJumpBible();
            }
        }
        int searchBible = PreferencesUtils.getSharePreInt(getActivity(), "SearchBibleType");
        // Any stored value other than 1, 2 or 3, including 4, selects "all".
        switch (searchBible) {
            case 1:
                // `setChecked` also fires `onCheckedChanged`, which writes the same value back to
                // the preference.
                mSearchOld.setChecked(true);
                break;
            case 2:
                mSearchNew.setChecked(true);
                break;
            case 3:
                mSearchOthers.setChecked(true);
                String prefix = "自定义范围(已选择";
                String others = prefix + PreferencesUtils.getSharePreInt(getActivity(), "SearchBibleBookNum") + "本书籍)";
                SpannableString msp = new SpannableString(others);
                //高亮已选择的书籍数量
                msp.setSpan(new ForegroundColorSpan(Color.parseColor("#E68572")), prefix.length(), others.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchOthers.setText(msp);
                break;
            default:
                mSearchAll.setChecked(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

    @OnClick({R.id.search_text_others, R.id.search_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // The keyword field is validated inside `searchBibleData`, not here.
            case R.id.search_btn:   //进行搜索操作
                searchBibleData();
                break;
            // This radio button also opens the book picker. Its check change separately stores
            // scope 3.
            case R.id.search_text_others:
                Intent intent0 = new Intent();
                intent0.setClass(getActivity(), PublicActivity.class);
                intent0.putExtra("Public_tag", "SearchOther");
                startActivity(intent0);
                break;
            default:
                break;
        }
        getAllBibleBookData();  //目前这块没用
    }

    /**
     * 搜索范围的选项变化时，保存所选的范围
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Ids that are not listed leave the stored scope unchanged.
        switch (checkedId) {
            case R.id.search_text_old:
                PreferencesUtils.putSharePre(getActivity(), "SearchBibleType", 1);
                break;
            case R.id.search_text_new:
                PreferencesUtils.putSharePre(getActivity(), "SearchBibleType", 2);
                break;
            case R.id.search_text_others:
                PreferencesUtils.putSharePre(getActivity(), "SearchBibleType", 3);
                break;
            case R.id.search_text_all:
                PreferencesUtils.putSharePre(getActivity(), "SearchBibleType", 4);
                break;
        }
    }

    /**
     * 键盘上的搜索按钮
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is consumed. Returning true stops further handling,
        // and any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {  //点击键盘上的搜索时，隐藏键盘
            // The keyboard is hidden before the results screen opens.
            InputMethodManager imm = (InputMethodManager) mSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            searchBibleData();
            return true;
        }
        return false;
    }

    /**
     * 此函数是当隐藏fragment发生变化后，回调
     * 重新显示时，若已有选中的搜索结果位置，则重新打开搜索结果界面
     *
     * @param hidden 隐藏状态
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when `MainActivity.switchContent` hides or shows this fragment.
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged" + hidden);
        if (!hidden) {
            // A selected result position of 0 counts as none. Any other value reopens the results
            // screen, using the English flag as currently checked.
            if (SearchResultBean.getmSelectPosition() != 0) {
                if (mCheckEnglish.isChecked()) {
                    SearchResultBean.setIsEnglish(true);
                } else {
                    SearchResultBean.setIsEnglish(false);
                }
                Intent mIntent = new Intent();
                mIntent.setClass(getActivity(), PublicActivity.class);
                mIntent.putExtra("Public_tag", "SearchResult");
                startActivity(mIntent);
            }
        }
    }

    private void getAllBibleBookData() {
    }

    private void searchBibleData() {
        // Blank input only shows a prompt. Non-blank input is trimmed before storing, so "  love "
        // is stored as "love".
        if (OtherUtils.isBlank(mSearch.getText().toString())) {
            Toast.makeText(getActivity(), "请输入关键字进行搜索", Toast.LENGTH_SHORT).show();
        } else {
            SearchResultBean.setSelectText(mSearch.getText().toString().trim());
            if (mCheckEnglish.isChecked()) {
                SearchResultBean.setIsEnglish(true);
            } else {
                SearchResultBean.setIsEnglish(false);
            }
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), PublicActivity.class);
            mIntent.putExtra("Public_tag", "SearchResult");
            startActivity(mIntent);
        }
    }

}
