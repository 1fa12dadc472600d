/*
 * Titled "CHDB" panel holding Upload and Search buttons; both report clicks to the owner passed
 * in, which must tell them apart by the action commands "upload" and "search".
 */
package org.cyvitec.mychapterdb.client.view.chdb;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import org.cyvitec.mychapterdb.client.view.table.MySimpleView;

public class CHDBPanel extends JPanel 
{
	private MySimpleView owner;
	
	private JButton upload;
	private JButton search;
	
	public CHDBPanel(MySimpleView owner)
	{
		this.owner = owner;
		
		setBorder(new TitledBorder(LineBorder.createBlackLineBorder(), "CHDB"));
		
		upload = new JButton("Upload...");
		upload.setActionCommand("upload");
		// The owner doubles as the ActionListener for both buttons, so it has to dispatch on the
		// command string set just above rather than on the source button.
		upload.addActionListener(owner);
		
		search = new JButton("Search...");
		search.setActionCommand("search");
		search.addActionListener(owner);
		
		add(upload);
		add(search);
	}
	
	
	public MySimpleView getOwner()
	{
		return owner;
	}
}
