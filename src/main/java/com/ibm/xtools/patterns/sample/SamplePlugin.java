package com.ibm.xtools.patterns.sample;

import org.eclipse.core.runtime.Plugin;

/**
 * The plug-in class of the sample pattern library. The host creates it before the library, which
 * reaches it through getDefault().
 */
public class SamplePlugin
	extends Plugin
{

	/**
	 * The shared instance, kept by the constructor.
	 */
	private static SamplePlugin plugin;

	public SamplePlugin()
	{
		// Each construction replaces the shared instance, so getDefault returns the plug-in
		// created last.
		plugin = this;
	}

	/**
	 * Returns the shared instance, or null before the host has created the plug-in.
	 */
	public static SamplePlugin getDefault()
	{
		return plugin;
	}
}
