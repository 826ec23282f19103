/*
 * Builds one ViewPager page per chapter. Each page reads its book id and section from mList,
 * queries the Bible table, expands every verse into text, English and annotation rows, and hands
 * those rows to a ChineseEnglishBibleItemAdapter. Building a page shifts the Up, Select and Next
 * slots, and setPrimaryItem then puts the page on screen into Select. The long-press menu, copy
 * and share, verse jump, font size and dark mode act on the slot fields, not on the page that
 * raised them, so they depend on the slots being current. Copy and share read the ticked rows from
 * the item adapter's static selection map.
 */
package com.vellemex.bible.module.bible;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;

import com.vellemex.bible.R;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;

/**
 * Pager whose pages are whole chapters, one per entry of mList (book id plus section). Of the
 * pages created most recently, three are tracked in the Up, Select and Next slots, and Select ends
 * as the page shown. Each slot holds a menu layout, an item adapter and a list view, and the menu,
 * jump, font and dark actions act only on these slots.
 */
public class ChineseEnglishBibleAdapter extends PagerAdapter{
    private static String TAG = "Bible,ChineseEnglishBibleAdapter";
    private Context mContext;
    /**
     * One entry per page: only its book id and section are read, and its size is the page count.
     */
    private ArrayList<BibleBean> mList;
    private ChineseEnglishBibleItemAdapter mAdapter,mSelectAdapter,mUpAdapter,mNextAdapter,mOldAdapter;
    /**
     * When true, the simplified columns (Chinese_name, Chinese, Chinese_annotation) are read; when
     * false, the traditional ones are. English is read either way.
     */
    private boolean isChinese = true;
    /**
     * The text size given to each page's item adapter as it is built; setTextSize changes it for
     * pages built later.
     */
    private float mSize = 18;
    //list
    private LinearLayout mMenuLayout,mSelectView,mUpView,mNextView,mOldView;
    /**
     * mListView, like mMenuLayout and mAdapter, refers to the page instantiated last; the Up,
     * Select and Next fields hold the slot copies.
     */
    private ListView mListView,mSelectListView,mUpListView,mNextListView;
    /**
     * Holds the rows of the page instantiated last and is replaced by a new list on every
     * instantiateItem call.
     */
    private ArrayList<BibleBean> bibleBeans;
    //Share
    private Activity mActivity;
    /**
     * Reports the share panel's outcome with a toast. On error it also logs the throwable's
     * message when one is given, and a cancel does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d(TAG,"platform"+platform);
            Toast.makeText(mContext, platform + " 分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, platform + " 分享失败,请检查网络", Toast.LENGTH_SHORT).show();
            if(t!=null){
                Log.d(TAG,"throw:"+t.getMessage());
            }
        }
        @Override
        public void onCancel(SHARE_MEDIA platform) { }
    };


    /**
     * The activity is kept only for opening the share panel in CopyOrShare.
     */
    public ChineseEnglishBibleAdapter(Boolean isChinese,float size,Context mContext, Activity activity,ArrayList<BibleBean> list) {
        this.isChinese = isChinese;
        this.mSize = size;
        this.mContext = mContext;
        this.mActivity = activity;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Builds the page for position, fills it from the database, rotates the slots and wires the
     * menu buttons. The returned root view is also the key that isViewFromObject compares.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //加载视图，初始化各个控件代码
        View view = LayoutInflater.from(mContext).inflate(R.layout.chinese_englist_listview, null);
        ListView listView = view.findViewById(R.id.chinese_and_english_listview);
        mMenuLayout = view.findViewById(R.id.chinese_and_english_menu);
        mListView = listView;
        ImageView mCopy = view.findViewById(R.id.chinese_and_english_menu_copy);
        ImageView mShare = view.findViewById(R.id.chinese_and_english_menu_share);
        ImageView mCancel = view.findViewById(R.id.chinese_and_english_menu_cancle);

        //准备数据
        bibleBeans = new ArrayList<BibleBean>();
        BibleDBManager dbm = new BibleDBManager(mContext);
        SQLiteDatabase db = dbm.openDatabase();
        // Selects every verse of one chapter; the book id and section come from this page's mList
        // entry and are joined into the SQL text.
        Cursor cursor = db.rawQuery("select * from Bible where Book_id = " + mList.get(position).getBook_id()+" and section ="+mList.get(position).getSection(), null);
        while ((cursor.moveToNext())) {
            BibleBean b;
            //先区分简繁各自对应的解释
            if (isChinese) {
                String name = cursor.getString(cursor.getColumnIndex("Chinese_name"));
                String chinese = cursor.getString(cursor.getColumnIndex("Chinese"));
                String english = cursor.getString(cursor.getColumnIndex("English"));
                String annotation = cursor.getString(cursor.getColumnIndex("Chinese_annotation"));
                int section = cursor.getInt(cursor.getColumnIndex("Section"));
                int node = cursor.getInt(cursor.getColumnIndex("Node"));

                //添加中文到预计显示的列表中
                b = new BibleBean(name, chinese, english, annotation, section, node);
            } else {
                String name = cursor.getString(cursor.getColumnIndex("Traditional_name"));
                String chinese = cursor.getString(cursor.getColumnIndex("Traditional"));
                String english = cursor.getString(cursor.getColumnIndex("English"));
                String annotation = cursor.getString(cursor.getColumnIndex("Traditional_annotation"));
                int section = cursor.getInt(cursor.getColumnIndex("Section"));
                int node = cursor.getInt(cursor.getColumnIndex("Node"));

                //添加繁体到预计显示的列表中
                b = new BibleBean(name, chinese, english, annotation, section, node);
            }
            //添加中文数据
            if(!OtherUtils.isBlank(b.getChinese())) {
                // Type 1 row, holding the simplified or traditional verse text; blank text gives
                // no row.
                BibleBean bible = new BibleBean(b.getChinese_name(), b.getNode(), b.getSection(), b.getChinese(), false, 1);
                bibleBeans.add(bible);
            }
            //判断英文是否需要添加
            if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_English") && !OtherUtils.isBlank(b.getEnglish())) {
                // Type 2 row: the English text goes into the same chinese field, so the item
                // adapter tells rows apart only by type. Both preferences are read again for each
                // verse.
                BibleBean bible = new BibleBean(b.getChinese_name(), b.getNode(), b.getSection(), b.getEnglish(), false, 2);
                bibleBeans.add(bible);
            }
            //判断是否需要添加注释
            if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_Annotation") && !OtherUtils.isBlank(b.getChinese_annotation())) {
                // Type 3 row for the annotation. With both settings on, a verse fills up to three
                // consecutive rows that share one node and section.
                BibleBean bible = new BibleBean(b.getChinese_name(), b.getNode(), b.getSection(), b.getChinese_annotation(), false, 3);
                bibleBeans.add(bible);
            }
        }
        // The cursor and database are closed before the item adapter is built; the rows already
        // copied into bibleBeans stay usable.
        cursor.close();
        dbm.closeDatabase();
        mAdapter = new ChineseEnglishBibleItemAdapter(mContext,bibleBeans,mSize,false);
        //存储当前位置视图对象
        int current = CatalogueBean.getmTwoOrThree();
        if(current<3){//当前viewpager有1，2，3号则循环覆盖1，2号
            current++;
            CatalogueBean.setmTwoOrThree(current);
            if(mUpView!=null){
                mSelectView = mUpView;
                mSelectAdapter = mUpAdapter;
                mSelectListView = mUpListView;
            }
            if(mNextView!=null){
                mUpView = mNextView;
                mUpAdapter = mNextAdapter;
                mUpListView = mNextListView;
            }

            mNextView = mMenuLayout;
            mNextAdapter = mAdapter;
            mNextListView = listView;
        }else{//当前不小于3时，就用当前页拷贝给上一页，将本页存储在当前页中
            // From then on, each new page shifts Select to Up and Next to Select and is stored in
            // Next, so the slots hold the three pages built last until setPrimaryItem or
            // setPointFirstLast changes Select.
            if(mSelectView!=null){
                mUpView = mSelectView;
                mUpListView = mSelectListView;
                mUpAdapter = mSelectAdapter;
            }
            if(mNextView!=null){
                mSelectView = mNextView;
                mSelectListView = mNextListView;
                mSelectAdapter = mNextAdapter;
            }
            //当前缓存本页
            mNextView = mMenuLayout;
            mNextListView = listView;
            mNextAdapter = mAdapter;
        }


        //成功显示
        listView.setAdapter(mAdapter);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG,"I'm Long Click");
                // Long-pressing opens the menu on the page in the Select slot, the page shown.
                mSelectView.setVisibility(View.VISIBLE);
                // wantShare(true) redraws the rows with checkboxes shown, so rows can be ticked
                // before a copy or share.
                mSelectAdapter.wantShare(true);
                mSelectAdapter.notifyDataSetChanged();
                // Returning false leaves the long press marked as not handled.
                return false;
            }
        });
        //Share
        mCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"want to Copy");
                // The text is built before the menu hides and share mode ends; the checkbox states
                // in the static map are left as they are.
                CopyOrShare(true);
                mSelectView.setVisibility(View.GONE);
                mSelectAdapter.wantShare(false);
                mSelectAdapter.notifyDataSetChanged();
            }
        });
        mShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"want to Share");
                CopyOrShare(false);
                mSelectAdapter.wantShare(false);
                mSelectView.setVisibility(View.GONE);
                mSelectAdapter.notifyDataSetChanged();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"want to Share");
                mSelectAdapter.wantShare(false);
                mSelectView.setVisibility(View.GONE);
                mSelectAdapter.notifyDataSetChanged();
            }
        });

        container.addView(view);
        return view;
    }

    //用户选中了哪些
    private void CopyOrShare(boolean isCopy){
        // Walks the Select page's rows in order and joins the text of each ticked row. The
        // reference takes the name and section of the first ticked row; start is that row's node
        // and over is the last ticked row's node. Example: ticking the verse and English rows of
        // node 3 and the verse row of node 4 in section 2 gives the three texts followed by (Name
        // 2:3-4); ticking only node 3's rows gives (Name  2:3).
        String reference = "",text = "";
        int start =0,over = 0;
        for (int i=0;i<mSelectAdapter.getCount();i++){
            //遍历特征值
            if(ChineseEnglishBibleItemAdapter.getIsSelected().get(i)) {
                BibleBean item = mSelectAdapter.getItem(i);
                if(reference == "") {
                    reference = item.getChinese_name() + "  "+item.getSection()+":";
                }
                if(start==0)
                    start = item.getNode();
                over = item.getNode();
                text += item.getChinese();
            }
        }
        //这里是章节连续的格式化
        String content;
        // With nothing ticked, start and over stay 0 and the content is just "(0)".
        if (start == over){
            content = text+"("+reference+start+")";
        }else{
            content = text+"("+reference+start+"-"+over+")";
        }
        Log.d(TAG,"Copy Content:"+content);
        //最后分享与复制
        if(isCopy){
            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(content);
            Toast.makeText(mContext,"已复制到剪贴板",Toast.LENGTH_SHORT).show();
        }else {
            // Opens the share panel on mActivity with the four targets in setDisplayList; the
            // result comes back to umShareListener.
            new ShareAction(mActivity).withText(content).
                    setDisplayList(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL)
                    .setCallback(umShareListener)
                    .open();
        }
    }

    //改变全局字体
    public void setTextSize(int size){
        // mSize is stored for pages built later, then each slot adapter redraws at the new size,
        // and the pager is told to refresh.
        mSize = size;
        if(mUpAdapter!=null)
            mUpAdapter.itemChangeTextSize(size);
        mSelectAdapter.itemChangeTextSize(size);
        mNextAdapter.itemChangeTextSize(size);
        notifyDataSetChanged();
    }

    private Handler mHandler =new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            Log.e(TAG,"mse.wat:"+msg.what);
            // msg.what is taken as a 1-based verse number and turned into a row index. Verse 5
            // gives row 4, or row 8 when the English setting is on, where each verse is counted as
            // two rows.
            int node = msg.what -1;
            if(PreferencesUtils.getSharePreBoolean(mContext,"Bible_Setting_English")){
                node = node*2;
            }
            if(mSelectListView!=null){
                mSelectListView.setSelection(node);//第一行为0
                mSelectAdapter.notifyDataSetChanged();
            }
        }
    };
    //跳转到指定的经文节点
    public void jumpNodePosition(final int node){
        // The verse's row is the first row of its node, after the English and annotation rows of
        // the verses before it and without the rows left out for blank text.
        int row = 0;
        // Stopping at count-1 keeps row a valid index when node lies past the last verse. On an
        // empty list the loop never runs and row stays 0.
        if(mSelectListView!=null) {
            while(row<mSelectAdapter.getCount()-1 && mSelectAdapter.getItem(row).getNode()<node)
                row++;
            //投递到列表的消息队列中执行
            final int finalRow = row;
            mSelectListView.post(new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG,"我在主线程中，我要跳转到："+finalRow);
                    mSelectListView.setSelection(finalRow);
                }
            });
        }
    }

    //夜间模式
    public void darkReading(boolean isDark){
        // Only the text colors of the slot adapters change here; the row background follows the
        // Eyeshield preference read in the item adapter's getView.
        if(mUpAdapter!=null)
            mUpAdapter.darkReading(isDark);
        mSelectAdapter.darkReading(isDark);
        mNextAdapter.darkReading(isDark);
        notifyDataSetChanged();
    }

    //---左右横向滑动中刷新视图 左滑/右滑
    public void setPointFirstLast(){
        //用当前页去填充前一页
        mUpView = mSelectView;
        // mMenuLayout, mListView and mAdapter always belong to the page instantiated last, and that
        // page becomes the Select page here.
        mUpAdapter = mSelectAdapter;
        mUpListView = mSelectListView;

        mSelectView = mMenuLayout;
        mSelectAdapter = mAdapter;
        mSelectListView = mListView;

        // Up takes the old Select, so the previous Up page drops out of the slots; Next is left as
        // it was.
        notifyDataSetChanged();
    }
    /**
     * Copies the Up slot into Next and leaves Up and Select untouched; MoveUnpoint below does
     * exactly the same.
     */
    public void setUnPointFirstLast(){
        //用上一页去填充下一页
        mNextView = mUpView;//带布局的控件
        mNextListView = mUpListView;
        mNextAdapter = mUpAdapter;//adapter
        notifyDataSetChanged();
    }

    //---用上一页去填充下一页
    public void MoveUnpoint(){
        mNextView = mUpView;//带布局的控件
        mNextListView = mUpListView;
        mNextAdapter = mUpAdapter;//adapter
        notifyDataSetChanged();
    }


    /**
     * Hides the menu and checkboxes on the Select page, and does nothing while no Select page is
     * set.
     */
    public void CloseMenu(){
        if(mSelectView!=null) {
            mSelectAdapter.wantShare(false);
            mSelectView.setVisibility(View.GONE);
            mSelectAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The page the pager shows takes the Select slot, whatever order the pages were built in.
        mSelectView = ((View) object).findViewById(R.id.chinese_and_english_menu);
        mSelectListView = ((View) object).findViewById(R.id.chinese_and_english_listview);
        // The adapter is read back from the list view, where instantiateItem set it, so all three
        // Select fields point at one page.
        mSelectAdapter = (ChineseEnglishBibleItemAdapter) mSelectListView.getAdapter();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view is removed; any slot fields that point at it keep their references until
        // they are overwritten.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page's root view, so the key object and the view are the
        // same object.
        return view == object;
    }

}
