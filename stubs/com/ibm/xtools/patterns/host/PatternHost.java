/*
 * Stand-in for the modelling tool that hosts pattern libraries: it finds the plug-in on the class
 * path by the plugin.xml that registers a pattern library, creates the plug-in class and then the
 * library. With no arguments it lists the patterns with their parameters. With a model, a
 * pattern's name and arguments (Name=Value adds, Name-=Value removes, Name=Old>New replaces), it
 * applies the pattern to the model's root package, binds the arguments, prints each refused
 * argument's message on standard error and the changed model on standard output.
 */
package com.ibm.xtools.patterns.host;

import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.AbstractPatternParameter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.resource.UMLResource;
import org.w3c.dom.Element;

public final class PatternHost {

	private static final String LIBRARY = "patternLibrary"; //$NON-NLS-1$

	private PatternHost() {
	}

	public static void main(String[] args) throws Exception {
		try {
			run(args);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(2);
		}
	}

	private static void run(String[] args) throws Exception {
		Element plugin = findPlugin();
		Class.forName(plugin.getAttribute("class")).getDeclaredConstructor().newInstance(); //$NON-NLS-1$
		Element registration = (Element) plugin.getElementsByTagName(LIBRARY).item(0);
		AbstractPatternLibrary library = (AbstractPatternLibrary) Class.forName(registration.getAttribute("class")) //$NON-NLS-1$
			.getDeclaredConstructor().newInstance();
		if (args.length == 0) {
			for (AbstractPatternDefinition definition : library.getPatternDefinitions()) {
				StringBuilder line = new StringBuilder(definition.getName());
				String separator = ": "; //$NON-NLS-1$
				for (AbstractPatternParameter parameter : definition.getParameters()) {
					line.append(separator).append(parameter.getName());
					separator = ", "; //$NON-NLS-1$
				}
				System.out.println(line);
			}
			return;
		}
		if (args.length < 2) {
			throw new IllegalArgumentException("Usage: MODEL.uml \"Pattern Name\" [Name=Value | Name-=Value | Name=Old>New]..."); //$NON-NLS-1$
		}
		ResourceSet resources = new ResourceSetImpl();
		resources.getPackageRegistry().put(UMLPackage.eNS_URI, UMLPackage.eINSTANCE);
		resources.getResourceFactoryRegistry().getExtensionToFactoryMap().put(UMLResource.FILE_EXTENSION, UMLResource.Factory.INSTANCE);
		Resource model = resources.getResource(URI.createFileURI(args[0]), true);
		Package root = (Package) model.getContents().get(0);
		AbstractPatternInstance instance = findDefinition(library, args[1]).apply(root);
		for (int i = 2; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			if (equals < 0) {
				throw new IllegalArgumentException("Expected Name=Value, Name-=Value or Name=Old>New: " + args[i]); //$NON-NLS-1$
			}
			String name = args[i].substring(0, equals);
			String value = args[i].substring(equals + 1);
			int replaced = value.indexOf('>');
			IStatus status;
			if (name.endsWith("-")) { //$NON-NLS-1$
				status = instance.removeArgument(name.substring(0, name.length() - 1), valueOf(model, value));
			} else if (replaced >= 0) {
				status = instance.replaceArgument(name, valueOf(model, value.substring(0, replaced)), valueOf(model, value.substring(replaced + 1)));
			} else {
				status = instance.addArgument(name, valueOf(model, value));
			}
			if (!status.isOK()) {
				System.err.println(status.getMessage());
			}
		}
		model.save(System.out, null);
	}

	/**
	 * The root of the plugin.xml on the class path that registers a pattern library.
	 */
	private static Element findPlugin() throws java.io.IOException {
		Enumeration<URL> urls = PatternHost.class.getClassLoader().getResources("plugin.xml"); //$NON-NLS-1$
		while (urls.hasMoreElements()) {
			Element root = AbstractPatternLibrary.readPluginXml(urls.nextElement());
			if (root.getElementsByTagName(LIBRARY).getLength() > 0) {
				return root;
			}
		}
		throw new IllegalStateException("No plug-in on the class path registers a pattern library"); //$NON-NLS-1$
	}

	private static AbstractPatternDefinition findDefinition(AbstractPatternLibrary library, String name) {
		for (AbstractPatternDefinition definition : library.getPatternDefinitions()) {
			if (definition.getName().equals(name)) {
				return definition;
			}
		}
		throw new IllegalArgumentException("No pattern " + name); //$NON-NLS-1$
	}

	/**
	 * The element of that qualified name in the model, else the integer, else the text itself.
	 */
	private static Object valueOf(Resource model, String text) {
		for (Iterator<EObject> contents = model.getAllContents(); contents.hasNext();) {
			EObject object = contents.next();
			if (object instanceof NamedElement && text.equals(((NamedElement) object).getQualifiedName())) {
				return object;
			}
		}
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return text;
		}
	}
}
