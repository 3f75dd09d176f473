/*
 * Maps a Background object onto one row of the tb_background table. The static schemaInfo declares
 * the table's nine persisted properties, and BackgroundColumnInfo resolves each property name to a
 * column index at run time. Once realm$injectObjectContext() has bound the realm, row and indices
 * from the current object context, getters read the row by index. Setters write straight to the
 * table while underConstruction is set, and through realm.checkIfValid() and the row after the
 * constructor clears that flag. equals compares realm path, frozen state, version, table name and
 * row key, while hashCode uses only path, table name and key.
 */
package app.model;

import app.util.RequestHelper;
import io.realm.BaseRealm;
import io.realm.ProxyState;
import io.realm.RealmObject;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;

/**
 * Row-backed form of Background: every getter and setter below reads or writes the tb_background
 * row held in proxyState.row, not fields inherited from Background.
 */
public class BackgroundRealmProxy extends Background
    implements RealmObjectProxy,
               BackgroundModel {

    /**
     * Holds the index of each tb_background column as found in the schema. The nine fields,
     * super(9), the copy in copy(), and the count of 9 in the schema builder must all change together
     * when a column is added or dropped.
     */
    public static final class BackgroundColumnInfo extends ColumnInfo {
        /**
         * Each field holds the index returned by addColumnDetails for its property. Getters and
         * setters pass these values straight to row and table calls, so a mixed-up index reads or
         * writes the wrong column with no error from this class.
         */
        public long idIndex;
        public long categoryIdIndex;
        public long thumbnailIndex;
        public long enableIndex;
        public long isFreeIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long deletedAtIndex;
        public long backgroundIndex;

        /**
         * Looks up the tb_background object schema and records one index per property. Each name
         * passed here is the same string the static schema builder below registers for that
         * property.
         */
        public BackgroundColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("tb_background");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.categoryIdIndex = this.addColumnDetails("category_id", "category_id", objectSchemaInfo);
            this.thumbnailIndex = this.addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.enableIndex = this.addColumnDetails("enable", "enable", objectSchemaInfo);
            this.isFreeIndex = this.addColumnDetails("is_free", "is_free", objectSchemaInfo);
            this.createdAtIndex = this.addColumnDetails("created_at", "created_at", objectSchemaInfo);
            this.updatedAtIndex = this.addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            this.deletedAtIndex = this.addColumnDetails("deleted_at", "deleted_at", objectSchemaInfo);
            this.backgroundIndex = this.addColumnDetails("background", "background", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both casts throw ClassCastException if either argument is another ColumnInfo
            // subclass. Only the nine index fields are copied, so an index field added to the
            // class but not here keeps its old value in dst.
            BackgroundColumnInfo srcCastedObject = (BackgroundColumnInfo) src;
            BackgroundColumnInfo dstCastedObject = (BackgroundColumnInfo) dst;
            dstCastedObject.idIndex = srcCastedObject.idIndex;
            dstCastedObject.categoryIdIndex = srcCastedObject.categoryIdIndex;
            dstCastedObject.thumbnailIndex = srcCastedObject.thumbnailIndex;
            dstCastedObject.enableIndex = srcCastedObject.enableIndex;
            dstCastedObject.isFreeIndex = srcCastedObject.isFreeIndex;
            dstCastedObject.createdAtIndex = srcCastedObject.createdAtIndex;
            dstCastedObject.updatedAtIndex = srcCastedObject.updatedAtIndex;
            dstCastedObject.deletedAtIndex = srcCastedObject.deletedAtIndex;
            dstCastedObject.backgroundIndex = srcCastedObject.backgroundIndex;
        }
    }

    /**
     * Both fields stay null until realm$injectObjectContext() runs, and every accessor dereferences
     * proxyState, so it has to come first.
     */
    public BackgroundColumnInfo columnInfo;
    public ProxyState<Background> proxyState;

    public BackgroundRealmProxy() {
        // Marks construction as finished. From here on, every setter except setId writes through
        // realm.checkIfValid() and row, and setId throws instead of returning quietly.
        this.proxyState.underConstruction = false;
    }

    @SuppressWarnings("cast")
    @Override
    public void setDeletedAt(String value) {
        // While underConstruction is set, the write goes to the table of row at row.getObjectKey()
        // without calling realm.checkIfValid(). If acceptDefaultValue is false, the method returns
        // and nothing is written.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setString(this.columnInfo.deletedAtIndex, row.getObjectKey(), value, true);
            return;
        }

        // Outside that branch, realm.checkIfValid() runs before the write, as it does before every read. New
        // setters should keep this order.
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.deletedAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setEnable(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Same pattern as the string setters, but through setLong, which takes the int value.
            row.getTable().setLong(this.columnInfo.enableIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        // An int widens to long without loss, so any value written here reads back unchanged
        // through getEnable. For example, -1 is stored as -1L and returned as -1.
        this.proxyState.row.setLong(this.columnInfo.enableIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setId(int value) {
        // While underConstruction is set, the id is left unchanged without any error. Otherwise this method always
        // throws after realm.checkIfValid(), so id can never be changed through this setter.
        if (this.proxyState.underConstruction) {
            return;
        }

        this.proxyState.realm.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public void setIsFree(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Stores is_free as a long in the same way as setEnable; both branches take the int
            // unchanged.
            row.getTable().setLong(this.columnInfo.isFreeIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.isFreeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setThumbnail(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Row and column are picked the same way as in the other string setters; only
            // thumbnailIndex differs.
            row.getTable().setString(this.columnInfo.thumbnailIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.thumbnailIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setUpdatedAt(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setString(this.columnInfo.updatedAtIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.updatedAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String getDeletedAt() {
        this.proxyState.realm.checkIfValid();
        // getString already yields a String, so the cast has no effect at run time.
        // @SuppressWarnings("cast") silences the warning for it.
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.deletedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getUpdatedAt() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.updatedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getEnable() {
        this.proxyState.realm.checkIfValid();
        // The (int) cast keeps only the low 32 bits of the stored long. Values written by
        // setEnable always fit, but a stored 4294967297 would read back as 1.
        return (int) this.proxyState.row.getLong(this.columnInfo.enableIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getIsFree() {
        this.proxyState.realm.checkIfValid();
        return (int) this.proxyState.row.getLong(this.columnInfo.isFreeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getId() {
        this.proxyState.realm.checkIfValid();
        // Reads the primary-key column, which setId never writes. The same 32-bit narrowing as in
        // getEnable applies.
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object o) {
        // The first check covers comparing a proxy with itself without touching realm or row.
        if (this == o) return true;
        if (o == null) return false;
        // Requires the exact class, so a plain Background or any subclass of this proxy is never
        // equal to it.
        if (BackgroundRealmProxy.class != o.getClass()) return false;

        BackgroundRealmProxy other = (BackgroundRealmProxy)o;

        // The path, realm.isFrozen() and the version id all come from realm. Two proxies on the same row are
        // unequal if any of these three differ.
        String path = this.proxyState.realm.getPath();
        String otherPath = other.proxyState.realm.getPath();
        // Two null paths count as equal; a null path and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (this.proxyState.realm.isFrozen() != other.proxyState.realm.isFrozen()) return false;
        if (!this.proxyState.realm.sharedRealm.getVersionID().equals(other.proxyState.realm.sharedRealm.getVersionID())) return false;

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        // Table names follow the same null rule as paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is the table name plus the row key getObjectKey(). Column values are never compared, so
        // two rows holding the same data are not equal.
        if (this.proxyState.row.getObjectKey() != other.proxyState.row.getObjectKey()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    @Override
    public String getCreatedAt() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.createdAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getThumbnail() {
        this.proxyState.realm.checkIfValid();
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.thumbnailIndex);
    }

    @Override
    public int hashCode() {
        // Uses a subset of what equals compares, so equal proxies always hash alike, while proxies
        // that differ only in version or frozen state collide. With a null path and a null table
        // name, row key 5 gives 17, then 527, then 16337, then 506447 + 5 = 506452.
        String path = this.proxyState.realm.getPath();
        String tableName = this.proxyState.row.getTable().getName();
        long rowIndex = this.proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR-ing its high and low halves. For example, key 1L
        // << 32 becomes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public int getCategoryId() {
        this.proxyState.realm.checkIfValid();
        // category_id is an INTEGER column, read through getLong and narrowed to int like the
        // other int getters.
        return (int) this.proxyState.row.getLong(this.columnInfo.categoryIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getBackground() {
        this.proxyState.realm.checkIfValid();
        // Returns the background string exactly as getString gives it from the row.
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.backgroundIndex);
    }

    @Override
    public String toString() {
        // When RealmObject.isValid is false, the method returns the fixed text and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For id 3 and category_id 7, the text starts "tb_background =
        // proxy[{id:3},{category_id:7},". Each getter called here runs its own checkIfValid.
        StringBuilder stringBuilder = new StringBuilder("tb_background = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category_id:");
        stringBuilder.append(getCategoryId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(getThumbnail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enable:");
        stringBuilder.append(getEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_free:");
        stringBuilder.append(getIsFree());
        // The separators after is_free and the created_at label are passed to
        // RequestHelper.buildString. The three date columns are handed to
        // RequestHelper.appendString by row and column index rather than read through their
        // getters. Each of those calls is therefore preceded by an explicit realm.checkIfValid(),
        // matching the check-before-read order the getters follow.
        RequestHelper.buildString(stringBuilder, "}", ",", "{created_at:");
        this.proxyState.realm.checkIfValid();
        RequestHelper.appendString(this.proxyState.row, this.columnInfo.createdAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        this.proxyState.realm.checkIfValid();
        RequestHelper.appendString(this.proxyState.row, this.columnInfo.updatedAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted_at:");
        this.proxyState.realm.checkIfValid();
        RequestHelper.appendString(this.proxyState.row, this.columnInfo.deletedAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        // Fields appear in the same order as the schema, so background, the last property, closes
        // the list before the bracket.
        stringBuilder.append(getBackground());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Binds this proxy to the object context of the current thread, once.
    @Override
    public void realm$injectObjectContext() {
        // Returning early when proxyState is already set keeps a second call from rebinding this
        // proxy to another realm, row or set of column indices.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // The cast requires the context's columnInfo to be a BackgroundColumnInfo. Any other type
        // throws ClassCastException here, before proxyState is created.
        this.columnInfo = (BackgroundColumnInfo)realmObjectContext.columnInfo;
        this.proxyState = new ProxyState<Background>(this);
        this.proxyState.realm = realmObjectContext.realm;
        this.proxyState.row = realmObjectContext.row;
        // acceptDefaultValue decides whether setters called while underConstruction is set write
        // anything at all.
        this.proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        this.proxyState.excludeFields = realmObjectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Returns null until realm$injectObjectContext() has run.
        return this.proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public void setBackground(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setString(this.columnInfo.backgroundIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        // Outside construction the string goes to the bound row at backgroundIndex, after the
        // validity check.
        this.proxyState.row.setString(this.columnInfo.backgroundIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setCategoryId(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.categoryIdIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        // category_id is written with setLong like the other INTEGER columns and read back by
        // getCategoryId.
        this.proxyState.row.setLong(this.columnInfo.categoryIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setCreatedAt(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setString(this.columnInfo.createdAtIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        // Like the other string setters, this writes only to the created_at column of the bound
        // row.
        this.proxyState.row.setString(this.columnInfo.createdAtIndex, value);
    }

    // -- Realm schema

    public static final OsObjectSchemaInfo schemaInfo;
    static {
        // Registers tb_background with the same count of 9 that BackgroundColumnInfo passes to
        // super. Property names, order and types must line up with the accessors: INTEGER columns
        // use getLong and setLong, and STRING columns use getString and setString.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "tb_background", false, 9, 0);
        RealmFieldType fieldType = RealmFieldType.INTEGER;
        // id is the only property registered with the first flag set to true, which matches the
        // primary-key message that setId throws.
        builder.addPersistedProperty("", "id", fieldType, true, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "category_id", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "thumbnail", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "enable", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "is_free", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "created_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "updated_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "deleted_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "background", fieldType, false, false, true);
        // Built once when the class loads; the static schemaInfo is shared by every instance.
        schemaInfo = builder.build();
    }
}
