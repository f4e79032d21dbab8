/*
 * Stand-in for the modelling tool's pattern framework: the results of one application of a
 * pattern, handed to createPatternInstance.
 */
package com.ibm.xtools.patterns.core;

public abstract class AbstractPatternResult {
}
