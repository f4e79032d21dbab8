/*
 * Checks the Directed Association pattern. Binding a directing class and an associating classifier
 * gives the directing class exactly one owned attribute, and that attribute is a navigable
 * association end. The other arguments set the end's name, aggregation and bounds. Replacing the
 * role name renames that end in place without adding a second association. With only the two
 * classes bound, the end has no name and no aggregation.
 */
package com.ibm.xtools.patterns.sample.patterns.directedassociation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Enumeration;
import org.eclipse.uml2.uml.Property;
import org.junit.Test;

public class DirectedAssociationPatternTest extends PatternTestCase {

	@Test
	public void theDirectingClassHoldsOneAssociationEndUpdatedInPlace() {
		org.eclipse.uml2.uml.Class car = model.createOwnedClass("Car", false);
		org.eclipse.uml2.uml.Class wheel = model.createOwnedClass("Wheel", false);
		// The aggregation kind is passed as a literal of a model enumeration; the assertion below
		// expects the literal named Composite to give AggregationKind COMPOSITE.
		Enumeration kinds = model.createOwnedEnumeration("Kinds");
		kinds.createOwnedLiteral("None");
		kinds.createOwnedLiteral("Composite");

		AbstractPatternInstance instance = apply("Directed Association");
		instance.addArgument("Directing Class", car);
		instance.addArgument("Associating Classifier", wheel);
		instance.addArgument("Aggregation Kind", kinds.getOwnedLiteral("Composite"));
		// AbstractPatternInstance.resolve turns the String and Integer arguments into
		// LiteralString and LiteralInteger values before any parameter or dependency sees them.
		instance.addArgument("Role Name", "wheels");
		instance.addArgument("Multiplicity Lower Bound", 1);
		instance.addArgument("Multiplicity Upper Bound", 4);
		Property wheels = onlyEnd(car);
		assertEquals("wheels", wheels.getName());
		assertEquals(wheel, wheels.getType());
		assertEquals(AggregationKind.COMPOSITE_LITERAL, wheels.getAggregation());
		assertEquals(1, wheels.getLower());
		assertEquals(4, wheels.getUpper());
		assertTrue(wheels.isNavigable());

		// The old value is found as the LiteralString whose value equals wheels and removed, then
		// tyres is added. onlyEnd then checks that there is still a single attribute, not one per
		// name.
		instance.replaceArgument("Role Name", "wheels", "tyres");
		assertEquals("tyres", onlyEnd(car).getName());
		// Car, Wheel, Kinds and the one association
		assertEquals(4, model.getOwnedTypes().size());
	}

	@Test
	public void withOnlyTheClassesBoundTheEndHasNoRoleNameAndNoAggregation() {
		org.eclipse.uml2.uml.Class car = model.createOwnedClass("Car", false);
		org.eclipse.uml2.uml.Class wheel = model.createOwnedClass("Wheel", false);
		AbstractPatternInstance instance = apply("Directed Association");
		// The classifier is bound before the directing class here, the reverse of the first test,
		// so the end is expected whichever side is bound last.
		instance.addArgument("Associating Classifier", wheel);
		instance.addArgument("Directing Class", car);
		// With no Role Name argument bound, the end's name stays null, not an empty string.
		assertNull(onlyEnd(car).getName());
		assertEquals(AggregationKind.NONE_LITERAL, onlyEnd(car).getAggregation());
	}

	/**
	 * The class's only attribute, checked to be the navigable end of an association.
	 */
	private static Property onlyEnd(org.eclipse.uml2.uml.Class aClass) {
		// Exactly one attribute is required, so a replace that added a new end instead of changing
		// the old one fails here.
		assertEquals(1, aClass.getOwnedAttributes().size());
		Property end = aClass.getOwnedAttributes().get(0);
		assertTrue(end.getAssociation() instanceof Association);
		return end;
	}
}
