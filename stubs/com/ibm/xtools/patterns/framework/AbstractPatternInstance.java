/*
 * Stand-in for the modelling tool's pattern framework: one application of a pattern to a target.
 * It binds arguments to the pattern's parameters by name and calls the parameters, their
 * dependencies and the delegates of both as values come and go.
 */
package com.ibm.xtools.patterns.framework;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.ibm.xtools.patterns.core.AbstractPatternResult;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.UMLFactory;

public abstract class AbstractPatternInstance {

	private final AbstractPatternDefinition definition;
	private final Object target;
	private final MultiStatus status;

	private final Map<AbstractPatternParameter, List<Object>> values = new HashMap<AbstractPatternParameter, List<Object>>();

	protected AbstractPatternInstance(AbstractPatternDefinition definition, Object target, AbstractPatternResult results, MultiStatus status) {
		this.definition = definition;
		this.target = target;
		this.status = status;
	}

	public AbstractPatternDefinition getDefinition() {
		return definition;
	}

	public Object getTarget() {
		return target;
	}

	/**
	 * Called once when the pattern is applied.
	 */
	protected boolean expand() {
		return true;
	}

	List<Object> getValues(AbstractPatternParameter parameter) {
		return values.computeIfAbsent(parameter, p -> new ArrayList<Object>());
	}

	/**
	 * Binds the argument to the parameter of that name, unless the parameter refuses it.
	 */
	public IStatus addArgument(String parameterName, Object argument) {
		AbstractPatternParameter parameter = getParameter(parameterName);
		IStatus valid = parameter.validToAddArgument(new PatternParameterValue.Unresolved(this, argument));
		if (!valid.isOK()) {
			status.add(valid);
			return valid;
		}
		Object value = resolve(argument);
		getValues(parameter).add(value);
		changed(parameter, value, false);
		return valid;
	}

	/**
	 * Removes the bound value that the argument names from the parameter of that name.
	 */
	public IStatus removeArgument(String parameterName, Object argument) {
		AbstractPatternParameter parameter = getParameter(parameterName);
		for (Object value : getValues(parameter)) {
			if (value == argument || value instanceof LiteralString && Objects.equals(((LiteralString) value).getValue(), argument)
				|| value instanceof LiteralInteger && argument.equals(((LiteralInteger) value).getValue())) {
				remove(parameter, value);
				return Status.OK_STATUS;
			}
		}
		IStatus notBound = new Status(IStatus.ERROR, definition.getIdentity().getLibrary().getId(), argument + " is not bound to " + parameterName); //$NON-NLS-1$
		status.add(notBound);
		return notBound;
	}

	/**
	 * Replaces a bound argument of the parameter of that name, unless the parameter refuses the
	 * new one.
	 */
	public IStatus replaceArgument(String parameterName, Object oldArgument, Object newArgument) {
		IStatus valid = getParameter(parameterName).validToReplaceArgument(new PatternParameterValue.Unresolved(this, newArgument));
		if (!valid.isOK()) {
			status.add(valid);
			return valid;
		}
		IStatus removed = removeArgument(parameterName, oldArgument);
		return removed.isOK() ? addArgument(parameterName, newArgument) : removed;
	}

	/**
	 * Removes every bound value.
	 */
	void removeArguments() {
		for (AbstractPatternParameter parameter : definition.getParameters()) {
			for (Object value : new ArrayList<Object>(getValues(parameter))) {
				remove(parameter, value);
			}
		}
	}

	private void remove(AbstractPatternParameter parameter, Object value) {
		getValues(parameter).remove(value);
		changed(parameter, value, true);
	}

	/**
	 * Calls the parameter's expand, then updates each dependency that the parameter owns or that
	 * is on it, for every value bound to the other side, then the delegates.
	 */
	private void changed(AbstractPatternParameter parameter, Object value, boolean removed) {
		if (removed) {
			parameter.expand(new PatternParameterValue.Removed(this, value));
		} else {
			parameter.expand(new PatternParameterValue(this, value));
		}
		for (AbstractPatternDependency dependency : definition.dependencies) {
			if (dependency.getOwner() == parameter) {
				for (Object supplierValue : getValues(dependency.getSupplier())) {
					if (removed) {
						dependency.update(new PatternParameterValue.Removed(this, value), new PatternParameterValue.Maintained(this, supplierValue));
					} else {
						dependency.update(new PatternParameterValue(this, value), new PatternParameterValue(this, supplierValue));
					}
					delegate(dependency, value, supplierValue, removed);
				}
			}
			if (dependency.getSupplier() == parameter) {
				for (Object ownerValue : getValues(dependency.getOwner())) {
					if (removed) {
						dependency.update(new PatternParameterValue.Maintained(this, ownerValue), new PatternParameterValue.Removed(this, value));
					} else {
						dependency.update(new PatternParameterValue(this, ownerValue), new PatternParameterValue(this, value));
					}
					delegate(dependency, ownerValue, value, removed);
				}
			}
		}
		for (PatternParameterDelegate delegate : definition.parameterDelegates) {
			if (delegate.getParameter() == parameter) {
				if (removed) {
					delegate.takeBack(this, value);
				} else {
					delegate.bind(this, value);
				}
			}
		}
	}

	private void delegate(AbstractPatternDependency dependency, Object ownerValue, Object supplierValue, boolean removed) {
		for (PatternDependencyDelegate delegate : dependency.delegates) {
			if (removed) {
				delegate.takeBack(this, ownerValue, supplierValue);
			} else {
				delegate.bind(this, ownerValue, supplierValue);
			}
		}
	}

	private AbstractPatternParameter getParameter(String name) {
		for (AbstractPatternParameter parameter : definition.getParameters()) {
			if (parameter.getName().equals(name)) {
				return parameter;
			}
		}
		throw new IllegalArgumentException(definition.getName() + " has no parameter " + name); //$NON-NLS-1$
	}

	/**
	 * The model value of an argument: a String becomes a LiteralString, an Integer a
	 * LiteralInteger, a model element stays itself.
	 */
	private static Object resolve(Object argument) {
		if (argument instanceof String) {
			LiteralString literal = UMLFactory.eINSTANCE.createLiteralString();
			literal.setValue((String) argument);
			return literal;
		}
		if (argument instanceof Integer) {
			LiteralInteger literal = UMLFactory.eINSTANCE.createLiteralInteger();
			literal.setValue((Integer) argument);
			return literal;
		}
		return argument;
	}
}
