package com.garrarix.b3.legacydirectory;

/**
 * Contains objects that describe a specific bus component and 
 * its relationships. 
 * <P>
 * A <code>IBusComponent</code> consists of a class and software 
 * that perform a set of functions. These functions can be 
 * activated through parameterized interfaces.
 * <P>
 *
 * Class interfaces (interfaces) and functions defined to 
 * parameterize them (elements) have an identification string. A 
 * <code>IBusComponent</code>'s interface supports the functions 
 * of a class.
 * <P>
 * In the catalog, the two types of generic software components 
 * are specifically visible and functions: 
 * <P>
 * <b>Application Component</b><br>
 * This performs specific functions, for example `Currency 
 * Conversion' or `Address update' etc. One application component 
 * may call another through the bus (interaction values). An 
 * application component does not have a graphical user 
 * interface. User-interface for an application are given by 
 * other components in the system.
 * <P>
 * <b>User-Interface Component</b><br>
 * This component provides and interface to the user.It can 
 * also show on-line information on a specific object or 
 * process. 
 * <P>
 * The catalog also defines interactive components. These 
 * perform all the functions of an application component but 
 * have a specific user-interface. For instance a bus component 
 * `Get item from stock' may have on-line prompting using a 
 * query screen. 
 *
 * @see   DirectoryToolkit
 *
 */

public interface IBusComponent
{
   /**
    * Returns the local full <code>IBusComponent</code> 
    * identification string for this <code>IBusComponent</code>.
    *
    * @return String the <code>IBusComponent</code> 
    * identification string.
    */

   public abstract  String getId();

   /**
    * Returns the <code>IBusComponent</code> owner 
    * identification string.
    *
    * @return String the <code>IBusComponent</code> owner 
    * identification string.
    */
   
   public abstract  String getOwner();

   /**
    * Returns the description string for this 
    * <code>IBusComponent</code>.
    *
    * @return String the description string.
    */

   public abstract  String getDescription();

    /**
    * Returns the <code>IConnectionPoint</code> object or 
    * <code>null</code> if there isn't defined any preferred 
    * connection point.
    *
    * @return IConnectionPoint the preferred IConnectionPoint object.
    */

   public abstract  IConnectionPoint getPreferredConnection();

    /**
    * Returns the <code>IActivation</code> object or 
    * <code>null</code> if there isn't defined any activation 
    * object.
    *
    * @return IActivation the IActivation object describing how 
    * the <code>IBusComponent</code> should be started.
    */

   public abstract  IActivation getActivation();

   /**
    * Returns the current company number context for this 
    * <code>IBusComponent</code>.
    *
    * @return int the current company number context for this 
    * <code>IBusComponent</code>.
    */

   public abstract  int getCompanyNumber();

   /**
    * Returns the administrator for the <code>IBusComponent</code> 
    * itself in a scheme, or a dot (".") in a non scheme.
    *
    * @return String the administrator for the <code>IBusComponent</code>.
    */

   public abstract  String getAdministrator();

   /**
    * Returns the total administrator for the 
    * <code>IBusComponent</code> in the relevant scheme, or a dot 
    * (".") in a non scheme.
    *
    * @return String the total administrator for the IBusComponent.
    */

   public abstract  String getTotalAdministrator();
}
