package com.valmeren.services.directory;

/**
 * The address of a connection point, written as
 * <code>protocol://host:port[-endport]/path#remainder</code>, for example
 * <code>socket://localhost:7912/</code>, <code>bidisocket://host:5000-5005/</code> or
 * <code>jms://v1.0/#get(...)</code>.
 * <p>
 * Every part after the protocol may be left out. A missing port is -1. Without a range the end
 * port equals the port, so <code>getEndPort() == getPort()</code> means a single port (or none).
 * The remainder keeps its lead character '#'; without one it is "".
 */
public class URI {

    private String m_protocol;
    private String m_host;
    private int m_port = -1;
    private int m_endPort = -1;
    private String m_path = "";
    private String m_remainder = "";

    private URI() {
    }

    /**
     * Reads a URI from its text.
     *
     * @param text for example "socket://myhost:7912/"
     * @throws MalformedURIException if the text has no protocol, or a port that is not a number
     *   or a range whose end lies below its start
     */
    public static URI createURI(String text) throws MalformedURIException {
        if (text == null)
            throw new MalformedURIException("URI is null");
        String rest = text.trim();
        int colon = rest.indexOf("://");
        if (colon <= 0)
            throw new MalformedURIException("No protocol in URI '" + text + "'");
        URI uri = new URI();
        uri.m_protocol = rest.substring(0, colon);
        rest = rest.substring(colon + 3);

        int hash = rest.indexOf('#');
        if (hash >= 0) {
            uri.m_remainder = rest.substring(hash);
            rest = rest.substring(0, hash);
        }
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            uri.m_path = rest.substring(slash + 1);
            rest = rest.substring(0, slash);
        }
        int portColon = rest.indexOf(':');
        if (portColon >= 0) {
            String ports = rest.substring(portColon + 1);
            rest = rest.substring(0, portColon);
            int dash = ports.indexOf('-', 1);
            try {
                if (dash > 0) {
                    uri.setPortRange(Integer.parseInt(ports.substring(0, dash)),
                                     Integer.parseInt(ports.substring(dash + 1)));
                } else if (ports.length() > 0) {
                    uri.setPort(Integer.parseInt(ports));
                }
            } catch (NumberFormatException e) {
                throw new MalformedURIException("Invalid port in URI '" + text + "'");
            }
        }
        if (rest.length() > 0)
            uri.m_host = rest;
        return uri;
    }

    public String getProtocol() {
        return m_protocol;
    }

    /**
     * @return the host, or null when the URI has none
     */
    public String getHost() {
        return m_host;
    }

    public void setHost(String host) {
        m_host = host;
    }

    /**
     * @return the (first) port, -1 when the URI has none
     */
    public int getPort() {
        return m_port;
    }

    /**
     * Sets a single port, which drops a range; -1 removes the port.
     */
    public void setPort(int port) {
        m_port = port;
        m_endPort = port;
    }

    /**
     * @return the last port of the range; equal to getPort() when there is no range
     */
    public int getEndPort() {
        return m_endPort;
    }

    /**
     * Sets the ports from start to end, both included. An end of -1 gives the single port start.
     *
     * @throws MalformedURIException if end lies below start
     */
    public void setPortRange(int start, int end) throws MalformedURIException {
        if (end == -1)
            end = start;
        if (end < start)
            throw new MalformedURIException("End port " + end + " lies below begin port " + start);
        m_port = start;
        m_endPort = end;
    }

    /**
     * @return the part after the first '/' behind the host, without that '/' and without the
     *   remainder; "" when there is none
     */
    public String getPath() {
        return m_path;
    }

    /**
     * @return the protocol specific part, starting with '#', or ""
     */
    public String getRemainder() {
        return m_remainder;
    }

    /**
     * The text that createURI reads back into an equal URI.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(m_protocol).append("://");
        if (m_host != null)
            sb.append(m_host);
        if (m_port >= 0) {
            sb.append(':').append(m_port);
            if (m_endPort != m_port)
                sb.append('-').append(m_endPort);
        }
        return sb.append('/').append(m_path).append(m_remainder).toString();
    }

    /**
     * Two URIs are equal when their texts are, the host compared without case.
     */
    public boolean equals(Object other) {
        if (!(other instanceof URI))
            return false;
        URI o = (URI) other;
        String host = m_host == null ? "" : m_host;
        String otherHost = o.m_host == null ? "" : o.m_host;
        return m_protocol.equals(o.m_protocol) && host.equalsIgnoreCase(otherHost)
            && m_port == o.m_port && m_endPort == o.m_endPort
            && m_path.equals(o.m_path) && m_remainder.equals(o.m_remainder);
    }

    public int hashCode() {
        String host = m_host == null ? "" : m_host.toLowerCase();
        return m_protocol.hashCode() ^ host.hashCode() ^ m_port ^ m_path.hashCode();
    }
}
