package com.garrarix.b3.legacydirectory;

/**
 * Describes how a bus component is started: the type of
 * activation and the service reference used to start it.
 *
 * @see   DirectoryToolkit#createActivation
 */

public interface IActivation
{
   /**
    * Returns the reference the activation service uses to start
    * the bus component.
    *
    * @return String The service reference.
    */

   public abstract  String getServiceReference();

   /**
    * Returns the type of activation, for example <i>asm</i> or
    * <i>inproc</i>.
    *
    * @return String The activation type.
    */

   public abstract  String getType();
}
