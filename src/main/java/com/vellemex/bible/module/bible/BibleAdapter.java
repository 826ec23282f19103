/*
 * A ViewPager adapter that shows one chapter per page in a WebView. instantiateItem reads the
 * Bible rows for the entry's Book_id and Section. It turns each verse into an HTML span, groups
 * the spans under their headings, and serializes the groups with Gson for a local HTML page, which
 * fetches them through the MyWebViewAPI bridge. mSelectView tracks the page on screen, and the
 * verse search, menu closing, copy and share all act on it. Text selected in the page returns
 * through getText into mShareText, and both the delayed copy and the share panel read it.
 */
package com.vellemex.bible.module.bible;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.google.gson.Gson;
import com.vellemex.bible.R;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class BibleAdapter extends PagerAdapter implements CustomWebView.OnMenuClick {
    private static String TAG = "Bible,BibleAdapter";
    private Context mContext;
    private Activity mActivity;
    /**
     * Holds the HTML of the verses in the current heading group. appendVerse appends to it, and
     * instantiateItem empties it after each group and each page so that no page inherits text.
     */
    private String text = "";
    private boolean isTitle = false;
    private boolean isChinese = true;
    /**
     * This is a percentage for setTextZoom, where 100 is normal size.
     */
    private int webZoom = 100;
    private String mTextColor = "#666666";
    private String mWebColor = "#FFFFFF";
    /**
     * Set by setPrimaryItem and by the three-view rotation in instantiateItem. mHandler,
     * setVisibility and onClick all act on it.
     */
    private CustomWebView mSelectView;
    private CustomWebView mUpView;
    private CustomWebView mNextView;
    /**
     * This is the WebView inflated most recently. initMyWebView configures this field, so it must
     * be assigned before that call.
     */
    private CustomWebView mWebView;
    private ArrayList<BibleBean> mList;
    private ArrayList<BibTextInfo> mInfoList;
    private LinearLayout mWebLayout;
    private String mShareText;
    private Handler mCopyHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            // The message contents are ignored. It copies whatever mShareText holds when the
            // message runs.
            ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            copy.setText(mShareText);
        }
    };
    private UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享成功的回调
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG, "platform" + platform);
            Toast.makeText(mContext, platform + " 分享成功", Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败,请检查网络", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d(TAG, "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    };
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            Log.e("Bible", "mse.wat:" + msg.what);
            // msg.what is the verse number. invokeSetFindIsUp runs before the search, and the
            // search text is that number with a space on each side, so verse 12 becomes " 12 ".
            invokeSetFindIsUp();
            mSelectView.findAllAsync(" " + msg.what + " ");
            notifyDataSetChanged();
        }
    };

    public BibleAdapter(Boolean isChinese, int webZoom, Context mContext, Activity mActivity, ArrayList<BibleBean> list) {
        this.isChinese = isChinese;
        this.webZoom = webZoom;
        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // There is one page per list entry, and each entry supplies only a book id and a chapter.
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The eye-shield setting picks the colors. mTextColor must be chosen before the verse loop
        // because appendVerse and the heading HTML both read it.
        boolean eyeShield = PreferencesUtils.getSharePreBoolean(mContext, "Bible_Setting_Eyeshield");
        if (eyeShield) {
            mWebColor = "#212121";
            mTextColor = "#898989";
        } else {
            mTextColor = "#525252";
            mWebColor = "#FFFFFF";
        }
        View item = LayoutInflater.from(mContext).inflate(R.layout.bible_item, null);
        mWebLayout = item.findViewById(R.id.bible_item_layout);
        mWebView = item.findViewById(R.id.bible_item_webview);
        mWebLayout.setBackgroundColor(Color.parseColor(mWebColor));
        mWebView.setBackgroundColor(Color.parseColor(mWebColor));

        mInfoList = new ArrayList<>();
        List<BibleBean> infoList = new ArrayList<>();
        //获取当前浏览页的内容
        BibleDBManager manager = new BibleDBManager(mContext);
        // Each page opens a new BibleDBManager and connection, closed once the rows are read.
        SQLiteDatabase database = manager.openDatabase();
        // The query has no ORDER BY, so verses appear on the page in the order the table returns
        // them.
        String bible = "select * from Bible where Book_id = " + mList.get(i).getBook_id()
                + " and section =" + mList.get(i).getSection();
        Cursor c = database.rawQuery(bible, null);
        while (c.moveToNext()) {
            if (isChinese) {
                // The column names Chinese_tittle and BibleCategory are read as they stand, and
                // the category string goes into the annotation argument.
                BibleBean bibleBean = new BibleBean(c.getInt(c.getColumnIndex("Section")), c.getInt(c.getColumnIndex("Node")),
                        c.getString(c.getColumnIndex("Chinese_name")), c.getString(c.getColumnIndex("Chinese_tittle")),
                        c.getString(c.getColumnIndex("Chinese")), c.getString(c.getColumnIndex("BibleCategory")));
                infoList.add(bibleBean);
            } else {
                // Traditional columns fill the same Chinese_* fields, so the grouping below treats
                // both scripts the same way.
                BibleBean bibleBean = new BibleBean(c.getInt(c.getColumnIndex("Section")), c.getInt(c.getColumnIndex("Node")),
                        c.getString(c.getColumnIndex("Traditional_name")), c.getString(c.getColumnIndex("Traditional_tittle"))
                        , c.getString(c.getColumnIndex("Traditional")), c.getString(c.getColumnIndex("BibleCategory")));
                infoList.add(bibleBean);
            }
        }
        c.close();
        manager.closeDatabase();
        String title = "";
        //判断大标题
        for (int n = 0; n < infoList.size(); n++) {
            BibleBean bibTextBean = infoList.get(n);
            // The first verse is appended before its heading is checked. If it has a heading,
            // title is set and the verse stays in text under that heading. If it has none, the
            // verse is at once stored as a group with an empty title.
            if (n == 0) {
                appendVerse(bibTextBean);
                if (!OtherUtils.isBlank(bibTextBean.getChinese_title())) {
                    title = "<h3 style='color:" + mTextColor + "'>" + bibTextBean.getChinese_title() + "</h3>";
                } else {
                    mInfoList.add(new BibTextInfo(title, text));
                    text = "";
                }
            } else {
                if (!OtherUtils.isBlank(bibTextBean.getChinese_title())) {
                    // A heading on a later verse closes the current group first. A leading "</br>"
                    // (5 characters, added by a ¶) is cut so that the group does not open with a
                    // blank line.
                    if (text != "") {
                        if (text.startsWith("</br>")) {
                            mInfoList.add(new BibTextInfo(title, text.substring(5)));
                        } else {
                            mInfoList.add(new BibTextInfo(title, text));
                        }
                    }
                    text = "";
                    title = "<h3 style='color:" + mTextColor + "'>" + bibTextBean.getChinese_title() + "</h3>";
                }
                appendVerse(bibTextBean);
            }
        }
        // The final group is always added, even when text is empty.
        if (text.startsWith("</br>")) {
            mInfoList.add(new BibTextInfo(title, text.substring(5)));
        } else {
            mInfoList.add(new BibTextInfo(title, text));
        }
        text = "";
        // The JSON array of title/text groups is what getData returns to the page.
        String json = new Gson().toJson(mInfoList);
        initMyWebView(json);
        viewGroup.addView(item);
        //缓存3个Webview
        if (CatalogueBean.getmTwoOrThree() < 3) {
            // A shared counter in CatalogueBean counts the first three pages built. Until it
            // reaches 3, next moves to up, up moves to selected, and the new view becomes next.
            // After that, only next moves to selected.
            CatalogueBean.setmTwoOrThree(CatalogueBean.getmTwoOrThree() + 1);
            if (mUpView != null) {
                mSelectView = mUpView;
            }
            if (mNextView != null) {
                mUpView = mNextView;
            }
            mNextView = mWebView;
        } else {
            if (mNextView != null) {
                mSelectView = mNextView;
            }
            mNextView = mWebView;
        }
        return item;
    }

    private void appendVerse(BibleBean bibTextBean) {
        String chinese = bibTextBean.getChinese();
        // A ¶ mark is removed, and a line break goes in front of the verse so that it starts a new
        // line.
        if (chinese.indexOf('¶') >= 0) {
            chinese = chinese.replace("¶", "");
            text += "</br>";
        }
        if (bibTextBean.getNode() == 1) {
            if (chinese.startsWith("<")) {
                // For verse 1 whose text starts with a tag, the first CJK character after the
                // leading tag is moved in front of it. For example, "<b>甲乙" becomes "甲<b>乙".
                chinese = chinese.replaceAll("^(<[a-z \"=<>]+>)([\u4e00-\u9fff])(.*)", "$2$1$3");
            }
        }
        // Each verse is a span whose touchend calls the page's select_text. The verse number is
        // shown in small grey text padded with &nbsp;.
        text += String.format("<span ontouchend = 'select_text(this)'><small style='color: #9A9999'>&nbsp;%d&nbsp;</small><big style='color:%s'>%s</big></span>",
                bibTextBean.getNode(), mTextColor, chinese);
    }

    //关闭菜单栏
    public void setVisibility() {
        // Both calls act only on the page currently on screen.
        mSelectView.closeMenu();
        mSelectView.loadUrl("javascript:doo()");
    }

    public void SelectNodes(int node) {
        // Verse 1 is never searched. For any other verse the search runs 200 ms later, with the
        // verse number carried as the message's what.
        if (node != 1) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(node), 200);
        }
    }

    private void initMyWebView(String json) {
        WebSettings settings = mWebView.getSettings();
        settings.setTextZoom(webZoom);//网页字体缩放
        settings.setJavaScriptEnabled(true);//打开h5的支持js的权限
        //JS调用Java
        mWebView.addJavascriptInterface(new JsonData(json), "MyWebViewAPI");
        // Returning true consumes every long click on the WebView.
        mWebView.setOnLongClickListener(view -> true);
        // Android injects the interface when the next page loads, so it must be added before this
        // loadUrl.
        mWebView.loadUrl("file:///android_asset/html/TextView.html");
        mWebView.setOnMenuClick(this);
    }

    @Override
    public void onClick(int type) {
        // doo() runs before either action. Type 1 copies and type 2 opens the share panel; any
        // other type only runs doo().
        mSelectView.loadUrl("javascript:doo()");
        switch (type) {
            case 1:
                // The copy runs 500 ms later and reads mShareText at that point. The page sets
                // mShareText through getText.
                mCopyHandler.sendMessageDelayed(mHandler.obtainMessage(1), 500);
                Toast.makeText(mContext, "已复制到剪贴板", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // The share text is read at this moment, so it is whatever getText set last, or
                // null if nothing has been selected yet.
                new ShareAction(mActivity).withText(mShareText)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE
                                , SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener).open();
                break;
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The page the pager shows is the selected one, whatever order the pages were built in.
        mSelectView = ((View) object).findViewById(R.id.bible_item_webview);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the page's view; nothing else is released here.
        container.removeView((View) object);
    }

    private class JsonData {
        private String json;

        //json将构造方法里传入的json数据，返回给JS调用
        public JsonData(String json) {
            this.json = json;
        }

        @JavascriptInterface
        public String getData() {
            // Returns the JSON captured when this page was built, not a copy of the adapter's
            // current groups.
            return json;
        }

        @JavascriptInterface
        public void getText(String selectedText) {
            // Element 1 becomes the quoted text, and element 0 follows the book name inside the
            // parentheses. This runs on the WebView's bridge thread, and mShareText is read later
            // on the main thread.
            String[] texts = OtherUtils.getBibleText(selectedText);
            mShareText = texts[1] + "(" + BibleFragment.getBibleName() + texts[0] + ")";
        }
    }

    //通过反射调用WebView的setFindIsUp
    public void invokeSetFindIsUp() {
        try {
            // Scans WebView's declared methods and calls the first one named setFindIsUp with true
            // on mSelectView. If there is no such method nothing happens, and any reflection
            // failure is only logged.
            Method[] declaredMethods = WebView.class.getDeclaredMethods();
            for (Method method : declaredMethods) {
                if (method.getName().equals("setFindIsUp")) {
                    method.setAccessible(true);
                    method.invoke(mSelectView, true);
                    return;
                }
            }
        } catch (Exception e) {
            Log.e("about", "异常e" + e.toString());
            e.printStackTrace();
        }
    }
}
