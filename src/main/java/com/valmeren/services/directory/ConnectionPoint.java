package com.valmeren.services.directory;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.xml.dom.DocumentImpl;

/**
 * A place where a bus component can be reached: a name (for example
 * "cn=Sales socket, cn=Sales,o=Bus") and a URI. The policy "variable" lets the transport pick a
 * free port; "limitedconnection" limits the number of connections. One connection point of a
 * component is its preferred one.
 * <p>
 * The URI is kept as text: getURI returns a new URI each time, and a change to it is kept only
 * after setURI.
 */
public class ConnectionPoint implements DirectoryEntry {

    static final String TAG = "ConnectionPoint";
    private static final String URI_TAG = "URI";
    private static final String POLICY_TAG = "policy";
    private static final String PREFERRED_TAG = "preferred";

    private String m_identifier;
    private String m_uri;
    private String m_policy = null;
    private String m_preferred = null;
    private boolean m_isClient = false;

    public ConnectionPoint(String identifier, URI uri) {
        m_identifier = identifier;
        m_uri = uri.toString();
    }

    /**
     * Reads the element that toElement writes.
     */
    ConnectionPoint(Element element) {
        for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String tag = n.getNodeName();
            String value = BusComponent.getText(n);
            if (BusComponent.IDENTIFIER_TAG.equals(tag))
                m_identifier = value;
            else if (URI_TAG.equals(tag))
                m_uri = value;
            else if (POLICY_TAG.equals(tag))
                m_policy = value;
            else if (PREFERRED_TAG.equals(tag))
                m_preferred = value;
        }
    }

    /**
     * A copy that can be changed without changing this connection point.
     */
    ConnectionPoint(ConnectionPoint other) {
        m_identifier = other.m_identifier;
        m_uri = other.m_uri;
        m_policy = other.m_policy;
        m_preferred = other.m_preferred;
        m_isClient = other.m_isClient;
    }

    public String getIdentifier() {
        return m_identifier;
    }

    public void setIdentifier(String identifier) {
        m_identifier = identifier;
    }

    /**
     * @throws MalformedURIException if the stored text is not a valid URI
     */
    public URI getURI() throws MalformedURIException {
        return URI.createURI(m_uri);
    }

    public void setURI(URI uri) {
        m_uri = uri.toString();
    }

    /**
     * @throws AttributeNotSpecifiedException if no policy was set
     */
    public String getPolicy() throws AttributeNotSpecifiedException {
        if (m_policy == null)
            throw new AttributeNotSpecifiedException("policy");
        return m_policy;
    }

    public void setPolicy(String policy) {
        m_policy = policy;
    }

    /**
     * @throws AttributeNotSpecifiedException if it was never said whether this is the preferred
     *   connection
     */
    public boolean isPreferredConnection() throws AttributeNotSpecifiedException {
        if (m_preferred == null)
            throw new AttributeNotSpecifiedException("preferred");
        return "true".equalsIgnoreCase(m_preferred);
    }

    /**
     * @param preferred "true" or "false"
     */
    public void setPreferredConnection(String preferred) {
        m_preferred = preferred;
    }

    /**
     * @return true when a connection opened on this point is the client side of a connection;
     *   this is not stored in the directory
     */
    public boolean isClientConnection() {
        return m_isClient;
    }

    public void isClientConnection(boolean isClient) {
        m_isClient = isClient;
    }

    public Node toDOM() {
        Document doc = new DocumentImpl();
        doc.appendChild(toElement(doc));
        return doc;
    }

    /**
     * Builds the element &lt;ConnectionPoint&gt; with the children identifier, URI and, when set,
     * policy and preferred.
     */
    Element toElement(Document doc) {
        Element e = doc.createElement(TAG);
        BusComponent.addText(doc, e, BusComponent.IDENTIFIER_TAG, m_identifier);
        BusComponent.addText(doc, e, URI_TAG, m_uri);
        BusComponent.addText(doc, e, POLICY_TAG, m_policy);
        BusComponent.addText(doc, e, PREFERRED_TAG, m_preferred);
        return e;
    }

    /**
     * @return the identifier, which the tools show as the name of the connection point
     */
    public String toString() {
        return m_identifier;
    }
}
