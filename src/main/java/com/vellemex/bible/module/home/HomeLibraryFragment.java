/*
 * Shows the book library. On data init it posts a paging request, passes the reply through
 * DESHelper, parses it as a JSON array and fills the list with one bean per element. Tapping a
 * book stores its URL and title in the bean's statics, then either opens the PDF screen when the
 * file is already in the app's download folder, or starts a system download into that folder and
 * registers a completion receiver. The file name is the title plus ".pdf" here and in the PDF
 * screen, so both must build it the same way.
 */
package com.vellemex.bible.module.home;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.VolleyError;
import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.utils.DESHelper;
import com.vellemex.bible.utils.OtherUtils;
import com.vellemex.bible.utils.PreferencesUtils;
import com.vellemex.bible.utils.VolleyInterface;
import com.vellemex.bible.utils.VolleyRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeLibraryFragment extends BaseFragment {

    private HomeLibraryAdapter mAdapter;
    private List<HomeLibraryBean> mList;
    private Unbinder mBinder;
    private static String TAG = "Bible,HomeLibraryFragment";

    @BindView(R.id.home_library_listview)
    ListView mListview;

    // 下载接收器
    public HomeLibraryDownLoadCompleteReceiver receiver;

    // 获取Download文件路径
    public static final String PDF_PATH = Environment.getExternalStorageDirectory().getPath()
            + "/Android/data/com.vellemex.bible/files/Download/";

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home_library, null);
    }


    @Override
    public void initData() {
        // A new list on each init, so entries from an earlier load are not appended to.
        mList = new ArrayList<HomeLibraryBean>();
        getLibraryData();
    }

    private void getLibraryData() {
        HashMap<String, String> params = new HashMap<>();
        // Only the first page of ten books is requested; nothing here asks for later pages.
        params.put("PageIndex", "1");
        params.put("PageSize", "10");
        // 书库服务器地址（host:port）可在设置"Library_Server"中指定，未设置时用默认地址
        String server = PreferencesUtils.getSharePreStr(getActivity(), "Library_Server");
        VolleyRequest.RequestPost(getActivity(), "http://" + (OtherUtils.isBlank(server) ? "203.0.113.10:8003" : server)
                        + "/api/BibleLibrary/GetBibleLibrary",
                TAG, params, new VolleyInterface(getActivity(), VolleyInterface.mListener, VolleyInterface.mErrorListener) {
                    @Override
                    public void onMySuccess(String result) {
                        Log.d(TAG, "Success：" + result);
                        try {
                            // The reply goes through DESHelper.doWork(…, false) before parsing; if
                            // the result is not a JSON array, the catch below takes it and no
                            // adapter is set.
                            JSONArray array = new JSONArray(DESHelper.doWork(result, false));
                            Log.d(TAG, "array:" + array.length());
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject object = array.getJSONObject(i);
                                Log.d(TAG, "object:" + object.toString());

                                // optString and optInt give "" or 0 for missing keys instead of
                                // throwing, so a sparse record still becomes a bean.
                                String bookAbstract = object.optString("Abstract");
                                String bookUrl = object.optString("BookUrl");
                                String createDate = object.optString("CreateDate");
                                int downloads = object.optInt("Downloads");
                                String id = object.optString("ID");
                                String imagesUrl = object.optString("ImagesUrl");
                                String modifyDate = object.optString("ModifyDate");
                                String title = object.optString("Title");

                                mList.add(new HomeLibraryBean(id, title, imagesUrl,
                                        bookAbstract, bookUrl, downloads, createDate, modifyDate));
                            }
                            // 设置适配器
                            mAdapter = new HomeLibraryAdapter(getActivity(), mList);
                            mListview.setAdapter(mAdapter);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.d(TAG, "有异常：" + e);
                        }
                    }

                    @Override
                    public void onMyError(VolleyError error) {
                        // Network errors are only logged; the list keeps whatever it showed
                        // before.
                        Log.d(TAG, "Error:" + error);
                    }

                });
    }

    // 监听
    @Override
    protected void initListener() {
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // 获取选中Bean
                HomeLibraryBean homeLibraryBean = mAdapter.getItem(position);
                if (homeLibraryBean != null) {
                    // 静态保存选中经书的地址和名称
                    HomeLibraryBean.setPdfUrl(homeLibraryBean.getBookUrl());
                    // The statics are set before the file check so the PDF screen, started below,
                    // reads this book's data.
                    HomeLibraryBean.setPdfName(homeLibraryBean.getTitle());

                    // 查询判断Bean是否下载过
                    File file = new File(PDF_PATH + homeLibraryBean.getTitle() + ".pdf");

                    // The canonical-path check turns away titles that resolve outside the download
                    // folder, such as one containing "../", before anything is read or downloaded.
                    if (!isInsideDownloadDir(file)) {
                        Toast.makeText(getActivity(), "数据异常，请联系客服", Toast.LENGTH_SHORT).show();
                    } else if (!file.exists()) {  // 没有下载
                        // 提示下载及相关处理
                        Toast.makeText(getActivity(), homeLibraryBean.getTitle() + "已进入后台下载，您可先阅读其他经文", Toast.LENGTH_SHORT).show();

                        // 调用系统下载方法
                        DownloadManager.Request request = new DownloadManager
                                .Request(Uri.parse(homeLibraryBean.getBookUrl()));
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
                        request.setTitle("下载" + homeLibraryBean.getTitle());
                        request.setDescription("正在下载，请稍后");
                        // Writes to Download/<title>.pdf in the app's external files dir, the
                        // place PDF_PATH names, so the exists() check finds it on the next tap.
                        request.setDestinationInExternalFilesDir(getActivity(), Environment.DIRECTORY_DOWNLOADS, homeLibraryBean.getTitle() + ".pdf");
                        DownloadManager manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                        // 设置下载管理员
                        HomeLibraryDownLoadCompleteReceiver.setHLDLManager(manager);
                        long downloadId = manager.enqueue(request);
                        // The id goes into the receiver's shared list.
                        HomeLibraryDownLoadCompleteReceiver.getmDownList().add(String.valueOf(downloadId));
                        Log.d(TAG, "开始下载" + downloadId);
                        // 注册广播接收者
                        receiver = new HomeLibraryDownLoadCompleteReceiver();
                        HomeLibraryDownLoadCompleteReceiver.setHLDLReceiver(receiver);
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
                        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
                        // A new receiver instance is registered on each download start; the shared
                        // static keeps only the latest one.
                        getActivity().registerReceiver(receiver, intentFilter);

                    } else {  // 存在文件
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), PublicActivity.class);
                        intent.putExtra("Public_tag", "PDFView");
                        // The PDF screen finds the book through the bean's statics set above, not
                        // through this intent.
                        startActivity(intent);

                    }

                } else {
                    Toast.makeText(getActivity(), "数据异常，请联系客服", Toast.LENGTH_SHORT).show();
                }

                // 刷新适配器
                mAdapter.notifyDataSetChanged();

            }
        });
    }


    /**
     * Canonical paths resolve "." and ".." segments and symbolic links; the separator added to the
     * base keeps a sibling folder whose name starts with the same text from passing. If a path
     * cannot be resolved, the file counts as outside.
     */
    private static boolean isInsideDownloadDir(File file) {
        try {
            String base = new File(PDF_PATH).getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    // 绑定控件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 界面销毁后书库的回复不再送来
        VolleyRequest.getRequestQueue(getActivity()).cancelAll(TAG);
        mBinder.unbind();
    }

}
