/*
 * Modal "Upload" dialog placed at a fixed screen position, showing a heading above a scrollable
 * list of chapter titles.
 */
package org.cyvitec.mychapterdb.client.view.chdb;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.cyvitec.mychapterdb.client.view.MyChapterDB;

public class UploadDialog extends JDialog
{
	private MyChapterDB owner;
	
	private MyChaptersTitlesList list;
	
	public UploadDialog(MyChapterDB owner)
	{
		super(owner, "Upload", true);
		
		this.setLocation(175, 150);
		
		this.owner = owner;
		
		getContentPane().setLayout(new BorderLayout());
		
		list = new MyChaptersTitlesList();
		
		JLabel title = new JLabel("<html><center><h3>Chapters titles</h3></center></html>", JLabel.CENTER);
		getContentPane().add(title, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(list));
		
		pack();
		// Because the dialog is modal, this call blocks until the user closes it, so the
		// constructor only returns after the dialog has been dismissed.
		this.setVisible(true);
	}
	
	
}
