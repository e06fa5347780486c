package com.valmeren.services.directory.file;

import com.garrarix.b3.dom.Document;
import com.garrarix.b3.dom.Element;
import com.garrarix.b3.dom.Node;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.URI;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.dom.SAXDocument;
import com.valmeren.xml.util.DOMWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.nio.channels.FileLock;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * A directory kept in one XML file, for installations without an LDAP server. The file, named by
 * bus.services.directory.ServerURL (a path or a file: URL), holds the XML form of each bus
 * component (see BusComponent) under one &lt;Directory&gt; element, one component a line.
 * <p>
 * The identifiers of the components lie under the root bus.services.directory.Root, for
 * example "cn=Sales,o=Bus" under "o=Bus"; identifiers are compared without case and without the
 * spaces around ',' and '='. The file is read again on every call, so that the changes of other
 * processes are seen. A change writes a new file and renames it over the old one, while holding
 * a lock on the file with ".lock" appended to its name.
 */
public class FileDirectory implements Directory {

    private static final String DIRECTORY_TAG = "Directory";
    private static final String XML_DECLARATION = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    private File m_file;
    private String m_root;

    /**
     * Reads the location and root from the settings.
     *
     * @throws DirectoryException if no location is set or the folder of the file does not exist
     */
    public FileDirectory() throws DirectoryException {
        String location = BusProperties.getProperty(BusProperties.DIRECTORY_SERVER, "").trim();
        if (location.length() == 0)
            throw new DirectoryException("No directory file set in " + BusProperties.DIRECTORY_SERVER);
        if (location.startsWith("file:")) {
            location = location.substring(5);
            if (location.startsWith("//"))
                location = location.substring(2);
        }
        m_file = new File(location).getAbsoluteFile();
        if (!m_file.getParentFile().isDirectory())
            throw new DirectoryException("Folder of directory file " + m_file + " does not exist");
        m_root = BusProperties.getProperty(BusProperties.DIRECTORY_ROOT, "").trim();
    }

    /**
     * @param identifier the full identifier, or one without the root, which is then added
     */
    public BusComponent retrieveBusComponent(String identifier) throws DirectoryException {
        if (identifier == null)
            throw new DirectoryException("No BusComponent identifier given");
        Vector components = read();
        int index = indexOf(components, identifier);
        if (index < 0 && m_root.length() > 0 && !isUnderRoot(identifier))
            index = indexOf(components, identifier + "," + m_root);
        if (index < 0)
            throw new DirectoryException("BusComponent " + identifier + " not found in the directory " + m_file);
        return (BusComponent) components.elementAt(index);
    }

    /**
     * @return the components under the root, in the order of the file
     */
    public Enumeration findAllBusComponents(int max) throws DirectoryException {
        Vector components = read();
        Vector result = new Vector();
        for (int i = 0; i < components.size() && (max <= 0 || result.size() < max); i++) {
            BusComponent bc = (BusComponent) components.elementAt(i);
            if (isUnderRoot(bc.getIdentifier()))
                result.addElement(bc);
        }
        return result.elements();
    }

    /**
     * @throws DirectoryException if the identifier does not lie under the root, or the file
     *   cannot be written
     */
    public void storeBusComponent(BusComponent component) throws DirectoryException {
        if (component.getIdentifier() == null || !isUnderRoot(component.getIdentifier()))
            throw new DirectoryException("BusComponent " + component.getIdentifier() + " does not lie under the root " + m_root);
        update(component, true);
    }

    public void deleteBusComponent(BusComponent component) throws DirectoryException {
        update(component, false);
    }

    /**
     * @param protocol the protocol of the connection point; empty for bus.default.protocol, or
     *   "socket" when that is not set either. bus.default.connection.uri, when it has this
     *   protocol, gives the URI; otherwise it is protocol://&lt;this host&gt;/.
     */
    public BusComponent createAnonymousComponent(String identifier, String user, String protocol) throws DirectoryException {
        return anonymousComponent(identifier, user, protocol);
    }

    /**
     * The anonymous component that createAnonymousComponent gives, for the other providers too.
     */
    public static BusComponent anonymousComponent(String identifier, String user, String protocol) throws DirectoryException {
        if (protocol == null || protocol.length() == 0)
            protocol = BusProperties.getProperty(BusProperties.DEFAULT_PROTOCOL, "");
        if (protocol.length() == 0)
            protocol = "socket";
        URI uri;
        try {
            String defaultURI = BusProperties.getProperty(BusProperties.DEFAULT_CONNECTION_POINT, "");
            uri = defaultURI.length() > 0 ? URI.createURI(defaultURI) : null;
            if (uri == null || !uri.getProtocol().equals(protocol)) {
                String host;
                try {
                    host = InetAddress.getLocalHost().getHostName();
                } catch (IOException e) {
                    host = "localhost";
                }
                uri = URI.createURI(protocol + "://" + host + "/");
            }
        } catch (MalformedURIException e) {
            throw new DirectoryException("Cannot create a " + protocol + " connection point: " + e.getMessage());
        }
        ConnectionPoint cp = new ConnectionPoint("cn=" + protocol + ", " + identifier, uri);
        cp.setPolicy("variable");
        cp.setPreferredConnection("true");
        Vector cps = new Vector();
        cps.addElement(cp);
        BusComponent bc = new BusComponent(identifier, "uid=" + user);
        bc.setConnectionPoints(cps);
        return bc;
    }

