/*
 * Maps InfraredDeviceDetail entities to the six-column INFRARED_DEVICE_DETAIL table through
 * greenDAO's AbstractDao, keyed by the entity's own text id. createTable and dropTable manage the
 * schema, bindValues writes an entity into a prepared statement, and readKey and readEntity
 * rebuild it from a cursor row. Four orderings must stay in step: the Properties ordinals, the
 * CREATE TABLE column list, the bind positions and the cursor offsets. Property ordinal n is bind
 * position n+1 and cursor column offset+n. The key is never generated, so an entity must carry its
 * id before it is inserted.
 */
package com.altabex.txlianlian.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The second type argument makes the key a String, which is the entity id and not SQLite's integer
 * rowid.
 */
public class InfraredDeviceDetailDao extends AbstractDao<InfraredDeviceDetail, String> {

    public static final String TABLENAME = "INFRARED_DEVICE_DETAIL";

    /**
     * Properties of entity InfraredDeviceDetail.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set. Each ordinal is the cursor offset that
         * readEntity reads, and the last argument is the quoted SQL column name.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property DeviceId = new Property(1, String.class, "deviceId", false, "DEVICE_ID");
        public final static Property DeviceTid = new Property(2, String.class, "deviceTid", false, "DEVICE_TID");
        public final static Property Sn = new Property(3, String.class, "sn", false, "SN");
        public final static Property DeviceAliseName = new Property(4, String.class, "deviceAliseName", false, "DEVICE_ALISE_NAME");
        public final static Property RcCommand = new Property(5, String.class, "rcCommand", false, "RC_COMMAND");
    }


    public InfraredDeviceDetailDao(DaoConfig config) {
        super(config);
    }
    
    public InfraredDeviceDetailDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when the table is already present. With
        // false it fails in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is TEXT PRIMARY KEY NOT NULL, so an entity whose id is null is bound as NULL and the
        // insert is rejected. The other five columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"INFRARED_DEVICE_DETAIL\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"DEVICE_ID\" TEXT," + // 1: deviceId
                "\"DEVICE_TID\" TEXT," + // 2: deviceTid
                "\"SN\" TEXT," + // 3: sn
                "\"DEVICE_ALISE_NAME\" TEXT," + // 4: deviceAliseName
                "\"RC_COMMAND\" TEXT);"); // 5: rcCommand
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"INFRARED_DEVICE_DETAIL\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, InfraredDeviceDetail entity) {
        // The statement is reused for many entities, and a null field is skipped rather than
        // bound. Without clearing, a skipped position would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // Bind positions are 1-based, so ordinal 0 (id) goes to position 1 and ordinal 5
            // (rcCommand) to position 6.
            stmt.bindString(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String deviceTid = entity.getDeviceTid();
        if (deviceTid != null) {
            stmt.bindString(3, deviceTid);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
 
        String deviceAliseName = entity.getDeviceAliseName();
        if (deviceAliseName != null) {
            stmt.bindString(5, deviceAliseName);
        }
 
        String rcCommand = entity.getRcCommand();
        if (rcCommand != null) {
            stmt.bindString(6, rcCommand);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits in the first entity column, offset+0. The offset lets the entity's columns
        // start partway through a wider row, for example at offset 3 when three other columns come
        // first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public InfraredDeviceDetail readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which must match the column order; a
        // NULL column becomes a null field.
        InfraredDeviceDetail entity = new InfraredDeviceDetail(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // deviceId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // deviceTid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // sn
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // deviceAliseName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // rcCommand
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, InfraredDeviceDetail entity, int offset) {
        // Refills an existing instance in place, overwriting all six fields including the id, in
        // the same column order as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDeviceId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDeviceTid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSn(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDeviceAliseName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRcCommand(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    public final String updateKeyAfterInsert(InfraredDeviceDetail entity, long rowId) {
        // The rowId SQLite assigns is ignored because the key is the text id the entity already
        // holds.
        return entity.getId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(InfraredDeviceDetail entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public boolean hasKey(InfraredDeviceDetail entity) {
        // An entity counts as keyed as soon as its id is non-null, and an empty string counts as
        // well.
        return entity.getId() != null;
    }

    /**
     * Binds the same six values as the DatabaseStatement overload, but to the platform
     * SQLiteStatement type. A column change must be made in both overloads.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, InfraredDeviceDetail entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String deviceId = entity.getDeviceId();
        if (deviceId != null) {
            stmt.bindString(2, deviceId);
        }
 
        String deviceTid = entity.getDeviceTid();
        if (deviceTid != null) {
            stmt.bindString(3, deviceTid);
        }
 
        String sn = entity.getSn();
        if (sn != null) {
            stmt.bindString(4, sn);
        }
 
        String deviceAliseName = entity.getDeviceAliseName();
        if (deviceAliseName != null) {
            stmt.bindString(5, deviceAliseName);
        }
 
        String rcCommand = entity.getRcCommand();
        if (rcCommand != null) {
            stmt.bindString(6, rcCommand);
        }
    }
}
