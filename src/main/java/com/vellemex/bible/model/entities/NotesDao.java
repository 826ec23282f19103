/*
 * Maps Notes entities to the six-column Notes table: an auto-increment _id, then name, section,
 * node, note and time, all NOT NULL except _id. Column order must agree in Properties,
 * createTable, bindValues and both readEntity methods. The property with ordinal i is bound at
 * statement index i+1 and read at cursor offset+i. After an insert, updateKeyAfterInsert copies
 * the new row id back into the entity.
 */
package com.vellemex.bible.model.entities;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "Notes".
*/
public class NotesDao extends AbstractDao<Notes, Long> {

    public static final String TABLENAME = "Notes";

    /**
     * Properties of entity Notes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 5 are the cursor positions relative to offset. Reordering here needs the
         * same change in bindValues and readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Section = new Property(2, int.class, "section", false, "SECTION");
        public final static Property Node = new Property(3, int.class, "node", false, "NODE");
        public final static Property Note = new Property(4, String.class, "note", false, "NOTE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
    };


    public NotesDao(DaoConfig config) {
        super(config);
    }
    
    public NotesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // When ifNotExists is false, the statement fails if a Notes table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"Notes\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT NOT NULL ," + // 1: name
                "\"SECTION\" INTEGER NOT NULL ," + // 2: section
                "\"NODE\" INTEGER NOT NULL ," + // 3: node
                "\"NOTE\" TEXT NOT NULL ," + // 4: note
                "\"TIME\" TEXT NOT NULL );"); // 5: time
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Notes\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notes entity) {
        // Statements are reused, so the old bindings are cleared first. Without this, a null id
        // would leave the previous entity's id bound at index 1.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves index 1 as NULL, so SQLite assigns the next AUTOINCREMENT value.
        // Example: the last row is 7 and the entity has no id, so the new row gets _id 8.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // SQLiteStatement.bindString rejects null, so name, note and time must all be set before
        // insert, which matches their NOT NULL columns.
        stmt.bindString(2, entity.getName());
        stmt.bindLong(3, entity.getSection());
        stmt.bindLong(4, entity.getNode());
        stmt.bindString(5, entity.getNote());
        stmt.bindString(6, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is null only when the _id column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notes readEntity(Cursor cursor, int offset) {
        // Arguments follow the Notes constructor order: id, name, section, node, note, time.
        // offset lets the same code read these columns when other columns come before them in the
        // cursor.
        Notes entity = new Notes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // name
            cursor.getInt(offset + 2), // section
            cursor.getInt(offset + 3), // node
            cursor.getString(offset + 4), // note
            cursor.getString(offset + 5) // time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notes entity, int offset) {
        // Overwrites every field of an existing entity in place, including the id, which may
        // become null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.getString(offset + 1));
        entity.setSection(cursor.getInt(offset + 2));
        entity.setNode(cursor.getInt(offset + 3));
        entity.setNote(cursor.getString(offset + 4));
        entity.setTime(cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notes entity, long rowId) {
        // Writes SQLite's row id into the entity so that later update or delete calls find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notes entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows update() to rewrite existing Notes rows.
        return true;
    }
    
}
