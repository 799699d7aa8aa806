// Replacement for LitePal's model base (org.litepal.crud.LitePalSupport): save, update, delete one row.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public class LitePalSupport {
    transient long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    public boolean isSaved() {
        return baseObjId > 0;
    }

    /** Inserts the row, or rewrites it when this object is already saved. */
    public boolean save() {
        Class<?> c = getClass();
        SQLiteDatabase db = Table.db(c);
        ContentValues v = Table.values(this, false);
        if (isSaved() && db.update(Table.name(c), v, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) {
            return true;
        }
        long id = db.insert(Table.name(c), null, v);
        if (id == -1) return false;
        Table.setId(this, id);
        return true;
    }

    public int delete() {
        if (!isSaved()) return 0;
        int n = Table.delete(getClass(), "id = ?", new String[]{String.valueOf(baseObjId)});
        Table.setId(this, 0);
        return n;
    }

    /** Writes the fields not at their default value (0, false, null) into row id. */
    public int update(long id) {
        return updateAll("id = ?", String.valueOf(id));
    }

    public int updateAll(String... conditions) {
        ContentValues v = Table.values(this, true);
        if (v.size() == 0) return 0;
        return Table.db(getClass()).update(Table.name(getClass()), v, Table.where(conditions), Table.args(conditions));
    }
}
