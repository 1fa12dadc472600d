/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project.
 */
package de.javasoft.plaf.synthetica.styles;

import javax.swing.plaf.synth.SynthStyle;

public class MenuItemStyle extends StyleWrapper {

	public MenuItemStyle(SynthStyle synthStyle) {
		super(synthStyle);
	}
}
