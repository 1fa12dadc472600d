/*
 * Selects the standard theme by passing its synth.xml path to the superclass constructor.
 */
package de.javasoft.plaf.synthetica;

import java.text.ParseException;

public class SyntheticaStandardLookAndFeel extends SyntheticaLookAndFeel
{
    public SyntheticaStandardLookAndFeel()
            throws ParseException
    {
        super("standard/synth.xml");
    }
}
