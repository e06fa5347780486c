package com.garrarix.b3impl.boi1;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.ISynchronization;
import com.valmeren.exception.BusException;

/**
 * Synchronizes several managers together through the document manager's Synchronization.
 */
public class Synchronization implements ISynchronization
{
	private com.valmeren.bdf.Synchronization m_impl = new com.valmeren.bdf.Synchronization();

	public void addManager(BusinessObjectManager manager)
	{
		m_impl.addManager(Toolkit.getInstance().bomToBdm(manager));
	}

	public void setUnconditional(boolean unconditional)
	{
		m_impl.setUnconditional(unconditional);
	}

	public void synchronize() throws BoiException
	{
		try
		{
			m_impl.execute();
		}
		catch (BusException e)
		{
			throw Toolkit.getInstance().createBoiException(e);
		}
	}
}
