/*
 * Keeps nodes in a Hashtable keyed by node name and answers index lookups by walking an
 * Enumeration of the table's values. A cursor made of current and currentindex remembers the last
 * position, so calls with rising indexes only step forward. Every put or remove rebuilds that
 * cursor.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;

import java.util.Enumeration;
import java.util.Hashtable;

public class NamedNodeMapImpl implements NamedNodeMap {
   int length;
   Document document;
   Hashtable items = null;
   Node current;
   int currentindex;
   Enumeration itemsEnum;

   // Construction
   NamedNodeMapImpl() {
      this(new Hashtable());
   }

   public NamedNodeMapImpl(Hashtable items) {
      this.items = items;
      resetEnumeration();
   }

   // Querying
   public Node getNamedItem(String name) {
      return (Node) items.get(name);
   }

   public Node setNamedItem(Node node) throws DOMException {
      // The key comes from getNodeName, so a node whose name is already present replaces the old
      // entry, and the old entry is returned.
      Node prev = (Node) items.put(node.getNodeName(), node);
      resetEnumeration();
      return prev;
   }

   /**
    * Puts the cursor back at index 0 on the first value, or on null when the table is empty.
    * Hashtable value order is unspecified, so the node at a given index can change after a put or
    * remove.
    */
   void resetEnumeration() {
      itemsEnum = items.elements();
      currentindex = 0;
      current = itemsEnum.hasMoreElements() ? (Node) itemsEnum.nextElement() : null;
      length = -1;
   }

   public Node removeNamedItem(String name) throws DOMException {
      Node rmnode = (Node) items.remove(name);
      resetEnumeration();
      return rmnode;
   }

   /**
    * Steps forward from the cursor, and resets first when the index lies behind it. For example,
    * with the cursor at 2, item(1) resets to 0 and advances once. An index past the end, or a
    * negative one, leaves currentindex unequal and returns null.
    */
   public Node item(int index) {
      if (currentindex > index)
         resetEnumeration();
      if (currentindex == index)
         return current;
      while (currentindex < index && itemsEnum.hasMoreElements()) {
         current = (Node) itemsEnum.nextElement();
         currentindex++;
      }
      if (currentindex != index)
         return null;
      return current;
   }

   public int getLength() {
      return items.size();
   }

}
