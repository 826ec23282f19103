/*
 * Runs once per process before any activity: opens the writable notes database and keeps it in a
 * static field for getDb, then reads the whole Catalog table of the bundled Bible database into
 * CatalogueBean's shared list.
 */
package com.vellemex.bible.app;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.vellemex.bible.model.entities.BibleDBManager;
import com.vellemex.bible.model.entities.DaoMaster;
import com.vellemex.bible.module.bible.CatalogueBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时打开笔记数据库，并读取圣经目录
 */
public class MyApplication extends Application {
    private static SQLiteDatabase db;

    @Override
    public void onCreate() {
        super.onCreate();
        // Both steps finish in Application.onCreate, before any activity starts, so screens can
        // read CatalogueBean's list and getDb without waiting.
        setupDatabase();
        initCatalogue();
    }

    //笔记数据库
    private void setupDatabase() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "notes-db", null);
        db = helper.getWritableDatabase();
        // DaoSession.getNotesDao()返回最新会话的NotesDao
        new DaoMaster(db).newSession();
    }

    //目录：每卷书的ID、书名、章数、每章节数和新旧约
    private void initCatalogue() {
        BibleDBManager manager = new BibleDBManager(this);
        Cursor cursor = manager.openDatabase().rawQuery("select * from Catalog", null);
        List<CatalogueBean> list = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Column 0 is skipped and columns 1 to 5 map in order to the constructor's arguments,
            // so the Catalog column order must stay as it is.
            list.add(new CatalogueBean(cursor.getInt(1), cursor.getString(2),
                    cursor.getInt(3), cursor.getString(4), cursor.getInt(5)));
        }
        cursor.close();
        // The cursor is closed before its database, and the list is published only after both are
        // closed.
        manager.closeDatabase();
        CatalogueBean.setList(list);
    }

    public static SQLiteDatabase getDb() {
        return db;
    }
}
