// Replacement for LitePal's FluentQuery (org.litepal): where/order/limit then find or count.
package org.litepal;

import org.litepal.crud.Table;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String order;
    private String limit;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    public <T> List<T> find(Class<T> c) {
        return Table.query(c, Table.where(conditions), Table.args(conditions), order, limit);
    }

    public <T> T findFirst(Class<T> c) {
        List<T> list = Table.query(c, Table.where(conditions), Table.args(conditions), order == null ? "id" : order, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    public int count(Class<?> c) {
        return Table.count(c, Table.where(conditions), Table.args(conditions));
    }
}
