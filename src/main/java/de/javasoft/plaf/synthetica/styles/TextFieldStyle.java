/*
 * Wraps a Synth style for plain text fields. The editor field of a combo box gets fixed insets,
 * and every other field gets the wrapped style's insets. The painter comes from ParsedSynthStyle's
 * best-painter lookup under the "textFieldBorder" key.
 */
package de.javasoft.plaf.synthetica.styles;

import java.awt.Insets;
import java.lang.reflect.Method;

import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

public class TextFieldStyle extends StyleWrapper {

	public TextFieldStyle(SynthStyle synthStyle) {
		super(synthStyle);
	}

	/**
	 * @see javax.swing.plaf.synth.SynthStyle#getInsets(javax.swing.plaf.synth.SynthContext,
	 *      java.awt.Insets)
	 */
	@Override
	public Insets getInsets(SynthContext context, Insets insets) {
		String cName = context.getComponent().getName();
		// This branch skips the wrapped style and ignores the passed Insets, returning a fresh
		// object with one pixel of inset on the left and right.
		if ("ComboBox.textField".equals(cName))
			return new Insets(0, 1, 0, 1);
		return synthStyle.getInsets(context, insets);
	}

	/**
	 * @see javax.swing.plaf.synth.SynthStyle#getPainter(javax.swing.plaf.synth.SynthContext)
	 */
	@Override
	public SynthPainter getPainter(SynthContext context) {

		SynthPainter synthPainter = null;

		try {

			// getBestPainter is not public in ParsedSynthStyle, so it is called reflectively
			Class clazz = Class.forName(
					"javax.swing.plaf.synth.ParsedSynthStyle");
			Method method = clazz.getDeclaredMethod("getBestPainter",
					new Class[] { SynthContext.class, String.class, int.class });

			method.setAccessible(true);
			synthPainter = (SynthPainter) method.invoke(synthStyle, new Object[] {context,
					"textFieldBorder", -1 });
		} catch (Exception e) {
			// On any failure the painter stays null and the method returns null.
			e.printStackTrace();
		}

		return synthPainter;

	}
}
