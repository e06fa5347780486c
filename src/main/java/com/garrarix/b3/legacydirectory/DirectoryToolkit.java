package com.garrarix.b3.legacydirectory;

/**
 * The Directory is a system information repository. It lists all
 * the currently defined bus components in an installation and
 * describes the attributes of each bus component.
 * Bus components in an installation can be added or removed, for
 * example when a new catalog is installed.
 * <P>
 *
 * The top-level object containing all services required to
 * administrate the Directory Service.
 * <P>
 *
 * @see   IBusComponent
 *
 */
public abstract class DirectoryToolkit {

	/**
	* The name of the default directory toolkit implementation
	*/
	
	private static final String DEFAULT_TOOLKIT_CLASSNAME =
	"com.garrarix.b3impl.legacydirectory.Toolkit";

	/**
	* The instance of the default implementation of the DirectoryToolkit
	*/
	
	private static DirectoryToolkit s_defaultToolkit = null;

	/**
	 * Protected so that instances come only from subclasses, normally the implementation class
	 * loaded by name in getDefaultToolkit.
	 */
	protected DirectoryToolkit() {
	}

	/**
	 * Lets implementations report failures; DirectoryException has no public constructor.
	 */
	protected static DirectoryException createDirectoryException(String message) {
		return new DirectoryException(message);
	}

	/**
	* Get the default implementation of the DirectoryToolkit
	*
	* @return DirectoryToolkit The default implementation of the DirectoryToolkit
	*/
	
	public static synchronized DirectoryToolkit getDefaultToolkit()
	{
	  // The instance is created on the first call and cached. If creation throws, the field stays
	  // null, so the next call tries again.
	  if(s_defaultToolkit == null)
	  {
		// Any failure in lookup, instantiation or the cast below lands in the single catch that
		// follows.
		try
		{
			// The named class must be on the classpath, have an accessible no-argument constructor
			// and extend DirectoryToolkit. Otherwise the cast throws, and that failure is caught
			// below.
			s_defaultToolkit = (DirectoryToolkit) Class.forName(DEFAULT_TOOLKIT_CLASSNAME).newInstance();
		}
		catch(Exception e)
		{
		  // Rethrown unchecked so that callers need no throws clause. Only the message is passed
		  // on, which for a missing class is the class name.
		  throw new RuntimeException(e.getMessage());    
		
		}

	  }

	// Every caller gets this same instance from the first successful creation onward.
	return s_defaultToolkit;
	}

   /**
    * Creates a new bus component. 
    *
    * @param id a string field that uniquely identifies the 
    * bus component in the use which is creating it. 
    *
    * @param description a non-localized description of the bus 
    * component. This is a string identifying the name or usage 
    * of the related bus component. It is used to distinguish the 
    * bus component from others in user-interfaces. 
    *
    * @param preferredConnection is the connection point that this 
    * bus component specifies for connections from its applications. 
    * It is used by lower layers to automatically create a 
    * communication channel between the bus components requesting 
    * a service to another bus component and the actual bus 
    * component performing the service. 
    *
    * It should be a valid connection point object constructed by 
    * calling the {@link DirectoryToolkit#createConnectionPoint 
    * DirectoryToolkit.createConnectionPoint} method on the same 
    * DirectoryToolkit on which this method is called.
    *
    * @param activation defines the conditions under which the 
    * bus component can be activated. That is how the bus component 
    * should be started. It should be a valid Activation object 
    * constructed by calling the {@link DirectoryToolkit#createActivation 
    * DirectoryToolkit.createActivation} method on the same 
    * <code>DirectoryToolkit</code> on which this method is called.
    *
    * @param companyNumber the company number where the bus component 
    * was just created in.
    *
    * @return IBusComponent The new bus component.
    * @exception IllegalArgumentException If some of the arguments 
    * are not valid objects.
    */
   
   public abstract IBusComponent createBusComponent(String id ,
				    String description ,
				    int companyNumber ,
				    IConnectionPoint preferredConnection ,
				    IActivation activation )
    throws IllegalArgumentException;


