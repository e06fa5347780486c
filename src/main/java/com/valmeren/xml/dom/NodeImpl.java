/*
 * Base node that keeps its children as a doubly linked list through firstChild, lastChild and each
 * child's sibling links. The node serves as its own NodeList, so item and getLength walk that list
 * on every call. appendChild, insertBefore and removeChild keep parent and sibling links
 * consistent with one another. They cast to NodeImpl, so every child must be a NodeImpl.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.NamedNodeMap;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;

import java.util.Vector;

public class NodeImpl implements Node, NodeList {
   Node parentNode;
   Node nextSibling;
   Node previousSibling;
   Node firstChild;
   Node lastChild;
   Document ownerDocument;
   Vector children;

   public short getNodeType() {
      return 0;
   }

   public Node getLastChild() {
      return lastChild;
   }

   public Node replaceChild(Node newChild, Node oldChild) throws DOMException {
      throw new DOMExceptionImpl((short) 9, "Not yet implemented");
   }

   /**
    * The node is first detached from any current parent, so it is never linked into two lists. If
    * that parent is this node, the node is unlinked and then re-added at the end.
    */
   public Node appendChild(Node kid) throws DOMException {
      NodeImpl newNode = (NodeImpl) kid;
      if (newNode.parentNode != null) {
         newNode.parentNode.removeChild(newNode);
      }

      // With an empty list, the new node becomes both first and last child. Otherwise it is linked
      // after the old last child.
      if (firstChild == null) {
         lastChild = newNode;
         firstChild = newNode;
      }
      else {
         ((NodeImpl) (lastChild)).nextSibling = newNode;
         newNode.previousSibling = lastChild;
         lastChild = kid;
      }
      newNode.parentNode = this;
      return newNode;
   }

   public Node getPreviousSibling() {
      return previousSibling;
   }

   public Node getNextSibling() {
      return nextSibling;
   }

   public Node getParentNode() {
      return parentNode;
   }

   public Document getOwnerDocument() {
      return ownerDocument;
   }

   public Node getFirstChild() {
      return firstChild;
   }

   /**
    * Throws code 8 when the node is not a child of this one. Otherwise it joins the node's
    * neighbours to each other and moves firstChild or lastChild if the node sat at an end.
    */
   public Node removeChild(Node oldChild) throws DOMException {
      NodeImpl old = (NodeImpl) oldChild;

      if (old.parentNode != this) {
         throw new DOMExceptionImpl((short) 8,
            "Error in removing: child (to remove) is not a child of this node");
      }

      if (old.previousSibling != null)
         ((NodeImpl) (old.previousSibling)).nextSibling = old.nextSibling;

      if (old.nextSibling != null)
         ((NodeImpl) (old.nextSibling)).previousSibling = old.previousSibling;

      if (old == firstChild)
         firstChild = old.nextSibling;
      if (old == lastChild)
         lastChild = old.previousSibling;

      // Clearing these links lets the detached node be appended or inserted elsewhere without
      // stale siblings.
      old.parentNode = null;
      old.nextSibling = null;
      old.previousSibling = null;
      return old;
   }

   public NodeList getChildNodes() {
      return this;
   }

   public NamedNodeMap getAttributes() {
      return null;
   }

   /**
    * Clones are appended in sibling order, so the copy keeps the original child order.
    */
   public void copyChildrenInto(NodeImpl other, boolean deep) {
      for (Node child = firstChild; child != null; child = child.getNextSibling())
         other.appendChild(child.cloneNode(deep));
   }

   public String getNodeValue() throws DOMException {
      return null;
   }

   public void setNodeValue(String x) throws DOMException {
   }

   public boolean hasChildNodes() {
      if (firstChild == null)
         return false;
      return true;
   }

   /**
    * Walks index steps from firstChild. With three children, item(2) is the last one and item(3)
    * runs off the end and returns null.
    */
   public Node item(int index) {
      if (index < 0)
         return null;
      Node n = firstChild;
      while (n != null && index != 0) {
         n = n.getNextSibling();
         index--;
      }
      return n;
   }

   public int getLength() {
      int l = 0;
      Node n = firstChild;
      while (n != null) {
         n = n.getNextSibling();
         l++;
      }
      return l;
   }

   /**
    * The copy is a bare NodeImpl without the source's fields. Children are cloned into it only
    * when deep is true.
    */
   public Node cloneNode(boolean deep) {
      NodeImpl n = new NodeImpl();
      if (deep)
         copyChildrenInto(n, deep);
      return n;
   }

   /**
    * Throws code 8 when refChild has another parent. A null refChild throws NullPointerException.
    * As in appendChild, newChild is first detached from any current parent.
    */
   public Node insertBefore(Node newChild, Node refChild) throws DOMException {
      if (refChild.getParentNode() == this) {
         NodeImpl newNode = (NodeImpl) newChild;
         NodeImpl afterNode = (NodeImpl) refChild;
         if (newNode.parentNode != null)
            newNode.parentNode.removeChild(newNode);

         // newChild has already been unlinked from its old place by this point, so its links are
         // safe to overwrite.
         newNode.nextSibling = afterNode;
         if (afterNode == firstChild)
            firstChild = newNode;
         else
            ((NodeImpl) (afterNode.previousSibling)).nextSibling = newNode;
         // This must read afterNode.previousSibling before the next lines overwrite it. Otherwise
         // newChild would point back at itself.
         newNode.previousSibling = afterNode.previousSibling;
         newNode.parentNode = this;
         afterNode.previousSibling = newNode;
         return newNode;
      }
      throw new DOMExceptionImpl((short) 8, "refChild has unexpected parent");
   }

   public String getNodeName() {
      return null;
   }
}
