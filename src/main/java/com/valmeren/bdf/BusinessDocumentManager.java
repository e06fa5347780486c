package com.valmeren.bdf;

import com.garrarix.b3.boi1.BoiProgrammingRException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.legacydirectory.IBusComponent;
import com.garrarix.b3impl.boi1.IBusinessElementAdapter;
import com.garrarix.b3impl.boi1.UserInfo;
import com.garrarix.b3impl.boi1.UserSession;
import com.garrarix.b3impl.connection.BusTimeOutException;
import com.garrarix.b3impl.connection.Connection;
import com.garrarix.b3impl.connection.ConnectionFactory;
import com.valmeren.co.BusDoc;
import com.valmeren.co.BusDocFactory;
import com.valmeren.co.BusinessElement;
import com.valmeren.co.CommunicationObject;
import com.valmeren.co.Constructor;
import com.valmeren.co.ContentInfoCo;
import com.valmeren.co.DataSet;
import com.valmeren.co.Tuple;
import com.valmeren.co.dom.BusDocFactoryImpl;
import com.valmeren.co.dom.BusinessElementImpl;
import com.valmeren.exception.BusException;
import com.valmeren.exception.ProgrammingRException;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator;
import com.valmeren.services.guid.Guid;
import com.valmeren.services.log.Log;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.services.runtime.Registry;
import com.valmeren.xml.util.DOMWriter;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * The BusinessDocumentManager is the manager of the Business Document framework.
 * It is typically used as follows:
 *
 * First a manager instance is initialized by calling the initialize function
 *
 * Then, a constructor should be created using
 * the createBusinessElement function.
 * Note that BusinessElements can _not_ be shared among managers.
 *
 * The retrieveData(Constructor) method can be used to fetch data based on this
 * constructor.
 *
 * A BusinessElement can be put in the memory of the manager using the
 * memorize(BusinessElement) or add(BusinessElement) methods.
 * Changes can be recorded using the
 * update(BusinessElement,BusinessElement) method. The first argument
 * is the old value, the second argument is the same BusinessElement with
 * updated information.
 *
 * Several consecutive updates are possible within the Memory of the manager.
 * To send these changes to the backend, the synchronize() function
 * should be called.
 *
 * To free a BusinessElement from the Manager's Memory, the release() or releaseAll() methods
 * can be used
 *
 */
public class BusinessDocumentManager {

  /**
   * Factory used by this manager
   */
  protected BusDocFactory factory;
  /**
   *  Timeout interval to be used when sending busdocs
   */
  long timeout = 60000L;
  /**
   *  The manager maintains a memory of tuples
   */
  TupleStore memory;
  /**
   *
   *  Flag to indicate if metadata should be added to outgoing busdocs
   */
  boolean metaData = false;

  /**
   * Reset to 0 by close().
   */
  private int m_transactionScope = 0;
  private Vector m_warnings = new Vector();
  private UserInfo m_userinfo = null;
  private UserSession m_userSession = null;
  private Connection m_connection = null;
  /**
   * Passed to each Synchronization; close() does not reset it.
   */
  private boolean unconditional = false;
  private ContentInfoCo m_contentinfo = null;

  /**
   * Static, so shared by every manager in the JVM and keyed by component id. Nothing here removes
   * an entry, so a cached session outlives the managers that created it.
   */
  private static Hashtable DefaultUserSessions =new Hashtable();



  /**
   *
   * maintains a hashtable of registered fetch threads, so they can be shut down in
   * a nice way.
   */
  protected Hashtable IteratorFetchThreads = new Hashtable();

  /**
   * maintains a mapping of Class objects defining the interface of a data set to
   * a class that implements this interface.
   */
  protected Hashtable interfacesToImplementations = new Hashtable();
  /**
   * maintains a mapping of tag names to Class objects defining the interface
   * of a data set
   */
  protected Hashtable tagsToInterfaces = new Hashtable();

