package com.valmeren.services.directory.ldap;

import com.garrarix.b3.dom.Document;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.file.FileDirectory;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.xml.util.DOMWriter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.BasicAttribute;
import javax.naming.directory.BasicAttributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.ModificationItem;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;
import javax.naming.ldap.LdapName;
import javax.naming.ldap.Rdn;

/**
 * A directory kept on an LDAP server, reached through JNDI's LDAP provider at
 * bus.services.directory.ServerURL (for example "ldap://localhost:389").
 * <p>
 * Each bus component is one entry, named by its identifier (for example "cn=Sales,o=Bus") under
 * the root bus.services.directory.Root, which must exist. The entry has the object class
 * applicationProcess of the standard schema; its description holds the XML form of the
 * component (see BusComponent), connection points and activation included. Identifiers are
 * compared the LDAP way, without case and without the spaces around ',' and '='.
 * <p>
 * Every call opens its own context, so that the changes of other processes are seen; the LDAP
 * connections themselves are pooled. bus.services.directory.timeout, when set, limits the time
 * to connect and to wait for an answer in milliseconds. java.naming.security.principal and
 * java.naming.security.credentials, when set in the bus settings, are used to bind; otherwise
 * the directory is used anonymously.
 */
public class LDAPDirectory implements Directory {

    private static final String OBJECT_CLASS = "applicationProcess";
    private static final String XML_ATTRIBUTE = "description";

    private Hashtable m_environment = new Hashtable();
    private String m_root;

    /**
     * Reads the settings and checks that the server answers.
     *
     * @throws DirectoryException if no server is set or it cannot be reached
     */
    public LDAPDirectory() throws DirectoryException {
        String url = BusProperties.getProperty(BusProperties.DIRECTORY_SERVER, "").trim();
        if (url.length() == 0)
            throw new DirectoryException("No LDAP server set in " + BusProperties.DIRECTORY_SERVER);
        m_root = BusProperties.getProperty(BusProperties.DIRECTORY_ROOT, "").trim();
        m_environment.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        m_environment.put(Context.PROVIDER_URL, url);
        m_environment.put("com.sun.jndi.ldap.connect.pool", "true");
        String timeout = BusProperties.getProperty(BusProperties.DIRECTORY_TIMEOUT, "").trim();
        if (timeout.length() > 0) {
            m_environment.put("com.sun.jndi.ldap.connect.timeout", timeout);
            m_environment.put("com.sun.jndi.ldap.read.timeout", timeout);
        }
        String principal = BusProperties.getProperty(Context.SECURITY_PRINCIPAL);
        if (principal != null) {
            m_environment.put(Context.SECURITY_PRINCIPAL, principal);
            m_environment.put(Context.SECURITY_CREDENTIALS, BusProperties.getProperty(Context.SECURITY_CREDENTIALS, ""));
        }
        close(open());
    }

    /**
     * @param identifier the full identifier, or one without the root, which is then added
     */
    public BusComponent retrieveBusComponent(String identifier) throws DirectoryException {
        if (identifier == null)
            throw new DirectoryException("No BusComponent identifier given");
        DirContext ctx = open();
        try {
            Attributes attributes;
            try {
                attributes = ctx.getAttributes(name(identifier), new String[] { XML_ATTRIBUTE });
            } catch (NameNotFoundException e) {
                if (m_root.length() == 0 || isUnderRoot(identifier))
                    throw e;
                attributes = ctx.getAttributes(name(identifier + "," + m_root), new String[] { XML_ATTRIBUTE });
            }
            BusComponent component = toComponent(attributes);
            if (component == null)
                throw new DirectoryException("Entry " + identifier + " is not a BusComponent");
            return component;
        } catch (NameNotFoundException e) {
            throw new DirectoryException("BusComponent " + identifier + " not found in the directory " + url());
        } catch (NamingException e) {
            throw failure("Cannot read BusComponent " + identifier, e);
        } finally {
            close(ctx);
        }
    }

    /**
     * @return the components under the root; entries that are not components are left out
     */
    public Enumeration findAllBusComponents(int max) throws DirectoryException {
        Vector result = new Vector();
        DirContext ctx = open();
        try {
            SearchControls controls = new SearchControls();
            controls.setSearchScope(SearchControls.SUBTREE_SCOPE);
            controls.setReturningAttributes(new String[] { XML_ATTRIBUTE });
            NamingEnumeration found = ctx.search(name(m_root), "(objectClass=" + OBJECT_CLASS + ")", controls);
            try {
                while (found.hasMore() && (max <= 0 || result.size() < max)) {
                    BusComponent bc = toComponent(((SearchResult) found.next()).getAttributes());
                    if (bc != null)
                        result.addElement(bc);
                }
            } finally {
                found.close();
            }
        } catch (NamingException e) {
            throw failure("Cannot list the BusComponents under " + m_root, e);
        } finally {
            close(ctx);
        }
        return result.elements();
    }

