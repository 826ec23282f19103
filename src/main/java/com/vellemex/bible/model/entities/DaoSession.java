/*
 * Clones NotesDao's config and gives the clone the requested identity scope. It then builds a
 * NotesDao on that clone and registers it for the Notes entity. clear empties only that scope.
 */
package com.vellemex.bible.model.entities;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notesDaoConfig;

    /**
     * This field is static, so each new DaoSession replaces it. getNotesDao returns the DAO of the
     * session built most recently, or null before any session exists.
     */
    private static NotesDao notesDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        notesDaoConfig = daoConfigMap.get(NotesDao.class).clone();
        notesDaoConfig.initIdentityScope(type);

        notesDao = new NotesDao(notesDaoConfig, this);

        registerDao(Notes.class, notesDao);
    }
    
    public void clear() {
        notesDaoConfig.getIdentityScope().clear();
    }

    public static NotesDao getNotesDao() {
        return notesDao;
    }

}