  /**
   *
   * Registers name2interface for a tagname
   *
   * @param p_tagname
   * @param interfaceClass
   */
  public void registerName2Interface(String p_tagname, Class interfaceClass) {
    if (  (Log.MASK & Log.BDF)  == Log.BDF
        ||(Log.MASK & Log.REGISTRY)==Log.REGISTRY
    ) {
      Log.message(this + " registers " + interfaceClass
          + " for tag " + p_tagname);
    }

    tagsToInterfaces.put(p_tagname,interfaceClass);
  }

  /**
   *
   * Set the Transactionscope
   *
   ***/

  public void setTransactionScope(int p_transactionscope) {
    m_transactionScope = p_transactionscope;
  }


  /**
   *
   * Initializes the manager by setting up the BDF environment and creating a connection
   * the backend.
   *
   * @param p_componentid should refer to an existing element in the registry table,
   * containing the address information for connecting to the backend.
   *
   * @throws DirectoryException, BusException
   */
  public void initialize(String p_componentid)
    throws DirectoryException, BusException {

    // Re-initializing closes first, and close() clears m_userinfo and m_userSession. Any user info
    // or session supplied before the first initialize is therefore gone on a second call.
    if (m_connection != null) {
      close();
    }

    IUserInfo myuserinfo = null;

    ConnectionFactory conFactory = ConnectionFactory.getInstance();

    // The directory is only consulted when neither setUserInfo nor addToUserSession supplied a
    // user. An explicit user always takes precedence over the configured one.
    if (m_userSession == null && m_userinfo == null ) {

      try  {

        IBusComponent legacyComp = null;
        legacyComp = DirectoryToolkit.getDefaultToolkit().getBusComponent(p_componentid);

        PiggyBackUserInfoOnAdministrator bc =
          new PiggyBackUserInfoOnAdministrator( legacyComp.getTotalAdministrator() );

        if (bc.isPiggyBagged) {
          // uses the configured User/Password combination, reuse previous UserSession
          m_userSession = (UserSession)DefaultUserSessions.get(p_componentid);
          if (m_userSession == null ) {
            if ( ( Log.MASK & Log.BDF ) == Log.BDF ) {
              Log.message("Creating Default UserSession (Configured in BusComponent)");
            }
            myuserinfo = BoiToolkit.getDefaultToolkit().createUserInfo();
            myuserinfo.setPassword(bc.getPw());
            myuserinfo.setUsername(bc.getUn());
            m_userSession = new UserSession(myuserinfo);
            DefaultUserSessions.put(p_componentid,m_userSession);
          }
          else
          {
            if ( ( Log.MASK & Log.BDF ) == Log.BDF ) {
              Log.message("Re-use Default UserSession (Configured in BusComponent)");
            }
          }
        }

      } catch (com.garrarix.b3.legacydirectory.DirectoryException d) {
          throw new BusException (d);
      }  catch (Exception e) {
            if ( ( Log.MASK & Log.BDF ) == Log.BDF ) {
              Log.message("An error occured while creating UserSession:"+e);
            }
            throw new BusException (e);
      }
    }

    // Use can be a User or UserSession
    if (m_userSession != null ) {
      // A session wins over plain user info when both are set.
      m_connection = conFactory.giveConnection(p_componentid,m_userSession);
    }
    else
    {
      m_connection = conFactory.giveConnection(p_componentid,m_userinfo);
    }

  }

  /**
   *
   * Remove a tuple from the memory of the manager and clear its values
   */
  public void release(BusinessElement p_value) {
    Tuple t = p_value.getTuple();
    if (t != null) {
      // The tuple's values are cleared even when it was not in memory.
      if (memory.contains(t))
        memory.remove(t);
      t.setCurrent(null);
      t.setOriginal(null);
    }

  }


