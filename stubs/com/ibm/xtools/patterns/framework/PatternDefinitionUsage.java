/*
 * Stand-in for the modelling tool's pattern framework: a pattern used by another, named by its
 * identity and resolved when first used. It keeps the instances that delegates made of it.
 */
package com.ibm.xtools.patterns.framework;

import java.util.HashMap;
import java.util.List;

public class PatternDefinitionUsage {

	private final PatternIdentity identity;

	private AbstractPatternDefinition definition;

	/**
	 * The instances made for delegates, by the delegate, the using instance and its values.
	 */
	private final java.util.Map<List<Object>, AbstractPatternInstance> instances = new HashMap<List<Object>, AbstractPatternInstance>();

	public PatternDefinitionUsage(PatternIdentity identity) {
		this.identity = identity;
	}

	AbstractPatternDefinition getDefinition() {
		if (definition == null) {
			definition = AbstractPatternLibrary.find(identity);
		}
		return definition;
	}

	/**
	 * Applies the used pattern to the target once for the key and binds the arguments in order.
	 */
	void apply(List<Object> key, Object target, PatternParameterMapping.Map arguments) {
		if (instances.containsKey(key)) {
			return;
		}
		AbstractPatternInstance instance = getDefinition().apply(target);
		instances.put(key, instance);
		for (int i = 0; i < arguments.objects.size(); i++) {
			instance.addArgument(arguments.names.get(i), arguments.objects.get(i));
		}
	}

	/**
	 * Removes what the instance made for the key bound, so that the used pattern undoes its work.
	 */
	void takeBack(List<Object> key) {
		AbstractPatternInstance instance = instances.remove(key);
		if (instance != null) {
			instance.removeArguments();
		}
	}
}
