/*
 * Defines a delegation pattern with two parameters, Delegate and Delegator, and builds its effect
 * out of three other sample patterns instead of editing the model itself. Each parameter is handed
 * to the keyword-list pattern, which receives the bound element as "Affected Element" and the
 * parameter's own name as "Keyword Name". A dependency from Delegator to Delegate passes the pair
 * on to the interface pattern and to the directed-association pattern, where Delegator becomes the
 * directing class and Delegate the associating classifier. Every expand and update override here
 * just returns true, so the behaviour comes from the delegations wired up during construction.
 */
package com.ibm.xtools.patterns.sample.patterns.delegation;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternDefinitionUsage;
import com.ibm.xtools.patterns.framework.PatternDependencyDelegate;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterDelegate;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterMapping;
import com.ibm.xtools.patterns.framework.PatternParameterMapping.Map;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.PatternParameterValue.Maintained;
import com.ibm.xtools.patterns.framework.PatternParameterValue.Removed;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

public class DelegationPattern
    extends AbstractPatternDefinition {


    /**
     * The id is this class's fully qualified name, the same form the usages below use to name the
     * other sample patterns.
     */
    private static final String PATTERN_ID = "com.ibm.xtools.patterns.sample.patterns.delegation.DelegationPattern"; //$NON-NLS-1$

    private static final String PATTERN_VER = "1.0.0"; //$NON-NLS-1$


    /**
     * Usage of the interface pattern; the Delegator-to-Delegate dependency delegates to it without
     * any parameter mapping.
     */
    private final PatternDefinitionUsage interfacePattern = new PatternDefinitionUsage(
        new PatternIdentity(
            "com.ibm.xtools.patterns.sample", "1.5.0", "com.ibm.xtools.patterns.sample.patterns.interface_.InterfacePattern", "1.0.0" )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Usage of the directed-association pattern, fed by the Delegator-to-Delegate dependency with
     * an explicit mapping of both parameters.
     */
    private final PatternDefinitionUsage directedAssociationPattern = new PatternDefinitionUsage(
        new PatternIdentity(
            "com.ibm.xtools.patterns.sample", "1.5.0", "com.ibm.xtools.patterns.sample.patterns.directedassociation.DirectedAssociationPattern", "1.0.0" )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Usage of the keyword-list pattern that both parameters map themselves and their names onto.
     */
    private final PatternDefinitionUsage keywordListPattern = new PatternDefinitionUsage(
        new PatternIdentity(
            "com.ibm.xtools.patterns.sample", "1.5.0", "com.ibm.xtools.patterns.sample.patterns.keywordlist.KeywordListPattern", "1.0.0" )); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$


    /**
     * Must stay declared after the three usage fields: field initializers run in textual order,
     * and the Delegate constructor reads keywordListPattern, which would still be null if this
     * field came first. Because it is initialized before the constructor body runs, it already
     * exists when Delegator is built below.
     */
    private final Delegate delegate = new Delegate();


    public DelegationPattern(
            AbstractPatternLibrary owningPatternLibrary) {

        super(
            new PatternIdentity(
                owningPatternLibrary, PATTERN_ID, PATTERN_VER));

        // Not kept; the parameter and its dependency are expected to register themselves with
        // their owners in their constructors, so no field is needed.
        new Delegator(
            delegate);
    }


    //
    // Parameter definitions
    //

    private class Delegate
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "Delegate"; //$NON-NLS-1$


        Delegate() {

            super(
                DelegationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));

            // Ties this parameter to the keyword-list pattern; whenever the provider's provide
            // method runs it fills the map with this parameter as "Affected Element" and its name
            // as "Keyword Name".
            new PatternParameterDelegate(
                this,
                DelegationPattern.this.keywordListPattern,
                new PatternParameterMapping.Provider() {

                    public void provide(
                            Map map) {

                        map.map(
                            Delegate.this, "Affected Element"); //$NON-NLS-1$
                        map.map(
                            Delegate.this.getName(), "Keyword Name"); //$NON-NLS-1$
                    }
                });
        }


        /**
         * Returns true without touching the model; the keyword-list delegation from the
         * constructor is all this parameter adds.
         */
        @Override
        public boolean expand(
                PatternParameterValue value) {

            return true;
        }


        /**
         * Removal likewise does no work here and reports true.
         */
        @Override
        public boolean expand(
                Removed value) {

            return true;
        }
    }


    /**
     * Binds the delegating element; besides its own keyword-list delegation it creates the one
     * dependency on Delegate.
     */
    private class Delegator
        extends AbstractPatternParameter {


        private static final String PARAMETER_ID = "Delegator"; //$NON-NLS-1$


        Delegator(
                Delegate delegate) {

            super(
                DelegationPattern.this, new PatternParameterIdentity(
                    PARAMETER_ID));

            // Same keyword-list mapping as Delegate, so both bound elements get a keyword carrying
            // their own parameter name.
            new PatternParameterDelegate(
                this,
                DelegationPattern.this.keywordListPattern,
                new PatternParameterMapping.Provider() {

                    public void provide(
                            Map map) {

                        map.map(
                            Delegator.this, "Affected Element"); //$NON-NLS-1$
                        map.map(
                            Delegator.this.getName(), "Keyword Name"); //$NON-NLS-1$
                    }
                });
            // The delegate passed in is the outer field's instance, the same object the
            // directed-association mapping below reads back through DelegationPattern.this.
            new Delegator_DelegateDependency(
                delegate);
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


        /**
         * Links Delegator to Delegate and forwards that link to two patterns at once.
         */
        private class Delegator_DelegateDependency
            extends AbstractPatternDependency {


            private Delegator_DelegateDependency(
                    AbstractPatternParameter dependency) {

                super(
                    Delegator.this, dependency);

                // No mapping provider is given here, unlike the directed-association delegate that
                // follows.
                new PatternDependencyDelegate(
                    this,
                    DelegationPattern.this.interfacePattern);
                new PatternDependencyDelegate(
                    this,
                    DelegationPattern.this.directedAssociationPattern,
                    new PatternParameterMapping.Provider() {

                        public void provide(
                                Map map) {

                            // Delegator fills "Directing Class" and the outer delegate field fills
                            // "Associating Classifier"; that field is the object passed into this
                            // dependency, so the mapping mirrors the dependency's two ends.
                            map.map(
                                Delegator.this, "Directing Class"); //$NON-NLS-1$
                            map.map(
                                DelegationPattern.this.delegate, "Associating Classifier"); //$NON-NLS-1$
                        }
                    });
            }


            /**
             * All three update variants return true and make no model edits in this class.
             */
            @Override
            public boolean update(
                    PatternParameterValue value,
                    PatternParameterValue dependencyValue) {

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
}
