package com.valmeren.services.activation;

import com.garrarix.b3impl.connection.Connection;
import com.valmeren.co.UserInfoCo;
import com.valmeren.exception.BusException;
import com.valmeren.services.activation.utils.AS400;
import com.valmeren.services.activation.utils.ASMReply;
import com.valmeren.services.activation.utils.AdjustCommand;
import com.valmeren.services.activation.utils.Synchronize;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.log.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * Starts a backend as a local process and waits for the backend to report back on the port of an
 * ASMReply listener. Its reply text becomes the activated BusComponent.
 */
public class ActivationServiceExecCmd implements IActivationService 
{
  public static final String TYPE = "ExecCmd";

  public static final String LOG_PREFIX = TYPE + ": ";

  // String to identify the TYPE of the ActivationService
  private static final String TYPE_IDENTIFICATION = "Execute Command (locally)";

  /**
   * Milliseconds to wait for the backend's reply before its process is destroyed.
   */
  public static final int TIMEOUT_FOR_RETRIEVING_ASM_REPLY = 60000; // 60 seconds

  // by definition replace these parts of the command with the buscomponent in the activation.
  public static final String REPLACE_BUSCOMPONENT = "%BUSC%";
  // by definition replace these parts of the command with the portnumber the ASM is listening on.
  public static final String REPLACE_PORT = "%PORT%";

  public static final String Q = "\"";

  private static char _TAB = '\t';
  private static char _SPACE = ' ';

  /**
   * Numbers the ExecProc threads. It is shared by all instances.
   */
  static int m_ThreadCounter = 0;

  public String ActivationServiceImplementation() 
  {
    return TYPE_IDENTIFICATION;
  }

  public void Deactivate(Connection connection) throws BusException 
  {
    ControlStopMessage.Send(connection);
  }

  /**
   * Parse the command with spaces but keep the spaces in quotes.<br>
   * Thus: part1 "part2 (part3) Part4" part5<br>
   * needs to be parsed as:<br>
   * p1 -> part1
   * p2 -> part2 (part3) Part4
   * p3 -> part5
   */
  private String[] parseCommand(String command)
  {
    if (command == null) return null;

    String line = command.trim();
    
    // create a vector in which the tokens are stored
    Vector vec = new Vector();
    
    line.length();
    
    int firstWhiteSpace = getFirstWhite(line);
    while (firstWhiteSpace > -1)
    {
      // A quoted token runs up to the next quote, keeps inner whitespace and drops both quotes.
      // For example, a "b c" d gives a, b c, d.
      if (line.startsWith(Q))
      {
        String tmpLine = line.substring(1, line.length());
        int endQuote = tmpLine.indexOf(Q);
        
        // An unmatched quote rejects the whole command. Activate reports this as an invalid
        // command.
        if (endQuote < 0) return null; //single quote mark
        
        String token = tmpLine.substring(0, endQuote);
        
        vec.addElement(token);
        
        line = tmpLine.substring(endQuote+1, tmpLine.length()).trim();
      }
      else
      {
        vec.addElement(line.substring(0, firstWhiteSpace));
        // Trimming the rest collapses runs of spaces and tabs, so no empty tokens are produced.
        line = line.substring(firstWhiteSpace, line.length()).trim();
      }
      firstWhiteSpace = getFirstWhite(line);
    }
    
    // The last token has no whitespace after it, so it is handled outside the loop.
    if (line.startsWith(Q))
    {
      String tmpLine = line.substring(1, line.length());
      int endQuote = tmpLine.indexOf(Q);
      
      if (endQuote < 0) return null; //single quote mark
      
      String token = tmpLine.substring(0, endQuote);
      
      vec.addElement(token);
    }
    else
    {
      if (line.length() > 0)
      {
        vec.addElement(line);
      }
    }
    
    // An empty or blank command yields a zero-length array, not null.
    String[] result = new String[vec.size()];
    vec.copyInto(result);
    return result;
  }

