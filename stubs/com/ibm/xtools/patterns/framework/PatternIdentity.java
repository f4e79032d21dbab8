/*
 * Stand-in for the modelling tool's pattern framework: a pattern's identity, the id and version
 * of its library and its own id and version.
 */
package com.ibm.xtools.patterns.framework;

public class PatternIdentity {

	private final AbstractPatternLibrary library;
	private final String libraryId;
	private final String libraryVersion;
	private final String patternId;
	private final String patternVersion;

	/**
	 * The identity of a pattern of the given library.
	 */
	public PatternIdentity(AbstractPatternLibrary library, String patternId, String patternVersion) {
		this.library = library;
		this.libraryId = library.getId();
		this.libraryVersion = library.getVersion();
		this.patternId = patternId;
		this.patternVersion = patternVersion;
	}

	/**
	 * The identity of a pattern of whichever library has that id and version.
	 */
	public PatternIdentity(String libraryId, String libraryVersion, String patternId, String patternVersion) {
		this.library = null;
		this.libraryId = libraryId;
		this.libraryVersion = libraryVersion;
		this.patternId = patternId;
		this.patternVersion = patternVersion;
	}

	AbstractPatternLibrary getLibrary() {
		return library;
	}

	public String getPatternId() {
		return patternId;
	}

	/**
	 * The key of the library in the libraries that have been created.
	 */
	String getLibraryKey() {
		return libraryKey(libraryId, libraryVersion);
	}

	/**
	 * The key of a library of that id and version.
	 */
	static String libraryKey(String libraryId, String libraryVersion) {
		return libraryId + '/' + libraryVersion;
	}

	/**
	 * Tells whether the other identity names the same pattern of the same library.
	 */
	boolean isSame(PatternIdentity other) {
		return getLibraryKey().equals(other.getLibraryKey()) && patternId.equals(other.patternId)
			&& patternVersion.equals(other.patternVersion);
	}
}
