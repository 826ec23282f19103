/*
 * Screen for writing a new note or editing an existing one, with a book/chapter/verse picker that
 * inserts scripture text. initData builds the three-level picker from the Catalog table, then
 * either starts empty or loads the note held in Notes' shared edit state. Choosing a picker entry
 * queries the Bible table and appends that verse to the text box. The back button inserts or
 * updates the note through the Notes DAO, clears the shared edit state and closes the activity;
 * initListener relies on pvOptions having been built in initData.
 */
package com.vellemex.bible.module.home;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.OptionsPickerView;
import com.vellemex.bible.R;
import com.vellemex.bible.app.BaseFragment;
import com.vellemex.bible.model.BibleBean;
import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.model.entities.DaoSession;
import com.vellemex.bible.model.entities.Notes;
import com.vellemex.bible.module.bible.CatalogueBean;
import com.vellemex.bible.utils.OtherUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeAddNotesFragment extends BaseFragment {

    OptionsPickerView pvOptions;

    private Unbinder mBinder;

    @BindView(R.id.home_add_notes_note)
    EditText mNote;

    /**
     * True when no note was being edited when the screen opened; decides between insert and update
     * on back.
     */
    private boolean isNew;

    ArrayList<String> mNameList = new ArrayList<>();     //书籍名称
    ArrayList<String> mSections;           //章号
    ArrayList<String> mNode;               //节号

    /**
     * The three top-level lists run in parallel for the picker: book names, then per book its
     * chapter numbers, then per book and chapter its verse numbers, all as one-based strings.
     */
    ArrayList<List<String>> mSectionsList = new ArrayList<>();       //所有章号列表
    ArrayList<List<String>> mNodes;                     //每一章所有节号列表
    ArrayList<List<List<String>>> mNodesList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_home_add_notes, null);
    }

    @Override
    public void initData() {
        setPVOptionData();
        if (OtherUtils.isBlank(Notes.getmEditNote())) {        //如果不是修改笔记，而是新增笔记时，编辑笔记框内不设置内容
            isNew = true;
        } else {
            mNote.setText(Notes.getmEditNote());         //编辑笔记内容
            isNew = false;
        }
    }

    private void setPVOptionData() {
        pvOptions = new OptionsPickerView(getActivity());
        BibleDBManager bibleDBManager = new BibleDBManager(getActivity());
        // Reads the whole Catalog table into beans first and closes the cursor and database before
        // building the picker lists.
        SQLiteDatabase db = bibleDBManager.openDatabase();
        String sql = "select * from Catalog";
        Cursor cursor = db.rawQuery(sql, null);
        List<CatalogueBean> catalogList = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Columns 1 to 5 of each Catalog row are passed in order; the first column is not
            // used.
            CatalogueBean bean = new CatalogueBean(cursor.getInt(1), cursor.getString(2),
                    cursor.getInt(3), cursor.getString(4), cursor.getInt(5));
            catalogList.add(bean);
        }
        cursor.close();
        bibleDBManager.closeDatabase();
        // Example: a book with 3 chapters and nodes "5,7,4" gives chapters "1","2","3" and verse
        // lists "1".."5", "1".."7" and "1".."4".
        for (CatalogueBean book : catalogList) {
            mNameList.add(book.getName());
            mSections = new ArrayList<>();
            mNodes = new ArrayList<>();
            for (int i = 0; i < book.getSection(); i++) {
                mSections.add(String.valueOf(i + 1));
                mNode = new ArrayList<>();
                // Entry i of the comma-separated nodes text is the verse count for chapter i+1, so
                // it needs at least as many entries as the book has chapters.
                String[] nodes = OtherUtils.split(book.getNodes(), ",");
                for (int j = 0; j < Integer.valueOf(nodes[i]); j++) {
                    mNode.add(String.valueOf(j + 1));
                }
                mNodes.add(mNode);
            }
            mNodesList.add(mNodes);
            mSectionsList.add(mSections);
        }
        pvOptions.setPicker(mNameList, mSectionsList, mNodesList, true);
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);     //设置选择默认值
    }

    @Override
    protected void initListener() {
        // Picker positions are zero-based while the table is one-based, so each index gets 1
        // added.
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                BibleDBManager dbManager = new BibleDBManager(getActivity());
                SQLiteDatabase db = dbManager.openDatabase();
                // Example: positions 0, 2, 4 select book_id 1, Section 3, Node 5.
                String sql = "select Chinese_name,Section,Node,Chinese from Bible where book_id = "
                        + (options1 + 1) + " and Section = " + (options2 + 1) + " and Node = " + (options3 + 1);
                Cursor cursor = db.rawQuery(sql, null);
                List<BibleBean> list = new ArrayList<>();
                while (cursor.moveToNext()) {
                    BibleBean bean = new BibleBean(cursor.getString
                            (cursor.getColumnIndex("Chinese_name")), cursor.getInt(cursor.getColumnIndex("Section")),
                            cursor.getInt(cursor.getColumnIndex("Node")), cursor.getString(cursor.getColumnIndex("Chinese")));
                    list.add(bean);
                }
                cursor.close();
                dbManager.closeDatabase();
                Log.d("Bible", "当前选中数据：" + list);
                // Appends only the first matching row as one line, shaped as name, chapter:verse,
                // then the verse text.
                mNote.append(list.get(0).getChinese_name() + " " + list.get(0).getSection() + ":" +
                        list.get(0).getNode() + " " + list.get(0).getChinese() + "\n");
            }
        });
    }

    @OnClick({R.id.home_add_notes_header_back, R.id.home_add_notes_header_menu})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.home_add_notes_header_back:      //返回
                Notes notes;
                // A blank new note is not saved; otherwise its title is the first 30 characters,
                // so a 45-character note gets a 30-character title and a 12-character note keeps
                // all 12.
                if (isNew) {   //如果是新增的笔记
                    if (!OtherUtils.isBlank(mNote.getText().toString())) {
                        notes = new Notes(null, mNote.getText().toString().substring(0,
                                mNote.getText().toString().length() <= 30 ? mNote.getText().toString().length() : 30), 0, 0,
                                mNote.getText().toString(), OtherUtils.getNowTime());
                        DaoSession.getNotesDao().insert(notes);
                    }
                } else {  //如果是修改笔记
                    // Edits reuse the stored id and cut the title at 20 characters, and are
                    // written even when the text is blank.
                    notes = new Notes(Long.valueOf(Notes.getmEditID()), mNote.getText().toString().substring(0,
                            mNote.getText().toString().length() <= 20 ? mNote.getText().toString().length() : 20), 0, 0,
                            mNote.getText().toString(), OtherUtils.getNowTime());
                    DaoSession.getNotesDao().update(notes);
                    // Clearing the shared edit state makes the next opening of this screen start
                    // as a new note.
                    Notes.setmEditNote(null);
                    Notes.setmEditID(0L);
                }
                getActivity().finish();
                break;
            case R.id.home_add_notes_header_menu:       //选择经文插入笔记
                // Opens the picker; the chosen verse reaches the note through the listener set in
                // initListener.
                pvOptions.show();   //弹出选项设置
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinder.unbind();
    }

}
