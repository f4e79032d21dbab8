/*
 * Applies the Implementation pattern twice, binding the interface before the class once and after
 * it once, and checks that each class ends with exactly one interface realization whose contract
 * is the interface.
 */
package com.ibm.xtools.patterns.sample.patterns.implementation;

import static org.junit.Assert.assertEquals;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.Interface;
import org.junit.Test;

public class ImplementationPatternTest extends PatternTestCase {

	@Test
	public void theImplementationRealizesTheInterfaceOnceInEitherBindingOrder() {
		Interface shape = model.createOwnedInterface("Shape");
		org.eclipse.uml2.uml.Class circle = model.createOwnedClass("Circle", false);
		org.eclipse.uml2.uml.Class square = model.createOwnedClass("Square", false);

		AbstractPatternInstance instance = apply("Implementation");
		instance.addArgument("Interface", shape);
		instance.addArgument("Implementation", circle);
		// A size of one means that binding the two arguments produced a single realization, not
		// one per binding.
		assertEquals(1, circle.getInterfaceRealizations().size());
		assertEquals(shape, circle.getInterfaceRealizations().get(0).getContract());

		// This is a new instance whose bound values are kept in its own map, so nothing bound to
		// the first instance carries over to square.
		instance = apply("Implementation");
		instance.addArgument("Implementation", square);
		instance.addArgument("Interface", shape);
		assertEquals(1, square.getInterfaceRealizations().size());
		assertEquals(shape, square.getInterfaceRealizations().get(0).getContract());
	}
}
