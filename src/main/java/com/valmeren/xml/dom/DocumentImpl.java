/*
 * A document node that is also a SAX document handler, so a parser can fill it directly. A parse
 * must begin with startDocument, which clears all links and points parent at the document itself.
 * startElement appends a new element under parent and moves down into it; characters and
 * processingInstruction append under parent; endElement climbs back up one level. Errors and fatal
 * errors stop the parse by rethrowing, while warnings, ignorable whitespace and declarations are
 * dropped.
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
import com.garrarix.b3.xml.sax.SAXException;
import com.garrarix.b3.xml.sax.SAXParseException;

public class DocumentImpl extends NodeImpl implements Document, DocumentHandler {
    DocumentType dtd;
	DOMImplementation implementation=new DOMImplementationImpl();
	Element documentElement;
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
    
    public ProcessingInstruction createProcessingInstruction(String target, String data) throws DOMException
    {
        return new ProcessingInstructionImpl(target,data);
    }        

    // Overridden methods
    
    public short getNodeType() { return DOCUMENT_NODE; }


    /**
     * Tracks at most one element child as documentElement: a second element removes the first
     * before it is appended. Other node types are appended as they come.
     */
    public Node appendChild(Node child) {
        if(child.getNodeType() == ELEMENT_NODE)
        {
            if(documentElement != null)
                removeChild(documentElement);
            documentElement = (Element)child;
        }
        return super.appendChild(child);
    }
    // SAX Handler
    
    public void processingInstruction(String target, String data) throws SAXException { parent.appendChild(createProcessingInstruction(target, data)); }
    public EntityReference createEntityReference(String name) throws DOMException { return new EntityReferenceImpl(name); }
    public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException { }
    public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) {}
    public void warning(SAXParseException exception) throws SAXException { }
    /**
     * Wrapping the parse exception in a SAXException aborts the parse at the first error;
     * warnings, just above, are ignored.
     */
    public void fatalError(SAXParseException exception) throws SAXException { throw new SAXException(exception); }
    public void error(SAXParseException exception) throws SAXException { throw new SAXException(exception); }
    public void notationDecl(String name, String publicId, String systemId) {}
    /**
     * Returning null tells the parser to open the system id itself.
     */
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException { return null; }
    public void setDocumentLocator(Locator locator) {}
    /**
     * Each call makes its own text node, so text delivered over several calls stays as adjacent
     * nodes until ElementImpl.normalize merges them.
     */
    public void characters(char[] ch, int start, int length) throws SAXException {
        Text text = createTextNode(new String(ch, start, length));
        parent.appendChild(text);
    }
    /**
     * Insertion point for the SAX callbacks. It is null until startDocument, so any event that
     * comes first fails with NullPointerException.
     */
    private Node parent = null;
    public void startElement(String name, AttributeList attributes) throws SAXException {
       
        Element element = createElement(name);
        // Moves down into the node that appendChild returns, which the attribute loop casts to
        // Element. For the root element, this class's appendChild also records it as
        // documentElement.
        parent = parent.appendChild(element);
        int length;
        // Attributes go through setAttribute in parser order. With none, the element gets no
        // attribute map here, since ElementImpl creates one only on first use.
        if ((length = attributes.getLength()) > 0) {
            for (int i = 0; i < length; i++) {
                String aName = attributes.getName(i);
                String aValue = attributes.getValue(i);               
                ((Element) parent).setAttribute(aName, aValue);              
            }
        }
    }
    public void startDocument() throws SAXException {
        
        // Resetting every link lets the same object be reused for a new parse; the document's own
        // ownerDocument and parentNode stay null.
        parent = this;
        documentElement = null;
        this.dtd = null;
        this.firstChild = null;
        this.implementation= new DOMImplementationImpl();
        this.lastChild = null;
        this.nextSibling = null;
        this.ownerDocument = null;
        this.parentNode = null;
        this.previousSibling = null;
        
    }
    public void endElement(String name) throws SAXException {
            // Moves up one level per end tag. A null result, as with the document's parentNode
            // after startDocument, means there is nothing left to close, and the parse is aborted.
            parent = parent.getParentNode();
            if (parent == null) {
                throw new SAXException("Illegal endElement: </" + name + ">: Missing (Root) Parent");
            }
    }
    public void endDocument() throws SAXException {}
            
    // Document
    
    public DocumentType getDoctype() { return dtd; }
    public CDATASection createCDATASection(String data) throws DOMException { 
		// No owner document is set on this section, unlike the text, comment and fragment nodes
		// made here.
		CDATASectionImpl section = new CDATASectionImpl();
        section.setData(data);
		return section; 
	}
    public Text createTextNode(String name) {
		TextImpl text = new TextImpl(name);
        text.ownerDocument = this;
		return text;
	}
    /**
     * The new attribute starts with a null value.
     */
    public Attr createAttribute(String name) throws DOMException { return new AttrImpl(name,null); }
    public DocumentFragment createDocumentFragment() {
	    DocumentFragmentImpl fragment = new DocumentFragmentImpl();
        fragment.ownerDocument = this;
	    return fragment;
    }
    public Comment createComment(java.lang.String data) { 
        CommentImpl comment = new CommentImpl(data);
        comment.ownerDocument = this;
        return comment; 
    }
    public NodeList getElementsByTagName(String name) {
        // Not implemented; always returns null.
        return null;
    }
    public Element createElement(java.lang.String tagName) throws DOMException {
        return new ElementImpl(tagName,this);    
    }
    public Element getDocumentElement() {
        return documentElement;
    }
    public DOMImplementation getImplementation() {
        return implementation;
    }          
}
