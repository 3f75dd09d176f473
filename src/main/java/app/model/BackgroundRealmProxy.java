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
 * row held in proxyState.d, not fields inherited from Background.
 */
public class BackgroundRealmProxy extends Background
    implements RealmObjectProxy,
               BackgroundModel {

    /**
     * Holds the index of each tb_background column as found in the schema. The nine fields,
     * super(9), the copy in b, and the count of 9 in the schema builder must all change together
     * when a column is added or dropped.
     */
    public static final class BackgroundColumnInfo extends ColumnInfo {
        public long idIndex;
        public long categoryIdIndex;
        public long thumbnailIndex;
        public long enableIndex;
        public long isFreeIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long deletedAtIndex;
        public long backgroundIndex;

        public BackgroundColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            // This table name must match the one given to the schema builder and the one printed
            // by toString.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("tb_background");
            this.idIndex = this.a("id", "id", objectSchemaInfo);
            this.categoryIdIndex = this.a("category_id", "category_id", objectSchemaInfo);
            this.thumbnailIndex = this.a("thumbnail", "thumbnail", objectSchemaInfo);
            this.enableIndex = this.a("enable", "enable", objectSchemaInfo);
            this.isFreeIndex = this.a("is_free", "is_free", objectSchemaInfo);
            this.createdAtIndex = this.a("created_at", "created_at", objectSchemaInfo);
            this.updatedAtIndex = this.a("updated_at", "updated_at", objectSchemaInfo);
            this.deletedAtIndex = this.a("deleted_at", "deleted_at", objectSchemaInfo);
            this.backgroundIndex = this.a("background", "background", objectSchemaInfo);
        }

        @Override
        public final void b(ColumnInfo src, ColumnInfo dst) {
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
     * Both fields stay null until u() runs, and every accessor dereferences proxyState, so u() has
     * to come first.
     */
    public BackgroundColumnInfo columnInfo;
    public ProxyState<Background> proxyState;

    public BackgroundRealmProxy() {
        this.proxyState.c = false;
    }

    @SuppressWarnings("cast")
    @Override
    public void setDeletedAt(String value) {
        // While c is set, the write goes to the table of d at row d.C() without calling e.checkIfValid(). If
        // f is false, the method returns and nothing is written.
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().i(this.columnInfo.deletedAtIndex, row.C(), value, true);
            return;
        }

        // Outside that branch, e.checkIfValid() runs before the write, as it does before every read. New
        // setters should keep this order.
        this.proxyState.e.checkIfValid();
        this.proxyState.d.g(this.columnInfo.deletedAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setEnable(int value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            // Same pattern as the string setters, but through h and w, which take the int value.
            row.j().h(this.columnInfo.enableIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.w(this.columnInfo.enableIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setId(int value) {
        // While c is set, the id is left unchanged without any error. Otherwise this method always
        // throws after e.checkIfValid(), so id can never be changed through this setter.
        if (this.proxyState.c) {
            return;
        }

        this.proxyState.e.checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public void setIsFree(int value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().h(this.columnInfo.isFreeIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.w(this.columnInfo.isFreeIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setThumbnail(String value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().i(this.columnInfo.thumbnailIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.g(this.columnInfo.thumbnailIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setUpdatedAt(String value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().i(this.columnInfo.updatedAtIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.g(this.columnInfo.updatedAtIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String getDeletedAt() {
        this.proxyState.e.checkIfValid();
        return (java.lang.String) this.proxyState.d.u(this.columnInfo.deletedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getUpdatedAt() {
        this.proxyState.e.checkIfValid();
        return (java.lang.String) this.proxyState.d.u(this.columnInfo.updatedAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getEnable() {
        this.proxyState.e.checkIfValid();
        // Realm integer columns are 64-bit, and the cast keeps only the low 32 bits. A stored 2^32
        // + 7 would read back as 7.
        return (int) this.proxyState.d.t(this.columnInfo.enableIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getIsFree() {
        this.proxyState.e.checkIfValid();
        return (int) this.proxyState.d.t(this.columnInfo.isFreeIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public int getId() {
        this.proxyState.e.checkIfValid();
        return (int) this.proxyState.d.t(this.columnInfo.idIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public boolean equals(Object o) {
        // Only the exact class matches, so a subclass instance is never equal to this one even
        // when it points at the same row.
        if (this == o) return true;
        if (o == null) return false;
        if (BackgroundRealmProxy.class != o.getClass()) return false;

        BackgroundRealmProxy other = (BackgroundRealmProxy)o;

        // The path, e.isFrozen() and the version id all come from e. Two proxies on the same row are
        // unequal if any of these three differ.
        String path = this.proxyState.e.getPath();
        String otherPath = other.proxyState.e.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (this.proxyState.e.isFrozen() != other.proxyState.e.isFrozen()) return false;
        if (!this.proxyState.e.sharedRealm.getVersionID().equals(other.proxyState.e.sharedRealm.getVersionID())) return false;

        String tableName = this.proxyState.d.j().f();
        String otherTableName = other.proxyState.d.j().f();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Identity is the table name plus the row index C(). Column values are never compared, so
        // two rows holding the same data are not equal.
        if (this.proxyState.d.C() != other.proxyState.d.C()) return false;

        return true;
    }

    @SuppressWarnings("cast")
    @Override
    public String getCreatedAt() {
        this.proxyState.e.checkIfValid();
        return (java.lang.String) this.proxyState.d.u(this.columnInfo.createdAtIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getThumbnail() {
        this.proxyState.e.checkIfValid();
        return (java.lang.String) this.proxyState.d.u(this.columnInfo.thumbnailIndex);
    }

    @Override
    public int hashCode() {
        String path = this.proxyState.e.getPath();
        String tableName = this.proxyState.d.j().f();
        long rowIndex = this.proxyState.d.C();

        // Worked example with a null path and table name at row 5: 17*31 = 527, then 527*31 =
        // 16337, then 16337 + 5 = 16342.
        int result = 17;
        result = 31 * result + ((path != null) ? path.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the two halves of the long row index together. Row 0x1_0000_0001 gives 1 ^
        // 0x1_0000_0001, which becomes 0 after the int cast.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @SuppressWarnings("cast")
    @Override
    public int getCategoryId() {
        this.proxyState.e.checkIfValid();
        return (int) this.proxyState.d.t(this.columnInfo.categoryIdIndex);
    }

    @SuppressWarnings("cast")
    @Override
    public String getBackground() {
        this.proxyState.e.checkIfValid();
        return (java.lang.String) this.proxyState.d.u(this.columnInfo.backgroundIndex);
    }

    @Override
    public String toString() {
        // When RealmObject.isValid is false, the method returns the fixed text and reads no column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // The prefix names the same table as the schema. The columns printed directly appear in
        // schema order as {name:value}, separated by commas.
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
        RequestHelper.buildString(stringBuilder, "}", ",", "{created_at:");
        this.proxyState.e.checkIfValid();
        RequestHelper.appendString(this.proxyState.d, this.columnInfo.createdAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{updated_at:");
        this.proxyState.e.checkIfValid();
        RequestHelper.appendString(this.proxyState.d, this.columnInfo.updatedAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{deleted_at:");
        this.proxyState.e.checkIfValid();
        RequestHelper.appendString(this.proxyState.d, this.columnInfo.deletedAtIndex, stringBuilder, "}");
        stringBuilder.append(",");
        stringBuilder.append("{background:");
        stringBuilder.append(getBackground());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Binds this proxy to the object context of the current thread, once.
    @Override
    public void u() {
        // A later call returns here, so the first binding is kept.
        if (this.proxyState != null) {
            return;
        }
        // The cast throws ClassCastException if the context holds column info of another type.
        BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.n.get();
        this.columnInfo = (BackgroundColumnInfo)realmObjectContext.c;
        this.proxyState = new ProxyState<Background>(this);
        this.proxyState.e = realmObjectContext.a;
        this.proxyState.d = realmObjectContext.b;
        this.proxyState.f = realmObjectContext.d;
        this.proxyState.g = realmObjectContext.e;
    }

    @Override
    public ProxyState<?> r() {
        return this.proxyState;
    }

    @SuppressWarnings("cast")
    @Override
    public void setBackground(String value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().i(this.columnInfo.backgroundIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.g(this.columnInfo.backgroundIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setCategoryId(int value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().h(this.columnInfo.categoryIdIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.w(this.columnInfo.categoryIdIndex, value);
    }

    @SuppressWarnings("cast")
    @Override
    public void setCreatedAt(String value) {
        if (this.proxyState.c) {
            if (!this.proxyState.f) {
                return;
            }
            Row row = this.proxyState.d;
            row.j().i(this.columnInfo.createdAtIndex, row.C(), value, true);
            return;
        }

        this.proxyState.e.checkIfValid();
        this.proxyState.d.g(this.columnInfo.createdAtIndex, value);
    }

    // -- Realm schema

    public static final OsObjectSchemaInfo schemaInfo;
    static {
        // The 9 here must equal the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "tb_background", false, 9, 0);
        RealmFieldType fieldType = RealmFieldType.INTEGER;
        // id is the only property with the first flag set. This matches setId, which treats id as
        // the primary key.
        builder.a("", "id", fieldType, true, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.a("", "category_id", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.a("", "thumbnail", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.a("", "enable", fieldType, false, false, true);
        fieldType = RealmFieldType.INTEGER;
        builder.a("", "is_free", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.a("", "created_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.a("", "updated_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.a("", "deleted_at", fieldType, false, false, true);
        fieldType = RealmFieldType.STRING;
        builder.a("", "background", fieldType, false, false, true);
        schemaInfo = builder.b();
    }
}
