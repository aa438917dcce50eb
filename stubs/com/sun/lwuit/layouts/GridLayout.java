// Stand-in for LWUIT's GridLayout, which no registry serves: equal cells, row by row, placed by
// Container.
package com.sun.lwuit.layouts;

public class GridLayout {

    private final int rows, columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }
}
