/*
 * Maps an Author object onto one row of the tb_cat_author table. The static schemaInfo declares
 * ten persisted properties, and CatAuthorColumnInfo resolves them to column indices. After
 * realm$injectObjectContext() binds the realm, row and indices from the current object context,
 * getters read the row by index. Setters write either straight to the table while
 * underConstruction is set or, once the constructor clears that flag, through realm.checkIfValid()
 * and the row. id is the primary key and setId never writes it. equals checks realm path, frozen
 * state, version, table name and row key, while hashCode folds in only path, table name and key.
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
 * Row-backed form of Author: every accessor goes through the tb_cat_author row in proxyState.row
 * instead of fields inherited from Author.
 */
public class CatAuthorRealmProxy extends Author
    implements RealmObjectProxy,
               CatAuthorModel {

    /**
     * Holds the index of each tb_cat_author column. The ten fields, super(10), the copy in copy(), and
     * the builder count of 10 must all change together.
     */
    public static final class CatAuthorColumnInfo extends ColumnInfo {
        /**
         * Each field stores the column index that addColumnDetails returned for one tb_cat_author
         * property. Every accessor passes it unchanged to row or table calls, so a wrong index
         * silently targets another column.
         */
        public long idIndex;
        public long authorIndex;
        public long thumbnailIndex;
        public long positionIndex;
        public long enableIndex;
        public long isFreeIndex;
        public long isNewIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long deletedAtIndex;

        /**
         * Resolves all ten indices from the tb_cat_author object schema. The names must be the
         * same strings the static builder below registers, and the count passed to super matches
         * the ten lookups.
         */
        public CatAuthorColumnInfo(OsSchemaInfo schemaInfo) {
            super(10);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("tb_cat_author");
            this.idIndex = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.authorIndex = this.addColumnDetails("author", "author", objectSchemaInfo);
            this.thumbnailIndex = this.addColumnDetails("thumbnail", "thumbnail", objectSchemaInfo);
            this.positionIndex = this.addColumnDetails("position", "position", objectSchemaInfo);
            this.enableIndex = this.addColumnDetails("enable", "enable", objectSchemaInfo);
            this.isFreeIndex = this.addColumnDetails("is_free", "is_free", objectSchemaInfo);
            this.isNewIndex = this.addColumnDetails("is_new", "is_new", objectSchemaInfo);
            this.createdAtIndex = this.addColumnDetails("created_at", "created_at", objectSchemaInfo);
            this.updatedAtIndex = this.addColumnDetails("updated_at", "updated_at", objectSchemaInfo);
            this.deletedAtIndex = this.addColumnDetails("deleted_at", "deleted_at", objectSchemaInfo);
        }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // A src or dst of another ColumnInfo type fails these casts with ClassCastException.
            // Only the ten index fields listed below are copied into dst.
            CatAuthorColumnInfo srcCastedObject = (CatAuthorColumnInfo) src;
            CatAuthorColumnInfo dstCastedObject = (CatAuthorColumnInfo) dst;
            dstCastedObject.idIndex = srcCastedObject.idIndex;
            dstCastedObject.authorIndex = srcCastedObject.authorIndex;
            dstCastedObject.thumbnailIndex = srcCastedObject.thumbnailIndex;
            dstCastedObject.positionIndex = srcCastedObject.positionIndex;
            dstCastedObject.enableIndex = srcCastedObject.enableIndex;
            dstCastedObject.isFreeIndex = srcCastedObject.isFreeIndex;
            dstCastedObject.isNewIndex = srcCastedObject.isNewIndex;
            dstCastedObject.createdAtIndex = srcCastedObject.createdAtIndex;
            dstCastedObject.updatedAtIndex = srcCastedObject.updatedAtIndex;
            dstCastedObject.deletedAtIndex = srcCastedObject.deletedAtIndex;
        }
    }

    /**
     * Both fields are null until realm$injectObjectContext() runs, and every accessor dereferences
     * proxyState.
     */
    public CatAuthorColumnInfo columnInfo;
    public ProxyState<Author> proxyState;

    public CatAuthorRealmProxy() {
        // Clears the construction flag. Afterwards setters write through the checked row path, and
        // setId throws rather than returning.
        this.proxyState.underConstruction = false;
    }

    @SuppressWarnings("cast")
    @Override
    public void setEnable(int value) {
        // While underConstruction is set, the write goes directly to the table of row at
        // row.getObjectKey(), with no realm.checkIfValid() call. If acceptDefaultValue is false,
        // nothing is written at all.
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.enableIndex, row.getObjectKey(), value, true);
            return;
        }

        // Outside that branch, realm.checkIfValid() is always called before row is touched. Keep this order in any
        // new accessor.
        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.enableIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setId(int value) {
        // While underConstruction is set, the id is kept without any error. Otherwise the method always throws
        // after realm.checkIfValid(), so this setter can never change id.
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
            // is_free is widened from int to long, so getIsFree returns exactly the value written
            // here.
            row.getTable().setLong(this.columnInfo.isFreeIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.isFreeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setIsNew(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Follows the same long-backed pattern as setIsFree. For example, a value of 1 is
            // stored as 1L and read back as 1 by getIsNew.
            row.getTable().setLong(this.columnInfo.isNewIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.isNewIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setPosition(int value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // position is another INTEGER column, written with setLong in both branches.
            row.getTable().setLong(this.columnInfo.positionIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setLong(this.columnInfo.positionIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setThumbnail(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // During construction the thumbnail string goes to the table at this row's object key;
            // afterwards it goes through the row.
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
            // Writes updated_at only; created_at and deleted_at each have their own setter with
            // the same structure.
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
        // The String cast is redundant with getString's return type, hence the cast suppression.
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
        // Narrows the stored long to int, so only the low 32 bits survive. Values written by
        // setEnable always round-trip.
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
        // Reads the primary-key column. setId refuses every change once construction is over.
        return (int) this.proxyState.row.getLong(this.columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object o) {
        // Comparing a proxy with itself returns before any realm or row access.
        if (this == o) return true;
        if (o == null) return false;
        // Only an object of exactly this class can match, so a plain Author never equals a proxy.
        if (CatAuthorRealmProxy.class != o.getClass()) return false;

        CatAuthorRealmProxy other = (CatAuthorRealmProxy)o;

        // The path, realm.isFrozen() and the version id must all match. Proxies on the same row from
        // differing realm states are not equal.
        String path = this.proxyState.realm.getPath();
        String otherPath = other.proxyState.realm.getPath();
        // A null path equals only another null path.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (this.proxyState.realm.isFrozen() != other.proxyState.realm.isFrozen()) return false;
        if (!this.proxyState.realm.sharedRealm.getVersionID().equals(other.proxyState.realm.sharedRealm.getVersionID())) return false;

        String tableName = this.proxyState.row.getTable().getName();
        String otherTableName = other.proxyState.row.getTable().getName();
        // Table names use the same null rule as paths.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity rests on the table name and row key getObjectKey() alone. Matching column values never
        // make two rows equal.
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

    @SuppressWarnings("cast")
    @Override
    public int getIsNew() {
        this.proxyState.realm.checkIfValid();
        // is_new is read as a long and cast down to int, like the other INTEGER getters.
        return (int) this.proxyState.row.getLong(this.columnInfo.isNewIndex);
    }

    @Override
    public int hashCode() {
        // Frozen state and version are left out, so proxies that equals tells apart by version
        // still share a hash. Equal proxies always hash alike. With a null path, a null table name
        // and row key 2, the result is 17, then 527, then 16337, then 506447 + 2 = 506449.
        String path = this.proxyState.realm.getPath();
        String tableName = this.proxyState.row.getTable().getName();
        long rowIndex = this.proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the key's upper and lower halves, narrowed to int. For example, key (1L << 32) +
        // 3 gives 1 ^ 3 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public int getPosition() {
        this.proxyState.realm.checkIfValid();
        // position comes back narrowed to int. A stored value beyond int range would lose its high
        // bits.
        return (int) this.proxyState.row.getLong(this.columnInfo.positionIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getAuthor() {
        this.proxyState.realm.checkIfValid();
        // author is a STRING column, returned exactly as the row holds it.
        return (java.lang.String) this.proxyState.row.getString(this.columnInfo.authorIndex);
    }

    @Override
    public String toString() {
        // When RealmObject.isValid is false, the method returns this text and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // With id 4 and author "A", the output begins "tb_cat_author = proxy[{id:4},{author:A},".
        // Each getter call repeats the validity check.
        StringBuilder stringBuilder = new StringBuilder("tb_cat_author = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        stringBuilder.append(getAuthor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{thumbnail:");
        stringBuilder.append(getThumbnail());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{position:");
        stringBuilder.append(getPosition());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enable:");
        stringBuilder.append(getEnable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_free:");
        stringBuilder.append(getIsFree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{is_new:");
        stringBuilder.append(getIsNew());
        // After is_new, the separators and created_at label go through RequestHelper.buildString.
        // The three date columns are passed to RequestHelper.appendString by row and column index,
        // so an explicit realm.checkIfValid() precedes each one in place of a getter's own check.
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
        // Here the list ends with deleted_at, which is also the last property in this table's
        // schema.
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Binds this proxy to the object context of the current thread, once.
    @Override
    public void realm$injectObjectContext() {
        // A proxy that already has a state keeps it; a second call changes nothing.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // Fails with ClassCastException before proxyState is created if the context holds column
        // info for another table.
        this.columnInfo = (CatAuthorColumnInfo)realmObjectContext.columnInfo;
        this.proxyState = new ProxyState<Author>(this);
        this.proxyState.realm = realmObjectContext.realm;
        this.proxyState.row = realmObjectContext.row;
        // acceptDefaultValue controls whether setters called during construction write or return
        // without writing.
        this.proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        this.proxyState.excludeFields = realmObjectContext.excludeFields;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Null until realm$injectObjectContext() has bound this proxy.
        return this.proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public void setAuthor(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Writes the author string at this row's object key while constructing, and through
            // the row afterwards.
            row.getTable().setString(this.columnInfo.authorIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.authorIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setCreatedAt(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // created_at follows the same two-branch write as the other string columns.
            row.getTable().setString(this.columnInfo.createdAtIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.createdAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setDeletedAt(String value) {
        if (this.proxyState.underConstruction) {
            if (!this.proxyState.acceptDefaultValue) {
                return;
            }
            Row row = this.proxyState.row;
            // Writes deleted_at; as with every setter here, acceptDefaultValue false turns the
            // construction-time call into a no-op.
            row.getTable().setString(this.columnInfo.deletedAtIndex, row.getObjectKey(), value, true);
            return;
        }

        this.proxyState.realm.checkIfValid();
        this.proxyState.row.setString(this.columnInfo.deletedAtIndex, value);
    }

    // -- Realm schema

    public static final OsObjectSchemaInfo schemaInfo;
    static {
        // Declares tb_cat_author with the same count of 10 used by CatAuthorColumnInfo. Each
        // property's type here decides whether the accessors use the long or the string calls.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "tb_cat_author", false, 10, 0);
        RealmFieldType fieldType = RealmFieldType.INTEGER;
        // id is the only property registered with the first flag true, matching the primary-key
        // exception thrown by setId.
        builder.addPersistedProperty("", "id", fieldType, true, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "author", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "thumbnail", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "position", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "enable", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "is_free", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.addPersistedProperty("", "is_new", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "created_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "updated_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.addPersistedProperty("", "deleted_at", fieldType, false, false, true);
        // Runs once at class load; every CatAuthorRealmProxy shares the resulting schemaInfo.
        schemaInfo = builder.build();
    }
}
