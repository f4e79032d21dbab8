/*
 * Registers the sample pattern definitions with the pattern framework. The constructor ties the
 * library to the sample plugin, and getAvailablePatternDefinitions builds the definitions, each
 * given this library as its owner.
 */
package com.ibm.xtools.patterns.sample.lib;

import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.sample.SamplePlugin;
import com.ibm.xtools.patterns.sample.patterns.abstractfactory.AbstractFactory;
import com.ibm.xtools.patterns.sample.patterns.delegation.DelegationPattern;
import com.ibm.xtools.patterns.sample.patterns.directedassociation.DirectedAssociationPattern;
import com.ibm.xtools.patterns.sample.patterns.implementation.ImplementationPattern;
import com.ibm.xtools.patterns.sample.patterns.interface_.InterfacePattern;
import com.ibm.xtools.patterns.sample.patterns.keywordlist.KeywordListPattern;
import com.ibm.xtools.patterns.sample.patterns.singleton.SingletonPattern;
import com.ibm.xtools.patterns.sample.patterns.strategy.StrategyPattern;

public final class PatternLibrary
	extends AbstractPatternLibrary
{

	public PatternLibrary()
	{
		// Binds the library to whatever SamplePlugin.getDefault() returns at construction time.
		super(SamplePlugin.getDefault());
	}

	/*
	 * @see com.ibm.xtools.patterns.framework.AbstractPatternLibrary#getAvailablePatternDefinitions()
	 */
	protected AbstractPatternDefinition[] getAvailablePatternDefinitions()
	{
		// Each call builds a new array of eight new definitions. AbstractFactory refers to
		// InterfacePattern by class name through a PatternDefinitionUsage, and InterfacePattern is
		// one of the definitions listed here.
		return new AbstractPatternDefinition[] {
// Examples of how to represent pattern concepts
			new DelegationPattern(this), new DirectedAssociationPattern(this),
// Simple Pattern Examples
			new ImplementationPattern(this), new StrategyPattern(this),
// Dependent Pattern Examples
			new AbstractFactory(this),
// Specialized Parameter Examples
			new KeywordListPattern(this),
// Pattern Reuse Examples
			new InterfacePattern(this), new SingletonPattern(this)
		};
	}
}
