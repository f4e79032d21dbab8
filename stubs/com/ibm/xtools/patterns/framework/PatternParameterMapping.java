/*
 * Stand-in for the modelling tool's pattern framework: how a delegate binds the used pattern's
 * parameters, by their names.
 */
package com.ibm.xtools.patterns.framework;

import java.util.ArrayList;
import java.util.List;

public final class PatternParameterMapping {

	private PatternParameterMapping() {
	}

	/**
	 * Fills a map when a delegate binds the used pattern.
	 */
	public interface Provider {

		void provide(Map map);
	}

	/**
	 * Objects, each mapped to the name of a parameter of the used pattern, in the order given.
	 */
	public static final class Map {

		final List<Object> objects = new ArrayList<Object>();
		final List<String> names = new ArrayList<String>();

		public void map(Object object, String parameterName) {
			objects.add(object);
			names.add(parameterName);
		}
	}

	/**
	 * The arguments that the provider's map gives: a mapped parameter of the using pattern gives
	 * its value, any other object gives itself.
	 */
	static Map arguments(Provider provider, Object owner, Object ownerValue, Object supplier, Object supplierValue) {
		Map mapping = new Map();
		provider.provide(mapping);
		Map arguments = new Map();
		for (int i = 0; i < mapping.objects.size(); i++) {
			Object object = mapping.objects.get(i);
			arguments.map(object == owner ? ownerValue : object == supplier ? supplierValue : object, mapping.names.get(i));
		}
		return arguments;
	}
}
