/*
 * Stand-in for the modelling tool's pattern framework: a library of pattern definitions, known by
 * the id and version of its plug-in. The names of its patterns and parameters come from the
 * plug-in's plugin.xml.
 */
package com.ibm.xtools.patterns.framework;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.Plugin;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public abstract class AbstractPatternLibrary {

	/**
	 * The libraries created so far, by library id and version, for the pattern usages to resolve.
	 */
	private static final Map<String, AbstractPatternLibrary> LIBRARIES = new HashMap<String, AbstractPatternLibrary>();

	private final String id;
	private final String version;

	/**
	 * Names by pattern id, and by pattern id and parameter id joined with a slash.
	 */
	private final Map<String, String> names = new HashMap<String, String>();

	private final AbstractPatternDefinition[] definitions;

	protected AbstractPatternLibrary(Plugin plugin) {
		Element root = readPluginXml(pluginXmlOf(plugin.getClass()));
		id = root.getAttribute("id"); //$NON-NLS-1$
		version = root.getAttribute("version"); //$NON-NLS-1$
		NodeList patterns = root.getElementsByTagName("pattern"); //$NON-NLS-1$
		for (int i = 0; i < patterns.getLength(); i++) {
			Element pattern = (Element) patterns.item(i);
			String patternId = pattern.getAttribute("id"); //$NON-NLS-1$
			names.put(patternId, pattern.getAttribute("name")); //$NON-NLS-1$
			NodeList parameters = pattern.getElementsByTagName("parameter"); //$NON-NLS-1$
			for (int j = 0; j < parameters.getLength(); j++) {
				Element parameter = (Element) parameters.item(j);
				names.put(patternId + '/' + parameter.getAttribute("id"), parameter.getAttribute("name")); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
		LIBRARIES.put(PatternIdentity.libraryKey(id, version), this);
		definitions = getAvailablePatternDefinitions();
	}

	/**
	 * Builds the library's pattern definitions; called once, when the library is created.
	 */
	protected abstract AbstractPatternDefinition[] getAvailablePatternDefinitions();

	public String getId() {
		return id;
	}

	public String getVersion() {
		return version;
	}

	public AbstractPatternDefinition[] getPatternDefinitions() {
		return definitions.clone();
	}

	/**
	 * The name that plugin.xml gives to a pattern id, or to a pattern id and parameter id.
	 */
	String getName(String key) {
		return names.get(key);
	}

	/**
	 * The definition of that identity in the library of its library id and version.
	 */
	static AbstractPatternDefinition find(PatternIdentity identity) {
		AbstractPatternLibrary library = LIBRARIES.get(identity.getLibraryKey());
		if (library != null) {
			for (AbstractPatternDefinition definition : library.definitions) {
				if (definition.getIdentity().isSame(identity)) {
					return definition;
				}
			}
		}
		throw new IllegalStateException("No pattern " + identity.getPatternId() + " in library " + identity.getLibraryKey()); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * The plugin.xml beside the plug-in class: in its classes folder or in its jar.
	 */
	private static URL pluginXmlOf(Class<?> pluginClass) {
		URL classes = pluginClass.getProtectionDomain().getCodeSource().getLocation();
		try {
			return classes.getPath().endsWith("/") //$NON-NLS-1$
				? new URL(classes, "plugin.xml") //$NON-NLS-1$
				: new URL("jar:" + classes + "!/plugin.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (java.net.MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The root element of a plugin.xml.
	 */
	public static Element readPluginXml(URL url) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(url.toString()).getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("Cannot read " + url, e); //$NON-NLS-1$
		}
	}
}
