package com.ibm.xtools.patterns.sample.patterns.singleton;

import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * The Singleton pattern is used to ensure that a given class has only one instance. 
 * It does this by:  
 * 
 * 1. Creating static methods on the class, notably <code>static getInstance()</code>
 * 2. Creating an internal static member to hold the instance, which is accessed only 
 *    via those methods
 * 3. Ensuring that methods of class construction are private so the singleton cannot be
 *    created without using the static methods
 */
public class SingletonPattern extends AbstractPatternDefinition {
	
    /**
     * The id string and version together form this pattern's identity within the owning library.
     */
    private static final String PATTERN_ID   = "com.ibm.xtools.patterns.sample.patterns.singleton.SingletonPattern";              //$NON-NLS-1$
    private static final String PATTERN_VER  = "1.0.0";                //$NON-NLS-1$
    
    public SingletonPattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(owningPatternLibrary,PATTERN_ID, PATTERN_VER));
	}

    /**
     * Each application of the pattern gets a fresh Instance bound to the target; the results and
     * status are passed through unchanged.
     */
    protected AbstractPatternInstance createPatternInstance(Object targetObject, AbstractPatternResult results, MultiStatus status) { 
	    return new Instance(targetObject, results, status);
    }
   
	/**
	 * Inner, not static, so each Instance can hand the outer definition to the framework as its
	 * owner.
	 */
	private class Instance extends com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance {
		Instance(Object targetObject, AbstractPatternResult createdElements, MultiStatus status) {
			super(SingletonPattern.this, targetObject, createdElements, status);
		} 
		
		/**
	     * Returns the name used for the Singleton representation.
	     */
	    @Override
	    public String getRepresentationName() {
	    	return "Singleton";
	    }
		
		/**
	     * Ensures that the Singleton parts are created.
	     * @return true. Expansion should complete under normal operating conditions. 
	     */
	    @Override
	    protected boolean expand() {
	    	// The representation is cast to a UML Class; any other kind of element fails here with
	    	// a ClassCastException.
	    	org.eclipse.uml2.uml.Class singleton = (org.eclipse.uml2.uml.Class) getRepresentation();
	    	
	    	// Create "private static instance : this" field
	    	ensureStaticAttribute(singleton, "instance", singleton, VisibilityKind.PRIVATE_LITERAL); //$NON-NLS-1$
	    	
	    	// Create private constructor named after the representation's class
	    	ensureOperation(singleton, singleton.getName(), VisibilityKind.PRIVATE_LITERAL);
	    	
	    	// Create static "getInstance() : this" operation
	    	Operation operationGetInstance = ensureStaticOperation(singleton, "getInstance"); //$NON-NLS-1$
	    	// The singleton type is given to getInstance as its RETURN parameter, so the operation
	    	// yields the single instance.
	    	ensureParameter(operationGetInstance, singleton, ParameterDirectionKind.RETURN_LITERAL);
	    	
	    	// Always true; this expansion never reports a failure.
	    	return true;
	    } 
	}
}
