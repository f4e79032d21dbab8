/*
 * Stand-in for the modelling tool's pattern framework: hands each pair of values that a
 * dependency updates on to an instance of a used pattern. The provider's map binds it; with no
 * provider, the pair binds the owner and supplier of the used pattern's own dependency.
 */
package com.ibm.xtools.patterns.framework;

import java.util.Arrays;

public class PatternDependencyDelegate {

	private final AbstractPatternDependency dependency;
	private final PatternDefinitionUsage usage;
	private final PatternParameterMapping.Provider provider;

	public PatternDependencyDelegate(AbstractPatternDependency dependency, PatternDefinitionUsage usage) {
		this(dependency, usage, null);
	}

	public PatternDependencyDelegate(AbstractPatternDependency dependency, PatternDefinitionUsage usage, PatternParameterMapping.Provider provider) {
		this.dependency = dependency;
		this.usage = usage;
		this.provider = provider;
		dependency.delegates.add(this);
	}

	void bind(AbstractPatternInstance instance, Object ownerValue, Object supplierValue) {
		PatternParameterMapping.Map arguments;
		if (provider != null) {
			arguments = PatternParameterMapping.arguments(provider, dependency.getOwner(), ownerValue, dependency.getSupplier(), supplierValue);
		} else {
			AbstractPatternDependency used = usage.getDefinition().dependencies.get(0);
			arguments = new PatternParameterMapping.Map();
			arguments.map(ownerValue, used.getOwner().getName());
			arguments.map(supplierValue, used.getSupplier().getName());
		}
		usage.apply(Arrays.asList(this, instance, ownerValue, supplierValue), instance.getTarget(), arguments);
	}

	void takeBack(AbstractPatternInstance instance, Object ownerValue, Object supplierValue) {
		usage.takeBack(Arrays.asList(this, instance, ownerValue, supplierValue));
	}
}
