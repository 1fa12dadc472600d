/*
 * Stand-in for the missing part of the Synthetica look and feel, written from its callers in this
 * project: a style that hands each call to the style it wraps.
 */
package de.javasoft.plaf.synthetica.styles;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.lang.reflect.Method;

import javax.swing.plaf.synth.ColorType;
import javax.swing.plaf.synth.SynthContext;
import javax.swing.plaf.synth.SynthGraphicsUtils;
import javax.swing.plaf.synth.SynthPainter;
import javax.swing.plaf.synth.SynthStyle;

public class StyleWrapper extends SynthStyle {

	protected SynthStyle synthStyle;

	public StyleWrapper(SynthStyle synthStyle) {
		this.synthStyle = synthStyle;
	}

	@Override
	public Color getColor(SynthContext context, ColorType type) {
		return synthStyle.getColor(context, type);
	}

	@Override
	protected Color getColorForState(SynthContext context, ColorType type) {
		return synthStyle.getColor(context, type);
	}

	@Override
	public Font getFont(SynthContext context) {
		return synthStyle.getFont(context);
	}

	@Override
	protected Font getFontForState(SynthContext context) {
		return synthStyle.getFont(context);
	}

	@Override
	public Insets getInsets(SynthContext context, Insets insets) {
		return synthStyle.getInsets(context, insets);
	}

	/**
	 * A parsed Synth style paints through the style of the context, which is this wrapper, so the
	 * painter that the wrapped style declares without a method is taken from it directly.
	 */
	@Override
	public SynthPainter getPainter(SynthContext context) {
		try {
			Method method = synthStyle.getClass().getDeclaredMethod("getBestPainter",
					new Class[] { SynthContext.class, String.class, int.class });
			method.setAccessible(true);
			return (SynthPainter) method.invoke(synthStyle, new Object[] { context, null, -1 });
		} catch (Exception e) {
			return synthStyle.getPainter(context);
		}
	}

	@Override
	public boolean isOpaque(SynthContext context) {
		return synthStyle.isOpaque(context);
	}

	@Override
	public Object get(SynthContext context, Object key) {
		return synthStyle.get(context, key);
	}

	@Override
	public SynthGraphicsUtils getGraphicsUtils(SynthContext context) {
		return synthStyle.getGraphicsUtils(context);
	}

	@Override
	public void installDefaults(SynthContext context) {
		synthStyle.installDefaults(context);
	}

	@Override
	public void uninstallDefaults(SynthContext context) {
		synthStyle.uninstallDefaults(context);
	}
}
