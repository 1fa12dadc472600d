/*
 * Supplies three fixed columns titled from MyTable.columnsName, serving them from its own array
 * through getColumn and getColumnCount instead of the inherited column list.
 */
package org.cyvitec.mychapterdb.client.view.table;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * This class implements a custom TableColumnModel in order to set the three columns of the table and their dimensions.
 */
public class MyTableColumnModel extends DefaultTableColumnModel {
	private TableColumn[] columns = new TableColumn[MyTable.columnsName.length];

	public MyTableColumnModel() {
		// We iterate on the columns of the table.
		for (int i = 0; i < columns.length; i++) {
			// We create a column.
			columns[i] = new TableColumn(i);
			// We name it according to the content of the columnsName array contained in the MyTable class.
			columns[i].setHeaderValue(MyTable.columnsName[i]);
		}

		// The number and time columns have a fixed width.
		TableColumn column = columns[0];
		// Equal minimum and maximum widths pin the number column to 25 pixels and the time column
		// to 125, while the name column has no limits.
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