  /**
   * Handles only the ExecCmd activation type. Any other type returns null.
   */
  public synchronized BusComponent Activate(BusComponent busComponent, UserInfoCo userInfo) throws BusException 
  {
    String busComponentId = busComponent.getIdentifier();

    Activation activation = busComponent.getActivation();

     if (TYPE.equalsIgnoreCase(activation.getType())) 
     {

      String serviceRef = activation.getServiceReference();

      if (serviceRef == null) {
        throw new BusException("serviceReference not correct cannot use execCmd, check BusComponent Configuration for '" + busComponentId + "'.");
      }

      if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
        Log.message(LOG_PREFIX + "Trying to activate '" + busComponentId + "', serviceref = '" + serviceRef + "'");

      String command;
      try 
      {
        ServiceRefExecCmd sRef = new ServiceRefExecCmd(serviceRef);

        command = sRef.getCommand();
        String[] env = sRef.getEnv();

        // The reply listener is created before substitution because its port goes into the
        // command.
        Synchronize synch = new Synchronize();
        ASMReply asmReply = new ASMReply(synch);
        int asmPort = asmReply.getPort();

        // replace the buscomponent placeholder with the BC name
        int pos = command.indexOf(REPLACE_BUSCOMPONENT);
        // Only the first placeholder is replaced. The id is quoted so parseCommand keeps an id
        // containing spaces as one token. For example, run %BUSC% -p %PORT% with id My BC and port
        // 4000 becomes run "My BC" -p 4000.
        if (pos >= 0)
        {
          int posAfter = pos + REPLACE_BUSCOMPONENT.length();
          command = command.substring(0, pos) + Q + busComponentId + Q + command.substring(posAfter, command.length());
        }

        // replace the Port number with the number of the ASM
        pos = command.indexOf(REPLACE_PORT);
        if (pos >= 0)
        {
          int posAfter = pos + REPLACE_PORT.length();
          command = command.substring(0, pos) + asmPort + command.substring(posAfter, command.length());
        }

        String cmdList;
        
        if (AS400.isAs400())
        {
          cmdList = AS400.adjustCommand(command);
          if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            Log.message(LOG_PREFIX + "Running on AS/400, adjusted startup command to: " + cmdList);
        }
        else
        {
          if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
              Log.message(LOG_PREFIX + "Before removing space: " + command);
          cmdList = AdjustCommand.removeSpaceInBusComponent(command);
          if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
            Log.message(LOG_PREFIX + "After removing space: " + cmdList);
        }
        
        String[] cmds = parseCommand(cmdList);
        
        if (cmds == null) throw new BusException("Backend not started, Command specified not valid '" + cmdList + "', check configuration");
        
        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
        {
          Log.message(LOG_PREFIX + "Command string after replace '" + cmdList + "'");
          for (int i = 0; i < cmds.length; i++)
          {
            Log.message(LOG_PREFIX + "Command -> '" + cmds[i] + "'");
          }
          // A non-null env replaces the whole process environment instead of adding to it.
          if (env == null)
          {
            Log.message(LOG_PREFIX + "No Environment settings specified, using default system settings");
          }
          else
          {
            Log.message(LOG_PREFIX + "Environment settings specified (" + env.length + "), overruling all system settings");
            for (int i = 0; i < env.length; i++)
            {
              Log.message(LOG_PREFIX + "Setting -> '" + env[i] + "'");
            }
          }
        }

        try
        {
          ExecuteCommand execCmd = new ExecuteCommand(cmds, env);
          // The watcher thread posts an "Error, ..." reply if the process exits non-zero. The
          // reply can therefore come from the backend or from the watcher.
          execCmd.startProcess(synch);

          String reply=null;
          // Null means no reply arrived within the timeout.
          reply = synch.getReply(TIMEOUT_FOR_RETRIEVING_ASM_REPLY);
          if (reply == null)
          {
            // On timeout the process is destroyed and the listener closed before throwing.
            execCmd.stopProcess();
            asmReply.close();
            throw new BusException("Backend not started, Did not receive reply before timeout expired");
          }
          else
          {
            // An error reply is thrown with its text as the message.
            if (reply.startsWith("Error"))
            {
              asmReply.close();
              throw new BusException(reply);
            }
          }

          if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
          {
            Log.message(LOG_PREFIX + "Reply from backend:");
            Log.message(reply);
          }
          asmReply.close();
          return new BusComponent(reply);

        }
        catch (Exception ie)
        {
          asmReply.close();
          throw new BusException(ie.getMessage());
        }
      } 
      catch (Exception e) 
      {
        throw new BusException(e.getMessage());
      }

    }

    return null;
  }

  /**
   * Only space and tab separate tokens.
   */
  private int getFirstWhite(String line)
  {
    for (int c = 0; c < line.length(); c++)
    {
      char ch = line.charAt(c);
      if (ch == _SPACE) return c;
      if (ch == _TAB) return c;
    }
    return -1;
  }
  
  /**
   * The process is started in the constructor. The thread only waits for it to exit.
   */
  private static class ExecuteCommand extends Thread
  {
    private String[] m_aCommand;
    private String[] m_saEnv;
    private Runtime m_rt;
    private Process m_ServerProc;
    private StreamGobbler m_errorGobbler;
    private StreamGobbler m_outputGobbler;
    private Synchronize m_sync;
    private String m_ThreadName;

