/*
 * Runs the same Java method server behind a window. On opening, the form restores the last
 * component name from a small history file, builds a JamesServerImpl with itself as the callback,
 * and registers business objects. The user chooses a name from the directory drop-down, and Start
 * and Stop switch the component and the enabled buttons. Server output is sent to the
 * executed-methods list or to the messages box. Closing stops the component and the runtime, and
 * dispose saves a non-empty name for next time.
 */
package com.valmeren.java.james;

import com.garrarix.b3.legacydirectory.DirectoryException;
import com.garrarix.b3.legacydirectory.DirectoryToolkit;
import com.garrarix.b3.server.IServerApplicationCallBack;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.runtime.BusProperties;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Animation;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RichEdit;
import com.ms.wfc.ui.ToolTip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class JamesDialog extends Form implements IServerApplicationCallBack
{
  /**
   * A relative path, so it is resolved against the working directory. It holds a single serialized
   * String.
   */
  private static String CFG = "James.history";
  /**
   * m_x and m_y keep the size the designer layout produces and serve as the minimum tracking size,
   * so the window cannot shrink below that layout.
   */
  private int m_x;
  private int m_y;
  private JamesServerImpl m_server;
  /**
   * -1 means no component is running. Start, Stop, close and dispose all test for a value >= 0
   * before they act.
   */
  private int m_serverId = -1;
  /**
   * Reloads the list every time it opens, so components added to the directory show up without a
   * restart.
   */
  private void connectTo_dropDown(Object sender, Event e)
  {
    loadDirectory();
  }
  private void aboutButton_click(Object sender, Event e)
  {
    // If the server could not be built, m_server is null and placeholder text is shown in place of
    // the license details.
    About about = null;
    if (m_server!=null)
    {
      about = new About(m_server.getLicenseExpirationDate(),
                        m_server.getLicenseUser(),
                        m_server.getLicenseHost());
    }
    else
    {
      about = new About("No valid license",
                        "No valid license",
                        "No valid license");
    }
    about.showDialog();
  }

  /**
  * adds JAMES: output to the executed methods list, shows other output in the messages box
  */
  public void output(String message)
  {
    // The "JAMES:" prefix is 6 characters and is cut off. For example, "JAMES: foo()" adds "
    // foo()" and selects that row. Any other message replaces the whole messages text rather than
    // adding to it.
    if (message.startsWith("JAMES:"))
    {
      int row = executedMethodListBox.addItem(message.substring(6));
      executedMethodListBox.setSelectedIndex(row);
    }
    else
    {
      messages.setText(message);
    }
  }

  public JamesDialog()
  {
    initForm();
    this.setCursor(Cursor.WAIT);

    Point size = this.getSize();
    m_x = size.x;
    m_y = size.y;

    // Replaces the fixed animation path set in initForm with a path under the installation
    // directory.
    animation.setFileName(BusProperties.getInstallDir()+File.separator+"resources"+File.separator+
                          "james"+File.separator+"james.avi");
    FileInputStream is = null;
    // A missing, unreadable or wrongly typed history leaves the name box empty because those
    // exceptions are ignored. The finally block also closes the file when the ObjectInputStream
    // constructor throws.
    try
    {
      is = new FileInputStream(CFG);
      ObjectInputStream ois = new ObjectInputStream(is);
      String host = (String) ois.readObject();
      connectTo.setText(host);
      ois.close();
    }
    catch (IOException e) {}
    catch (ClassNotFoundException e) {}
    finally
    {
      if (is != null)
      {
        try { is.close(); } catch (IOException e) {}
      }
    }

    // If construction fails, m_server stays null and the name box and Start are disabled. The
    // About and close handlers check for null for this reason.
    try
    {
      registerSC regSC = new registerSC();
      regSC.readConfigFile();
      m_server = new JamesServerImpl(this, regSC);
      registerBO registerBO = new registerBO();
      registerBO.register(m_server);
    }
    catch (LicenseException e)
    {
      messages.setText("Cannot obtain a valid license: "+e.getMessage());
      connectTo.setEnabled(false);
      startButton.setEnabled(false);
    }
    catch (Exception e)
    {
      messages.setText("Exception: "+e);
      connectTo.setEnabled(false);
      startButton.setEnabled(false);
    }
    this.setCursor(Cursor.DEFAULT);
  }

  private void initForm()
  {
    // Event handlers are bound by method name strings, so the private handler methods must keep
    // the names given here.
    ResourceManager resources = new ResourceManager(this, "JamesDialog");

    //
    // Initialize controls.
    //
    executedMethodListBox.setAnchor(15);
    executedMethodListBox.setLocation(new Point(0, 250));
    executedMethodListBox.setSize(new Point(536, 186));
    executedMethodListBox.setTabIndex(3);
    executedMethodListBox.setTabStop(false);
    executedMethodListBox.setText("executedMethodListBox");
    executedMethodListBox.setUseTabStops(true);

    startButton.setLocation(new Point(112, 64));
    startButton.setSize(new Point(64, 24));
    startButton.setTabIndex(3);
    startButton.setText("&Start");
    startButton.addOnClick(new EventHandler(this, "Start_click"));

    exitButton.setLocation(new Point(272, 64));
    exitButton.setSize(new Point(64, 24));
    exitButton.setTabIndex(4);
    exitButton.setText("Exit");
    exitButton.addOnClick(new EventHandler(this, "Exit_click"));

    //
    // Initialize the form.
    //
    this.setText("Server for Java");
    this.setAutoScaleBaseSize(new Point(5, 13));
    // Makes Escape act as Exit.
    this.setCancelButton(exitButton);
    this.setClientSize(new Point(539, 439));
    this.setIcon((Icon)resources.getObject("this_icon"));
    this.setMaximizeBox(false);
    this.addOnClosed(new EventHandler(this, "JamesDialog_closed"));

    connectTo.setLocation(new Point(64, 24));
    connectTo.setSize(new Point(272, 21));
    connectTo.setTabIndex(1);
    connectTo.setText("");
    connectTo.setSorted(true);
    connectTo.addOnDropDown(new EventHandler(this, "connectTo_dropDown"));

    messages.setAnchor(13);
    messages.setBackColor(Color.CONTROL);
    messages.setFont(Font.DEFAULT_GUI);
    messages.setForeColor(Color.INFOTEXT);
    messages.setLocation(new Point(8, 112));
    messages.setSize(new Point(336, 104));
    messages.setTabIndex(6);
    messages.setText("");
    messages.setReadOnly(true);
    messages.setScrollBars(2);

    label2.setLocation(new Point(16, 24));
    label2.setSize(new Point(48, 16));
    label2.setTabIndex(0);
    label2.setTabStop(false);
    label2.setText("&Name:");

    label3.setLocation(new Point(16, 96));
    label3.setSize(new Point(128, 13));
    label3.setTabIndex(5);
    label3.setTabStop(false);
    label3.setText("&Messages:");

    label4.setLocation(new Point(8, 224));
    label4.setSize(new Point(128, 16));
    label4.setTabIndex(1);
    label4.setTabStop(false);
    label4.setText("&Executed Methods:");

    groupBox1.setAnchor(13);
    groupBox1.setLocation(new Point(184, 8));
    groupBox1.setSize(new Point(352, 224));
    groupBox1.setTabIndex(0);
    groupBox1.setTabStop(false);
    groupBox1.setText("Bus Component");

    toolTip1.setAutoPopDelay(600000000);
    toolTip1.setInitialDelay(400);
    toolTip1.setReshowDelay(40);
    toolTip1.setActivate(true);
    toolTip1.setToolTip(executedMethodListBox, "The methods that have been invoked by James are listed here.");
    toolTip1.setToolTip(startButton, "Start the James Server.\nWhen started, clients can invoke methods that\nare implemented by this James Server.");
    toolTip1.setToolTip(exitButton, "Stop the James Server\nand exit the program.");
    toolTip1.setToolTip(connectTo, "Name of this Bus Component.\nClick the dropdown button to select one or\nenter the name of a component that is present in the Directory Service.");
    toolTip1.setToolTip(messages, "Warnings, Error Messages and Exceptions are displayed here.");
    toolTip1.setToolTip(stopButton, "Stop the James Server.");

    animation.setLocation(new Point(16, 0));
    animation.setSize(new Point(160, 175));
    animation.setTabIndex(2);
    animation.setTabStop(false);
    animation.setText("animation1");
    animation.setFileName("C:\\Program Files\\OpenWorldX\\Connector 2.5 for Java\\resources\\james\\james.avi");
    animation.setTransparent(true);

    label1.setFont(new Font("MS Sans Serif", 11.0f, 2, 700, true, false, false, 1, 0));
    label1.setLocation(new Point(28, 176));
    label1.setSize(new Point(136, 16));
    label1.setTabIndex(6);
    label1.setTabStop(false);
    label1.setText("James");
    label1.setTextAlign(2);

    label5.setFont(new Font("MS Sans Serif", 11.0f, 2, 400, true, false, false, 1, 0));
    label5.setLocation(new Point(8, 192));
    label5.setSize(new Point(176, 16));
    label5.setTabIndex(4);
    label5.setTabStop(false);
    label5.setText("Java Method Execution Server");
    label5.setTextAlign(2);

    // Stop starts disabled and becomes enabled only after a successful start.
    stopButton.setEnabled(false);
    stopButton.setLocation(new Point(192, 64));
    stopButton.setSize(new Point(64, 24));
    stopButton.setTabIndex(2);
    stopButton.setText("S&top");
    stopButton.addOnClick(new EventHandler(this, "stopButton_click"));

    aboutButton.setLocation(new Point(32, 64));
    aboutButton.setSize(new Point(64, 24));
    aboutButton.setTabIndex(7);
    aboutButton.setText("&About");
    aboutButton.addOnClick(new EventHandler(this, "aboutButton_click"));

    //
    // Add controls to the form.
    //
    Control formControls[] = {groupBox1,
                              executedMethodListBox,
                              label5,label1,animation,label4};
    // Top-level controls go on the form, and the buttons, name box and messages box go inside the
    // group box.
    this.setNewControls(formControls);

    Control groupBox1Controls[] = {aboutButton, stopButton,
                                   label2, startButton, label3,messages, connectTo, exitButton};
    groupBox1.setNewControls(groupBox1Controls);
  }

  protected Point getMinTrackSize()
  {
    return new Point(m_x, m_y);
  }

  private void Start_click(Object sender, Event e)
  {
    this.setCursor(Cursor.WAIT);
    messages.setText("");
    executedMethodListBox.removeAll();
    // A negative id means failure: the controls stay as they were and only a message is shown. On
    // success the name is locked and the animation plays until Stop.
    m_serverId = m_server.startComponent(connectTo.getText());
    if (m_serverId >= 0)
    {
      startButton.setEnabled(false);
      stopButton.setEnabled(true);
      connectTo.setEnabled(false);
      animation.setTransparent(true);
      animation.start(-1,0,-1);
    }
    else
    {
      messages.setText("Can not start bus component '"+connectTo.getText()+"' by James.");
    }
    this.setCursor(Cursor.DEFAULT);
  }

  private void stopButton_click(Object sender, Event e)
  {
    // Does nothing when no component is running, and resets the id so that dispose and the close
    // handler will not stop it again.
    if (m_serverId >= 0)
    {
      m_server.stopComponent(m_serverId);
      startButton.setEnabled(true);
      stopButton.setEnabled(false);
      connectTo.setEnabled(true);
      animation.stop();
      m_serverId = -1;
    }
  }

  //Entry point static method
  public static void main(String args[])
  {
    Application.run(new JamesDialog());
  }

  //Called just before form and controls are disposed.
  public void dispose()
  {
    //
    // Free the controls.
    //
    if (m_serverId >= 0)
    {
      // After a normal close the closed handler has already set m_serverId to -1, so this stop
      // runs only when dispose comes first.
      m_server.stopComponent(m_serverId);
    }

    try
    {
      // An empty name is not saved, so the previous history survives. Write errors are ignored.
      if (connectTo.getText().length()>0)
      {
        FileOutputStream os = new FileOutputStream(CFG);
        ObjectOutputStream oos = new ObjectOutputStream(os);
        oos.writeObject(connectTo.getText());
        oos.close();
      }
    }
    catch (IOException e) {}

    super.dispose();
    components.dispose();
  }

  private void Exit_click(Object sender, Event e)
  {
    // Closing raises the closed event, which calls JamesDialog_closed before the form is disposed.
    this.close();
  }

  private void JamesDialog_closed(Object sender, Event e)
  {
    // Stops the component before the runtime. The null check covers a server that failed to
    // construct.
    if (m_server!=null)
    {
      if (m_serverId >= 0)
      {
        m_server.stopComponent(m_serverId);
        animation.stop();
        m_serverId = -1;
      }

      m_server.stopServerRuntime();
    }
  }
  /**
   * Clears the drop-down first, so a DirectoryException leaves it empty and the error text in the
   * messages box. The box is sorted, so the names appear in alphabetical order.
   */
  void loadDirectory()
  {
    this.setCursor(Cursor.WAIT);
    connectTo.removeAll();

    String names[] = {};
    try
    {
      names = DirectoryToolkit.getDefaultToolkit().listAllBusComponentIds();
    }
    catch (DirectoryException e)
    {
      messages.setText("DirectoryException: "+e);
    }
    for (int i=0; i<names.length; i++)
    {
      connectTo.addItem(names[i]);
    }

    this.setCursor(Cursor.DEFAULT);
  }
  /**
  * updates the message box (JAMES: error)
  */
  public void error(String errorMessage)
  {
    // Errors with the "JAMES:" prefix only update the messages box, without the prefix. Any other
    // error also opens a modal stop box titled with the window caption.
    if (errorMessage.startsWith("JAMES:"))
    {
      messages.setText(errorMessage.substring(6));
    }
    else
    {
      messages.setText(errorMessage);
      MessageBox.show(this, errorMessage, this.getText(), MessageBox.ICONSTOP);
    }
  }
  /**
   * Owns the tooltip and is disposed in dispose() after the form.
   */
  Container components = new Container();
  ListBox executedMethodListBox = new ListBox();
  Button startButton = new Button();
  Button exitButton = new Button();
  ComboBox connectTo = new ComboBox();
  RichEdit messages = new RichEdit();
  Label label2 = new Label();
  Label label3 = new Label();
  Label label4 = new Label();
  GroupBox groupBox1 = new GroupBox();
  ToolTip toolTip1 = new ToolTip(components);
  Animation animation = new Animation();
  Label label1 = new Label();
  Label label5 = new Label();
  Button stopButton = new Button();
  Button aboutButton = new Button();
}
