package com.ibm.xtools.patterns.sample.patterns.abstractfactory;

import com.ibm.xtools.patterns.framework.AbstractPatternDependency;
import com.ibm.xtools.patterns.framework.AbstractPatternLibrary;
import com.ibm.xtools.patterns.framework.PatternDefinitionUsage;
import com.ibm.xtools.patterns.framework.PatternDependencyDelegate;
import com.ibm.xtools.patterns.framework.PatternIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterIdentity;
import com.ibm.xtools.patterns.framework.PatternParameterValue;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternDefinition;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternInstance;
import com.ibm.xtools.patterns.framework.uml2.AbstractPatternParameter;
import com.ibm.xtools.patterns.sample.patterns.interface_.InterfacePattern;

import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Interface;

/**
 * Abstract Factory pattern definition with five parameters: AbstractProduct, AbstractFactory,
 * ConcreteFactory, ConcreteProduct and Client. The concrete parameters reuse the InterfacePattern.
 */
public class AbstractFactory
	extends AbstractPatternDefinition
{

	private static final String PATTERN_ID = "com.ibm.xtools.patterns.sample.patterns.abstractfactory.AbstractFactory";
	private static final String PATTERN_VER = "1.0.0";
	
	// specify the required pattern definitions required by this pattern
	private final PatternDefinitionUsage interfacePattern;
	
	/**
	 * Represents an AbstractProduct in the pattern
	 */
	private final AbstractProductParameter abstractProductParameter;
	
	/**
	 * Represents an AbstractFactory in the pattern
	 */
	private final AbstractFactoryParameter abstractFactoryParameter;

    /**
     * @param owningPatternLibrary
     * 		The library that owns this pattern definition
     */
    public AbstractFactory(AbstractPatternLibrary owningPatternLibrary)
    {
        super( new PatternIdentity(owningPatternLibrary, PATTERN_ID, PATTERN_VER) );

        // ensure the required pattern is defined
        // Only the class name is used; the usage identity pairs that name with the fixed version
        // strings given here, which must match how that pattern is registered.
        interfacePattern = new PatternDefinitionUsage( new PatternIdentity( "com.ibm.xtools.patterns.sample", "1.5.0", InterfacePattern.class.getName(), "1.0.0" ) );
        
        // create the new parameters
        abstractProductParameter = new AbstractProductParameter();
        // Order matters: each parameter is created after the parameters it depends on, because
        // their constructors take those objects as dependency targets.
        abstractFactoryParameter = new AbstractFactoryParameter( abstractProductParameter );
        // The concrete parameters and the client are not kept in fields; their constructors
        // register them with this definition through the superclass constructor.
        new ConcreteFactoryParameter( abstractFactoryParameter );
        new ConcreteProductParameter( abstractProductParameter );
        new Client( abstractFactoryParameter, abstractProductParameter );
    }
    
    /**
     * AbstractFactory role; it depends on AbstractProduct so that factory operations follow
     * product names.
     */
    private class AbstractFactoryParameter
    	extends AbstractPatternParameter
    {
    	private static final String PARAMETER_ID = "AbstractFactoryParameter";
    	
    	AbstractFactoryParameter(AbstractProductParameter dependency)
    	{
    		super(AbstractFactory.this, new PatternParameterIdentity(PARAMETER_ID));
    		
    		// The dependency object registers itself in its superclass constructor, so no
    		// reference is kept.
    		new AbstractFactoryParameter_AbstractProductParameterDependency( dependency );
    	}

		/**
		 * This parameter requires no specialized ui controls.
		 * @see PatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue value)
        {
	        return true;
        }

		/**
		 * @see PatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value)
        {
	        return true;
        }
    	
    	/**
    	 * Keeps a create operation on the factory for each bound product.
    	 */
    	private class AbstractFactoryParameter_AbstractProductParameterDependency
    		extends AbstractPatternDependency
    	{
    		private AbstractFactoryParameter_AbstractProductParameterDependency(AbstractPatternParameter toParameter)
    		{
    			super( AbstractFactoryParameter.this, toParameter );
    		}
    		
    		/**
    		 * Ensures that the abstractFactory has a static operation
    		 * named 'create' + abstractProduct.getName()
    		 * @see PatternDependency#update(PatternParameterValue, PatternParameterValue)
    		 */
    		public boolean update(PatternParameterValue valueToUpdate, PatternParameterValue updatedValue)
    		{
    			AbstractPatternInstance instance = (AbstractPatternInstance)valueToUpdate.getOwningInstance();
				org.eclipse.uml2.uml.Interface abstractFactory = (Interface)valueToUpdate.getValue();
				org.eclipse.uml2.uml.Interface abtractProduct = (Interface)updatedValue.getValue();
				// Builds the operation name from the product name with non-identifier characters
				// removed, for example product "Order Item" gives "createOrderItem".
				instance.ensureStaticOperation(abstractFactory, "create" + trim(abtractProduct.getName()));
    			return true;
    		}

    		/**
    		 * Ensures that the abstractFactory has a static operation
    		 * named 'create' + abstractProduct.getName()
    		 * @see PatternDependency#update(PatternParameterValue.Maintained, PatternParameterValue.Removed)
    		 */
    		public boolean update(PatternParameterValue.Maintained valueToUpdate, PatternParameterValue.Removed updatedValue)
    		{
    			AbstractPatternInstance instance = (AbstractPatternInstance)valueToUpdate.getOwningInstance();
				org.eclipse.uml2.uml.Interface abstractFactory = (Interface)valueToUpdate.getValue();
				org.eclipse.uml2.uml.Interface abtractProduct = (Interface)updatedValue.getValue();
				// Same as the plain update; even when the product value is being removed, its name
				// is still used to ensure the operation, and the operation is never deleted.
				instance.ensureStaticOperation(abstractFactory, "create" + trim(abtractProduct.getName()));
    			return true;
    		}

    		/**
    		 * Ensures that the abstractFactory has a static operation
    		 * named 'create' + abstractProduct.getName()
    		 * @see PatternDependency#update(PatternParameterValue.Removed, PatternParameterValue.Maintained)
    		 */
    		public boolean update(PatternParameterValue.Removed valueToUpdate, PatternParameterValue.Maintained updatedValue)
    		{
    			AbstractPatternInstance instance = (AbstractPatternInstance)valueToUpdate.getOwningInstance();
				org.eclipse.uml2.uml.Interface abstractFactory = (Interface)valueToUpdate.getValue();
				org.eclipse.uml2.uml.Interface abtractProduct = (Interface)updatedValue.getValue();
				// Same operation is ensured when the factory value is the one being removed.
				instance.ensureStaticOperation(abstractFactory, "create" + trim(abtractProduct.getName()));
    			return true;
    		}
    	}
    }
    
    /**
     * ConcreteFactory role, linked to AbstractFactory through the InterfacePattern usage rather
     * than by its own updates.
     */
    private class ConcreteFactoryParameter
    	extends AbstractPatternParameter
    {
    	private static final String PARAMETER_ID = "ConcreteFactoryParameter";
    	
    	ConcreteFactoryParameter(AbstractFactoryParameter dependency)
    	{
    		super(AbstractFactory.this, new PatternParameterIdentity(PARAMETER_ID));
    		
    		new ConcreteFactoryParameter_AbstractFactoryParameterDependency( dependency );
    	}

		/**
		 * This parameter requires no specialized ui controls.
		 * @see PatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue value)
        {
	        return true;
        }

		/**
		 * @see PatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value)
        {
	        return true;
        }
    	
    	private class ConcreteFactoryParameter_AbstractFactoryParameterDependency
    		extends AbstractPatternDependency
    	{
    		private ConcreteFactoryParameter_AbstractFactoryParameterDependency(AbstractPatternParameter toParameter)
    		{
    			super( ConcreteFactoryParameter.this, toParameter );
    			
    			// Delegates this dependency to the InterfacePattern usage, so the update methods
    			// below do no model work themselves.
    			new PatternDependencyDelegate(this, interfacePattern);
    		}
    		
    		/**
    		 * @see PatternDependency#update(PatternParameterValue, PatternParameterValue)
    		 */
    		public boolean update(PatternParameterValue valueToUpdate, PatternParameterValue updatedValue)
    		{
    			// handled by InterfacePattern usage
    			return true;
    		}

    		/**
    		 * @see PatternDependency#update(PatternParameterValue.Maintained, PatternParameterValue.Removed)
    		 */
    		public boolean update(PatternParameterValue.Maintained valueToUpdate, PatternParameterValue.Removed updatedValue)
    		{
    			// handled by InterfacePattern usage
    			return true;
    		}

    		/**
    		 * @see PatternDependency#update(PatternParameterValue.Removed, PatternParameterValue.Maintained)
    		 */
    		public boolean update(PatternParameterValue.Removed valueToUpdate, PatternParameterValue.Maintained updatedValue)
    		{
    			// handled by InterfacePattern usage
    			return true;
    		}
    	}
    }
    
    /**
     * AbstractProduct role; it has no dependencies of its own and is the target of the factory,
     * concrete product and client dependencies.
     */
    private class AbstractProductParameter
    	extends AbstractPatternParameter
    {
    	private static final String PARAMETER_ID = "AbstractProductParameter";
    	
    	AbstractProductParameter()
    	{
    		super(AbstractFactory.this, new PatternParameterIdentity(PARAMETER_ID));
    	}

		/**
		 * This parameter requires no specialized ui controls.
		 * @see PatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue value)
        {
	        return true;
        }

		/**
		 * @see PatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value)
        {
	        return true;
        }
    }
    
    /**
     * ConcreteProduct role, related to AbstractProduct by delegating to the InterfacePattern
     * usage.
     */
    private class ConcreteProductParameter
    	extends AbstractPatternParameter
    {
    	private static final String PARAMETER_ID = "ConcreteProductParameter";
    	
    	ConcreteProductParameter(AbstractProductParameter dependency)
    	{
    		super(AbstractFactory.this, new PatternParameterIdentity(PARAMETER_ID));
    		
    		new ConcreteProductParameter_AbstractProductParameterDependency( dependency );
    	}

		/**
		 * This parameter requires no specialized ui controls.
		 * @see PatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue value)
        {
	        return true;
        }

		/**
		 * @see PatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value)
        {
	        return true;
        }
    	
    	private class ConcreteProductParameter_AbstractProductParameterDependency
    		extends AbstractPatternDependency
    	{
    		private ConcreteProductParameter_AbstractProductParameterDependency(AbstractPatternParameter toParameter)
    		{
    			super( ConcreteProductParameter.this, toParameter );
    			
    			// In addition to the direct dependency on the AbstractProduct, the
    			// ConcreteProduct must be defined in the same way as an Interface
    			new PatternDependencyDelegate(this, interfacePattern);
    		}
    		
    		/**
    		 * @see PatternDependency#update(PatternParameterValue, PatternParameterValue)
    		 */
    		public boolean update(PatternParameterValue valueToUpdate, PatternParameterValue updatedValue)
    		{
    			// handled by InterfacePattern usage
				return true;
    		}

    		/**
    		 * @see PatternDependency#update(PatternParameterValue.Maintained, PatternParameterValue.Removed)
    		 */
    		public boolean update(PatternParameterValue.Maintained valueToUpdate, PatternParameterValue.Removed updatedValue)
    		{
    			// handled by InterfacePattern usage
				return true;
    		}

    		/**
    		 * @see PatternDependency#update(PatternParameterValue.Removed, PatternParameterValue.Maintained)
    		 */
    		public boolean update(PatternParameterValue.Removed valueToUpdate, PatternParameterValue.Maintained updatedValue)
    		{
    			// handled by InterfacePattern usage
				return true;
    		}
    	}
    }
    
    /**
     * Client role; it depends on both the factory and the product.
     */
    private class Client
    	extends AbstractPatternParameter
    {
    	private static final String PARAMETER_ID = "Client";
    	
    	Client(AbstractFactoryParameter dep1, AbstractProductParameter dep2)
    	{
    		super(AbstractFactory.this, new PatternParameterIdentity(PARAMETER_ID));
    		
    		new Client_AbstractFactoryParameterDependency( dep1 );
    		new Client_AbstractProductParameterDependency( dep2 );    		
    	}

		/**
		 * This parameter requires no specialized ui controls.
		 * @see PatternParameter#expand(PatternParameterValue)
		 */
		public boolean expand(PatternParameterValue value)
        {
	        return true;
        }

		/**
		 * @see PatternParameter#expand(PatternParameterValue.Removed)
		 */
		public boolean expand(PatternParameterValue.Removed value)
        {
	        return true;
        }
    	
    	private class Client_AbstractFactoryParameterDependency
    		extends AbstractPatternDependency
    	{
    		private Client_AbstractFactoryParameterDependency(AbstractPatternParameter toParameter)
    		{
    			super( Client.this, toParameter );
    		}
    		
    		/**
    		 * Ensure the directed association 'abstractFactory' from Client to AbstractFactory
    		 * @see PatternDependency#update(PatternParameterValue, PatternParameterValue)
    		 */
    		public boolean update(PatternParameterValue valueToUpdate, PatternParameterValue updatedValue)
    		{
    			AbstractPatternInstance instance = (AbstractPatternInstance)valueToUpdate.getOwningInstance();
				org.eclipse.uml2.uml.Class theClient = (org.eclipse.uml2.uml.Class)valueToUpdate.getValue();
				org.eclipse.uml2.uml.Classifier abstractFactory = (Classifier)updatedValue.getValue();
				// Association ends are named "client" and "abstractFactory"; when a factory value
				// is removed, the association is left in place.
				instance.ensureDirectedAssociation(theClient, "client", abstractFactory, "abstractFactory");
				return true;
    		}

    		/**
    		 * Don't care
    		 * @see PatternDependency#update(PatternParameterValue.Maintained, PatternParameterValue.Removed)
    		 */
    		public boolean update(PatternParameterValue.Maintained valueToUpdate, PatternParameterValue.Removed updatedValue)
    		{
    			// do nothing
				return true;
    		}
    		
    		/**
    		 * Don't care
    		 * @see PatternDependency#update(PatternParameterValue.Removed, PatternParameterValue.Maintained)
    		 */
    		public boolean update(PatternParameterValue.Removed valueToUpdate, PatternParameterValue.Maintained updatedValue)
    		{
    			// do nothing
				return true;
    		}
    	}
    	
    	private class Client_AbstractProductParameterDependency
    		extends AbstractPatternDependency
    	{
    		private Client_AbstractProductParameterDependency(AbstractPatternParameter toParameter)
    		{
    			super( Client.this, toParameter );
    		}
    		
    		/**
    		 * Client uses AbstractProduct
    		 * @see PatternDependency#update(PatternParameterValue, PatternParameterValue)
    		 */
    		public boolean update(PatternParameterValue valueToUpdate, PatternParameterValue updatedValue)
    		{
    			AbstractPatternInstance instance = (AbstractPatternInstance)valueToUpdate.getOwningInstance();
				org.eclipse.uml2.uml.Class theClient = (org.eclipse.uml2.uml.Class)valueToUpdate.getValue();
				org.eclipse.uml2.uml.Classifier abstractProduct = (Classifier)updatedValue.getValue();
				// Only adds a usage relationship; when a value is removed, nothing is undone.
				instance.ensureUsageRelationship(theClient, abstractProduct);
				return true;
    		}

    		/**
    		 * Don't care
    		 * @see PatternDependency#update(PatternParameterValue.Maintained, PatternParameterValue.Removed)
    		 */
    		public boolean update(PatternParameterValue.Maintained valueToUpdate, PatternParameterValue.Removed updatedValue)
    		{
    			// do nothing
				return true;
    		}
    		
    		/**
    		 * Don't care
    		 * @see PatternDependency#update(PatternParameterValue.Removed, PatternParameterValue.Maintained)
    		 */
    		public boolean update(PatternParameterValue.Removed valueToUpdate, PatternParameterValue.Maintained updatedValue)
    		{
    			// do nothing
				return true;
    		}
    	}
    }
    
    /**
     * Removes every character that is not valid in a Java identifier
     */
    private String trim(String name)
    {
    	// Throws NullPointerException if the model element has no name.
    	char[] nameBuffer = name.toCharArray();
    	StringBuffer javaName = new StringBuffer();
    	for( int i = 0; i < nameBuffer.length; i++ )
    	{
    		// Keeps only characters that may appear in a Java identifier, so spaces and
    		// punctuation are dropped; for example "My-Product" gives "MyProduct", and an
    		// all-invalid name gives an empty string.
    		if( Character.isJavaIdentifierPart(nameBuffer[i]) )
    		{
    			javaName.append(nameBuffer[i]);
    		}
    	}
    	return javaName.toString();
    }
}
