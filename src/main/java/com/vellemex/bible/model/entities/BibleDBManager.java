package com.vellemex.bible.model.entities;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.util.Log;

import com.vellemex.bible.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Opens the bundled bible.db, copying it out of res/raw the first time. The constructor does the
 * copy and the open, so each instance holds its own connection.
 */
public class BibleDBManager {
    private final int BUFFER_SIZE =2048;
    public static final String PACKAGE_NAME ="com.vellemex.bible";
    public static final String DB_NAME = "bible.db"; //保存的数据库文件名
    /**
     * With getDataDirectory() returning "/data", this is
     * /data/data/com.vellemex.bible/databases.
     */
    public static final String DB_PATH = "/data"
            + Environment.getDataDirectory().getAbsolutePath() + "/"
            + PACKAGE_NAME + "/databases"; //在手机里存放数据库的位置(data/data/包名/databases)

    private SQLiteDatabase database;
    private Context context;

    public BibleDBManager(Context context) {
        this.context = context;
        database=this.openDatabase(DB_PATH + "/"
                + DB_NAME);
    }

    /**
     * Returns the connection opened in the constructor, or null if copying or opening failed.
     */
    public SQLiteDatabase openDatabase() {
        return this.database;
    }

    private SQLiteDatabase openDatabase(String dbfile) {
        try {
            // The copy runs only when the file is absent, so an existing file is never replaced by
            // the raw resource. The databases directory is made first if it is missing.
            if (!(new File(dbfile).exists())) {//如果数据库文件不存在
                new File(dbfile).getParentFile().mkdirs();
                InputStream is = this.context.getResources().openRawResource(
                        R.raw.bible); //欲导入的数据库
                FileOutputStream fos = new FileOutputStream(dbfile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.close();
                is.close();
            }
            return SQLiteDatabase.openOrCreateDatabase(dbfile,
                    null);
        } catch (FileNotFoundException e) {
            Log.e("Database", "File not found");
            e.printStackTrace();
        } catch (IOException e) {
            Log.e("Database", "IO exception");
            e.printStackTrace();
            // Only the copy throws IOException: a half-written file would be opened as the
            // database on every later start, so it is removed and the next start copies again.
            new File(dbfile).delete();
        }
        return null;
    }

    public void closeDatabase(){
        this.database.close();
    }
}
