/*
 * Stand-in for the modelling tool's pattern framework: the type of an argument offered to a
 * pattern parameter.
 */
package com.ibm.xtools.patterns.core;

public interface IPatternMetatype {

	/**
	 * Tells whether the value is of this metatype.
	 */
	boolean isValidValue(Object value);
}
