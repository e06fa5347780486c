package com.garrarix.asm;

//----------------------------------------------------------------------------------
//----------------------------------------------------------------------------------
//----- class definition
//----------------------------------------------------------------------------------
//----------------------------------------------------------------------------------
public class AsmInstanceList
{
	//----------------------------------------------------------------------------------
	//----- instance variables
	//----------------------------------------------------------------------------------
	private int m_nrInstances = 0;
	/**
	 * A singly linked list with a tail pointer, so appends take constant time and instances keep
	 * the order in which the daemon sent them.
	 */
	private AsmInstance m_first = null;
	private AsmInstance m_last = null;


	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----- constructors
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	public AsmInstanceList()
	{
		m_first = null;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----- public methods
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	public void addInstance(String environmentName,
                            String installationDirectory,
                            String serviceType,
                            String instanceName,
                            int    instanceStatus)
	{
		AsmInstance instance = new AsmInstance(environmentName,
												installationDirectory,
												serviceType,
												instanceName,
												instanceStatus);
		// A null head marks an empty list, and the first instance becomes both head and tail.
		if (m_first == null)
		{
			m_last = instance;
			m_first = instance;
		}
		else
		{
			m_last.setNext(instance);
			m_last = instance;
		}
		// The count is kept in step with the links, so nrInstances needs no walk.
		m_nrInstances++;
	}

	//----------------------------------------------------------------------------------
	public int nrInstances() { return m_nrInstances; }

	//----------------------------------------------------------------------------------
	public boolean getInstance(int                         index,
                               StringBuffer                  environmentName,
                               StringBuffer                  installationDirectory,
                               StringBuffer                  serviceType,
                               StringBuffer                  instanceName,
                               int[]                         instanceStatus)
	{
		// Walks 'index' links from the head, so a lookup costs time proportional to the index. An
		// index at or beyond nrInstances, or a negative one, runs off the end and returns false.
		AsmInstance tmp = m_first;
		int i = index;
		while ((tmp != null) && (i != 0))
		{
			tmp = tmp.getNext();
			i--;
		}
		if (tmp == null)
		{
			return false;
		}
		else //fill input variables
		{
			environmentName.replace(0, environmentName.length(), tmp.getEnvironmentName());
			installationDirectory.replace(0, installationDirectory.length(), tmp.getInstallationDirectory());
			serviceType.replace(0, serviceType.length(), tmp.getServiceType());
			instanceName.replace(0, instanceName.length(), tmp.getInstanceName());
			instanceStatus[0] = tmp.getInstanceStatus();
		}
		return true;
	}

	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	//----------------------------------------------------------------------------------
	}
