/*
 * Builds a DOM tree by acting as the SAX DocumentHandler for its own parse. load registers this
 * object with a parser from ParserFactory. startDocument clears the tree and points the parent
 * cursor at the document. startElement then appends an element and descends into it, and
 * endElement climbs back up. Text and processing instructions are appended to whatever node the
 * cursor holds. error and fatalError abort the parse, while warnings, ignorable whitespace and DTD
 * declarations are dropped.
 */
package com.valmeren.xml.dom;

import com.garrarix.b3.dom.Attr;
import com.garrarix.b3.dom.CDATASection;
import com.garrarix.b3.dom.Comment;
import com.garrarix.b3.dom.DOMException;
import com.garrarix.b3.dom.DOMImplementation;
import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.DocumentFragment;
import com.garrarix.b3.dom.DocumentType;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.EntityReference;
import com.garrarix.b3.dom.Node;
import com.garrarix.b3.dom.NodeList;
import com.garrarix.b3.dom.ProcessingInstruction;
import com.garrarix.b3.dom.Text;
import com.garrarix.b3.xml.sax.AttributeList;
import com.garrarix.b3.xml.sax.DocumentHandler;
import com.garrarix.b3.xml.sax.InputSource;
import com.garrarix.b3.xml.sax.Locator;
import com.garrarix.b3.xml.sax.Parser;
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;
import com.garrarix.b3.xml.sax.helpers.ParserFactory;
import com.valmeren.services.runtime.BusProperties;

import java.io.InputStream;

public class SAXDocument extends NodeImpl implements Document, DocumentHandler {
   DOMImplementation implementation;
   Element documentElement;
   DocumentType dtd;
   private static final boolean BUILD_TREE = true;
   private static final boolean BUILD_HETEROGENOUS_TREE = false;
   private static final boolean ELEMENT_START_EVENT = false;
   private static final boolean ELEMENT_END_EVENT = false;
   private static final boolean DOCUMENT_START_EVENT = false;
   private static final boolean DOCUMENT_END_EVENT = false;
   private static final boolean CHARACTERS_EVENT = false;
   private static final boolean PI_EVENT = false;
   private static final boolean ERROR_EVENT = false;
   private static final boolean WARNING_EVENT = false;
   private static final boolean FATAL_ERROR_EVENT = false;
   private static final boolean RESOLVE_ENTITY_EVENT = false;
   private static final boolean NOTATION_DECL_EVENT = false;
   private static final boolean UNPARSED_ENTITY_DECL_EVENT = false;

   /**
    * Receives each newly parsed node. It is null until startDocument runs, so content events need
    * startDocument first.
    */
   private Node parent = null;

   public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException {
      return new ProcessingInstructionImpl(target, data);
   }

   public short getNodeType() {
      return Node.DOCUMENT_NODE;
   }

   // From class NodeImpl
   public Node appendChild(Node newChild) {
      // Only one element child is kept as documentElement. Appending a second element first
      // removes the previous one.
      if (newChild.getNodeType() == Node.ELEMENT_NODE) {
         if (documentElement != null) {
            this.removeChild(documentElement);
         }
         documentElement = (Element) newChild;
      }
      return super.appendChild(newChild);
   }

   public void processingInstruction(String target, String data) throws SAXException {
      parent.appendChild(this.createProcessingInstruction(target, data));
   }

   public EntityReference createEntityReference(String name) throws DOMException {
      return new EntityReferenceImpl(name);
   }

   public void ignorableWhitespace(char ch[], int start, int length) throws SAXException {
   }

   public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {
   }

   public void startElement(String name, AttributeList al) throws SAXException {
      // appendChild returns the appended element, so it becomes the parent for nested content and
      // attributes. For example, <a x="1"> appends a, moves parent to a and sets x to 1.
      parent = parent.appendChild(this.createElement(name));
      if (al.getLength() > 0) {
         for (int i = 0, max = al.getLength(); i < max; i++) {
            String key = al.getName(i);
            String value = al.getValue(i);
            ((Element) parent).setAttribute(key, value);
         }
      }
   }

   public void warning(SAXParseException e) throws SAXException {
   }

   public Element getDocumentElement() {
      return documentElement;
   }

   public Element createElement(String tagName) throws DOMException {
      return new ElementImpl(tagName, this);
   }

   public Attr createAttribute(String name) throws DOMException {
      return new AttrImpl(name, null);
   }

   /**
    * Every inherited link is reset as well, so reusing the object for a new parse starts from an
    * empty tree.
    */
   public void startDocument() throws SAXException {
      // Initialize.
      parent = this;
      documentElement = null;
      dtd = null;
      firstChild = null;
      implementation = new DOMImplementationImpl();
      lastChild = null;
      nextSibling = null;
      ownerDocument = null;
      parentNode = null;
      previousSibling = null;
   }

   public void endElement(String name) throws SAXException {
      // Closing the root returns parent to this document, because appendChild set the root's
      // parentNode to this. One end tag too many reaches the document's null parentNode and
      // throws.
      parent = parent.getParentNode();
      if (parent == null) {
         throw new SAXException("Illegal endElement: </" + name + ">: Missing (Root) Parent");
      }
   }

   public DocumentType getDoctype() {
      return dtd;
   }

   public CDATASection createCDATASection(String data) throws DOMException {
      CDATASection c = new CDATASectionImpl();
      c.setData(data);
      return c;
   }

   /**
    * Returning null leaves the parser to open the entity's system identifier itself.
    */
   public InputSource resolveEntity(String publicId, String systemId) throws SAXException {
      return null;
   }

   public void endDocument() throws SAXException {
   }

   public void load(InputStream inputStream) throws SAXParseException, SAXException, Exception {
      InputSource inputSource = new InputSource(inputStream);
      // The driver class name is stored under the org.xml.sax.parser key before makeParser creates
      // the parser.
      BusProperties.getProperties().put("org.xml.sax.parser",
         "com.garrarix.b3.jclark.xml.sax.Driver");
      Parser parser = ParserFactory.makeParser();
      parser.setDocumentHandler(this);
      parser.parse(inputSource);
   }

   /**
    * Unlike createAttribute, this sets ownerDocument on the new node.
    */
   public Text createTextNode(String data) {
      Text t = new TextImpl();
      t.setData(data);
      ((NodeImpl) (t)).ownerDocument = this;
      return t;
   }

   public void fatalError(SAXParseException e) throws SAXException {
      throw new SAXException(e);
   }

   public void notationDecl(String name, String publicId, String systemId) {
   }

   public NodeList getElementsByTagName(String tagname) {
      return null;
   }

   /**
    * Each call adds a separate Text node. Text delivered in several chunks therefore becomes
    * several adjacent Text siblings.
    */
   public void characters(char ch[], int start, int length) throws SAXException {
      parent.appendChild(this.createTextNode(new String(ch, start, length)));
   }

   public DocumentFragment createDocumentFragment() {
      return new DocumentFragmentImpl();
   }

   public Comment createComment(String data) {
      Comment c = new CommentImpl(data);
      ((NodeImpl) (c)).ownerDocument = this;
      return c;
   }

   public void setDocumentLocator(Locator locator) {
   }

   /**
    * Wrapping the error in a SAXException stops the parse, matching fatalError.
    */
   public void error(SAXParseException e) throws SAXException {
      throw new SAXException(e);
   }

   public DOMImplementation getImplementation() {
      return implementation;
   }

}