    /**
     * Adds the entry, or replaces the XML form of an existing one.
     *
     * @throws DirectoryException if the identifier does not lie under the root, or the entry
     *   cannot be written
     */
    public void storeBusComponent(BusComponent component) throws DirectoryException {
        if (component.getIdentifier() == null || !isUnderRoot(component.getIdentifier()))
            throw new DirectoryException("BusComponent " + component.getIdentifier() + " does not lie under the root " + m_root);
        LdapName dn = name(component.getIdentifier());
        String xml = new DOMWriter(((Document) component.toDOM()).getDocumentElement()).toString();
        DirContext ctx = open();
        try {
            Rdn rdn = dn.getRdn(dn.size() - 1);
            Attributes attributes = new BasicAttributes(true);
            attributes.put(new BasicAttribute("objectClass", OBJECT_CLASS));
            attributes.put(new BasicAttribute("cn", rdn.getValue().toString()));
            attributes.put(new BasicAttribute(rdn.getType(), rdn.getValue().toString()));
            attributes.put(new BasicAttribute(XML_ATTRIBUTE, xml));
            try {
                ctx.createSubcontext(dn, attributes).close();
            } catch (NameAlreadyBoundException e) {
                ctx.modifyAttributes(dn, new ModificationItem[] {
                    new ModificationItem(DirContext.REPLACE_ATTRIBUTE, new BasicAttribute(XML_ATTRIBUTE, xml)) });
            }
        } catch (NamingException e) {
            throw failure("Cannot store BusComponent " + component.getIdentifier(), e);
        } finally {
            close(ctx);
        }
    }

    /**
     * @throws DirectoryException if there is no such entry, or it cannot be removed
     */
    public void deleteBusComponent(BusComponent component) throws DirectoryException {
        LdapName dn = name(component.getIdentifier());
        DirContext ctx = open();
        try {
            // the LDAP provider removes a missing leaf without complaint
            ctx.getAttributes(dn, new String[0]);
            ctx.destroySubcontext(dn);
        } catch (NameNotFoundException e) {
            throw new DirectoryException("BusComponent " + component.getIdentifier() + " not found in the directory " + url());
        } catch (NamingException e) {
            throw failure("Cannot delete BusComponent " + component.getIdentifier(), e);
        } finally {
            close(ctx);
        }
    }

    /**
     * @param protocol the protocol of the connection point; empty for bus.default.protocol, or
     *   "socket" when that is not set either. bus.default.connection.uri, when it has this
     *   protocol, gives the URI; otherwise it is protocol://&lt;this host&gt;/.
     */
    public BusComponent createAnonymousComponent(String identifier, String user, String protocol) throws DirectoryException {
        return FileDirectory.anonymousComponent(identifier, user, protocol);
    }

    public boolean isADS() {
        return false;
    }

    private DirContext open() throws DirectoryException {
        try {
            return new InitialDirContext((Hashtable) m_environment.clone());
        } catch (NamingException e) {
            throw failure("Cannot connect to the LDAP server", e);
        }
    }

    private static void close(DirContext ctx) {
        try {
            ctx.close();
        } catch (NamingException e) {
            // nothing left to do
        }
    }

    /**
     * @return the component in the XML attribute, null when the entry has none or it is no
     *   component
     */
    private BusComponent toComponent(Attributes attributes) throws NamingException {
        Attribute xml = attributes.get(XML_ATTRIBUTE);
        if (xml == null)
            return null;
        try {
            return new BusComponent((String) xml.get());
        } catch (IllegalArgumentException e) {
            if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY)
                Log.message("LDAPDirectory: skipped entry: " + e.getMessage());
            return null;
        }
    }

    private static LdapName name(String dn) throws DirectoryException {
        try {
            return new LdapName(dn == null ? "" : dn);
        } catch (InvalidNameException e) {
            throw new DirectoryException("Not a valid identifier: " + dn);
        }
    }

    private boolean isUnderRoot(String identifier) {
        try {
            return name(identifier).startsWith(name(m_root));
        } catch (DirectoryException e) {
            return false;
        }
    }

    private String url() {
        return m_environment.get(Context.PROVIDER_URL) + " (" + m_root + ")";
    }

    private DirectoryException failure(String what, NamingException e) {
        if ((Log.MASK & Log.DIRECTORY) == Log.DIRECTORY)
            Log.exception(e);
        return new DirectoryException(what + " at " + url() + ": " + e);
    }
}
