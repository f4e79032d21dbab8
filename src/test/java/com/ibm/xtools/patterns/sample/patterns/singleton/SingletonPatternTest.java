/*
 * Applies the Singleton pattern, which takes no arguments here, twice to the same model. It checks
 * that the model then owns one class named Singleton, with a private static instance attribute of
 * its own type, a private operation named after the class, and a static getInstance returning that
 * class.
 */
package com.ibm.xtools.patterns.sample.patterns.singleton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.VisibilityKind;
import org.junit.Test;

public class SingletonPatternTest extends PatternTestCase {

	@Test
	public void applyingMakesTheSingletonClassOnce() {
		// Each apply makes a new instance and calls its expand, so the count of one below shows
		// the second expansion adds no second class.
		apply("Singleton");
		apply("Singleton");
		assertEquals(1, model.getOwnedTypes().size());
		org.eclipse.uml2.uml.Class singleton = (org.eclipse.uml2.uml.Class) model.getOwnedType("Singleton");

		assertEquals(1, singleton.getOwnedAttributes().size());
		Property instance = singleton.getOwnedAttribute("instance", singleton);
		assertTrue(instance.isStatic());
		assertEquals(VisibilityKind.PRIVATE_LITERAL, instance.getVisibility());

		assertEquals(2, singleton.getOwnedOperations().size());
		assertEquals(VisibilityKind.PRIVATE_LITERAL, singleton.getOwnedOperation("Singleton", null, null).getVisibility());
		Operation getInstance = singleton.getOwnedOperation("getInstance", null, null);
		assertTrue(getInstance.isStatic());
		// The result is modelled as one parameter with return direction; Operation.getType reports
		// that return parameter's type, which is why both are asserted to be the class.
		assertEquals(1, getInstance.getOwnedParameters().size());
		Parameter parameter = getInstance.getOwnedParameters().get(0);
		assertEquals(singleton, parameter.getType());
		assertEquals(ParameterDirectionKind.RETURN_LITERAL, parameter.getDirection());
		assertEquals(singleton, getInstance.getType());
	}
}
