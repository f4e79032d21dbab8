/*
 * Binds an interface as Strategy, one class as Concrete Strategy and another as Context. It checks
 * that the interface is marked and gets a single static operation named compose, the concrete
 * strategy copies that operation and realizes the interface, and the context is linked by a
 * shared-aggregation association. The second test shows an interface that already has a static
 * operation keeps just that one.
 */
package com.ibm.xtools.patterns.sample.patterns.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Property;
import org.junit.Test;

public class StrategyPatternTest extends PatternTestCase {

	@Test
	public void strategyConcreteStrategyAndContextAreBuilt() {
		Interface layout = model.createOwnedInterface("Layout");
		org.eclipse.uml2.uml.Class grid = model.createOwnedClass("GridLayout", false);
		org.eclipse.uml2.uml.Class panel = model.createOwnedClass("Panel", false);
		AbstractPatternInstance instance = apply("Strategy");
		instance.addArgument("Strategy", layout);
		instance.addArgument("Concrete Strategy", grid);
		instance.addArgument("Context", panel);

		assertTrue(layout.hasKeyword("Strategy"));
		assertEquals(1, layout.getOwnedOperations().size());
		assertEquals("compose", layout.getOwnedOperations().get(0).getName());
		// The generated operation is expected to be static, and it is the only operation on the
		// interface.
		assertTrue(layout.getOwnedOperations().get(0).isStatic());

		assertNotNull(grid.getOwnedOperation("compose", null, null));
		assertEquals(layout, grid.getInterfaceRealizations().get(0).getContract());

		// The strategy end is an attribute owned by the context class, found by both its name and
		// its type, and it carries shared aggregation.
		Property strategy = panel.getOwnedAttribute("strategy", layout);
		assertEquals(AggregationKind.SHARED_LITERAL, strategy.getAggregation());
		Property context = strategy.getOtherEnd();
		assertEquals("context", context.getName());
		assertEquals(panel, context.getType());
		// The context end is owned by the association itself rather than by the interface, so the
		// interface gains no attribute.
		assertEquals(strategy.getAssociation(), context.getOwner());
	}

	@Test
	public void aStrategyWithAStaticOperationKeepsJustItsOwn() {
		Interface layout = model.createOwnedInterface("Layout");
		Operation arrange = layout.createOwnedOperation("arrange", null, null);
		// The existing operation is made static before binding; afterwards it must be the
		// interface's only operation and the same object, so no compose is added next to it.
		arrange.setIsStatic(true);
		apply("Strategy").addArgument("Strategy", layout);
		assertEquals(1, layout.getOwnedOperations().size());
		assertEquals(arrange, layout.getOwnedOperations().get(0));
	}
}
