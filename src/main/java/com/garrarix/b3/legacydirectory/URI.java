package com.garrarix.b3.legacydirectory;

/**
 * Describes a uniform resource identifier and gives access to
 * its parts: protocol, host, port, path and the protocol
 * specific remainder.
 */

public interface URI
{
   /**
    * Returns the uri string for this <code>URI</code>.
    *
    * @return String The <code>URI</code> string.
    */

   public abstract  String toString();

   /**
    * Returns the protocol.
    *
    * @return String The <code>URI</code> protocol string.
    */

   public abstract  String getProtocol();

   /**
    * Returns the host name.
    *
    * @return String The <code>URI</code> host name.
    */

   public abstract  String getHost();

   /**
    * Returns the port number.
    *
    * @return int The <code>URI</code> port number.
    */

   public abstract  int getPort();

   /**
    * Returns the path.
    *
    * @return String The <code>URI</code> path string.
    */

   public abstract  String getPath();

   /**
    * Returns the protocol specific remainder of the uri.
    *
    * @return String The protocol specific remainder of the 
    * <code>URI</code>.
    */

   public abstract  String getRemainder();

}
