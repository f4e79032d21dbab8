package com.ibm.xtools.patterns.sample.patterns.strategy;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternDefinitionUsage;
import com.ibm.xtools.patterns.framework.PatternDependencyDelegate;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterDelegate;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterMapping;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;
import com.ibm.xtools.patterns.sample.patterns.interface_.InterfacePattern;

import org.eclipse.uml2.uml.Interface;

/**
 * The Strategy pattern is used to provide interchangeable implementations for
 * a parameterized algorithm. It does this by: 
 * 
 * 1. Creating a strategy interface
 * 2. Creating an abstract class which can be specialized into discrete
 *    strategies. This class provides a context to the strategy
 * 3. Providing an association between the Context and the Strategy class
 *    to allow the strategy to be swapped in and out of the context 
 */
public class StrategyPattern extends AbstractPatternDefinition {
	
	/**
     * Representation delegate for interface.
     */
    private final PatternDefinitionUsage interfacePattern;
	
    /**
     * Representation delegate for keyword list.
     */
    private final PatternDefinitionUsage keywordListPattern;
    
    private static final String PATTERN_ID   = "com.ibm.xtools.patterns.sample.patterns.strategy.StrategyPattern";              //$NON-NLS-1$
    private static final String PATTERN_VER  = "1.0.0";                //$NON-NLS-1$

    private final StrategyParameter strategyParameter;
    
