package com.ibm.xtools.patterns.sample.patterns.implementation;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.uml.Interface;

/**
 * Defines the Implementation Pattern for the Sample Pattern Provider.
 * 
 * The effect of this pattern is to ensure that the selected interface is
 * implemented by the implementation for that interface.
 */
public class ImplementationPattern
extends AbstractPatternDefinition {

	/**
	 * Identifier of this pattern. InterfacePattern refers to it by this class's fully qualified
	 * name, so the two must stay equal.
	 */
	private static final String PATTERN_ID =
		"com.ibm.xtools.patterns.sample.patterns.implementation.ImplementationPattern"; //$NON-NLS-1$
	
	/**
	 * Version paired with PATTERN_ID. InterfacePattern's usage asks for version 1.0.0, so changing
	 * this breaks that usage.
	 */
	private static final String PATTERN_VER =
		"1.0.0"; //$NON-NLS-1$

	/**
	 * Kept so the implementation parameter is built against this same interface parameter
	 * instance.
	 */
	private final InterfaceParameter interfaceParameter;
	
	/**
	 * Create the pattern with the owning pattern library and the parameters
	 * and dependencies of the pattern.
	 */
	public ImplementationPattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(
			owningPatternLibrary,
			PATTERN_ID,
			PATTERN_VER));
		// The interface parameter must exist before the implementation parameter, because the
		// latter's constructor creates a dependency on it.
		interfaceParameter = new InterfaceParameter();
		// Not kept in a field. The constructor receives this pattern as its owner through the
		// inner-class reference.
		new ImplementationParameter(interfaceParameter);
	}

	/**
	 * The Interface to be implemented by the Implementation Parameter.
	 */
	private class InterfaceParameter
	extends AbstractPatternParameter {

		/**
		 * Identifier of this parameter as it stands. Renaming it changes the parameter's identity.
		 */
		private static final String PARAMETER_ID = "IntefaceParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		InterfaceParameter() {
			super(ImplementationPattern.this, new PatternParameterIdentity(
				PARAMETER_ID));
		}

		/**
		 * Provides expansion for the Interface Parameter.
		 */
		public boolean expand(PatternParameterValue value) {
			// Nothing to create when a value is bound, so expansion always succeeds.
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
	 * The Implementation that implements the Interface Parameter.
	 */
	private class ImplementationParameter
	extends AbstractPatternParameter {

		private static final String PARAMETER_ID = "ImplementationParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		ImplementationParameter(InterfaceParameter interfaceParameter) {
			super(ImplementationPattern.this, new PatternParameterIdentity(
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
		 * A dependency between Implementation Parameter of this Implementation
		 * Pattern and the Interface Parameter of the Implementation Pattern.
		 * The implementation is defined to adhere to the contract specified by 
		 * its realized interfaces.
		 */
		private class ImplementationParameter_InterfaceParameterDependency
		extends AbstractPatternDependency {
			
			/**
			 * Creates the implementation parameter's dependency on the
			 * interface parameter.
			 */
			private ImplementationParameter_InterfaceParameterDependency(
				AbstractPatternParameter dependency) {
				super(ImplementationParameter.this, dependency);
			}
	
			/**
			 * Ensures that the interface is implemented by the
			 * implementation parameter.
			 */
			public boolean update(PatternParameterValue value,
				PatternParameterValue dependencyValue) {
				// The casts assume the dependency holds a UML Interface and this parameter holds a
				// UML Class. Any other value type throws ClassCastException.
				AbstractPatternInstance instance =
					(AbstractPatternInstance)value.getOwningInstance();
				Interface interfaceValue =
					(Interface)dependencyValue.getValue();
				org.eclipse.uml2.uml.Class implementationValue =
					(org.eclipse.uml2.uml.Class)value.getValue();
				// The instance applies the realization, so the model change is made in the context
				// of this pattern application.
				instance.ensureInterfaceImplementation(
					interfaceValue, implementationValue);
				return true;
			}
	
			/**
			 * Nothing to do when the interface is removed while the
			 * implementation is maintained.
			 */
			public boolean update(PatternParameterValue.Maintained value,
				PatternParameterValue.Removed dependencyValue) {
				// The realization already present in the model is left untouched.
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
