/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project.
 */
package de.javasoft.plaf.synthetica.styles;

import javax.swing.plaf.synth.SynthStyle;

public class ScrollPaneStyle extends StyleWrapper {

	public ScrollPaneStyle(SynthStyle synthStyle) {
		super(synthStyle);
	}
}
