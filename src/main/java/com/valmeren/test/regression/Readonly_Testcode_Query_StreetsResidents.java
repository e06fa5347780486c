/*
 * Checks that ten seeded streets, each with three residents, read back correctly through a
 * StreetsManager. Each test creates a StreetsManager and a b3TestManager on B3test.server_comp,
 * clears the tables with initializeTest and seeds them with fillTabletmboa100_110(10). It then
 * either reads every street by code and compares its fields (checkStreets, checkStreet,
 * checkResidents, checkResident), or lists all streets aggregated or associated and sums their
 * resident counts. Problems are logged and reported through failure instead of being thrown, so a
 * run goes on after a failed check. Two private subclasses reach protected framework accessors,
 * which lets the list tests turn on metadata and read it back from the iterator.
 */
package com.valmeren.test.regression;

import com.garrarix.b3.boi1.BoiException;
import com.garrarix.b3.boi1.BoiToolkit;
import com.garrarix.b3.boi1.BusinessObject;
import com.garrarix.b3.boi1.BusinessObjectManager;
import com.garrarix.b3.boi1.IBackend;
import com.garrarix.b3.boi1.IExceptionDescriptor;
import com.garrarix.b3.boi1.ISynchronization;
import com.garrarix.b3.boi1.ISynchronizationExceptionDescriptor;
import com.garrarix.b3.boi1.IUserInfo;
import com.garrarix.b3.boi1.IUserSession;
import com.garrarix.b3.boi1.Iterator;
import com.garrarix.b3.boi1.dt.SynchronizationActionType;
import com.garrarix.b3.boi1.metadata.IMetadataFactory;
import com.garrarix.b3impl.boi1.IteratorImpl;
import com.valmeren.bdf.BusinessDocumentManager;
import com.valmeren.co.MetaData;
import com.valmeren.co.Query;
import com.valmeren.exception.BusException;
import com.valmeren.test.regression.typesafe.Residents;
import com.valmeren.test.regression.typesafe.Streets;
import com.valmeren.test.regression.typesafe.StreetsManager;
import com.valmeren.test.regression.typesafe.b3TestManager;

public class Readonly_Testcode_Query_StreetsResidents {
  /**
   * Expected number of seeded streets; the list tests expect residentsPerStreet (3) times this,
   * which is 30 residents in total.
   */
  public static final int MAX_STREETS = 10;

  /**
   * Builds the expected values for codes 1 to 10 and checks each street in turn: code i, name
   * "street " + i, number i and zipcode "AAAA" + i. For example, i = 3 expects "street 3", number
   * 3 and "AAAA3".
   */
  public static void checkStreets(StreetsManager streetsManager) {
    int i = 1;
    Testutils.log_PrintLn("-----------Check Streets-----------");
    Testutils.log_PrintLn("");
    // The body runs before the test, so with i starting at 1 and the loop test ++i <= 10 it visits
    // codes 1 through 10, ten calls in all.
    do {
      int streetCode = i;
      String streetName = (new StringBuffer()).append("street ").append(Integer.toString(streetCode)).toString();
      String zipcode = (new StringBuffer()).append("AAAA").append(Integer.toString(streetCode)).toString();
      checkStreet(streetsManager, streetCode, streetName, i, zipcode);
    } while (++i <= 10);
  }

  /**
   * Clears all tables through the test manager. A BoiException is only logged and does not call
   * failure, so the caller goes on to seed the tables anyway. The finally block releases the
   * manager's objects on both paths.
   */
  public static void initializeTest(b3TestManager testManager) {
    Testutils.log_PrintLn("Initializing the test...");
    Testutils.log_PrintLn("");
    // Printed without a newline so that "Ok" ends up on the same line.
    Testutils.log_Print("(clearing all the tables)");
    try {
      testManager.initializetest();
      Testutils.log_PrintLn("Ok");
      Testutils.log_PrintLn("");
    } catch (BoiException e) {
      Testutils.log_PrintLn("Failed to initialize SQL test");
      Testutils.log_PrintLn(e.toString());
    } finally {
      testManager.releaseAll();
    }
  }

