/*
 * List model that reads chapter titles from the session's chapters header on every call instead of
 * keeping a copy; with no header the list is empty.
 */
package org.cyvitec.mychapterdb.client.view.chdb;

import java.util.List;

import javax.swing.AbstractListModel;

import org.cyvitec.mychapterdb.model.ChaptersHeader;
import org.cyvitec.mychapterdb.client.view.Session;

public class MyChaptersTitlesListModel extends AbstractListModel
{
	public Object getElementAt(int index)
	{
		ChaptersHeader header = Session.getInstance().getChapters().getHeader();
		// A negative or too-large index returns null instead of throwing.
		if (header != null && index >= 0)
		{
			List<String> data = header.getData();
			if (index < data.size())
				return header.getData().get(index);
			else
				return null;
		}
		else
			return null;
	}

	
	public int getSize()
	{
		ChaptersHeader header = Session.getInstance().getChapters().getHeader();
		if (header == null)
			return 0;
		else
			return header.getData().size();
	}
	
}
