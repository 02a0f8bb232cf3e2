/*
 * Maps VideoInfo objects to rows of the VIDEO_INFO SQLite table through greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity's fields into a statement, and
 * readEntity builds or refills an entity from a cursor row. Column positions 0 to 4 are shared by
 * Properties, the CREATE TABLE text, the bind indexes (one higher, since binding starts at 1) and
 * the cursor offsets, so all of them must change together. After an insert, updateKeyAfterInsert
 * copies the new row id back into the entity.
 */
package com.miriria.base_self_innovate.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoInfoDao extends AbstractDao<VideoInfo, Long> {

    public static final String TABLENAME = "VIDEO_INFO";

    /**
     * Properties of entity VideoInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column position. The "true" marks id as the primary key,
         * stored in the "_id" column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CreateTime = new Property(1, long.class, "createTime", false, "CREATE_TIME");
        public final static Property VideoName = new Property(2, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoPath = new Property(3, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property Source = new Property(4, int.class, "source", false, "SOURCE");
    };


    public VideoInfoDao(DaoConfig config) {
        super(config);
    }
    
    public VideoInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling this on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: createTime
                "\"VIDEO_NAME\" TEXT NOT NULL ," + // 2: videoName
                "\"VIDEO_PATH\" TEXT NOT NULL ," + // 3: videoPath
                "\"SOURCE\" INTEGER NOT NULL );"); // 4: source
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoInfo entity) {
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, so after clearBindings it stays NULL and
        // AUTOINCREMENT assigns a new key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        // The name and path are bound without a null check, and both columns are declared NOT
        // NULL.
        stmt.bindString(3, entity.getVideoName());
        stmt.bindString(4, entity.getVideoPath());
        stmt.bindLong(5, entity.getSource());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoInfo entity) {
        // This overload repeats the binding for a raw SQLiteStatement. Both overloads must keep
        // the same indexes.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCreateTime());
        stmt.bindString(3, entity.getVideoName());
        stmt.bindString(4, entity.getVideoPath());
        stmt.bindLong(5, entity.getSource());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets reading start partway through a row. For example, with offset 5 the id
        // is read from column 5 and source from column 9.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VideoInfo readEntity(Cursor cursor, int offset) {
        // The argument order must match VideoInfo's constructor: id, createTime, videoName,
        // videoPath, source.
        VideoInfo entity = new VideoInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // createTime
            cursor.getString(offset + 2), // videoName
            cursor.getString(offset + 3), // videoPath
            cursor.getInt(offset + 4) // source
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, VideoInfo entity, int offset) {
        // This refills an existing entity in place instead of creating one, using the same offsets
        // as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCreateTime(cursor.getLong(offset + 1));
        entity.setVideoName(cursor.getString(offset + 2));
        entity.setVideoPath(cursor.getString(offset + 3));
        entity.setSource(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(VideoInfo entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, SQLite's row id is the key, so it becomes the
        // entity's id.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VideoInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(VideoInfo entity) {
        // Unlike getKey, there is no null check here, so a null entity throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base class run update operations on stored VideoInfo rows.
        return true;
    }
    
}