  /**
   * Accepts exactly three residents. Any other count logs one failure and returns before any
   * resident is printed.
   */
  public static void checkResidents(StreetsManager streetsManager, Streets streets) {
    streets.getStreetCode();
    int residentCount = streets.sizeResidents();
    if (residentCount != 3) {
      Testutils.log_PrintLn("Wrong no of residents");
      failure();
      return;
    }
    Testutils.log_PrintLn("Insert residents succeeded.");
    // Residents are only printed by checkResident; no name is compared against an expected value.
    for (int k = 0; k < residentCount; k++) {
      Residents residents = streets.getResidentsAt(k);
      checkResident(residents);
    }
  }

  /**
   * Lists all streets in aggregated form and checks that the resident counts add up to 30.
   * Metadata is turned on before the list call so that the returned iterator carries it. Missing
   * metadata is reported as a failure, but the count check still runs afterwards.
   */
  public static void test_strAndResGetAggregated() {
    Testutils.log_PrintLn("-----------Get Street And Residents (aggregated)-----------");
    Testutils.log_PrintLn("");
    Testutils.log_Print("Creating managers...");
    try {
      StreetsManager streetsManager = new StreetsManager();
      b3TestManager testManager = new b3TestManager();
      try {
      streetsManager.initialize(B3test.server_comp);
      testManager.initialize(B3test.server_comp);
      Testutils.log_PrintLn("Ok");
      Testutils.log_PrintLn("Initialize test (clearing tables with dll call)");
      initializeTest(testManager);
      Testutils.log_PrintLn("Add records to streets & residents.");
      int residentsPerStreet = 3;
      testManager.fillTabletmboa100_110(10);
      Testutils.log_Print("");
      Testutils.log_Print("Retreive records streets & residents aggregated....");
      Testutils.log_PrintLn("enable metadata on manager");
      // Reaches the document manager behind streetsManager; enableMetaData has to come before
      // list_aggregated for the iterator to have metadata.
      BusinessDocumentManager documentManager = Hack.getBdm(streetsManager);
      documentManager.enableMetaData(true);
      Iterator iterator = streetsManager.list_aggregated(1, 10);
      // Unwraps the typed iterator to the underlying iterator, which is where getMetaData is
      // available.
      com.valmeren.bdf.Iterator bdfIterator = IteratorHack.getIterator(iterator);
      MetaData metadata = bdfIterator.getMetaData();
      if (metadata == null) {
        Testutils.log_PrintLn("No metadata!!!");
        failure();
      } else {
        Testutils.log_Print(metadata.toString());
        Testutils.log_PrintLn("   Ok");
      }
      long totalResidents = 0L;
      if (iterator != null) {
        // The loop ends only through the break once hasMoreElements is false. A null element is
        // skipped and adds nothing to the total.
        do {
          if (!iterator.hasMoreElements())
            break;
          Streets streets = (Streets) iterator.nextElement();
          if (streets != null) {
            totalResidents += streets.sizeResidents();
            Testutils.log_PrintLn((new StringBuffer()).append("No of Residents in street ").append(streets.getStreetName())
                .append(" = ").append(streets.sizeResidents()).toString());
          }
        } while (true);
        // With ten streets of three residents each, 3 * 10 = 30 must equal the summed total. If
        // the iterator is null, this check is skipped and no failure is reported.
        if (totalResidents == residentsPerStreet * MAX_STREETS)
          Testutils.log_PrintLn("Getting aggregated data is OK !");
        else {
          Testutils.log_PrintLn("Getting aggregated data, ERROR !");
          failure();
        }
      }
      } finally {
        // The nested finally closes testManager even when streetsManager.close throws.
        try {
          streetsManager.close();
        } finally {
          testManager.close();
        }
      }
    } catch (BoiException e) {
      // The outer try also covers the close calls, so a BoiException from closing is reported here
      // as well.
      Testutils.log_PrintLn("BoiException in test_strAndResGetAggregated");
      Testutils.log_PrintLn(e.toString());
      failure();
    } catch (BusException e) {
      Testutils.log_PrintLn("BusException in test_strAndResGetAggregated");
      Testutils.log_PrintLn(e.toString());
      failure();
    }
  }

