/*
 * Maps an activation type name, compared without regard to case, to the object that starts a bus
 * component and to the server callback paired with it. Each type accepted by the first method is
 * also accepted by the second. A null or unrecognised name makes either method return null.
 */
package com.valmeren.services.activation;

import com.garrarix.b3.server.ServerActivationCallBack;

public abstract class ActivationServiceFactory 
{
	public static String ASM = "asm";
	public static String INPROC = "inproc";
	public static String APS = "aps";
	public static String EXECBaan = "ExecBaan"; 
	public static String EXECCmd = "ExecCmd";
		
	/**
	 * Returns null rather than throwing when the type is null or matches no constant, so callers
	 * must check the result. The value of EXECCmd equals ActivationServiceExecCmd.TYPE.
	 */
	public static IActivationService createActivationService(String type)
	{
		if (type != null && type.equalsIgnoreCase(ASM))
		{
			return new	ActivationServiceASM();
		}	
		if (type != null && type.equalsIgnoreCase(INPROC))
		{
			return new	ActivationServiceInproc();		
		}
		if (type != null && type.equalsIgnoreCase(APS))
		{		
			return new ActivationServiceAPS();		
		}
		if (type != null && type.equalsIgnoreCase(EXECCmd))
		{
			return new	ActivationServiceExecCmd();
		}	
		if (type != null && type.equalsIgnoreCase(EXECBaan))
		{
			return new	ActivationServiceExecBaan();		
		}
		return null;   
     }		

   /**
    * Only inproc gets its own callback; asm, aps, ExecBaan and ExecCmd all share the ASM callback.
    */
   static public ServerActivationCallBack createActivationCallBack(String type)
   {
      if (type != null && type.equalsIgnoreCase(ASM))
      {
         return new  ActivationCallBackASM();
      }
      if (type != null && type.equalsIgnoreCase(INPROC))
      {
         return new	ActivationCallBackInproc();		
      }
      if (type != null && type.equalsIgnoreCase(APS))
      {		
         return new ActivationCallBackASM();		
      }
      if (type != null && type.equalsIgnoreCase(EXECBaan))
      {
         return new	ActivationCallBackASM();		
      }
      if (type != null && type.equalsIgnoreCase(EXECCmd))
      {
         return new	ActivationCallBackASM();		
      }
      return null;   	   	    				
   }
		
}
