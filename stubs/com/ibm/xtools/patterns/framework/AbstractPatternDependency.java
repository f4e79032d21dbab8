/*
 * Stand-in for the modelling tool's pattern framework: a dependency of one parameter, its owner,
 * on another, its supplier. It is updated for each pair of their values in an instance.
 */
package com.ibm.xtools.patterns.framework;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractPatternDependency {

	private final AbstractPatternParameter owner;
	private final AbstractPatternParameter supplier;

	final List<PatternDependencyDelegate> delegates = new ArrayList<PatternDependencyDelegate>();

	protected AbstractPatternDependency(AbstractPatternParameter owner, AbstractPatternParameter supplier) {
		this.owner = owner;
		this.supplier = supplier;
		owner.getDefinition().dependencies.add(this);
	}

	AbstractPatternParameter getOwner() {
		return owner;
	}

	AbstractPatternParameter getSupplier() {
		return supplier;
	}

	/**
	 * Called when the pair is bound: one of the two values has just been added.
	 */
	public abstract boolean update(PatternParameterValue value, PatternParameterValue dependencyValue);

	/**
	 * Called when the supplier's value is removed while the owner's stays.
	 */
	public abstract boolean update(PatternParameterValue.Maintained value, PatternParameterValue.Removed dependencyValue);

	/**
	 * Called when the owner's value is removed while the supplier's stays.
	 */
	public abstract boolean update(PatternParameterValue.Removed value, PatternParameterValue.Maintained dependencyValue);
}
