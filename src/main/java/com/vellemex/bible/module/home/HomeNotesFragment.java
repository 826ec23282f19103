/*
 * Lists saved notes newest first from a direct database query, through a cursor adapter that also
 * records each bound row's id and text into mList by position. Tapping a row hands that note's id
 * and text to Notes' statics and opens the note editor; a long press offers delete, which removes
 * the note by key and queries again. The query reruns on every resume, so edits from the editor
 * show when the user returns.
 */
package com.vellemex.bible.module.home;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.app.MyApplication;
import com.vellemex.bible.app.PublicActivity;
import com.vellemex.bible.model.entities.DaoSession;
import com.vellemex.bible.model.entities.Notes;
import com.vellemex.bible.model.entities.NotesDao;

import java.util.ArrayList;
import java.util.List;

public class HomeNotesFragment extends BaseFragment {

    private Unbinder mBinder;
    private NotesAdapter mAdapter;
    private Cursor mQuery;
    private List<Notes> mList;

    @BindView(R.id.home_notes_listview)
    ListView mListview;

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home_notes, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Querying again on each resume picks up notes added or changed on the editor screen.
        initData();
    }

    @Override
    public void initData() {
        // Descending id puts the most recently inserted notes first.
        String sort = NotesDao.Properties.Id.columnName + " DESC";
        // Rebuilt empty here; bindView fills it again as rows are drawn.
        mList = new ArrayList<Notes>();
        // 换新查询前关闭上一次列表的游标
        if (mAdapter != null) {
            // changeCursor closes the old cursor, so swapping in null releases the previous query
            // before a new one opens.
            mAdapter.changeCursor(null);
        }
        mQuery = MyApplication.getDb().query("Notes",
                DaoSession.getNotesDao().getAllColumns(), null, null,
                null, null, sort);
        // A first row means the list is shown; CursorAdapter moves the cursor to each position
        // itself, so this move skips no row.
        if (mQuery.moveToNext()) {
            mListview.setVisibility(View.VISIBLE);
            // The third argument is CursorAdapter's auto-requery flag.
            mAdapter = new NotesAdapter(getActivity(), mQuery, true);
            mListview.setAdapter(mAdapter);
        } else {
            mListview.setVisibility(View.GONE);
            // With no rows no adapter owns the cursor, so it is closed here.
            mQuery.close();
        }
    }

    @Override
    protected void initListener() {
        // 监听列表点击
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), PublicActivity.class);
                intent.putExtra("Public_tag", "HomeAddNotes");
                // The editor reads these statics; position picks the mList slot that bindView
                // filled for this row.
                Notes.setmEditID(mList.get(position).getId());
                Notes.setmEditNote(mList.get(position).getNote());
                startActivity(intent);
            }
        });

        // 监听列表长按事件
        mListview.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.setHeaderTitle("确认删除");
                // Item id 0 deletes; id 1 has no case and goes to the super call.
                menu.add(Menu.NONE, 0, Menu.NONE, "确认");
                menu.add(Menu.NONE, 1, Menu.NONE, "取消");
            }
        });

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        switch (item.getItemId()) {
            case 0:

                // info.position is the long-pressed row; after deleting by key, initData queries
                // again and rebuilds mList.
                DaoSession.getNotesDao().deleteByKey(mList.get(info.position).getId());
                initData();

                return true;
        }
        return super.onContextItemSelected(item);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

    public class NotesAdapter extends CursorAdapter {

        public NotesAdapter(Context context, Cursor cursor, boolean b) {
            super(context, cursor, b);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
            ViewHolder vh = new ViewHolder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.notes_list_item, viewGroup, false);

            vh.tv_name = view.findViewById(R.id.notes_list_item_name);
            vh.tv_time = view.findViewById(R.id.notes_list_item_time);

            view.setTag(vh);

            return view;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {

            ViewHolder vh = (ViewHolder) view.getTag();

            // 将笔记本内容按行号存到List列表中：行可能乱序或多次绑定
            while (mList.size() <= cursor.getPosition()) {
                mList.add(null);
            }
            // Column 0 is read as the id and column 4 as the note text by index in getAllColumns
            // order, so changing the DAO's column order changes what is read.
            mList.set(cursor.getPosition(), new Notes(cursor.getLong(0), cursor.getString(4)));

            // Columns 1 and 5 give the shown name and time.
            vh.tv_name.setText(cursor.getString(1));
            vh.tv_time.setText(cursor.getString(5));

        }
    }

    /**
     * Keeps a row's two text views on its tag so bindView does not look them up again.
     */
    static class ViewHolder {
        TextView tv_name;
        TextView tv_time;

    }

    @OnClick({R.id.home_notes_addnote, R.id.home_notes_back})
    public void onClick(View view) {
        switch (view.getId()) {

            // Opens the same editor as a row tap but sets no edit statics.
            case R.id.home_notes_addnote:

                Intent intent = new Intent();
                intent.setClass(getActivity(), PublicActivity.class);
                intent.putExtra("Public_tag", "HomeAddNotes");
                startActivity(intent);

                Log.d("Rain", "添加成功");

                break;

            case R.id.home_notes_back:
                // Back closes the host activity.
                getActivity().finish();

                break;
        }
    }

}
