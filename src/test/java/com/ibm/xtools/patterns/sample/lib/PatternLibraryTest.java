/*
 * Checks that the library built by the shared test base lists its pattern definitions in a fixed
 * order, each with the display name and pattern id expected for it. Names are looked up by
 * AbstractPatternLibrary from the plug-in's plugin.xml, so this test fails if that file and the
 * definitions stop agreeing.
 */
package com.ibm.xtools.patterns.sample.lib;

import static org.junit.Assert.assertEquals;

import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.sample.PatternTestCase;

import org.junit.Test;

public class PatternLibraryTest extends PatternTestCase {

	@Test
	public void theLibraryHoldsTheEightPatternsWithTheirIdsAndNames() {
		String prefix = "com.ibm.xtools.patterns.sample.patterns.";
		// Row i is compared with definition i, so the order of these rows is part of what is
		// tested, not just the set of patterns.
		String[][] expected = {
			{ "Delegation", prefix + "delegation.DelegationPattern" },
			{ "Directed Association", prefix + "directedassociation.DirectedAssociationPattern" },
			{ "Implementation", prefix + "implementation.ImplementationPattern" },
			{ "Strategy", prefix + "strategy.StrategyPattern" },
			{ "Abstract Factory", prefix + "abstractfactory.AbstractFactory" },
			{ "Keyword List", prefix + "keywordlist.KeywordListPattern" },
			{ "Interface", prefix + "interface_.InterfacePattern" },
			{ "Singleton", prefix + "singleton.SingletonPattern" } };
		AbstractPatternDefinition[] definitions = library().getPatternDefinitions();
		// Comparing the lengths first makes an extra or missing definition fail here, rather than
		// as an index error inside the loop.
		assertEquals(expected.length, definitions.length);
		for (int i = 0; i < expected.length; i++) {
			assertEquals(expected[i][0], definitions[i].getName());
			assertEquals(expected[i][1], definitions[i].getIdentity().getPatternId());
		}
	}
}
