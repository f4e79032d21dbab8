/*
 * Stand-in for the modelling tool's pattern framework: a pattern definition, with its parameters
 * and their dependencies. Applying it to a target makes an instance that binds arguments.
 */
package com.ibm.xtools.patterns.framework;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.patterns.core.AbstractPatternResult;

import org.eclipse.core.runtime.MultiStatus;

public abstract class AbstractPatternDefinition {

	private final PatternIdentity identity;

	private final List<AbstractPatternParameter> parameters = new ArrayList<AbstractPatternParameter>();

	final List<AbstractPatternDependency> dependencies = new ArrayList<AbstractPatternDependency>();

	final List<PatternParameterDelegate> parameterDelegates = new ArrayList<PatternParameterDelegate>();

	protected AbstractPatternDefinition(PatternIdentity identity) {
		this.identity = identity;
	}

	public PatternIdentity getIdentity() {
		return identity;
	}

	public String getName() {
		return identity.getLibrary().getName(identity.getPatternId());
	}

	/**
	 * The parameters, in the order they were made.
	 */
	public List<AbstractPatternParameter> getParameters() {
		return parameters;
	}

	/**
	 * Applies the pattern to the target: makes the instance and expands it.
	 */
	public AbstractPatternInstance apply(Object target) {
		MultiStatus status = new MultiStatus(identity.getLibrary().getId(), 0, getName(), null);
		AbstractPatternInstance instance = createPatternInstance(target, new AbstractPatternResult() {
		}, status);
		instance.expand();
		return instance;
	}

	protected abstract AbstractPatternInstance createPatternInstance(Object targetObject, AbstractPatternResult results, MultiStatus status);
}
