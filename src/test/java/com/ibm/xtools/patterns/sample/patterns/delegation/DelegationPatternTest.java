/*
 * Binds an interface that has one operation as Delegate and a class as Delegator, then checks the
 * keywords, the copied operation, the realization and the association that the binding produces.
 * It also checks that removing the Delegator takes its keyword off while the Delegate keeps its
 * own.
 */
package com.ibm.xtools.patterns.sample.patterns.delegation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Property;
import org.junit.Before;
import org.junit.Test;

public class DelegationPatternTest extends PatternTestCase {

	private Interface shape;
	private org.eclipse.uml2.uml.Class circle;
	private AbstractPatternInstance instance;

	/**
	 * JUnit runs the superclass's createModel first, so the model already exists when this method
	 * adds elements to it.
	 */
	@Before
	public void bindShapeAndCircle() {
		shape = model.createOwnedInterface("Shape");
		shape.createOwnedOperation("area", null, null);
		circle = model.createOwnedClass("Circle", false);
		instance = apply("Delegation");
		instance.addArgument("Delegate", shape);
		instance.addArgument("Delegator", circle);
	}

	@Test
	public void theUsedPatternsMarkImplementAndAssociate() {
		assertTrue(shape.hasKeyword("Delegate"));
		assertTrue(circle.hasKeyword("Delegator"));
		assertNotNull(circle.getOwnedOperation("area", null, null));
		assertEquals(shape, circle.getInterfaceRealizations().get(0).getContract());
		// Index zero relies on the association end being the class's first owned attribute.
		Property end = circle.getOwnedAttributes().get(0);
		assertEquals(shape, end.getType());
		assertNotNull(end.getAssociation());
	}

	@Test
	public void removingTheDelegatorTakesItsKeywordOff() {
		// For a model element, removeArgument matches the bound value by identity, so the same
		// circle object must be passed. It returns an OK status only when that value was found.
		assertTrue(instance.removeArgument("Delegator", circle).isOK());
		assertFalse(circle.hasKeyword("Delegator"));
		assertTrue(shape.hasKeyword("Delegate"));
	}
}
