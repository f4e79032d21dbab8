/*
 * Stand-in for the modelling tool's pattern framework: a parameter of a pattern definition, the
 * common part of the UML parameters. Arguments bound to it in an instance are its values there.
 */
package com.ibm.xtools.patterns.framework;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractPatternParameter {

	private final AbstractPatternDefinition definition;
	private final PatternParameterIdentity identity;

	protected AbstractPatternParameter(AbstractPatternDefinition definition, PatternParameterIdentity identity) {
		this.definition = definition;
		this.identity = identity;
		definition.getParameters().add(this);
	}

	AbstractPatternDefinition getDefinition() {
		return definition;
	}

	public String getName() {
		PatternIdentity pattern = definition.getIdentity();
		return pattern.getLibrary().getName(pattern.getPatternId() + '/' + identity.getId());
	}

	/**
	 * The first value bound to this parameter in the instance, or null.
	 */
	public Object getValue(AbstractPatternInstance instance) {
		List<Object> values = instance.getValues(this);
		return values.isEmpty() ? null : values.get(0);
	}

	/**
	 * Tells whether the argument may be added; a status that is not OK refuses it.
	 */
	protected IStatus validToAddArgument(PatternParameterValue.Unresolved unresolved) {
		return Status.OK_STATUS;
	}

	/**
	 * Tells whether the argument may replace a bound one; a status that is not OK refuses it.
	 */
	protected IStatus validToReplaceArgument(PatternParameterValue.Unresolved unresolved) {
		return Status.OK_STATUS;
	}

	/**
	 * Called when a value is bound.
	 */
	public abstract boolean expand(PatternParameterValue value);

	/**
	 * Called when a bound value is removed.
	 */
	public abstract boolean expand(PatternParameterValue.Removed value);
}
