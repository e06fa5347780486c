package com.valmeren.services.directory;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.xml.dom.DocumentImpl;
import com.valmeren.xml.dom.SAXDocument;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Vector;

/**
 * The directory entry of a bus component: its identifier (a distinguished name such as
 * "cn=Sales,o=Bus"), descriptive attributes, the connection points where it can be reached and,
 * optionally, how it is activated.
 * <p>
 * Its XML form, written by toDOM and read by the String constructor, is
 * <pre>
 * &lt;BusComponent&gt;&lt;identifier&gt;cn=Sales,o=Bus&lt;/identifier&gt;&lt;description&gt;..&lt;/description&gt;
 *  &lt;ownerID&gt;uid=..&lt;/ownerID&gt;&lt;administratorID&gt;..&lt;/administratorID&gt;
 *  &lt;physicalLocationID&gt;..&lt;/physicalLocationID&gt;&lt;companyNumber&gt;-1&lt;/companyNumber&gt;
 *  &lt;categories&gt;&lt;category&gt;BaanERP&lt;/category&gt;&lt;/categories&gt;
 *  &lt;activation&gt;&lt;serviceReference/&gt;&lt;type/&gt;&lt;serverTimeout/&gt;&lt;policy/&gt;&lt;/activation&gt;
 *  &lt;ConnectionPoint&gt;&lt;identifier/&gt;&lt;URI/&gt;&lt;policy/&gt;&lt;preferred/&gt;&lt;/ConnectionPoint&gt;...
 * &lt;/BusComponent&gt;
 * </pre>
 * An attribute that is not set is left out. Whether the component is a client is not stored.
 */
public class BusComponent implements DirectoryEntry {

    static final String TAG = "BusComponent";
    static final String IDENTIFIER_TAG = "identifier";
    private static final String DESCRIPTION_TAG = "description";
    private static final String OWNER_TAG = "ownerID";
    private static final String ADMINISTRATOR_TAG = "administratorID";
    private static final String LOCATION_TAG = "physicalLocationID";
    private static final String COMPANY_TAG = "companyNumber";
    private static final String CATEGORIES_TAG = "categories";
    private static final String CATEGORY_TAG = "category";
    private static final String ACTIVATION_TAG = "activation";
    private static final String REFERENCE_TAG = "serviceReference";
    private static final String TYPE_TAG = "type";
    private static final String TIMEOUT_TAG = "serverTimeout";
    private static final String POLICY_TAG = "policy";

    private String m_identifier;
    private String m_description = null;
    private String m_ownerID = null;
    private String m_administratorID = null;
    private String m_physicalLocationID = null;
    private String m_companyNumber = null;
    private Vector m_categories = null;
    private Activation m_activation = null;
    private Vector m_connectionPoints = new Vector();
    private boolean m_isClient = false;

    public BusComponent(String identifier, String ownerID) {
        m_identifier = identifier;
        m_ownerID = ownerID;
    }

    /**
     * A copy with copies of the connection points, so that changing one component leaves the
     * other as it was.
     */
    public BusComponent(BusComponent other) {
        m_identifier = other.m_identifier;
        m_description = other.m_description;
        m_ownerID = other.m_ownerID;
        m_administratorID = other.m_administratorID;
        m_physicalLocationID = other.m_physicalLocationID;
        m_companyNumber = other.m_companyNumber;
        m_categories = other.m_categories == null ? null : (Vector) other.m_categories.clone();
        m_activation = other.m_activation;
        for (int i = 0; i < other.m_connectionPoints.size(); i++)
            m_connectionPoints.addElement(
                new ConnectionPoint((ConnectionPoint) other.m_connectionPoints.elementAt(i)));
        m_isClient = other.m_isClient;
    }

