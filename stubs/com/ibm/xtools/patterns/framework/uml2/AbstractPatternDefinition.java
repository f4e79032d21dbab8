/*
 * Stand-in for the modelling tool's pattern framework: a pattern definition applied to a UML
 * package.
 */
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.framework.PatternIdentity;

import org.eclipse.core.runtime.MultiStatus;

public abstract class AbstractPatternDefinition extends com.ibm.xtools.patterns.framework.AbstractPatternDefinition {

	protected AbstractPatternDefinition(PatternIdentity identity) {
		super(identity);
	}

	/**
	 * A plain UML instance on the target.
	 */
	protected com.ibm.xtools.patterns.framework.AbstractPatternInstance createPatternInstance(Object targetObject, AbstractPatternResult results, MultiStatus status) {
		return new AbstractPatternInstance(this, targetObject, results, status) {
		};
	}
}
