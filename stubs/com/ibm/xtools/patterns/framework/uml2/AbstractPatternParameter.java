/*
 * Stand-in for the modelling tool's pattern framework: a parameter of a UML pattern definition.
 */
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.framework.PatternParameterIdentity;

public abstract class AbstractPatternParameter extends com.ibm.xtools.patterns.framework.AbstractPatternParameter {

	protected AbstractPatternParameter(AbstractPatternDefinition definition, PatternParameterIdentity identity) {
		super(definition, identity);
	}
}
