package com.valmeren.services.directory;

/**
 * How a bus component is started when a client asks for it: the type of activation (asm,
 * inproc, aps, execcmd, execbaan), the reference the activation service reads (for example a
 * command or an ASM service), the pooling policy and the server timeout in minutes.
 */
public class Activation {

    private String m_serviceReference;
    private String m_type;
    private String m_serverTimeout;
    private String m_policy;

    public Activation(String serviceReference, String type, String serverTimeout, String policy) {
        m_serviceReference = serviceReference;
        m_type = type;
        m_serverTimeout = serverTimeout;
        m_policy = policy;
    }

    public String getServiceReference() {
        return m_serviceReference;
    }

    public String getType() {
        return m_type;
    }

    /**
     * @return the number of minutes without requests after which the server stops
     */
    public String getServerTimeout() {
        return m_serverTimeout;
    }

    public String getPolicy() {
        return m_policy;
    }
}
