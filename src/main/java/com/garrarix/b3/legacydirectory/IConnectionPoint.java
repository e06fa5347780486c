package com.garrarix.b3.legacydirectory;

/**
 * A place where a bus component can be reached, given by a
 * <code>URI</code>.
 *
 * @see   DirectoryToolkit#createConnectionPoint
 */

public interface IConnectionPoint
{
   /**
    * Returns the address of the connection point.
    *
    * @return URI The address, or <code>null</code> if it is not
    * valid.
    */

   public abstract  URI getURI();

   /**
    * Returns the policy, for example <i>variable</i>, or an empty
    * string.
    *
    * @return String The policy.
    */

   public abstract  String getPolicy();
}
