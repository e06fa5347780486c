package com.valmeren.services.activation;

import com.valmeren.services.activation.utils.SplitString;

/**
 * 
 * the ServiceRefASM (=serviceReference for ASM) class checks and returns information
 * about a serviceReference for activation (for instance its tcp/ip-port).<br>
 *
 */
public class ServiceRefASM   
{
    /**
    * The structure for serviceRef. is :host:port:environment (for instance: localhost:5555:OW)
    */
	private String m_serviceRef;
	/** member store the Host from serviceReference -  */
	private String m_host;
	/** member store the port number */
    private String m_port;
    
    /**  set environment (for instance 'OW')     */
    private String m_env;            
	/** set the number type from the port */
    private int m_iPort;               
     /*-------------------------------Constants----------------------*/
    
    /** delimiter is ':'  */
    private static final String DELIMITER = ":"; 


	/** 
	 * constructor<br>
	 * parses a serviceReference; everything after the port belongs to the environment
	 * 
	 * @param serviceRef serviceReference in format 'host:port:environment'
	 * @throws Exception when a invalid server reference encountered
     */
	public ServiceRefASM(String serviceRef) throws Exception
	{
	    m_serviceRef = serviceRef;
		// The expected format is host:port:environment, with at least three parts. Colons after
		// the port belong to the environment, so "localhost:5555:OW:X" gives host "localhost",
		// port 5555 and environment "OW:X".
		SplitString ss = new SplitString(serviceRef, DELIMITER);
		String[] tmpString= ss.getParts();
		if (tmpString.length >= 3)
		{	    
	        m_host = tmpString[0];
	        m_port = tmpString[1];
            m_env="";
                     
            if( tmpString.length != 3 )
                {
                // Rejoins parts 2 to the end with ':', adding no delimiter after the last part.
                for ( int i = 0; i <= ( tmpString.length - 3 ); i++ )
                {
                    if( (i + 3) == tmpString.length )
                    { 
                        m_env = m_env + tmpString[2 + i];  
                    }else
                    { 
                        m_env = m_env + tmpString[2 + i] + DELIMITER;
                    }
                }
            }else
            {
                m_env = tmpString[2];
            }
		
	        try
	        {
	            // Only checks that the port is numeric. No port range is enforced.
	            m_iPort = Integer.parseInt(m_port);
	        }
	        catch (Exception e)
	        {
	            throw new Exception("ASM serviceRef. not correct, port is not a number");
	        }
	    }
		else
		{
			throw new Exception("ASM serviceRef. not correct, delimiter");	
		}	
	}
	
	
	/**
	 * constructor 
	 * @param host  the hostname 
	 * @param port  the port number for the connection
	 * @param env   the environment 
	 */
	public ServiceRefASM(String host, String port, String env)
	{
    	// This constructor only composes the reference string. For such an instance getHost and
    	// getEnv return null and getPort returns 0.
    	this.m_serviceRef = host+DELIMITER+port+DELIMITER+env;
	}



	/**
	 * to get the hostname<br>
	 * @return hostname to target backend in string format
	 */
	public String getHost()
	{
	    return m_host;
	}


	/**
	 * to get the serviceReference <br>
	 * @return serviceReference in format 'host:port:environment'
	 */
	public String getServiceRef()
	{
		return m_serviceRef;
	}



	/**
	 * to get the environment<br>
	 * @return environment in string format
	 */
	public String getEnv()
	{
	    return m_env;
	}



	/**
	 * to get the port<br>
	 * @return port number in integer format  
	 */
	public int getPort()
	{
	    return m_iPort;
	}
}
