/*
 * Stand-in for the modelling tool's pattern framework: the metatype of an argument given as a
 * plain Java object, by its Java class.
 */
package com.ibm.xtools.patterns.core.internal.util;

import com.ibm.xtools.patterns.core.IPatternMetatype;

public class JavaMetatype implements IPatternMetatype {

	private final Class<?> type;

	public JavaMetatype(Class<?> type) {
		this.type = type;
	}

	public boolean isValidValue(Object value) {
		return type.isInstance(value);
	}
}
