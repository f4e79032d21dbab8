package com.ibm.xtools.patterns.sample.patterns.keywordlist;

import com.ibm.xtools.patterns.core.IPatternMetatype;
import com.ibm.xtools.patterns.core.internal.util.JavaMetatype;
import com.ibm.xtools.patterns.core.internal.util.PatternStatus;
import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.ParameterableElement;

/**
 * Provides a pattern that will add the keyword specified in the KeywordParameter
 * to the selected parameterable element.
 */
public class KeywordListPattern
extends AbstractPatternDefinition {

	private static final String PATTERN_ID =
		"com.ibm.xtools.patterns.sample.patterns.keywordlist.KeywordListPattern"; //$NON-NLS-1$

	private static final String PATTERN_VER =
		"1.0.0"; //$NON-NLS-1$

	private final KeywordNameParameter keywordNameParameter;
	
	/**
	 * Create the pattern with the owning pattern library and the parameters
	 * and dependencies of the pattern.
	 */
	public KeywordListPattern(AbstractPatternLibrary owningPatternLibrary) {
		super(new PatternIdentity(
			owningPatternLibrary,
			PATTERN_ID,
			PATTERN_VER));
		keywordNameParameter = new KeywordNameParameter();
		new AffectedElementParameter(keywordNameParameter);
	}
	
	/**
	 * The keyword string to be added to the affected element.
	 */
	private class KeywordNameParameter
	extends AbstractPatternParameter {

		/**
		 * Parameter identifier; renaming it changes the parameter's identity.
		 */
		private static final String PARAMETER_ID = "KeywordNameParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		KeywordNameParameter() {
			super(KeywordListPattern.this, new PatternParameterIdentity(
				PARAMETER_ID));
		}

		/**
		 * Provides expansion for the Keyword Name Parameter.
		 */
		public boolean expand(PatternParameterValue value) {
			return true;
		}

		/**
		 * Provides reduction for the Keyword Name Parameter.
		 */
		public boolean expand(PatternParameterValue.Removed value) {
			return true;
		}

		/*
		 * Returns true if the unresolved value is a string argument that is
		 * empty or equal to "not a good string".
		 */
		private boolean isInvalidStringArgument(PatternParameterValue.Unresolved unresolved) {
			// Only JavaMetatype arguments are checked; any other metatype is never rejected here.
			boolean retval = false;
			IPatternMetatype metatype = unresolved.getArgument().getMetatype();
			if (metatype instanceof JavaMetatype) {
				JavaMetatype jmt = (JavaMetatype)metatype;
				// The value comparison is done only when the metatype accepts "", which is how a
				// string-typed argument is recognised.
				if (jmt.isValidValue("")) { //$NON-NLS-1$
					Object val = unresolved.getValue();
					// Two literals are rejected: the empty string and "not a good string".
					if (val.equals("") //$NON-NLS-1$
						|| val.equals("not a good string")) //$NON-NLS-1$
					{
						retval = true;
					}
				}
			}
			return retval;
		}
		
		/**
		 * Rejects an empty string or "not a good string" as an added
		 * argument value.
		 */
		protected IStatus validToAddArgument(PatternParameterValue.Unresolved unresolved) {
			if (isInvalidStringArgument(unresolved)) {
				// The same status and message are returned for both rejected literals. Otherwise
				// the superclass validation decides.
				return new PatternStatus(1, 2, "Invalid string value (empty string)"); //$NON-NLS-1$
			}
			return super.validToAddArgument(unresolved);
		}

		/**
		 * Rejects an empty string or "not a good string" as a replacing
		 * argument value.
		 */
		protected IStatus validToReplaceArgument(PatternParameterValue.Unresolved unresolved) {
			if (isInvalidStringArgument(unresolved)) {
				// Replacing applies the same rule as adding, so a rejected value cannot enter by
				// replacement.
				return new PatternStatus(1, 2, "Invalid string value (empty string)"); //$NON-NLS-1$
			}
			return super.validToReplaceArgument(unresolved);
		}
	}

	/**
	 * The element that will have a keyword added.
	 */
	private class AffectedElementParameter
	extends AbstractPatternParameter {

		private static final String PARAMETER_ID = "AffectedElementParameter"; //$NON-NLS-1$

		/**
		 * Create the parameter with the owning pattern definition and the
		 * identity of the pattern parameter.
		 */
		AffectedElementParameter(KeywordNameParameter keywordNameParameter) {
			// Its dependency on the keyword parameter is created in this constructor, so the
			// keyword parameter must already exist.
			super(KeywordListPattern.this, new PatternParameterIdentity(
				PARAMETER_ID));
			new AffectedElementParameter_KeywordNameParameterDependency(
				keywordNameParameter);
		}

		/**
		 * Provides expansion for the Affected Element Parameter.
		 */
		public boolean expand(PatternParameterValue value) {
			return true;
		}

		/**
		 * Provides reduction for the Affected Element Parameter.
		 */
		public boolean expand(PatternParameterValue.Removed value) {
			return true;
		}
		
		/**
		 * A dependency between the Affected Element Parameter and the
		 * Keyword Name Parameter.
		 */
		private class AffectedElementParameter_KeywordNameParameterDependency
		extends AbstractPatternDependency {
			
			/**
			 * Creates the affected element parameter's dependency on the
			 * keyword name parameter.
			 */
			private AffectedElementParameter_KeywordNameParameterDependency(
				AbstractPatternParameter dependency) {
				super(AffectedElementParameter.this, dependency);
			}
	
			/**
			 * Adds the keyword to the affected element if it does not
			 * already have it.
			 */
			public boolean update(PatternParameterValue value,
				PatternParameterValue dependencyValue) {
				// The keyword parameter is bound to a LiteralString, and the keyword is its string
				// value.
				LiteralString keywordValue =
					(LiteralString)dependencyValue.getValue();
				ParameterableElement affectedElementValue =
					(ParameterableElement)value.getValue();
				String keywordName = keywordValue.getValue();
				// The guard keeps an already-present keyword from being added a second time when
				// the update runs again.
				if (!affectedElementValue.hasKeyword(keywordName)) {
					affectedElementValue.addKeyword(keywordName);
				}
				return true;
			}
	
			/**
			 * If the keyword is removed but the affected element is
			 * maintained, the keyword is removed from the element.
			 */
			public boolean update(PatternParameterValue.Maintained value,
				PatternParameterValue.Removed dependencyValue) {
				// The removed dependency value still holds the old LiteralString, which is what
				// allows that keyword to be found and taken off.
				LiteralString keywordValue =
					(LiteralString)dependencyValue.getValue();
				ParameterableElement affectedElementValue =
					(ParameterableElement)value.getValue();
				String keywordName = keywordValue.getValue();
				// Removal happens only if the keyword is present, so a repeated update does
				// nothing.
				if (affectedElementValue.hasKeyword(keywordName)) {
					affectedElementValue.removeKeyword(keywordName);
				}
				return true;
			}
	
			/**
			 * If the affected element is removed but the keyword is
			 * maintained, the keyword is removed from the element.
			 */
			public boolean update(PatternParameterValue.Removed value,
				PatternParameterValue.Maintained dependencyValue) {
				// The removed element is still reachable through the value. Its keyword is
				// stripped so the pattern leaves no trace on it.
				LiteralString keywordValue =
					(LiteralString)dependencyValue.getValue();
				ParameterableElement affectedElementValue =
					(ParameterableElement)value.getValue();
				String keywordName = keywordValue.getValue();
				if (affectedElementValue.hasKeyword(keywordName)) {
					affectedElementValue.removeKeyword(keywordName);
				}
				return true;
			}
		}
	}
}
