/*
 * Applies the Interface pattern twice with the same interface and class. It checks that the class
 * receives a copy of each interface operation, with parameter names and types kept, and a single
 * realization, so repeating the application duplicates nothing.
 */
package com.ibm.xtools.patterns.sample.patterns.interface_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Parameter;
import org.junit.Test;

public class InterfacePatternTest extends PatternTestCase {

	@Test
	public void theImplementationGetsTheOperationsAndRealizesTheInterfaceOnce() {
		Interface shape = model.createOwnedInterface("Shape");
		org.eclipse.uml2.uml.Class point = model.createOwnedClass("Point", false);
		org.eclipse.uml2.uml.Class circle = model.createOwnedClass("Circle", false);
		shape.createOwnedOperation("area", null, null);
		// moveTo gets a parameter typed by another model class, so the copied parameter can be
		// checked to point at that same Point.
		shape.createOwnedOperation("moveTo", null, null).createOwnedParameter("p", point);

		// Each pass applies a new instance that binds the same pair; the counts below, two
		// operations and one realization, show the second pass adds nothing.
		for (int i = 0; i < 2; i++) {
			AbstractPatternInstance instance = apply("Interface");
			instance.addArgument("Interface", shape);
			instance.addArgument("Implementation", circle);
		}
		assertEquals(2, circle.getOwnedOperations().size());
		assertNotNull(circle.getOwnedOperation("area", null, null));
		Parameter p = circle.getOwnedOperation("moveTo", null, null).getOwnedParameters().get(0);
		assertEquals("p", p.getName());
		assertEquals(point, p.getType());
		assertEquals(1, circle.getInterfaceRealizations().size());
		assertEquals(shape, circle.getInterfaceRealizations().get(0).getContract());
	}
}