    /**
     * Starts the command in the command-list on the system with enviroment-list.
     * 
     * @param cmdList - Command list which is to be executed
     * @param envList - Environment settings for the process, or null for the system settings
     * @throws Exception
     */
    ExecuteCommand(String[] cmdList, String[] envList) throws Exception
    {
      // The name is applied in run, on the thread itself.
      m_ThreadName = "ExecProc-" + (m_ThreadCounter++);
      m_aCommand = cmdList;
      m_saEnv = envList;

      m_rt = Runtime.getRuntime();

      try 
      {
        //start the backendprocess using the parameters supplied.
        //aCommand specified that command to run is aCommand[0], with command argument aCommand[i]
        m_ServerProc = m_rt.exec(m_aCommand, m_saEnv);

        //make sure the ErrorStream is taken care of.
        m_errorGobbler = new StreamGobbler(m_ServerProc.getErrorStream());

        //make sure that output is recieved of the backend is taken care of
        m_outputGobbler = new StreamGobbler(m_ServerProc.getInputStream());
      } 
      catch (IOException e)
      {
        throw new Exception("IOException: "+e.getMessage()+", while starting '" + cmdList[0]+"'");
      }
    }

    public void run()
    {
      try
      {
        ActivationServiceExecCmd.ExecuteCommand.this.setName(m_ThreadName);
        Log.message(LOG_PREFIX + "Starting dedicated thread for backend process");
 
        //wait for backend process to exit
        int iRC = m_ServerProc.waitFor();
        StringBuffer errorOutput = m_errorGobbler.getGobbledData();
        StringBuffer procOutput = m_outputGobbler.getGobbledData();

        if (iRC != 0)
        {
          //if rc is non zero then an error occured thus kill the backend
          m_sync.putReply("Error, "+errorOutput.toString());

          Log.message(LOG_PREFIX + "Stop backend process");
          m_ServerProc.destroy();
        }

        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
        {
          Log.message(LOG_PREFIX + "Process '" + m_aCommand[0] + "' exited with '" + iRC + "'");
          Log.message(LOG_PREFIX + "Error Output: '" + errorOutput.toString() + "'");
          Log.message(LOG_PREFIX + "proc. Output: '" + procOutput.toString() + "'");
        }
      }
      catch (InterruptedException ie)
      {
        if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
          Log.message(LOG_PREFIX + "Unexpected interrupt during wait for process exit of '" + m_aCommand[0] + "'");
      }
      
      if ((Log.MASK & Log.ACTIVATION) == Log.ACTIVATION)
        Log.message(LOG_PREFIX + "Stopping dedicated thread for backend proc");
    }

    public void startProcess(Synchronize synch)
    {
      // Must be set before start() because run uses it.
      m_sync = synch;       
      start();
    }

    public void stopProcess()
    {
      Log.message(LOG_PREFIX + "Stopping backend process");
      m_ServerProc.destroy();
      // The thread ends by itself once the destroyed process has exited and its output is read
      Log.message(LOG_PREFIX + "Stopping dedicated thread for backend process (" + m_ThreadName + ")");
    }
  }
  /**
   * Reads a stream from construction on. After end of stream it blocks until getGobbledData is
   * called.
   */
  private static class StreamGobbler extends Thread
  {
    InputStream m_is;
    StringBuffer m_sb;
    private boolean m_atEnd = false;
    private final String NEWLINE = System.getProperty("line.separator");

    StreamGobbler(InputStream is) 
    {
      super();
      m_sb = new StringBuffer();
      m_is = is;
      start();
    }

    /**
     * Waits until the reader has reached the end of the stream, then wakes it where it is parked
     * in keepRunning. The returned buffer holds all that the reader appended.
     */
    public synchronized StringBuffer getGobbledData() throws InterruptedException
    {
      // a reader that ended on an error wakes this wait as its thread ends
      while (!m_atEnd && isAlive())
        wait();
      notify();
      return m_sb;
    }

    public void run() 
    {

      InputStreamReader inpStr;
      try 
      {
        inpStr = new InputStreamReader(m_is);
        BufferedReader read = new BufferedReader(inpStr);
        // after the end of the stream, wait until the gobbled data has been collected
        String line = null;
        // At end of stream keepRunning blocks and then returns false, so the null line is never
        // appended.
        while ((line = read.readLine()) != null || keepRunning() )
        {
          m_sb.append(line + NEWLINE);
        }
      }
      catch (IOException ioe)
      {
      }
    }
    /**
     * Always returns false. It marks the end of the stream and blocks the reader until the data is
     * collected.
     */
    synchronized boolean keepRunning()
    {
      m_atEnd = true;
      notify();
      try
      {
        wait();
      }
      catch (InterruptedException ie) { /*ignore*/ }
      return false;
    }
  }

}
