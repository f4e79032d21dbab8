/*
 * Creates a directed association from one class to a classifier, with aggregation kind, role name
 * and multiplicity bounds taken from further parameters. DirectingClassParameter is the hub: it
 * holds one dependency on each of the five other parameters, and those parameters do nothing on
 * expand. When a dependency's two-value update runs, it takes the changed value from the update
 * and the remaining values from the pattern instance, then calls ensureDirectedAssociation with
 * all six. Each change therefore rebuilds the same association from the full current set. Unset
 * optional values fall back to a null role name, zero bounds and no aggregation.
 */
package com.ibm.xtools.patterns.sample.patterns.directedassociation;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.PatternParameterValue.Maintained;
import com.ibm.xtools.patterns.framework.PatternParameterValue.Removed;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.EnumerationLiteral;
import org.eclipse.uml2.uml.LiteralInteger;
import org.eclipse.uml2.uml.LiteralString;

public class DirectedAssociationPattern
    extends AbstractPatternDefinition {


    /**
     * The id equals this class's qualified name, which is also the string DelegationPattern uses
     * to refer to this pattern.
     */
    private static final String PATTERN_ID = "com.ibm.xtools.patterns.sample.patterns.directedassociation.DirectedAssociationPattern"; //$NON-NLS-1$

    private static final String PATTERN_VER = "1.0.0"; //$NON-NLS-1$


    /**
     * These five fields are initialized before the constructor body runs, so none is null when
     * DirectingClassParameter receives them; the dependency classes also read them through the
     * outer instance at update time.
     */
    private final AssociatingClassParameter associatingClassParameter = new AssociatingClassParameter();
    private final AggregationKindParameter aggregationKindParameter = new AggregationKindParameter();
    private final RoleNameParameter roleNameParameter = new RoleNameParameter();
    private final MultiplicityLowerBoundParameter multiplicityLowerBoundParameter = new MultiplicityLowerBoundParameter();
    private final MultiplicityUpperBoundParameter multiplicityUpperBoundParameter = new MultiplicityUpperBoundParameter();


    public DirectedAssociationPattern(
            AbstractPatternLibrary owningPatternLibrary) {

        super(
            new PatternIdentity(
                owningPatternLibrary, PATTERN_ID, PATTERN_VER));

        // Built last because it needs all five other parameters; the object is not kept in a
        // field.
        new DirectingClassParameter(
            associatingClassParameter,
            aggregationKindParameter,
            roleNameParameter,
            multiplicityLowerBoundParameter,
            multiplicityUpperBoundParameter);
    }


    //
    // Parameter definitions
    //

    private class AssociatingClassParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "AssociatingClassParameter"; //$NON-NLS-1$


        AssociatingClassParameter() {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));
        }


        /**
         * Expanding the associating classifier does nothing by itself; the association is made in
         * DirectingClassParameter's dependency updates.
         */
        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Hub parameter holding the owning end of the association; every update casts its value to a
     * UML Class, so a bound value of another type throws ClassCastException there.
     */
    private class DirectingClassParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "DirectingClassParameter"; //$NON-NLS-1$


        DirectingClassParameter(
                AssociatingClassParameter associatingClassParameter,
                AggregationKindParameter aggregationKindParameter,
                RoleNameParameter roleNameParameter,
                MultiplicityLowerBoundParameter multiplicityLowerBoundParameter,
                MultiplicityUpperBoundParameter multiplicityUpperBoundParameter) {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));

            // One dependency per other parameter, each passing the matching argument as its
            // dependency end; these arguments are the same objects as the outer fields that the
            // update methods read.
            new AssociatingClassDependency(
                associatingClassParameter);
            new AggregationKindDependency(
                aggregationKindParameter);
            new RoleNameDependency(
                roleNameParameter);
            new MultiplicityLowerBoundDependency(
                multiplicityLowerBoundParameter);
            new MultiplicityUpperBoundDependency(
                multiplicityUpperBoundParameter);
        }


        /**
         * Returns true without creating anything; in this file the association is built only in
         * the dependency updates below.
         */
        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }


        /**
         * Rebuilds the association when the associating classifier changes, reading the other four
         * inputs from the instance.
         */
        private class AssociatingClassDependency
            extends AbstractPatternDependency {


            private AssociatingClassDependency(
                    AbstractPatternParameter dependency) {

                super(
                    DirectingClassParameter.this, dependency);
            }


            /**
             * Example: with role name unset, lower bound a LiteralInteger of 1, upper bound unset
             * and aggregation unset, this calls ensureDirectedAssociation(owningClass, classifier,
             * null, NONE, 1, 0).
             */
            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

                // The owning instance supplies the values of the parameters that did not trigger
                // this update.
                AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
                // The dependency value must be a Classifier and the own value a UML Class, or
                // these casts throw ClassCastException.
                Classifier ownedClassValue = (Classifier) dependencyValue.getValue();
                org.eclipse.uml2.uml.Class owningClassValue = (org.eclipse.uml2.uml.Class) value.getValue();

                LiteralString roleName = (LiteralString) roleNameParameter.getValue(
                    instance);
                LiteralInteger multiplicityLowerBoundValue = (LiteralInteger) multiplicityLowerBoundParameter.getValue(
                    instance);
                LiteralInteger multiplicityUpperBoundValue = (LiteralInteger) multiplicityUpperBoundParameter.getValue(
                    instance);

                // Each ternary guards an optional parameter, so an unset role name or bound is
                // replaced by null or 0 rather than dereferenced.
                instance.ensureDirectedAssociation(
                    owningClassValue, ownedClassValue, roleName != null ? roleName.getValue() : null,
                    getAggregationKind(aggregationKindParameter.getValue(
                        instance)), multiplicityLowerBoundValue != null
                            ? multiplicityLowerBoundValue.getValue()
                            : 0,
                    multiplicityUpperBoundValue != null ? multiplicityUpperBoundValue.getValue() : 0);

                return true;
            }


            /**
             * When one side is removed and the other kept, this returns true without calling
             * ensureDirectedAssociation, so no model change happens here.
             */
            @Override
            public boolean update(
                    Maintained value,
                    Removed dependencyValue) {

                return true;
            }


            @Override
            public boolean update(
                    Removed value,
                    Maintained dependencyValue) {

                return true;
            }
        }


        /**
         * Same rebuild as the associating-class dependency, but the aggregation kind comes from
         * the update's dependency value instead of being read back from the instance.
         */
        private class AggregationKindDependency
            extends AbstractPatternDependency {


            private AggregationKindDependency(
                    AbstractPatternParameter dependency) {

                super(
                    DirectingClassParameter.this, dependency);
            }


            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

                AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
                // Must be an EnumerationLiteral; getAggregationKind maps its name onto the UML
                // AggregationKind enum.
                EnumerationLiteral aggregationKindValue = (EnumerationLiteral) dependencyValue.getValue();
                org.eclipse.uml2.uml.Class owningClassValue = (org.eclipse.uml2.uml.Class) value.getValue();

                LiteralString roleName = (LiteralString) roleNameParameter.getValue(
                    instance);
                LiteralInteger multiplicityLowerBoundValue = (LiteralInteger) multiplicityLowerBoundParameter.getValue(
                    instance);
                LiteralInteger multiplicityUpperBoundValue = (LiteralInteger) multiplicityUpperBoundParameter.getValue(
                    instance);

                // The associating classifier is read from the instance here, since this update was
                // triggered by the aggregation kind.
                instance.ensureDirectedAssociation(
                    owningClassValue,
                    (Classifier) associatingClassParameter.getValue(
                        instance), roleName != null ? roleName.getValue() : null, getAggregationKind(
                        aggregationKindValue),
                    multiplicityLowerBoundValue != null ? multiplicityLowerBoundValue.getValue() : 0,
                    multiplicityUpperBoundValue != null ? multiplicityUpperBoundValue.getValue() : 0);

                return true;
            }


            @Override
            public boolean update(
                    Maintained value,
                    Removed dependencyValue) {

                return true;
            }


            @Override
            public boolean update(
                    Removed value,
                    Maintained dependencyValue) {

                return true;
            }
        }


        /**
         * Rebuilds the association when the role name changes; the new name comes from the update,
         * the other inputs from the instance.
         */
        private class RoleNameDependency
            extends AbstractPatternDependency {


            private RoleNameDependency(
                    AbstractPatternParameter dependency) {

                super(
                    DirectingClassParameter.this, dependency);
            }


            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

                AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
                // Must be a LiteralString; its string value becomes the role name passed below.
                LiteralString roleNameValue = (LiteralString) dependencyValue.getValue();
                org.eclipse.uml2.uml.Class owningClassValue = (org.eclipse.uml2.uml.Class) value.getValue();

                LiteralInteger multiplicityLowerBoundValue = (LiteralInteger) multiplicityLowerBoundParameter.getValue(
                    instance);
                LiteralInteger multiplicityUpperBoundValue = (LiteralInteger) multiplicityUpperBoundParameter.getValue(
                    instance);

                instance.ensureDirectedAssociation(
                    owningClassValue,
                    (Classifier) associatingClassParameter.getValue(
                        instance), roleNameValue.getValue(), getAggregationKind(aggregationKindParameter.getValue(
                        instance)),
                    multiplicityLowerBoundValue != null ? multiplicityLowerBoundValue.getValue() : 0,
                    multiplicityUpperBoundValue != null ? multiplicityUpperBoundValue.getValue() : 0);

                return true;
            }


            @Override
            public boolean update(
                    Maintained value,
                    Removed dependencyValue) {

                return true;
            }


            @Override
            public boolean update(
                    Removed value,
                    Maintained dependencyValue) {

                return true;
            }
        }


        /**
         * Rebuilds the association with the lower bound carried by the update, reading role name,
         * aggregation and upper bound from the instance.
         */
        private class MultiplicityLowerBoundDependency
            extends AbstractPatternDependency {


            private MultiplicityLowerBoundDependency(
                    AbstractPatternParameter dependency) {

                super(
                    DirectingClassParameter.this, dependency);
            }


            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

                AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
                // Must be a LiteralInteger; its int value is passed unchanged as the lower bound.
                // Example: a lower bound of 2 with the upper bound unset gives bounds (2, 0).
                LiteralInteger lowerBoundValue = (LiteralInteger) dependencyValue.getValue();
                org.eclipse.uml2.uml.Class owningClassValue = (org.eclipse.uml2.uml.Class) value.getValue();

                LiteralString roleName = (LiteralString) roleNameParameter.getValue(
                    instance);
                LiteralInteger multiplicityUpperBoundValue = (LiteralInteger) multiplicityUpperBoundParameter.getValue(
                    instance);

                instance.ensureDirectedAssociation(
                    owningClassValue,
                    (Classifier) associatingClassParameter.getValue(
                        instance), roleName != null ? roleName.getValue() : null, getAggregationKind(
                        aggregationKindParameter.getValue(
                            instance)),
                    lowerBoundValue.getValue(),
                    multiplicityUpperBoundValue != null ? multiplicityUpperBoundValue.getValue() : 0);

                return true;
            }


            @Override
            public boolean update(
                    Maintained value,
                    Removed dependencyValue) {

                return true;
            }


            @Override
            public boolean update(
                    Removed value,
                    Maintained dependencyValue) {

                return true;
            }
        }


        /**
         * Mirror of the lower-bound dependency: the upper bound comes from the update and the
         * lower bound from the instance, defaulting to 0.
         */
        private class MultiplicityUpperBoundDependency
            extends AbstractPatternDependency {


            private MultiplicityUpperBoundDependency(
                    AbstractPatternParameter dependency) {

                super(
                    DirectingClassParameter.this, dependency);
            }


            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

                AbstractPatternInstance instance = (AbstractPatternInstance) value.getOwningInstance();
                // Example: an upper bound of 5 with the lower bound unset gives bounds (0, 5).
                LiteralInteger upperBoundValue = (LiteralInteger) dependencyValue.getValue();
                org.eclipse.uml2.uml.Class owningClassValue = (org.eclipse.uml2.uml.Class) value.getValue();

                LiteralString roleName = (LiteralString) roleNameParameter.getValue(
                    instance);
                LiteralInteger multiplicityLowerBoundValue = (LiteralInteger) multiplicityLowerBoundParameter.getValue(
                    instance);

                instance.ensureDirectedAssociation(
                    owningClassValue,
                    (Classifier) associatingClassParameter.getValue(
                        instance), roleName != null ? roleName.getValue() : null, getAggregationKind(
                        aggregationKindParameter.getValue(
                            instance)),
                    multiplicityLowerBoundValue != null ? multiplicityLowerBoundValue.getValue() : 0,
                    upperBoundValue.getValue());

                return true;
            }


            @Override
            public boolean update(
                    Maintained value,
                    Removed dependencyValue) {

                return true;
            }


            @Override
            public boolean update(
                    Removed value,
                    Maintained dependencyValue) {

                return true;
            }
        }
    }


    /**
     * Holds an EnumerationLiteral naming the aggregation kind; in this file it is read only by
     * DirectingClassParameter's dependencies, through getAggregationKind.
     */
    private class AggregationKindParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "AggregationKindParameter"; //$NON-NLS-1$


        AggregationKindParameter() {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));
        }


        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Holds a LiteralString whose value is the association's role name; expand does nothing here.
     */
    private class RoleNameParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "RoleNameParameter"; //$NON-NLS-1$


        RoleNameParameter() {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));
        }


        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Holds a LiteralInteger for the lower multiplicity bound; the dependencies treat an unset
     * value as 0.
     */
    private class MultiplicityLowerBoundParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "MultiplicityLowerBoundParameter"; //$NON-NLS-1$


        MultiplicityLowerBoundParameter() {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));
        }


        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Holds a LiteralInteger for the upper multiplicity bound; an unset value is likewise treated
     * as 0.
     */
    private class MultiplicityUpperBoundParameter
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "MultiplicityUpperBoundParameter"; //$NON-NLS-1$


        MultiplicityUpperBoundParameter() {

            super(
                DirectedAssociationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));
        }


        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Turns the aggregation parameter's value into a UML AggregationKind. Null gives NONE_LITERAL;
     * otherwise the literal's lowercased name is looked up, so a literal named "Composite" yields
     * COMPOSITE_LITERAL. A name that matches no AggregationKind literal makes the lookup return
     * null. The parameter is typed Object so getValue results can be passed straight in, but any
     * non-null value that is not an EnumerationLiteral throws ClassCastException.
     */
    private AggregationKind getAggregationKind(
            Object enumerationLiteralObject) {

        if (enumerationLiteralObject == null) {
            return AggregationKind.NONE_LITERAL;
        }

        EnumerationLiteral enumerationLiteral = (EnumerationLiteral) enumerationLiteralObject;
        // Lowercasing lets a literal named "Shared" or "SHARED" match the lowercase literal
        // "shared".
        return AggregationKind.get(enumerationLiteral.getName().toLowerCase());
    }
}
