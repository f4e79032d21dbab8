/*
 * Checks that the Keyword List pattern puts its keyword name on every affected element and refuses
 * bad keyword values without touching the elements. A replace renames the keyword on every
 * element, and the keyword comes off an element when either that element or the keyword is
 * removed.
 */
package com.ibm.xtools.patterns.sample.patterns.keywordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.junit.Test;

public class KeywordListPatternTest extends PatternTestCase {

	@Test
	public void theKeywordLandsOnTheAffectedElement() {
		org.eclipse.uml2.uml.Class circle = model.createOwnedClass("Circle", false);
		AbstractPatternInstance instance = apply("Keyword List");
		// The keyword is bound before the element here, while the next test binds the elements
		// first.
		assertTrue(instance.addArgument("Keyword Name", "persistent").isOK());
		assertTrue(instance.addArgument("Affected Element", circle).isOK());
		assertTrue(circle.hasKeyword("persistent"));
	}

	@Test
	public void badKeywordsAreRefusedAndRemovalOrReplaceUpdatesTheElements() {
		org.eclipse.uml2.uml.Class circle = model.createOwnedClass("Circle", false);
		org.eclipse.uml2.uml.Class square = model.createOwnedClass("Square", false);
		AbstractPatternInstance instance = apply("Keyword List");
		instance.addArgument("Affected Element", circle);
		instance.addArgument("Affected Element", square);
		// The parameter's validToAddArgument refuses the empty string, and addArgument then
		// returns that status without storing the value, so neither element gets a keyword.
		assertEquals("Invalid string value (empty string)", instance.addArgument("Keyword Name", "").getMessage());
		assertFalse(instance.addArgument("Keyword Name", "not a good string").isOK());
		assertTrue(circle.getKeywords().isEmpty());

		instance.addArgument("Keyword Name", "persistent");
		// replaceArgument validates the new value before removing the old one, so the refused
		// empty string leaves persistent bound and on both elements.
		assertFalse(instance.replaceArgument("Keyword Name", "persistent", "").isOK());
		assertEquals("[persistent]", square.getKeywords().toString());

		assertTrue(instance.replaceArgument("Keyword Name", "persistent", "durable").isOK());
		assertEquals("[durable]", circle.getKeywords().toString());
		assertEquals("[durable]", square.getKeywords().toString());

		// The circle is matched by identity and removed, which takes the keyword off the circle
		// only; the square keeps durable.
		instance.removeArgument("Affected Element", circle);
		assertTrue(circle.getKeywords().isEmpty());
		assertTrue(square.hasKeyword("durable"));
		// For a string parameter, removeArgument matches the bound LiteralString whose value
		// equals durable, and removing it clears the keyword from the remaining element.
		instance.removeArgument("Keyword Name", "durable");
		assertTrue(square.getKeywords().isEmpty());
	}
}