    public StrategyPattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(owningPatternLibrary,PATTERN_ID, PATTERN_VER));
		
		// The library id and version strings here and in the next usage have to match the library
		// that holds the referenced patterns.
		this.interfacePattern = new PatternDefinitionUsage(new PatternIdentity("com.ibm.xtools.patterns.sample","1.5.0",InterfacePattern.class.getName(), "1.0.0"));
		
		// This usage names its pattern by a plain string with no load check, so a wrong name is
		// not caught in this constructor.
		this.keywordListPattern = new PatternDefinitionUsage(new PatternIdentity("com.ibm.xtools.patterns.sample","1.5.0","com.ibm.xtools.patterns.sample.patterns.keywordlist.KeywordListPattern", "1.0.0"));
		
		// Declare parameters
	    this.strategyParameter = new StrategyParameter();   
	    // These two objects are not kept in fields; they last only through whatever their
	    // superclass constructors do with StrategyPattern.this. Both take the same
	    // strategyParameter, so it has to be built first.
	    new ConcreteStrategyParameter(strategyParameter);
	    new ContextParameter(strategyParameter);
	}
    
    /**
     * The Strategy interface which declares an algorithm.
     */
    private class StrategyParameter extends AbstractPatternParameter {
        
        private static final String PARAMETER_ID   = "StrategyParameter";       //$NON-NLS-1$
        
        StrategyParameter() {
        	super(StrategyPattern.this, new PatternParameterIdentity(PARAMETER_ID));
        	 
        	// Register delegate to provide keyword pattern
            new PatternParameterDelegate(this, keywordListPattern, new PatternParameterMapping.Provider() {
                public void provide(PatternParameterMapping.Map mapping) {
                    // The labels "Affected Element" and "Keyword Name" have to match the keyword
                    // list pattern's parameter names exactly. The parameter itself becomes the
                    // affected element and its name becomes the keyword.
                    mapping.map(StrategyParameter.this, "Affected Element");
                    mapping.map(StrategyParameter.this.getName(), "Keyword Name");
                }
            });
        }
        
        /**
        * Ensures that the parts of the Strategy interface are created.
        * @return true. Expansion should complete under normal operating conditions.
        */
        public boolean expand(PatternParameterValue value) {
        	// Both casts assume a UML2 pattern instance and a bound value that is an Interface;
        	// any other type throws ClassCastException.
        	AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
        	Interface interface_ = (Interface)value.getValue();

	        // Ensure the strategy has at least one static "compose" operation
	        instance.ensureAtLeastOneStaticOperation(interface_, "compose");
	        
	        return true;
        }
        
        /**
         * On removal nothing is undone, so a compose operation added earlier stays on the
         * interface.
         */
        public boolean expand(PatternParameterValue.Removed value)
        {
        	return true;
        }

    }

    /**
     * A Concrete Strategy that provides a specialized algorithm.
     */
    private class ConcreteStrategyParameter extends AbstractPatternParameter {
        private static final String PARAMETER_ID   = "ConcreteStrategyParameter";       //$NON-NLS-1$
        
        ConcreteStrategyParameter(StrategyParameter strategyParameter) {
        	super(StrategyPattern.this, new PatternParameterIdentity(PARAMETER_ID));

        	// Only the dependency is set up here; both expand methods of this parameter are
        	// no-ops.
        	new ConcreteStrategyParameter_StrategyParameterDependency(strategyParameter);
        }
        
        public boolean expand(PatternParameterValue value)
        {
        	return true;
        }
        
        public boolean expand(PatternParameterValue.Removed value)
        {
        	return true;
        }

        /**
         * Defines linkage between Concrete Strategy and Strategy.
         */
        private class ConcreteStrategyParameter_StrategyParameterDependency extends AbstractPatternDependency {
            private ConcreteStrategyParameter_StrategyParameterDependency(AbstractPatternParameter dependency) {
                super(ConcreteStrategyParameter.this, dependency);
                // The Concrete Strategy to Strategy link is delegated to the interface pattern,
                // which is why the update methods below do nothing themselves.
                new PatternDependencyDelegate(this, interfacePattern);
            }

            public boolean update(PatternParameterValue dependentValue, PatternParameterValue dependencyValue) {
            	return true;
            }
            
            public boolean update(PatternParameterValue.Maintained dependentValue, PatternParameterValue.Removed dependencyValue) {
            	return true;
            }
            
            public boolean update(PatternParameterValue.Removed dependentValue, PatternParameterValue.Maintained dependencyValue) {
                return true;
            }
        }
    }

    /**
     * Defines the interface of interest to clients.
     */
	private class ContextParameter extends AbstractPatternParameter {
	    private static final String PARAMETER_ID   = "ContextParameter";       //$NON-NLS-1$

	    ContextParameter(StrategyParameter strategyParameter) {
	    	super(StrategyPattern.this, new PatternParameterIdentity(PARAMETER_ID));
	    	
	        new ContextParameter_StrategyParameterDependency(strategyParameter);
	    }
	    
	    public boolean expand(PatternParameterValue value)
    	{
    		return true;
    	}
    	
    	public boolean expand(PatternParameterValue.Removed value)
    	{
    		return true;
    	}

	    /**
         * Defines linkage between Context and Strategy.
         */
        private class ContextParameter_StrategyParameterDependency extends AbstractPatternDependency {
            private ContextParameter_StrategyParameterDependency(AbstractPatternParameter dependency) {
                super(ContextParameter.this, dependency);
            }

            /**
             * The association ends are named "context" and "strategy". The value casts assume a
             * UML Class for the context and an Interface for the strategy.
             */
            public boolean update(PatternParameterValue dependentValue, PatternParameterValue dependencyValue) {
            	AbstractPatternInstance instance = (AbstractPatternInstance) dependentValue.getOwningInstance();
            	org.eclipse.uml2.uml.Class context = (org.eclipse.uml2.uml.Class)dependentValue.getValue();
            	Interface strategy = (Interface)dependencyValue.getValue();
            	
            	instance.ensureSharedAggregateAssociation(context, "context", strategy, "strategy");
            	return true;
            }
            
            /**
             * Even with the strategy value removed, the same association is ensured again rather
             * than deleted. This relies on getValue still returning the removed element.
             */
            public boolean update(PatternParameterValue.Maintained dependentValue, PatternParameterValue.Removed dependencyValue) {
            	AbstractPatternInstance instance = (AbstractPatternInstance) dependentValue.getOwningInstance();
            	org.eclipse.uml2.uml.Class context = (org.eclipse.uml2.uml.Class)dependentValue.getValue();
            	Interface strategy = (Interface)dependencyValue.getValue();
            	
            	instance.ensureSharedAggregateAssociation(context, "context", strategy, "strategy");
            	return true;
            }
            
            /**
             * A removed context is handled the same way, so the association is never torn down by
             * this dependency.
             */
            public boolean update(PatternParameterValue.Removed dependentValue, PatternParameterValue.Maintained dependencyValue) {
            	AbstractPatternInstance instance = (AbstractPatternInstance) dependentValue.getOwningInstance();
            	org.eclipse.uml2.uml.Class context = (org.eclipse.uml2.uml.Class)dependentValue.getValue();
            	Interface strategy = (Interface)dependencyValue.getValue();
            	
            	instance.ensureSharedAggregateAssociation(context, "context", strategy, "strategy");
            	return true;
            }
        }
    }
}
