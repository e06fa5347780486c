package com.garrarix.b3.server;

import com.valmeren.services.activation.ActivationServiceFactory;

/**
 *  Callback class for activation components.
 *<P>
 *  This class, when given to a server runtime can be used in 
 *  activation components. The callback has a pointer to an asm
 *  or inproc callback. 
 *<P>
 *  The activation component can call the callback to keep the 
 *  activation alive. An activation call is given to a server 
 *  runtime in the following way: 
 *  <P><CODE>
 *  <br>ret = server.startActivationComponent(componentId, callBack);
 *  </CODE>
 *<P>
 *  The following methods are supported by a callback:
 * <pre>
 *  ServerActivationCallBack.setASMPortNr
 *  ServerActivationCallBack.stopServer
 *  ServerActivationCallBack.returnActivationError 
 *  ServerActivationCallBack.getActivationType <i>()</i> 
 *  ServerActivationCallBack.setActivationError 
 * </pre>
 *  @see   IServerRuntime#startActivationComponent
 *
 */ 
public abstract class ServerActivationCallBack  
{
    /**
    * Sets the ASM port number. With this number the ASM of the 
    * activation can be contacted.
    * @param asmPortNr Port number of the ASM
    */      
    public abstract void setASMPortNr(int asmPortNr);
    
    /**
    *  Stops the entire server runtime.
    */
    public abstract void stopServer();
    
   /**
    * Returns an error to the activation server.
    */ 
    public abstract void returnActivationError();
    
    /**
    *  Returns the type of activation implementation that is used (i.e. the activation model).
    *  @return              activationType, for example, &quot;ASM&quot; or &quot;inproc&quot;.
    */
    public abstract String getActivationType();
    
    /**
     * Returns a new activation callback to use in an inproc environment.
     */
    public static ServerActivationCallBack getActivationCallBackINPROC() {
        // Selects the inproc implementation only through the factory constant. Everything else is
        // left to ActivationServiceFactory.
        return ActivationServiceFactory.createActivationCallBack(ActivationServiceFactory.INPROC);
    }
    
    /**
     * Returns a new activation callback to use in an ASM environment.
     */
    public static ServerActivationCallBack getActivationCallBackASM() {
        // Identical to the inproc variant except for the factory constant, which selects ASM.
        return ActivationServiceFactory.createActivationCallBack(ActivationServiceFactory.ASM);
    }
    
   /**
    *  Sets the activation error message.
    *  @param errorMsg The error message.
    */ 
    public abstract void setActivationError(String errorMsg);
    
}	// end class
