/*
 * Wraps a Synth style for formatted text fields. Insets pass through from the wrapped style,
 * except for the spinner's editor field. The painter comes from ParsedSynthStyle's best-painter
 * lookup under the "formattedTextFieldBorder" key.
 */
package de.javasoft.plaf.synthetica.styles;

import java.awt.Insets;
import java.lang.reflect.Method;

import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

public class FormattedTextFieldStyle extends StyleWrapper {

	public FormattedTextFieldStyle(SynthStyle synthStyle) {
		super(synthStyle);
	}

	/**
	 * @see javax.swing.plaf.synth.SynthStyle#getInsets(javax.swing.plaf.synth.SynthContext,
	 *      java.awt.Insets)
	 */
	@Override
	public Insets getInsets(SynthContext context, Insets insets) {

		// The wrapped style is asked first so that the spinner case can keep its right inset:
		// wrapped insets (2,3,2,4) become (0,0,0,4).
		Insets ins = synthStyle.getInsets(context, insets);
		String cName = context.getComponent().getName();

		if ("Spinner.formattedTextField".equals(cName))
			return new Insets(0, 0, 0, ins.right);

		return ins;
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
					"formattedTextFieldBorder", -1 });
		} catch (Exception e) {
			// Any failure, including a wrapped style that is not a ParsedSynthStyle, leaves the
			// painter null, and null is returned.
			e.printStackTrace();
		}

		return synthPainter;

	}
}
