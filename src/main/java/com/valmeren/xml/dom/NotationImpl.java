/*
 * Notation node whose public and system identifiers start as null and have no setters here.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Notation;

public class NotationImpl extends NodeImpl implements Notation {
   String publicId = null;
   String systemId = null;

   public String getSystemId() {
      return systemId;
   }

   public String getPublicId() {
      return publicId;
   }

   public short getNodeType() {
      return NOTATION_NODE;
   }

}
