/*
 * Supplies a fixed set of three columns, one for each model index, headed by MyTable.columnsName.
 * The number column is pinned at 25 pixels and the time column at 125, and the name column takes
 * the remaining width. getColumn and getColumnCount answer from this array.
 */
package org.cyvitec.mychapterdb.client.view;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Model des colonnes
 */
public class MyTableColumnModel extends DefaultTableColumnModel {
    
    private TableColumn[] columns = new TableColumn[3];
    
    public MyTableColumnModel() {        
        for (int i=0;i<columns.length;i++) {
            columns[i] = new TableColumn(i);
            columns[i].setHeaderValue(MyTable.columnsName[i]);
        }
        TableColumn column;        
        column = columns[0];
        column.setMinWidth(25);
        column.setMaxWidth(25);
        column = columns[1];
        column.setMinWidth(125);
        column.setMaxWidth(125);
    }
    
    @Override
    public TableColumn getColumn(int columnIndex) {
        return columns[columnIndex];
    }
    
    @Override
    public int getColumnCount() {
        return columns.length;
    }
    
}
