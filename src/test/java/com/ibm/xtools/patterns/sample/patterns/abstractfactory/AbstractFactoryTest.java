/*
 * Applies the Abstract Factory pattern to a model of two interfaces and three classes, binds one
 * element to each of its five parameters, and checks what the bindings leave behind. The factory
 * gets a static creation operation, the concrete factory and product realize their interfaces, and
 * the client gets an association to the factory and a usage of the product.
 */
package com.ibm.xtools.patterns.sample.patterns.abstractfactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Usage;
import org.junit.Test;

public class AbstractFactoryTest extends PatternTestCase {

	@Test
	public void factoryProductsAndClientAreBuilt() {
		// The product's name contains a space, while the operation asserted below is
		// createOrderItem, so the expected name has the space removed.
		Interface item = model.createOwnedInterface("Order Item");
		Interface factory = model.createOwnedInterface("OrderFactory");
		org.eclipse.uml2.uml.Class shop = model.createOwnedClass("ShopFactory", false);
		org.eclipse.uml2.uml.Class book = model.createOwnedClass("BookItem", false);
		org.eclipse.uml2.uml.Class checkout = model.createOwnedClass("Checkout", false);
		AbstractPatternInstance instance = apply("Abstract Factory");
		instance.addArgument("Abstract Product", item);
		instance.addArgument("Abstract Factory", factory);
		instance.addArgument("Concrete Factory", shop);
		instance.addArgument("Concrete Product", book);
		instance.addArgument("Client", checkout);

		// Null parameter lists make getOwnedOperation match by name alone; the operation on the
		// factory interface must also be static.
		assertTrue(factory.getOwnedOperation("createOrderItem", null, null).isStatic());
		assertEquals(factory, shop.getInterfaceRealizations().get(0).getContract());
		assertNotNull(shop.getOwnedOperation("createOrderItem", null, null));
		assertEquals(item, book.getInterfaceRealizations().get(0).getContract());

		// The client's end is found by both name and type; its other end, named client, belongs to
		// the same association.
		Property end = checkout.getOwnedAttribute("abstractFactory", factory);
		assertEquals("client", end.getOtherEnd().getName());
		// The client's first dependency must be a Usage whose first supplier is the product
		// interface, so the client both holds the factory and depends on the product.
		Dependency usage = checkout.getClientDependencies().get(0);
		assertTrue(usage instanceof Usage);
		assertEquals(item, usage.getSuppliers().get(0));
	}
}
