/*
 * Column model that keeps its own array of three columns named from MyTable.columnsName and
 * answers getColumn and getColumnCount from it. The number column is fixed at 25 pixels and the
 * time column at 125, leaving the remaining width to the name column.
 */
package org.cyvitec.mychapterdb.client.view.simple;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

public class MyTableColumnModel extends DefaultTableColumnModel
{
	private TableColumn[] columns = new TableColumn[3];
	
	public MyTableColumnModel()
	{
		
		for (int i = 0 ; i < columns.length ; i++)
		{
			// TableColumn(i) binds each column to model column i.
			columns[i] = new TableColumn(i);
			columns[i].setHeaderValue(MyTable.columnsName[i]);
		}
		
		
		TableColumn column = columns[0];
        column.setMinWidth(25);
        column.setMaxWidth(25);
        
        column = columns[1];
        column.setMinWidth(125);
        column.setMaxWidth(125);
	}
	
	
	@Override
	public TableColumn getColumn(int columnIndex)
	{
		return this.columns[columnIndex];
	}
	
	
    public int getColumnCount()
    {
        return columns.length;
    }
}
