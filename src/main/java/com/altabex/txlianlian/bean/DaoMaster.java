/*
 * greenDAO entry point for a schema with one table. OpenHelper creates that table when the
 * database file is first made at SCHEMA_VERSION. DevOpenHelper handles any version change by
 * dropping the table and creating it again, which loses its rows. newDevSession chains it
 * together: helper, then a writable database, then a DaoMaster, then a session.
 */
package com.altabex.txlianlian.bean;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

@SuppressWarnings("ALL")
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // Only one DAO is part of this schema, so create and drop each touch a single table.
        InfraredDeviceDetailDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        InfraredDeviceDetailDao.dropTable(db, ifExists);
    }

    public static DaoSession newDevSession(Context context, String ownerName) {
        DevOpenHelper helper = new DevOpenHelper(context, ownerName);
        // Opening the writable database is what makes SQLite run onCreate or onUpgrade, depending
        // on the stored version.
        org.greenrobot.greendao.database.Database db = helper.getWritableDb();
        // The helper is not kept, so each call opens a new connection and session.
        return new DaoMaster(db).newSession();
    }

    /**
     * WARNING: Drops all table on Upgrade! Use only during development.
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }


        @Override
        public void onUpgrade(org.greenrobot.greendao.database.Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists is true, so a missing table does not stop the upgrade.
            dropAllTables(db, true);
            // Uses ifNotExists false through onCreate; this cannot clash because the table was
            // just dropped.
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends org.greenrobot.greendao.database.DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            // SCHEMA_VERSION is what SQLite compares with the stored version to decide between
            // onCreate and onUpgrade.
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(org.greenrobot.greendao.database.Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /**
     * Raising this makes existing databases go through onUpgrade; with DevOpenHelper that wipes
     * the stored rows.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(org.greenrobot.greendao.database.Database db) {
        super(db, SCHEMA_VERSION);
        // Registration adds the DAO's config to daoConfigMap; DaoSession reads it from there, and
        // without it that lookup would return null.
        registerDaoClass(InfraredDeviceDetailDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session scope caches loaded entities for this session's lifetime.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

}
