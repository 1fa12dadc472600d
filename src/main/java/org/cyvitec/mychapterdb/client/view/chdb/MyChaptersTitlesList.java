package org.cyvitec.mychapterdb.client.view.chdb;

import javax.swing.JList;

/**
 * List of the titles of the current chapters.
 */
public class MyChaptersTitlesList extends JList
{
	public MyChaptersTitlesList()
	{
		super(new MyChaptersTitlesListModel());
	}
}
