/*
 * Maps LocalUserUpLoadBean objects to rows of LOCAL_USER_UP_LOAD_BEAN with greenDAO: an
 * auto-incremented Long key and two nullable text columns for image paths. createTable and
 * dropTable set up and remove the schema. bindValues copies entity fields into statement
 * parameters 1 to 3, and the read methods pull columns offset to offset + 2 back into an entity.
 * updateKeyAfterInsert writes the new row id into the entity after insertion. Column order must
 * match across Properties, the CREATE statement, the bind indexes and the cursor offsets.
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
 * DAO for table "LOCAL_USER_UP_LOAD_BEAN".
*/
public class LocalUserUpLoadBeanDao extends AbstractDao<LocalUserUpLoadBean, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "LOCAL_USER_UP_LOAD_BEAN";

    /**
     * Properties of entity LocalUserUpLoadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Key property at ordinal 0, stored in the "_id" column and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinals 1 and 2 equal the cursor offsets of the two path columns and are one less than
         * their bind indexes.
         */
        public final static Property Image_thumb_url = new Property(1, String.class, "image_thumb_url", false, "image_thumb_url");
        public final static Property Image_big_url = new Property(2, String.class, "image_big_url", false, "image_big_url");
    }


    public LocalUserUpLoadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LocalUserUpLoadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS turns a repeat creation into a no-op instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Both path columns are nullable TEXT, so an entity with a null path is stored with NULL
        // in that column.
        db.execSQL("CREATE TABLE " + constraint + "\"LOCAL_USER_UP_LOAD_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"image_thumb_url\" TEXT," + // 1: image_thumb_url
                "\"image_big_url\" TEXT);"); // 2: image_big_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, execSQL fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LOCAL_USER_UP_LOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocalUserUpLoadBean entity) {
        // Clearing matters because null fields are not bound below; without it a reused statement
        // would keep the previous entity's value in a skipped slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Leaving the key unbound lets AUTOINCREMENT pick the id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String image_thumb_url = entity.getImage_thumb_url();
        if (image_thumb_url != null) {
            stmt.bindString(2, image_thumb_url);
        }

        String image_big_url = entity.getImage_big_url();
        if (image_big_url != null) {
            stmt.bindString(3, image_big_url);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocalUserUpLoadBean entity) {
        // Mirrors the DatabaseStatement overload for android.database.sqlite.SQLiteStatement;
        // changes must be made to both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String image_thumb_url = entity.getImage_thumb_url();
        if (image_thumb_url != null) {
            stmt.bindString(2, image_thumb_url);
        }

        String image_big_url = entity.getImage_big_url();
        if (image_big_url != null) {
            stmt.bindString(3, image_big_url);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocalUserUpLoadBean readEntity(Cursor cursor, int offset) {
        // With offset 3 the id, thumbnail and big-image values come from columns 3, 4 and 5. NULL
        // columns become null fields.
        LocalUserUpLoadBean entity = new LocalUserUpLoadBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // image_thumb_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // image_big_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocalUserUpLoadBean entity, int offset) {
        // In-place variant for an existing object, using the same offset layout.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImage_thumb_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage_big_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(LocalUserUpLoadBean entity, long rowId) {
        // Example: an insert that becomes row 12 sets the entity's id to 12, so later update or
        // delete calls on it hit row 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(LocalUserUpLoadBean entity) {
        // A null entity returns a null key rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(LocalUserUpLoadBean entity) {
        // True once an id is present, whether from insertion, from reading or from the caller.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows AbstractDao to issue updates for this entity.
        return true;
    }
    
}
