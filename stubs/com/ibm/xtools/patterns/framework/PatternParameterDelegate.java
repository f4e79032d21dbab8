/*
 * Stand-in for the modelling tool's pattern framework: hands each value of a parameter on to an
 * instance of a used pattern, bound by the provider's map.
 */
package com.ibm.xtools.patterns.framework;

import java.util.Arrays;

public class PatternParameterDelegate {

	private final AbstractPatternParameter parameter;
	private final PatternDefinitionUsage usage;
	private final PatternParameterMapping.Provider provider;

	public PatternParameterDelegate(AbstractPatternParameter parameter, PatternDefinitionUsage usage, PatternParameterMapping.Provider provider) {
		this.parameter = parameter;
		this.usage = usage;
		this.provider = provider;
		parameter.getDefinition().parameterDelegates.add(this);
	}

	AbstractPatternParameter getParameter() {
		return parameter;
	}

	void bind(AbstractPatternInstance instance, Object value) {
		usage.apply(Arrays.asList(this, instance, value), instance.getTarget(),
			PatternParameterMapping.arguments(provider, parameter, value, null, null));
	}

	void takeBack(AbstractPatternInstance instance, Object value) {
		usage.takeBack(Arrays.asList(this, instance, value));
	}
}