    public boolean isADS() {
        return false;
    }

    /**
     * Stores (store true) or deletes one component, with the lock held.
     */
    private void update(BusComponent component, boolean store) throws DirectoryException {
        synchronized (FileDirectory.class) {
            RandomAccessFile lockFile = null;
            try {
                lockFile = new RandomAccessFile(m_file.getPath() + ".lock", "rw");
                FileLock lock = lockFile.getChannel().lock();
                try {
                    Vector skipped = new Vector();
                    Vector components = read(skipped);
                    int index = indexOf(components, component.getIdentifier());
                    if (store && index >= 0)
                        components.setElementAt(component, index);
                    else if (store)
                        components.addElement(component);
                    else if (index >= 0)
                        components.removeElementAt(index);
                    else
                        throw new DirectoryException("BusComponent " + component.getIdentifier() + " not found in the directory " + m_file);
                    components.addAll(skipped);
                    write(components);
                } finally {
                    lock.release();
                }
            } catch (IOException e) {
                throw new DirectoryException("Cannot write directory file " + m_file + ": " + e);
            } finally {
                try {
                    if (lockFile != null)
                        lockFile.close();
                } catch (IOException e) {
                    // nothing left to do
                }
            }
        }
    }

    /**
     * @return all components in the file, an empty Vector when there is no file yet
     */
    private Vector read() throws DirectoryException {
        return read(null);
    }

    /**
     * @param skipped when not null, receives the XML of each entry that cannot be parsed
     */
    private Vector read(Vector skipped) throws DirectoryException {
        Vector components = new Vector();
        if (!m_file.exists())
            return components;
        SAXDocument doc = new SAXDocument();
        InputStream in = null;
        try {
            in = new FileInputStream(m_file);
            doc.load(in);
        } catch (Exception e) {
            throw new DirectoryException("Cannot read directory file " + m_file + ": " + e);
        } finally {
            try {
                if (in != null)
                    in.close();
            } catch (IOException e) {
                // nothing left to do
            }
        }
        Element root = doc.getDocumentElement();
        if (root == null || !DIRECTORY_TAG.equals(root.getNodeName()))
            throw new DirectoryException("Directory file " + m_file + " has no <" + DIRECTORY_TAG + "> element");
        for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                try {
                    components.addElement(new BusComponent(new DOMWriter(n).toString()));
                } catch (IllegalArgumentException e) {
                    if (skipped != null)
                        skipped.addElement(new DOMWriter(n).toString());
                    if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY)
                        Log.message("FileDirectory: skipped entry of " + m_file + ": " + e.getMessage());
                }
            }
        }
        return components;
    }

    private void write(Vector components) throws IOException {
        StringBuffer sb = new StringBuffer(XML_DECLARATION).append('\n');
        sb.append('<').append(DIRECTORY_TAG).append(">\n");
        for (int i = 0; i < components.size(); i++) {
            if (components.elementAt(i) instanceof String) {
                sb.append((String) components.elementAt(i)).append('\n');
                continue;
            }
            Document doc = (Document) ((BusComponent) components.elementAt(i)).toDOM();
            sb.append(new DOMWriter(doc.getDocumentElement()).toString()).append('\n');
        }
        sb.append("</").append(DIRECTORY_TAG).append(">\n");

        File temp = new File(m_file.getPath() + ".new");
        OutputStream out = new FileOutputStream(temp);
        try {
            out.write(sb.toString().getBytes("UTF-8"));
        } finally {
            out.close();
        }
        Files.move(temp.toPath(), m_file.toPath(), new StandardCopyOption[] {
            StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE });
    }

    private static int indexOf(Vector components, String identifier) {
        String wanted = normalize(identifier);
        for (int i = 0; i < components.size(); i++)
            if (wanted.equals(normalize(((BusComponent) components.elementAt(i)).getIdentifier())))
                return i;
        return -1;
    }

    private boolean isUnderRoot(String identifier) {
        if (m_root.length() == 0)
            return true;
        String id = normalize(identifier);
        String root = normalize(m_root);
        return id.equals(root) || id.endsWith("," + root);
    }

    /**
     * "cn = Sales, o=Bus" gives "cn=sales,o=bus".
     */
    private static String normalize(String dn) {
        StringBuffer sb = new StringBuffer();
        StringTokenizer st = new StringTokenizer(dn == null ? "" : dn, ",");
        while (st.hasMoreTokens()) {
            String rdn = st.nextToken().trim();
            int eq = rdn.indexOf('=');
            if (eq > 0)
                rdn = rdn.substring(0, eq).trim() + "=" + rdn.substring(eq + 1).trim();
            if (sb.length() > 0)
                sb.append(',');
            sb.append(rdn);
        }
        return sb.toString().toLowerCase();
    }
}
