/*
 * Stand-in for the modelling tool's pattern framework: a status reported by a pattern.
 */
package com.ibm.xtools.patterns.core.internal.util;

import org.eclipse.core.runtime.Status;

public class PatternStatus extends Status {

	private static final String PLUGIN_ID = "com.ibm.xtools.patterns.core"; //$NON-NLS-1$

	public PatternStatus(int severity, int code, String message) {
		super(severity, PLUGIN_ID, code, message, null);
	}
}
