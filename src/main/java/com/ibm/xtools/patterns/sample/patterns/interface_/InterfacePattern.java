package com.ibm.xtools.patterns.sample.patterns.interface_;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternDefinitionUsage;
import com.ibm.xtools.patterns.framework.PatternDependencyDelegate;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;
import com.ibm.xtools.patterns.sample.patterns.implementation.ImplementationPattern;

import org.eclipse.uml2.uml.Interface;

/**
 * Defines the Interface Pattern for the Sample Pattern Provider.
 * 
 * The effect of this pattern is to ensure that the implementation has the
 * operations of the interface to which this pattern is applied.
 */
public class InterfacePattern
extends AbstractPatternDefinition {

	/**
	 * Identifier of this pattern; PATTERN_VER gives its version.
	 */
	private static final String PATTERN_ID =
		"com.ibm.xtools.patterns.sample.patterns.interface_.InterfacePattern"; //$NON-NLS-1$

	private static final String PATTERN_VER =
		"1.0.0"; //$NON-NLS-1$

	// This pattern usage points to a pattern with version 1.0.0 that is
	// contained by the pattern library with version 1.5.0.
	private final PatternDefinitionUsage implementationPattern;

	private final InterfaceParameter interfaceParameter;
	
	/**
	 * Create the pattern with the owning pattern library and the parameters
	 * and dependencies of the pattern.
	 */
	public InterfacePattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(
			owningPatternLibrary,
			PATTERN_ID,
			PATTERN_VER));
		/*
		 * Describe the usage of the ImplementationPattern, setting the
		 * version of the library it is contained within, and its own version.
		 */
		// Library id with library version 1.5.0, plus the pattern id taken from the class name and
		// pattern version 1.0.0. These must match ImplementationPattern's PATTERN_ID and
		// PATTERN_VER.
		implementationPattern = new PatternDefinitionUsage(
			new PatternIdentity(
				"com.ibm.xtools.patterns.sample",
				"1.5.0",
				ImplementationPattern.class.getName(),
				"1.0.0"));	//$NON-NLS-1$
		interfaceParameter = new InterfaceParameter();
		// Created last, so that both interfaceParameter and implementationPattern are already set
		// when the dependency is built.
		new ImplementationParameter(interfaceParameter);
	}

	/**
	 * The Interface to be implemented by the Implementation Parameter.
	 */
	private class InterfaceParameter
	extends AbstractPatternParameter {

		private static final String PARAMETER_ID = "InterfaceParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		InterfaceParameter() {
			super(InterfacePattern.this, new PatternParameterIdentity(
				PARAMETER_ID));
		}

		/**
		 * Provides expansion for the Interface Parameter.
		 */
		public boolean expand(PatternParameterValue value) {
			return true;
		}

		/**
		 * Provides reduction for the Interface Parameter.
		 */
		public boolean expand(PatternParameterValue.Removed value) {
			return true;
		}
	}

	/**
	 * The Implementation to have the operations of the Interface
	 * Parameter.
	 */
	private class ImplementationParameter
	extends AbstractPatternParameter {

		private static final String PARAMETER_ID = "ImplementationParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		ImplementationParameter(InterfaceParameter interfaceParameter) {
			super(InterfacePattern.this, new PatternParameterIdentity(
				PARAMETER_ID));
			new ImplementationParameter_InterfaceParameterDependency(
				interfaceParameter);
		}

		/**
		 * Provides expansion for the Implementation Parameter.
		 */
		public boolean expand(PatternParameterValue value) {
			return true;
		}

		/**
		 * Provides reduction for the Implementation Parameter.
		 */
		public boolean expand(PatternParameterValue.Removed value) {
			return true;
		}
		
		/**
		 * A dependency between the Implementation Parameter and the Interface
		 * Parameter, which is also delegated to the Implementation Pattern.
		 */
		private class ImplementationParameter_InterfaceParameterDependency
		extends AbstractPatternDependency {

			/**
			 * Creates the implementation parameter's dependency on the
			 * interface parameter and delegates it to the Implementation
			 * Pattern usage.
			 */
			private ImplementationParameter_InterfaceParameterDependency(
				AbstractPatternParameter dependency) {
				super(ImplementationParameter.this, dependency);
				// Runs after super so the delegate wraps a dependency that is already initialised.
				// It relies on implementationPattern already being assigned.
				new PatternDependencyDelegate(this,
					implementationPattern);
			}
	
			/**
			 * Ensures that the operations of the interface are present in
			 * the implementation parameter.
			 */
			public boolean update(PatternParameterValue value,
				PatternParameterValue dependencyValue) {
				AbstractPatternInstance instance =
					(AbstractPatternInstance)value.getOwningInstance();
				Interface interfaceValue =
					(Interface)dependencyValue.getValue();
				org.eclipse.uml2.uml.Class implementationValue =
					(org.eclipse.uml2.uml.Class)value.getValue();
				// Unlike ImplementationPattern, this asks for the interface's operations to be
				// present in the class rather than for a realization.
				instance.ensureInterfaceOperations(
					interfaceValue, implementationValue);
				return true;
			}
	
			/**
			 * Nothing to do when the interface is removed while the
			 * implementation is maintained.
			 */
			public boolean update(PatternParameterValue.Maintained value,
				PatternParameterValue.Removed dependencyValue) {
				// Operations copied earlier stay in the implementation.
				return true;
			}
	
			/**
			 * Nothing to do when the implementation is removed while the
			 * interface is maintained.
			 */
			public boolean update(PatternParameterValue.Removed value,
				PatternParameterValue.Maintained dependencyValue) {
				return true;
			}
		}
	}
}
