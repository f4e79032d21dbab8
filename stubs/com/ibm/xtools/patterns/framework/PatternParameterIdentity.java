/*
 * Stand-in for the modelling tool's pattern framework: a parameter's identity within its pattern.
 */
package com.ibm.xtools.patterns.framework;

public class PatternParameterIdentity {

	private final String id;

	public PatternParameterIdentity(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