  /**
   *
   * Add a BusinessElement to the memory of the manager
   */
  public void add(BusinessElement p_value) {
    // An element whose tuple is already in memory is ignored. Otherwise the tuple gets no
    // original, only the current value.
    Tuple t = p_value.getTuple();
    if (t != null) {
      if (memory.contains(t)){
        if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
          Log.message("Trying to add element to memory of manager " +
                       "that is already present");
        }
        return ;
      }
    } else
      t = factory.createTuple();
    t.setOriginal(null);
    t.setCurrent(p_value);
    memory.insert(t);
  }



  /**
   *
   * Removes the specified thread to be removed from the list of active data retrieval threads
   */
  void  unregisterFetchThread(Thread p_thread){
     IteratorFetchThreads.remove(p_thread);
  }

  /**
   * Register the manager in the registry for all known tag names
   */
  public void registerManager() {

      if ( ( Log.MASK & Log.BDF ) == Log.BDF ||
           ( Log.MASK & Log.REGISTRY ) == Log.REGISTRY
         ) {
        Log.message(
            "Now registering manager " + this + " in the Registry"
        );
      }

      Enumeration e = tagsToInterfaces.keys();

      while (e.hasMoreElements()) {
        String p_tagname = (String) e.nextElement();
        // Only tags registered before this call are covered; later registerName2Interface calls
        // need another registerManager.
        Registry.registerManager(null,null,p_tagname,this);
      }
  }

/**
 *
 * @param p_tagname
 * @return the Class of the interface registered for the tag name
 */