    /**
     * Reads a component from its XML form (see the class comment), with or without an XML
     * declaration.
     *
     * @throws IllegalArgumentException if the text is not a &lt;BusComponent&gt; document
     */
    public BusComponent(String xml) {
        SAXDocument doc = new SAXDocument();
        try {
            doc.load(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read BusComponent from '" + xml + "': " + e);
        }
        Element root = doc.getDocumentElement();
        if (root == null || !TAG.equals(root.getNodeName()))
            throw new IllegalArgumentException("Not a BusComponent: '" + xml + "'");
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() != Node.ELEMENT_NODE)
                continue;
            String tag = n.getNodeName();
            if (IDENTIFIER_TAG.equals(tag))
                m_identifier = getText(n);
            else if (DESCRIPTION_TAG.equals(tag))
                m_description = getText(n);
            else if (OWNER_TAG.equals(tag))
                m_ownerID = getText(n);
            else if (ADMINISTRATOR_TAG.equals(tag))
                m_administratorID = getText(n);
            else if (LOCATION_TAG.equals(tag))
                m_physicalLocationID = getText(n);
            else if (COMPANY_TAG.equals(tag))
                m_companyNumber = getText(n);
            else if (CATEGORIES_TAG.equals(tag)) {
                m_categories = new Vector();
                for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
                    if (CATEGORY_TAG.equals(c.getNodeName()))
                        m_categories.addElement(getText(c));
            } else if (ACTIVATION_TAG.equals(tag)) {
                m_activation = new Activation(getChildText(n, REFERENCE_TAG), getChildText(n, TYPE_TAG),
                                              getChildText(n, TIMEOUT_TAG), getChildText(n, POLICY_TAG));
            } else if (ConnectionPoint.TAG.equals(tag))
                m_connectionPoints.addElement(new ConnectionPoint((Element) n));
        }
    }

    public String getIdentifier() {
        return m_identifier;
    }

    public void setIdentifier(String identifier) {
        m_identifier = identifier;
    }

    public String getDescription() throws AttributeNotSpecifiedException {
        return check(m_description, DESCRIPTION_TAG);
    }

    public void setDescription(String description) {
        m_description = description;
    }

    /**
     * @return the owner, for example "uid=jones", or null when none was set
     */
    public String getOwnerID() {
        return m_ownerID;
    }

    public void setOwnerID(String ownerID) {
        m_ownerID = ownerID;
    }

    /**
     * @return the administrator; it may carry a default user and password, see
     *   PiggyBackUserInfoOnAdministrator
     */
    public String getAdministratorID() throws AttributeNotSpecifiedException {
        return check(m_administratorID, ADMINISTRATOR_TAG);
    }

    public void setAdministratorID(String administratorID) {
        m_administratorID = administratorID;
    }

    public String getPhysicalLocationID() throws AttributeNotSpecifiedException {
        return check(m_physicalLocationID, LOCATION_TAG);
    }

    public void setPhysicalLocationID(String physicalLocationID) {
        m_physicalLocationID = physicalLocationID;
    }

    /**
     * @return the company number, -1 for none
     * @throws AttributeNotSpecifiedException if no company number was set, or it is not a number
     */
    public int getCompanyNumber() throws AttributeNotSpecifiedException {
        try {
            return Integer.parseInt(check(m_companyNumber, COMPANY_TAG).trim());
        } catch (NumberFormatException e) {
            throw new AttributeNotSpecifiedException(COMPANY_TAG);
        }
    }

    /**
     * @param companyNumber the number as text, "-1" for none
     */
    public void setCompanyNumber(String companyNumber) {
        m_companyNumber = companyNumber;
    }

    /**
     * @return an Enumeration of the category names (String), for example "BaanERP"
     */
    public Enumeration getCategories() throws AttributeNotSpecifiedException {
        if (m_categories == null)
            throw new AttributeNotSpecifiedException(CATEGORIES_TAG);
        return m_categories.elements();
    }

    /**
     * @param categories a Vector of String
     */
    public void setCategories(Vector categories) {
        m_categories = categories;
    }

    /**
     * @throws AttributeNotSpecifiedException if the component is not activated automatically
     */
    public Activation getActivation() throws AttributeNotSpecifiedException {
        if (m_activation == null)
            throw new AttributeNotSpecifiedException(ACTIVATION_TAG);
        return m_activation;
    }

    public void setActivation(Activation activation) {
        m_activation = activation;
    }

    /**
     * @return an Enumeration of the ConnectionPoint objects themselves, so that a transport that
     *   picks a port can write it back into them
     */
    public Enumeration getConnectionPoints() {
        return m_connectionPoints.elements();
    }

    /**
     * @param connectionPoints a Vector of ConnectionPoint
     */
    public void setConnectionPoints(Vector connectionPoints) {
        m_connectionPoints = connectionPoints;
    }

    /**
     * @return the connection point marked preferred, else the first one; null when the component
     *   has none
     */
    public ConnectionPoint getPreferredConnection() {
        for (int i = 0; i < m_connectionPoints.size(); i++) {
            ConnectionPoint cp = (ConnectionPoint) m_connectionPoints.elementAt(i);
            try {
                if (cp.isPreferredConnection())
                    return cp;
            } catch (AttributeNotSpecifiedException e) {
                // not marked
            }
        }
        return m_connectionPoints.isEmpty() ? null : (ConnectionPoint) m_connectionPoints.firstElement();
    }

    /**
     * @return true when this component is the client side of a connection
     */
    public boolean isClientComponent() {
        return m_isClient;
    }

    public void isClientComponent(boolean isClient) {
        m_isClient = isClient;
    }

    public Node toDOM() {
        Document doc = new DocumentImpl();
        Element root = doc.createElement(TAG);
        doc.appendChild(root);
        addText(doc, root, IDENTIFIER_TAG, m_identifier);
        addText(doc, root, DESCRIPTION_TAG, m_description);
        addText(doc, root, OWNER_TAG, m_ownerID);
        addText(doc, root, ADMINISTRATOR_TAG, m_administratorID);
        addText(doc, root, LOCATION_TAG, m_physicalLocationID);
        addText(doc, root, COMPANY_TAG, m_companyNumber);
        if (m_categories != null) {
            Element categories = doc.createElement(CATEGORIES_TAG);
            root.appendChild(categories);
            for (int i = 0; i < m_categories.size(); i++)
                addText(doc, categories, CATEGORY_TAG, (String) m_categories.elementAt(i));
        }
        if (m_activation != null) {
            Element activation = doc.createElement(ACTIVATION_TAG);
            root.appendChild(activation);
            addText(doc, activation, REFERENCE_TAG, m_activation.getServiceReference());
            addText(doc, activation, TYPE_TAG, m_activation.getType());
            addText(doc, activation, TIMEOUT_TAG, m_activation.getServerTimeout());
            addText(doc, activation, POLICY_TAG, m_activation.getPolicy());
        }
        for (int i = 0; i < m_connectionPoints.size(); i++)
            root.appendChild(((ConnectionPoint) m_connectionPoints.elementAt(i)).toElement(doc));
        return doc;
    }

    /**
     * Components are equal when their identifiers are.
     */
    public boolean equals(Object other) {
        return other instanceof BusComponent && m_identifier != null
            && m_identifier.equals(((BusComponent) other).m_identifier);
    }

    public int hashCode() {
        return m_identifier == null ? 0 : m_identifier.hashCode();
    }

    /**
     * @return the identifier
     */
    public String toString() {
        return m_identifier;
    }

    private static String check(String value, String attribute) throws AttributeNotSpecifiedException {
        if (value == null)
            throw new AttributeNotSpecifiedException(attribute);
        return value;
    }

    /**
     * Appends &lt;tag&gt;value&lt;/tag&gt; to parent; nothing when value is null.
     */
    static void addText(Document doc, Element parent, String tag, String value) {
        if (value == null)
            return;
        Element e = doc.createElement(tag);
        if (value.length() > 0)
            e.appendChild(doc.createTextNode(value));
        parent.appendChild(e);
    }

    /**
     * @return the text of all text children of node together, "" when it has none
     */
    static String getText(Node node) {
        StringBuffer sb = new StringBuffer();
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
            if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE)
                sb.append(n.getNodeValue());
        return sb.toString();
    }

    private static String getChildText(Node node, String tag) {
        for (Node n = node.getFirstChild(); n != null; n = n.getNextSibling())
            if (tag.equals(n.getNodeName()))
                return getText(n);
        return null;
    }
}
