/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project.
 */
package de.javasoft.plaf.synthetica.styles;

import javax.swing.plaf.synth.SynthStyle;

public class MenuStyle extends StyleWrapper {

	public MenuStyle(SynthStyle synthStyle) {
		super(synthStyle);
	}
}
