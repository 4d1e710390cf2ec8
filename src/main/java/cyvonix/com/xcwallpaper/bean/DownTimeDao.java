/*
 * Maps DownTime objects to rows of the DOWN_TIME table through greenDAO's AbstractDao, using a
 * nullable Long primary key and four text columns. createTable and dropTable manage the schema.
 * bindValues writes an entity's fields into a prepared statement by 1-based parameter index, while
 * readKey and readEntity read cursor columns starting at a caller-supplied offset. After an
 * insert, updateKeyAfterInsert copies the generated row id back into the entity. The column order
 * in Properties, the CREATE statement, the bind indexes and the cursor offsets must all agree, or
 * values land in the wrong columns.
 */
package cyvonix.com.xcwallpaper.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "DOWN_TIME".
*/
public class DownTimeDao extends AbstractDao<DownTime, Long> {

    /**
     * Table name shared by the CREATE and DROP statements; keep it identical to the quoted name
     * used there.
     */
    public static final String TABLENAME = "DOWN_TIME";

    /**
     * Properties of entity DownTime.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make this the key property; it maps to the "_id"
         * column, which readKey and readEntity read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 to 4 give each text column's position: its bind index is ordinal + 1 and its
         * cursor position is offset + ordinal.
         */
        public final static Property Down_time = new Property(1, String.class, "down_time", false, "down_time");
        public final static Property Down_wp_id = new Property(2, String.class, "down_wp_id", false, "down_wp_id");
        public final static Property Image_is_down = new Property(3, String.class, "image_is_down", false, "image_is_down");
        public final static Property Wallpaper_is_down = new Property(4, String.class, "wallpaper_is_down", false, "wallpaper_is_down");
    }


    public DownTimeDao(DaoConfig config) {
        super(config);
    }
    
    public DownTimeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id carries a constraint; the four TEXT columns accept NULL, which is how null
        // entity fields are stored.
        db.execSQL("CREATE TABLE " + constraint + "\"DOWN_TIME\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"down_time\" TEXT," + // 1: down_time
                "\"down_wp_id\" TEXT," + // 2: down_wp_id
                "\"image_is_down\" TEXT," + // 3: image_is_down
                "\"wallpaper_is_down\" TEXT);"); // 4: wallpaper_is_down
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a table that is not present makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWN_TIME\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownTime entity) {
        // The statement is reused across entities and null fields are skipped below, so clearing
        // first makes every skipped parameter NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, hence NULL, so SQLite assigns the next
        // AUTOINCREMENT value on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String down_time = entity.getDown_time();
        if (down_time != null) {
            stmt.bindString(2, down_time);
        }

        String down_wp_id = entity.getDown_wp_id();
        if (down_wp_id != null) {
            stmt.bindString(3, down_wp_id);
        }

        String image_is_down = entity.getImage_is_down();
        if (image_is_down != null) {
            stmt.bindString(4, image_is_down);
        }

        String wallpaper_is_down = entity.getWallpaper_is_down();
        if (wallpaper_is_down != null) {
            stmt.bindString(5, wallpaper_is_down);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownTime entity) {
        // Same binding as the DatabaseStatement overload, for the raw Android statement type; edit
        // the two overloads together.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String down_time = entity.getDown_time();
        if (down_time != null) {
            stmt.bindString(2, down_time);
        }

        String down_wp_id = entity.getDown_wp_id();
        if (down_wp_id != null) {
            stmt.bindString(3, down_wp_id);
        }

        String image_is_down = entity.getImage_is_down();
        if (image_is_down != null) {
            stmt.bindString(4, image_is_down);
        }

        String wallpaper_is_down = entity.getWallpaper_is_down();
        if (wallpaper_is_down != null) {
            stmt.bindString(5, wallpaper_is_down);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Gives null rather than 0 when the key column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownTime readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the row. With offset 0 the five values
        // come from columns 0 to 4; with offset 5 they come from columns 5 to 9. A NULL column
        // yields a null field, not 0 or an empty string.
        DownTime entity = new DownTime(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // down_time
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // down_wp_id
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // image_is_down
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // wallpaper_is_down
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownTime entity, int offset) {
        // Refills an instance the caller already holds, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDown_time(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDown_wp_id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setImage_is_down(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWallpaper_is_down(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownTime entity, long rowId) {
        // Example: inserting an entity with a null id that SQLite stores as row 7 sets its id to
        // 7, so a later update or delete on the same object targets row 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownTime entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownTime entity) {
        // True once an id is present, whether set by updateKeyAfterInsert, by readEntity or by the
        // caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }
    
}