  /**
   * Works the same way as the aggregated test, but fetches through list instead of
   * list_aggregated, and expects the same 30 residents in total.
   */
  public static void test_strAndResGetAssociated() {
    Testutils.log_PrintLn("-----------Get Street And Residents (associated)-----------");
    Testutils.log_PrintLn("");
    Testutils.log_Print("Creating managers...");
    try {
      StreetsManager streetsManager = new StreetsManager();
      b3TestManager testManager = new b3TestManager();
      try {
      streetsManager.initialize(B3test.server_comp);
      testManager.initialize(B3test.server_comp);
      Testutils.log_PrintLn("Ok");
      Testutils.log_PrintLn("Initialize test (clearing tables with dll call)");
      initializeTest(testManager);
      Testutils.log_PrintLn("Add records to streets & residents.");
      int residentsPerStreet = 3;
      testManager.fillTabletmboa100_110(10);
      Testutils.log_Print("");
      Testutils.log_Print("Retreive records streets & residents associated....");
      Testutils.log_PrintLn("enable metadata on manager");
      BusinessDocumentManager documentManager = Hack.getBdm(streetsManager);
      documentManager.enableMetaData(true);
      // The plain list call; metadata was enabled on the same document manager just before it.
      Iterator iterator = streetsManager.list(1, 10);
      com.valmeren.bdf.Iterator bdfIterator = IteratorHack.getIterator(iterator);
      MetaData metadata = bdfIterator.getMetaData();
      if (metadata == null) {
        Testutils.log_PrintLn("No metadata!!!");
        failure();
      } else {
        Testutils.log_Print(metadata.toString());
        Testutils.log_PrintLn("   Ok");
      }
      long totalResidents = 0L;
      if (iterator != null) {
        do {
          if (!iterator.hasMoreElements())
            break;
          Streets streets = (Streets) iterator.nextElement();
          if (streets != null) {
            totalResidents += streets.sizeResidents();
            Testutils.log_PrintLn((new StringBuffer()).append("No of Residents in street ").append(streets.getStreetName())
                .append(" = ").append(streets.sizeResidents()).toString());
          }
        } while (true);
        if (totalResidents == residentsPerStreet * MAX_STREETS)
          Testutils.log_PrintLn("Getting associated data is OK !");
        else {
          Testutils.log_PrintLn("Getting associated data, ERROR !");
          failure();
        }
      }
      } finally {
        try {
          streetsManager.close();
        } finally {
          testManager.close();
        }
      }
    } catch (BoiException e) {
      Testutils.log_PrintLn("BoiException in test_strAndResGetAssociated");
      Testutils.log_PrintLn(e.toString());
      failure();
    } catch (BusException e) {
      Testutils.log_PrintLn("BusException in test_strAndResGetAssociated");
      Testutils.log_PrintLn(e.toString());
      failure();
    }
  }

  /**
   * The single reporting point for every check in this class; it forwards to B3test.failure.
   */
  public static void failure() {
    B3test.failure();
  }

  /**
   * Checks each seeded street field by field through show. A BoiException here is a failure.
   */
  public static void test_StreetsAndResidents() {
    Testutils.log_PrintLn("-----------Calls for Streets and Residents-----------");
    Testutils.log_PrintLn("");
    Testutils.log_Print("Creating and initializing server...");
    try {
      StreetsManager streetsManager = new StreetsManager();
      b3TestManager testManager = new b3TestManager();
      try {
      streetsManager.initialize(B3test.server_comp);
      testManager.initialize(B3test.server_comp);
      Testutils.log_PrintLn("Ok");
      // Clearing the tables before seeding means that only the ten freshly filled streets are
      // compared.
      initializeTest(testManager);
      testManager.fillTabletmboa100_110(10);
      checkStreets(streetsManager);
      } finally {
        try {
          streetsManager.close();
        } finally {
          testManager.close();
        }
      }
    } catch (BoiException e) {
      Testutils.log_PrintLn("BoiException in test_StreetsAndResidents");
      Testutils.log_PrintLn(e.toString());
      failure();
    }
  }

