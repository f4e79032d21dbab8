package com.ibm.xtools.patterns.sample;

import static org.junit.Assert.fail;

import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.sample.lib.PatternLibrary;

import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.UMLFactory;
import org.junit.Before;

/**
 * Creates the library as the host does, the plug-in first, and a fresh model named shapes for
 * each test.
 */
public abstract class PatternTestCase {

	private static AbstractPatternLibrary library;

	protected Model model;

	protected static AbstractPatternLibrary library() {
		// The library is built once and shared by every test class; only the model is fresh for
		// each test.
		if (library == null) {
			new SamplePlugin();
			library = new PatternLibrary();
		}
		return library;
	}

	@Before
	public void createModel() {
		model = UMLFactory.eINSTANCE.createModel();
		model.setName("shapes");
	}

	/**
	 * Applies the library's pattern of that name to the model.
	 */
	protected AbstractPatternInstance apply(String patternName) {
		for (AbstractPatternDefinition definition : library().getPatternDefinitions()) {
			if (definition.getName().equals(patternName)) {
				return definition.apply(model);
			}
		}
		// fail throws, so this return is never reached; it is there only for the compiler.
		fail("No pattern " + patternName);
		return null;
	}
}
