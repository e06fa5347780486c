/*
 * Holds what is known of one service instance (environment, installation directory, service type,
 * name and status), all set once by the constructor and only read afterwards. Instances chain
 * through a next reference that a caller follows with getNext until it returns null.
 */
package com.garrarix.asm;

/**
 * <code>AsmInstance</code> is one service instance known to the ASM
 * daemon, and a link in an <code>AsmInstanceList</code>.
 */
public class AsmInstance
{
  private String m_environmentName = null;
  private String m_installationDirectory = null;
  private String m_serviceType = null;
  private String m_instanceName = null;
  private int m_instanceStatus = 0;
  /**
   * Null marks the last instance of a chain.
   */
  private AsmInstance m_next = null;

  public AsmInstance(String environmentName,
                     String installationDirectory,
                     String serviceType,
                     String instanceName,
                     int    instanceStatus)
  {
    m_environmentName = environmentName;
    m_installationDirectory = installationDirectory;
    m_serviceType = serviceType;
    m_instanceName = instanceName;
    m_instanceStatus = instanceStatus;
  }

  public String getEnvironmentName()
  {
    return m_environmentName;
  }

  public String getInstallationDirectory()
  {
    return m_installationDirectory;
  }

  public String getServiceType()
  {
    return m_serviceType;
  }

  public String getInstanceName()
  {
    return m_instanceName;
  }

  /**
   * One of AsmClientAPI.ASM_ISTAT_Stopped, ASM_ISTAT_Running or ASM_ISTAT_Defined.
   */
  public int getInstanceStatus()
  {
    return m_instanceStatus;
  }

  public AsmInstance getNext()
  {
    return m_next;
  }

  /**
   * Overwrites the link; to insert after this instance, first point the new instance at getNext(),
   * or the rest of the chain is lost.
   */
  public void setNext(AsmInstance next)
  {
    m_next = next;
  }
}
