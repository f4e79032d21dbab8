/*
 * Stand-in for the modelling tool's pattern framework: a value of a parameter in a pattern
 * instance, as handed to the parameter's expand and to its dependencies' update.
 */
package com.ibm.xtools.patterns.framework;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;

public class PatternParameterValue {

	private final AbstractPatternInstance owningInstance;
	private final Object value;

	public PatternParameterValue(AbstractPatternInstance owningInstance, Object value) {
		this.owningInstance = owningInstance;
		this.value = value;
	}

	public AbstractPatternInstance getOwningInstance() {
		return owningInstance;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * A value that stays bound while a value of another parameter is removed.
	 */
	public static class Maintained extends PatternParameterValue {

		public Maintained(AbstractPatternInstance owningInstance, Object value) {
			super(owningInstance, value);
		}
	}

	/**
	 * A value that is being removed; it still holds what was bound.
	 */
	public static class Removed extends PatternParameterValue {

		public Removed(AbstractPatternInstance owningInstance, Object value) {
			super(owningInstance, value);
		}
	}

	/**
	 * An argument offered to a parameter before it is resolved and bound; its value is the
	 * argument as it was given.
	 */
	public static class Unresolved extends PatternParameterValue {

		private final Argument argument;

		public Unresolved(AbstractPatternInstance owningInstance, Object value) {
			super(owningInstance, value);
			argument = new Argument(new JavaMetatype(value.getClass()));
		}

		public Argument getArgument() {
			return argument;
		}
	}

	/**
	 * The argument behind an unresolved value.
	 */
	public static class Argument {

		private final IPatternMetatype metatype;

		Argument(IPatternMetatype metatype) {
			this.metatype = metatype;
		}

		public IPatternMetatype getMetatype() {
			return metatype;
		}
	}
}
