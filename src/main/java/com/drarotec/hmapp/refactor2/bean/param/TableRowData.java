/*
 * Wraps one table row as column strings, storing and returning the given list reference itself.
 */
package com.drarotec.hmapp.refactor2.bean.param;

import java.util.List;

public class TableRowData {
    private final List<String> columns;

    public TableRowData(List<String> columns) {
        this.columns = columns;
    }

    public List<String> getColumns() {
        return columns;
    }
}
