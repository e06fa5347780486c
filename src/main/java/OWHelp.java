public class OWHelp
{

  private static final String COPYRIGHT =
    "(c) Example Software Corp. 2003. All rights reserved.";
  private static final String DESCRIPTION = "OpenWorld Commandline Helper";

  private static final String CMD_TOOL_1 = "com.garrarix.b3.aps.ActivationPoolingService";
  private static final String CMD_TOOL_2 = "com.garrarix.owtools.BackendControl";
  private static final String CMD_TOOL_3 = "com.valmeren.java.james.James";
  private static final String CMD_TOOL_4 = "com.valmeren.tools.tiger.Tiger";
  private static final String CMD_TOOL_5 = "com.garrarix.owimpl.b3.dotnet.Server";
  private static final String CMD_TOOL_6 = "com.garrarix.owimpl.b3.COM.Server";

  private static final String CMD_TOOL_0 = "com.garrarix.b3tools.info.Installation";

  /**
   * Runs another tool's static main through reflection with an empty argument array. The receiver
   * passed to invoke is ignored for a static method. Any failure, including a class that cannot be
   * found, is printed rather than thrown.
   */
  private static void callMain(String className)
  {
    try
    {
      Class[] paramTypes = new Class[1];
      String[] args = new String[0];
      paramTypes[0] = args.getClass();
      Class clazz = Class.forName(className);
      Object[] methodArgs = new Object[1];
      methodArgs[0] = args;
      clazz.getMethod("main", paramTypes).invoke(clazz, methodArgs);
    }
    catch (Throwable e)
    {
      System.out.println(e.toString());
    }
  }

  /**
   * Loading the class is the installation test. Catching Throwable also turns linkage errors from
   * an absent or broken library into false.
   */
  private static boolean isInstalled(String className)
  {
    try
    {
      Class.forName(className);
      return true;
    }
    catch (Throwable e)
    {
      return false;
    }
  }

  public static void main(String[] args)
  {
    System.out.println(COPYRIGHT);
    System.out.println(DESCRIPTION);
    System.out.println();

    System.out.println("Available Commandline Tools:");
    System.out.println();
    System.out.println("  Adapter Installation info");
    System.out.println("  Main class : " + CMD_TOOL_0);
    System.out.println();

    System.out.println("  Activation PoolingService");
    System.out.println("  Main class : " + CMD_TOOL_1);
    System.out.println();

    System.out.println("  Backend Control Tool");
    System.out.println("  Main class : " + CMD_TOOL_2);
    System.out.println();

    System.out.println("  Java Server Connector (James)");
    System.out.println("  Main class : " + CMD_TOOL_3);
    System.out.println();

    // Tools 0 to 3 are always listed. The two connectors and Tiger are listed only when their
    // classes load.
    if (isInstalled(CMD_TOOL_5))
    {
      System.out.println("  .NET Server Connector");
      System.out.println("  Main class : " + CMD_TOOL_5);
      System.out.println();
    }
    if (isInstalled(CMD_TOOL_6))
    {
      System.out.println("  COM Server Connector");
      System.out.println("  Main class : " + CMD_TOOL_6);
      System.out.println();
    }
    if (isInstalled(CMD_TOOL_4))
    {
      System.out.println("  Typesafe Interface Generator (Tiger)");
      System.out.println("  Main class : " + CMD_TOOL_4);
      System.out.println();
    }
  }
}