  /**
   * Loads one street by code with show. A field mismatch is reported, but its residents are still
   * checked, while a missing street skips the resident check. Catching BoiException here lets
   * checkStreets carry on with the next code. releaseAll runs after every street, whatever the
   * outcome.
   */
  public static void checkStreet(StreetsManager streetsManager, int streetCode, String streetName, int streetNumber, String zipcode) {
    try {
      Streets streets = streetsManager.show(streetCode);
      if (streets != null) {
        if (streets.getStreetCode() == streetCode && streets.getStreetName().equals(streetName) && streets.getStreetNumber() == streetNumber && streets.getZipcode().equals(zipcode))
          Testutils.log_PrintLn((new StringBuffer()).append("insert of street ").append(streetCode).append(" succeeded").toString());
        else {
          Testutils.log_PrintLn((new StringBuffer()).append("insert of street ").append(streetCode).append(" failed").toString());
          failure();
        }
        checkResidents(streetsManager, streets);
      } else {
        Testutils.log_PrintLn((new StringBuffer()).append("Street ").append(streetCode).append(" not found").toString());
        failure();
      }
    } catch (BoiException e) {
      Testutils.log_PrintLn("BoiException in checkStreet");
      Testutils.log_PrintLn(e.toString());
      failure();
    } finally {
      streetsManager.releaseAll();
    }
  }

  /**
   * Prints "christianName,lastName" for one resident and never reports a failure.
   */
  public static void checkResident(Residents residents) {
    String christianName = residents.getChristianName();
    String lastName = residents.getLastName();
    Testutils.log_PrintLn((new StringBuffer()).append(christianName).append(",").append(lastName).toString());
  }

  // Subclass used only to reach the protected bomToBdm conversion of BoiToolkit.
  private static class Hack extends BoiToolkit {
    /**
     * A single instance is needed because bomToBdm is an instance method; getBdm calls it through
     * this object.
     */
    private static final Hack s_instance = new Hack();

    /**
     * This method and the other throwing overrides exist only so that Hack can be instantiated;
     * none of them is called in this class, and any call would throw a RuntimeException.
     */
    public IUserSession createUserSession(IUserInfo userInfo) {
      throw new RuntimeException("Not implemented.");
    }

    public ISynchronization createSynchronization() {
      throw new RuntimeException("Not implemented.");
    }

    protected ISynchronizationExceptionDescriptor createSynchronizationExceptionDescriptor(boolean inOutValue, String messages[], String objectDescription, String qualifiedObjectName,
        BusinessObject businessObject, SynchronizationActionType actionType) {
      throw new RuntimeException("Not implemented.");
    }

    protected Iterator createIterator(Query query, BusinessDocumentManager documentManager, Class metaClass) {
      throw new RuntimeException("Not implemented.");
    }

    /**
     * Static entry point used by the list tests to get the document manager behind a business
     * object manager.
     */
    public static BusinessDocumentManager getBdm(BusinessObjectManager manager) {
      return s_instance.bomToBdm(manager);
    }

    protected IExceptionDescriptor createExceptionDescriptor(boolean inOutValue, String messages[]) {
      throw new RuntimeException("Not implemented.");
    }

    public IBackend createBackend(String name) {
      throw new RuntimeException("Not implemented.");
    }

    protected IMetadataFactory getMetadataFactory() {
      throw new RuntimeException("Not implemented.");
    }

    public IUserInfo createUserInfo() {
      throw new RuntimeException("Not implemented.");
    }

    public IUserSession createUserSession() {
      throw new RuntimeException("Not implemented.");
    }
  }

  // Subclass used only to reach the protected getIteratorImpl accessor of IteratorImpl.
  private static abstract class IteratorHack extends IteratorImpl {
    /**
     * IteratorHack is abstract and is never instantiated; it is used only for static access to
     * getIteratorImpl.
     */
    IteratorHack() {
    }

    /**
     * The cast throws a ClassCastException if the iterator is not an IteratorImpl.
     */
    public static com.valmeren.bdf.Iterator getIterator(Iterator iterator) {
      return IteratorImpl.getIteratorImpl((IteratorImpl) iterator);
    }
  }
}
