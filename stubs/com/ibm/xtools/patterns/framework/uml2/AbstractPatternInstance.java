/*
 * Stand-in for the modelling tool's pattern framework: an application of a pattern to a UML
 * package, with the model operations that patterns call. Each is an ensure: it finds what is
 * there and makes only what is missing.
 */
package com.ibm.xtools.patterns.framework.uml2;

import com.ibm.xtools.patterns.core.AbstractPatternResult;
import com.ibm.xtools.patterns.framework.AbstractPatternDefinition;

import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Association;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Package;
import org.eclipse.uml2.uml.Parameter;
import org.eclipse.uml2.uml.ParameterDirectionKind;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.Usage;
import org.eclipse.uml2.uml.VisibilityKind;

public abstract class AbstractPatternInstance extends com.ibm.xtools.patterns.framework.AbstractPatternInstance {

	protected AbstractPatternInstance(AbstractPatternDefinition definition, Object target, AbstractPatternResult results, MultiStatus status) {
		super(definition, target, results, status);
	}

	/**
	 * The name of the pattern's representation: by default, the pattern's name.
	 */
	public String getRepresentationName() {
		return getDefinition().getName();
	}

	/**
	 * The class of the representation's name in the target package, made when first asked for.
	 */
	public Type getRepresentation() {
		return ((Package) getTarget()).getOwnedType(getRepresentationName(), false, UMLPackage.Literals.CLASS, true);
	}

	/**
	 * The class realizes the interface.
	 */
	public void ensureInterfaceImplementation(Interface anInterface, org.eclipse.uml2.uml.Class aClass) {
		if (!aClass.getImplementedInterfaces().contains(anInterface)) {
			aClass.createInterfaceRealization(null, anInterface);
		}
	}

	/**
	 * The class has an operation of the same name and parameters for each operation of the
	 * interface.
	 */
	public void ensureInterfaceOperations(Interface anInterface, org.eclipse.uml2.uml.Class aClass) {
		for (Operation operation : anInterface.getOwnedOperations()) {
			EList<String> names = new BasicEList<String>();
			EList<Type> types = new BasicEList<Type>();
			for (Parameter parameter : operation.getOwnedParameters()) {
				names.add(parameter.getName());
				types.add(parameter.getType());
			}
			if (aClass.getOwnedOperation(operation.getName(), names, types) == null) {
				Operation copy = aClass.createOwnedOperation(operation.getName(), names, types);
				for (int i = 0; i < names.size(); i++) {
					copy.getOwnedParameters().get(i).setDirection(operation.getOwnedParameters().get(i).getDirection());
				}
			}
		}
	}

	/**
	 * A static operation of that name on the class or interface.
	 */
	public Operation ensureStaticOperation(Classifier classifier, String name) {
		for (Operation operation : classifier.getOperations()) {
			if (operation.isStatic() && name.equals(operation.getName())) {
				return operation;
			}
		}
		Operation operation = classifier instanceof Interface
			? ((Interface) classifier).createOwnedOperation(name, null, null)
			: ((org.eclipse.uml2.uml.Class) classifier).createOwnedOperation(name, null, null);
		operation.setIsStatic(true);
		return operation;
	}

	/**
	 * A static operation of that name, made only where the classifier has no static operation.
	 */
	public void ensureAtLeastOneStaticOperation(Classifier classifier, String name) {
		for (Operation operation : classifier.getOperations()) {
			if (operation.isStatic()) {
				return;
			}
		}
		ensureStaticOperation(classifier, name);
	}

	public void ensureOperation(org.eclipse.uml2.uml.Class aClass, String name, VisibilityKind visibility) {
		Operation operation = aClass.getOwnedOperation(name, null, null);
		if (operation == null) {
			operation = aClass.createOwnedOperation(name, null, null);
		}
		operation.setVisibility(visibility);
	}

	public void ensureStaticAttribute(org.eclipse.uml2.uml.Class aClass, String name, Type type, VisibilityKind visibility) {
		Property attribute = aClass.getOwnedAttribute(name, type);
		if (attribute == null) {
			attribute = aClass.createOwnedAttribute(name, type);
		}
		attribute.setIsStatic(true);
		attribute.setVisibility(visibility);
	}

	public void ensureParameter(Operation operation, Type type, ParameterDirectionKind direction) {
		for (Parameter parameter : operation.getOwnedParameters()) {
			if (parameter.getType() == type && parameter.getDirection() == direction) {
				return;
			}
		}
		operation.createOwnedParameter(null, type).setDirection(direction);
	}

	/**
	 * An association whose end named roleName, typed by the classifier, is an attribute of the
	 * class; the other end, named endName, belongs to the association.
	 */
	public void ensureDirectedAssociation(org.eclipse.uml2.uml.Class aClass, String endName, Classifier classifier, String roleName) {
		ensureAssociation(aClass, endName, classifier, roleName).setAggregation(AggregationKind.NONE_LITERAL);
	}

	/**
	 * The same as ensureDirectedAssociation, with shared aggregation on the class's attribute.
	 */
	public void ensureSharedAggregateAssociation(org.eclipse.uml2.uml.Class aClass, String endName, Classifier classifier, String roleName) {
		ensureAssociation(aClass, endName, classifier, roleName).setAggregation(AggregationKind.SHARED_LITERAL);
	}

	/**
	 * The class's end of an association to the classifier takes the role name, aggregation and
	 * bounds; an association that the class already has to the classifier is updated.
	 */
	public void ensureDirectedAssociation(org.eclipse.uml2.uml.Class aClass, Classifier classifier, String roleName, AggregationKind aggregation, int lower, int upper) {
		Property attribute = null;
		for (Property candidate : aClass.getOwnedAttributes()) {
			if (candidate.getType() == classifier && candidate.getAssociation() != null) {
				attribute = candidate;
				break;
			}
		}
		if (attribute == null) {
			attribute = createAssociation(aClass, null, classifier, roleName);
		}
		attribute.setName(roleName);
		attribute.setAggregation(aggregation);
		attribute.setLower(lower);
		attribute.setUpper(upper);
	}

	/**
	 * A Usage from the class to the classifier.
	 */
	public void ensureUsageRelationship(org.eclipse.uml2.uml.Class aClass, Classifier classifier) {
		for (Dependency dependency : aClass.getClientDependencies()) {
			if (dependency instanceof Usage && dependency.getSuppliers().contains(classifier)) {
				return;
			}
		}
		aClass.createUsage(classifier);
	}

	private static Property ensureAssociation(org.eclipse.uml2.uml.Class aClass, String endName, Classifier classifier, String roleName) {
		Property attribute = aClass.getOwnedAttribute(roleName, classifier);
		return attribute != null && attribute.getAssociation() != null ? attribute : createAssociation(aClass, endName, classifier, roleName);
	}

	/**
	 * A new association in the class's package: its attribute, returned, and the association's
	 * own end, typed by the class.
	 */
	private static Property createAssociation(org.eclipse.uml2.uml.Class aClass, String endName, Classifier classifier, String roleName) {
		Association association = (Association) aClass.getNearestPackage().createOwnedType(null, UMLPackage.Literals.ASSOCIATION);
		Property attribute = aClass.createOwnedAttribute(roleName, classifier);
		attribute.setAssociation(association);
		association.createOwnedEnd(endName, aClass);
		return attribute;
	}
}