public Class getRegisteredInterface(String p_tagname){
    return (Class)tagsToInterfaces.get(p_tagname);
}


  /**
   *
   * retrieves a dataset from a remote backend system.
   * @param p_constructor the constructor for a communication object (or buscompo to be executed).
   *
   */

 public DataSet retrieveData(Constructor p_constructor)
  throws BusApplicationException, BusTimeOutException, BusException {

  BusDoc request, response;

  if (m_connection == null ) {
    throw new BusException("Backend not specified");
  }

  // Warnings belong to the last request; each call starts with an empty list.
  m_warnings.removeAllElements();
  request = factory.createBusDoc();

  request.addCO(p_constructor);

  request.setContentInfo(m_contentinfo);
  Guid correlationId = request.getHeader().generateNewCorrelationId();

  // next line registers the manager for the data arrivals
  Registry.registerManager(correlationId,null,null,this);
  try {
    response = sendAndWaitForAnswer(request);
  } finally {
    // now unregister again, also when sending failed
    Registry.unRegisterManager(correlationId,null,null);
  }

  //check  BusDoc versions for equality
  if (request.getVersion() != response.getVersion()){
    if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
      Log.message("BusDoc protocol versions are not equal." +
                  " request ver.= " + request.getVersion() +
                  ", reply ver.= " + response.getVersion()
    );
    }

    throw new BusException("BusDoc protocol versions are not equal." +
                          " request ver.= " + request.getVersion() +
                          ", reply ver.= " + response.getVersion()
    );
  }else{
    if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
      Log.message("BusDoc Protocols are equal version = " + request.getVersion());
    }

  }


  // Errors reported by the backend are raised before the payload is inspected, so a response
  // carrying errors never returns a DataSet.
  ProtocolErrors.seekAndThrowManagerExceptions(response);

  CommunicationObject co = response.getFirstCO();
  // Only the first communication object is used. A response without one ends in "Retrieved no
  // answer".
  if (co != null){
    if (co instanceof DataSet){
      return (DataSet)response.getFirstCO();
    }
    else
    {
      throw new BusException (
          "Received invalid answer: "+ (new DOMWriter (co)).toString()
      );
    }
  }

  throw new BusException("Retrieved no answer");

 }



 /**
  * Updates the original version with the desired changes defined
  * by the new version. A null original results in insertion tuples,
  * a null current version in deletion tuples, otherwise update tuples
  * are created for elements of the same class.
  *
  * @param p_original the original version of the element
  * @param p_current the current version of the same element
  */

  public void update(BusinessElement p_original, BusinessElement p_current)
    throws IllegalArgumentException, BoiProgrammingRException
{
    Tuple t;
    Vector resultTuples = new Vector();

    // Both elements must have been created by or given to this manager; a null argument skips its
    // check.
    if (p_original != null && p_original.getManager() != this)
    {
      throw new ProgrammingRException("p_oldValue must be introduce()d to this manager");
    }

    if (p_current != null && p_current.getManager() != this)
    {
      throw new ProgrammingRException("p_newValue must be introduce()d to this manager");
    }

    if (p_original == null)
    {
      if (p_current == null)
      {
        throw new ProgrammingRException("Trying to use changeBusinessObject function with null arguments");
      }

      p_current.createInsertionTuples(resultTuples, factory);
    }
    else if (p_current == null)
    {
      p_original.createDeletionTuples(resultTuples, factory);
    }
    else
    {

      // both p_original and p_current are not null
      boolean isOriginalBOI1 = p_original instanceof IBusinessElementAdapter;
      boolean isCurrentBOI1 =  p_current instanceof IBusinessElementAdapter;

      Class oClass = null, cClass = null;
      String type = null;
      // BOI1 adapters are compared by their business object class, legacy elements by their Java
      // class. Mixing the two kinds always throws.
      if(isOriginalBOI1 || isCurrentBOI1)
      {
        if(isOriginalBOI1 && isCurrentBOI1)
        {
          oClass = ((IBusinessElementAdapter)p_original).getBusinessObjectClass();
          cClass = ((IBusinessElementAdapter)p_current).getBusinessObjectClass();
          type = "boi1";
        }
        else
        {
          throw new ProgrammingRException("p_oldValue and p_newValue are incompatible (boi1/legacy)");
        }
      }
      else
      {
        oClass = p_original.getClass();
        cClass = p_current.getClass();
        type = "legacy";
      }
      if (!oClass.equals(cClass))
      {
          throw new ProgrammingRException("p_oldValue and p_newValue are incompatible ("+type+")");
      }
      else
      {
        BusinessElementImpl.createUpdateTuples(resultTuples, p_original, p_current, factory);
      }


    }


    // iterate through the new tuples, and add them to memory
    Enumeration TupleEnum = resultTuples.elements();
    while (TupleEnum.hasMoreElements()){
      t = (Tuple)TupleEnum.nextElement();
      memory.insert(t);
    }

  }


/**
 *
 * Create a businesselement of the specified tag name
 * If no interface is registered for the tag name (or its lower case form),
 * the busdoc factory is used to create the business element.
 *
 */
public BusinessElement createBusinessElement(String p_tagname) {

  BusinessElement e = null;

  try{

    Class interfaceClass = (Class)tagsToInterfaces.get(p_tagname);

     // Hashtable.get throws NullPointerException on a null key, so p_tagname must not be null;
     // that exception is not caught below.
     if (interfaceClass == null) {
      // try also the lower case tagname

      if ( ( Log.MASK & Log.BDF ) == Log.BDF ){
        Log.message("Try to map lower case tag name: " + p_tagname.toLowerCase());
      }

      interfaceClass = (Class)tagsToInterfaces.get(p_tagname.toLowerCase());
    }

    // check if we have a interface for p_tagname if then, try the create
    // method.
    if (interfaceClass == null) {

      if ( ( Log.MASK & Log.BDF ) == Log.BDF ){
        Log.message("Using busdocfactory to create business element for name: " + p_tagname);
      }
      e = factory.createBusinessElement(p_tagname);
      e.setManager(this);

    }else{
      e = create(interfaceClass);
    }

  } catch (BusException be){
      if ( ( Log.MASK & Log.BDF ) == Log.BDF ){
        Log.exception(be);
      }
  }

  return (e);

}