  /**
    * Inserts the specified IBusComponent into the system's list 
    * of bus components. Only works if the specified bus component 
    * is not already in the system, otherwise the 
    * <code>DirectoryException</code> exception is thrown.
    *
    * @param  component The bus component to insert.
    *
    * @exception IllegalArgumentException If the argument is not a 
    * valid object.
    * @exception DirectoryException If the bus component is 
    * already in the system, if the create operation failed for 
    * some reason or if the DirectoryToolkit is invalid (the 
    * method <code>finalize</code> was called).
    */
   
   public abstract void insertBusComponent(IBusComponent component) throws IllegalArgumentException,
                                     DirectoryException;

/**
    * Removes the specified identified IBusComponent from the 
    * system's list of bus components.
    *
    * @param id is the bus component's identification string. Only 
    * works if there is a bus component with this identification 
    * string in the Directory, i.e. the <code>DirectoryException</code> 
    * exception will be thrown if the bus component does not exist 
    * in the system and could not be removed.
    *
    * @exception IllegalArgumentException If the argument is not a 
    * valid object.
    * @exception DirectoryException If the bus component is not 
    * in the system, if the remove operation failed for some 
    * reason or if the DirectoryToolkit is invalid (the method 
    * <code>finalize</code> was called).
    */

   public abstract void removeBusComponent(String id ) throws IllegalArgumentException,
                                     DirectoryException;


   /**
    * Returns an array of strings containing all bus components identifications.
    *  
    * @return  String[] An array with all bus components 
    * identification strings.
    *  
    * @exception DirectoryException If the DirectoryToolkit is 
    * invalid (the method <code>finalize</code> was called).
    */
   
   public abstract String[] listAllBusComponentIds() throws DirectoryException;


   /**
    * Returns the bus component for the specified bus component 
    * identification string.
    *
    * @param  id is the bus component's identification string.
    *
    * @return IBusComponent A specific bus component identified 
    * by <code>id</code>. Returns <code>null</code> if there is no 
    * match for the <code>id</code>.
    * @exception IllegalArgumentException If the argument is not a 
    * valid object.
    * @exception DirectoryException If the bus component does not 
    * exist in the Directory, if the query operation failed for 
    * some reason or if the DirectoryToolkit is invalid (the 
    * method <code>finalize</code> was called).
    */

   public abstract IBusComponent getBusComponent( String id )
          throws IllegalArgumentException, DirectoryException;

   
   /**
    * Creates a connection point (a communication mechanism) with 
    * the specified parameter settings.
    *
    * @param  url is a URI string that provides the default 
    * settings for the connection point. Parsing of the string is 
    * depending on the used communication protocols. The generic 
    * use of a connection point string is<br>
    * "Protocol://protocol specific range".<br>
    *
    * Some of the values in this protocol specific range should be 
    * separated by the "/" character. Both protocol names and 
    * parameters are <b>case sensitive</b>.
    *
    * @param description is an optional non-localized description 
    * of the connection point's use. This string is used to 
    * distinguish the connection point from others in user-interfaces.
    *
    * @return IConnectionPoint The IConnectionPoint with the 
    * specified parameters. Returns <code>null</code> if the 
    * connection point could not be created.
    * @exception IllegalArgumentException If an argument is not a 
    * valid object.
    */

   public abstract IConnectionPoint createConnectionPoint( String url,
		      String description )
		   throws IllegalArgumentException;


   /*************  Activation ***********/
   
   /**
    * Defines an Activation with the specified parameter settings 
    * such as the connection point to use for callback, the 
    * environment, etc.
    *
    * @param  description is an optional non-localized description 
    * of the activation's use. This string is used to distinguish 
    * the activation from others in user-interfaces.
    * @param  url specifies the type of activation (<i>inproc</i>, 
    * <i>asm</i>, <i>managed-asm</i>, etc) and any associated 
    * parameters.
    * @param  activationLocation is the IConnectionPoint where the 
    * server should make contact.
    * @param  environment is the environment string that should be 
    * used to properly activate the component.
    *
    * @return IActivation The IActivation with the specified 
    * parameters. Returns <code>null</code> if the Activation 
    * could not be created.
    * @exception IllegalArgumentException If an argument is not a 
    * valid object.
    */

   public abstract IActivation createActivation( String description,
                              String url ,
			      String activationLocation,
                              String environment)
		   throws IllegalArgumentException;


}