/**
 * This method will release all memory
 */
public void releaseAll() {

  // Unlike release(), this drops the tuples without clearing their current and original values.
  memory = new TupleStore();
}


  /**
   * Sets the User information of the manager prior to initialization...
   */
  public void setUserInfo(IUserInfo p_userinfo) throws BusException {
    if (m_connection != null ) {
      throw new BusException("Manager already initialized, add userInfo to manager before initializing.");
    }
    // The cast needs the UserInfo implementation; any other IUserInfo fails with
    // ClassCastException.
    m_userinfo = (UserInfo)p_userinfo;
  }


  public void memorize(BusinessElement p_value) {
    Tuple t = p_value.getTuple();
    if (t != null){
      if (memory.contains(t)){
        if (  (Log.MASK & Log.BDF)  == Log.BDF)  {
          Log.message("Trying to add element to memory of manager " +
                       "that is already present");
        }
        return ;
      }
    } else
      t = factory.createTuple();

    // A deep clone is kept as the original, so later edits to p_value can be compared against the
    // state at memorize time.
    t.setOriginal((BusinessElement)p_value.cloneNode(true));
    t.setCurrent(p_value);
    memory.insert(t);
  }


  /**
   *
   * send the specified BusDoc to the server and wait for an answer.
   * @throws BusException when running out of memory while sending or receiving
   */
  public BusDoc sendAndWaitForAnswer(BusDoc out) throws BusTimeOutException, BusException {
    try {
      return m_connection.sendAndWaitForAnswer(out, timeout);
    }
    catch (OutOfMemoryError e) {
      throw new BusException("Out of memory sending/receiving data");
    }
  }



  /**
   *
   * Sends memory to the backend.
   */
  public void synchronize()
      throws BusSynchronizationException, BusTimeOutException, BusException
  {
    m_warnings.removeAllElements();

    Synchronization synch=new Synchronization();

    synch.addManager(this);
    synch.setUnconditional(unconditional);

    synch.execute();
  }

  public void addWarning(Object p_warning) {
    m_warnings.addElement(p_warning);
  }

    public BusDocFactory getFactory() {
        return factory;
    }

  /**
   *
   * Removes a businesselement from memory, and marks it for deletion
   * in the next commmit
   */
  public void remove(BusinessElement p_value) {
    Tuple t = p_value.getTuple();
    if (t != null) {
      // An element whose tuple is already in memory becomes the deletion of its original; an
      // insertion that never reached the backend is dropped.
      if (memory.contains(t)){
        t.setCurrent(null);
        if (t.getOriginal() == null)
          memory.remove(t);
        ((BusinessElementImpl)p_value).setChanged();
        return ;
      }
    } else
      t = factory.createTuple();

    t.setCurrent(null);
    t.setOriginal(p_value);
    memory.insert(t);
    ((BusinessElementImpl)p_value).setChanged();
  }


  public void addToUserSession(UserSession p_userSession) throws BusException {
    if (m_connection != null ) {
      throw new BusException("This Manager is initialized, close the Manager Before adding it to an UserSession.");
    }
    if (m_userSession == null) {
      m_userSession = p_userSession;
    }
    else
    {
      throw new BusException("This Manager is already in control of an UserSession");
    }

  }


  public void close() throws BusException {
    // Fetch threads are stopped before the connection they read from is released. Memory, content
    // info, timeout, the unconditional flag and tag registrations are kept.
    java.util.Enumeration e = IteratorFetchThreads.elements();
    Iterator.FetchThread iterateThread;
    // clean up the fetch threads
    while (e.hasMoreElements()) {
      iterateThread = (Iterator.FetchThread)e.nextElement();
      iterateThread.stopAndClear();
    }
    ConnectionFactory factory = ConnectionFactory.getInstance();
    factory.releaseConnection(m_connection);
    m_connection = null;
    m_transactionScope = 0;
    m_userinfo = null;
    m_userSession = null;
    // A fresh vector, so enumerations already handed out by getWarnings keep iterating the old
    // warnings.
    m_warnings = new Vector();
    metaData = false;
  }

  public Class getRegisteredImplementation(Class p_interface){
    return (Class)interfacesToImplementations.get(p_interface);
  }

  public void registerInterface2Implementation(Class p_interface, Class p_class) {

    if (  (Log.MASK & Log.BDF)  == Log.BDF ||
        (Log.MASK & Log.REGISTRY)==Log.REGISTRY
    ) {
      Log.message(this + " registers implementation" + p_class
          + " for interface " + p_interface);
    }
    interfacesToImplementations.put(p_interface,p_class);
  }



  /**
   * This constructor is not implemented anymore
   * @param host constructing the manager using host/port combination is not implemented anymore.
   * @param port @see host
   * @throws BusException always.
   */

  public BusinessDocumentManager(String host, String port) throws BusException {
    // Always throws; use the no-argument constructor and initialize instead.
    throw new BusException ("This constructor is not implemented/'supported' anymore");
  }

  /**
     *
     * This constructor creates a BDF manager object.
     *
     * The manager controls the following:
     * <UL>
     * <LI>a busdoc factory that is used to construct the Communication Objects
     * <LI>a connection, that is obtained from the ConnectionFactory when the
     *      property bus.default.backend is set.
     *
     * </UL>
     * The timeout is taken from the property bus.bdf.manager.timeout when it is a valid number.
     *
     */
    public BusinessDocumentManager() throws BusException {


      factory = (BusDocFactory) new BusDocFactoryImpl();
      memory = new TupleStore();

      try {

        String p_time = BusProperties.getProperty("bus.bdf.manager.timeout");
        // A missing property gives Integer.parseInt(null), which throws NumberFormatException, so
        // the 60000 ms default stays. A negative value is ignored by setTimeOut.
        setTimeOut(Integer.parseInt(p_time));

      }catch (NumberFormatException nfe) {
        // time will not be set default time will be used
      }

      String p_backend;

      try {

        p_backend = BusProperties.getProperty("bus.default.backend");
        // With no default backend the manager stays unconnected; retrieveData then throws "Backend
        // not specified" until initialize is called.
        if (p_backend == null || p_backend.length() == 0) {
          return;
        }
        initialize(p_backend);

      }catch (BusException ise) {
        throw new BusException("Error while initializing manager with default backend,"+ise.getMessage());
      }

    }


    /**
     *
     * @return backend id of the currently connected backend, null if no backend is connected.
     */
    public String getCurrentBackend(){
            if (m_connection != null ) {
              return (m_connection.getServerComponentId());
            }
      return null;
    }

       /**
    *
    *
    * This method returns a new business element of the implementation class
    * registered for the specified interface.
    *
    * @param interfaceClass the interface for which an implementation class is registered
    */
   public BusinessElement create(Class interfaceClass)
     throws BusException {
    BusinessElement e;
    Class implementationClass = null;

    implementationClass = (Class)interfacesToImplementations.get(interfaceClass);

    if (implementationClass == null) {
      throw new BusException("Cannot find implementation class for " +
                             interfaceClass
      );
    }

    // Resolved lazily and cached in statics. Two threads racing here only resolve the same class
    // twice.
    if (businessElementClass == null)  businessElementClass = classForName("com.valmeren.co.BusinessElement");

    // BusinessElement implementations are tried first. BusinessObject implementations are wrapped
    // through the protected accessor in BusinessDocumentHack.
    if (businessElementClass.isAssignableFrom(implementationClass)) {
      // fetch implementation and create a new instance of the underlying class
      try {
        // Requires an accessible no-argument constructor; otherwise the failure is reported as a
        // BusException.
        e = (BusinessElement)implementationClass.newInstance();
        e.setManager(this);
        return (e);
      }catch (IllegalAccessException iae) {
        throw new BusException("Failed to instantiate " + interfaceClass + ", due to: " + iae);
      }catch (InstantiationException ie) {
        throw new BusException("Failed to instantiate " + interfaceClass + ", due to: " + ie);
      }
    }

    if (businessObjectClass == null)  businessObjectClass = classForName("com.garrarix.b3.boi1.BusinessObject");

    if (businessObjectClass.isAssignableFrom(implementationClass)) {
      // fetch implementation and create a new instance of the underlying class
      try {
        e = BusinessDocumentHack.getElement( (BusinessObject) implementationClass.newInstance() );
        e.setManager(this);
        return (e);
      }catch (IllegalAccessException iae) {
        throw new BusException("Failed to instantiate " + interfaceClass + ", due to: " + iae);
      }catch (InstantiationException ie) {
        throw new BusException("Failed to instantiate " + interfaceClass + ", due to: " + ie);
      }
    }

    throw new BusException("Cannot find a valid implementation class for " +
                           interfaceClass + " (found class " + implementationClass + ")"
    );

   }



   /**
    *
    * Turns the inclusion of metadata on or off when set to true or false respectively
    */
   public void enableMetaData(boolean p_flag){
     metaData = p_flag;
   }


   /**
    *
    * sets the timeout used in communication with the server system.
    */
   public void setTimeOut(long p_timeout){
     // Negative values are ignored and leave the previous timeout; zero is accepted.
     if (p_timeout >= 0) {
       timeout = p_timeout;
     }
   }

   /**
    * returns the value of the timeout used in communication with the server system
    */
   public long getTimeOut(){
     return (timeout);
   }


   /**
    *
    * adds the specified thread to be registered in the list of active data retrieval threads
    */
   void  registerFetchThread(Thread p_thread){
     // Keyed by the thread itself. close() casts every entry to Iterator.FetchThread, so only such
     // threads may be registered.
     IteratorFetchThreads.put(p_thread,p_thread);
   }

  /**
   * Sets the contentinfo (License) that need to be added to each outgoing BusDoc.
   * Also @see BusDoc.setContentInfo()
   *
   * @param p_contentinfo The contentInfo element that shall be added to each busdoc
   */

  public void setContentInfo(ContentInfoCo p_contentinfo){
    m_contentinfo = p_contentinfo;
    if ( ( Log.MASK & Log.BDF ) == Log.BDF ) {
      Log.message("Added ContentInfo (License) to Manager");
    }
  }

  /**
   * Returns the contentinfo object stored in the manager.
   */

  public ContentInfoCo getContentInfo(){
    return m_contentinfo;
  }


  private static Class businessObjectClass = null;
  private static Class businessElementClass = null;

  /**
   * Subclassing is only a way to reach the protected static getBusinessElement of BusinessObject.
   */
  private static class BusinessDocumentHack extends BusinessObject {
    // static access to protected member
    public static BusinessElement getElement(BusinessObject p_el) {
      return BusinessObject.getBusinessElement(p_el);
    }

    BusinessDocumentHack() {
    }
  }

  /**
   * Get the Class object associated with the class or interface
   * with the given string name.
   */
  private static Class classForName(String p_name) {
    Class result = null;
    try {
      result = Class.forName(p_name);
    } catch (ClassNotFoundException cnfe) {
      // Rethrown unchecked, so callers of create() see an Error rather than a BusException when
      // the class is absent.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
    return(result);
  }

  public Connection getConnection(){
    return m_connection;
  }

  /**
   * Sets whether the synchronization of this manager is executed unconditionally.
   */

  public void setUnconditional(boolean p_conditional){
    // True makes synchronize() run unconditionally.
    unconditional = p_conditional;
  }


  public Enumeration getWarnings(){
    return (m_warnings.elements());
  }

  int getTransactionScope(){
    return (m_transactionScope);
  }


}
