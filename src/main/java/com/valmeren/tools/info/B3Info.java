/*
 * Builds a read-only support dialog that gathers installed product versions, host identity and bus
 * configuration once, while the form is constructed. The constructor first lays out the controls
 * through initForm. It then feeds each candidate component-info class name to AddProductInfo,
 * which appends a formatted block to one shared Rtf builder, and only after all blocks are
 * appended does the RTF go into richEdit1. Machine name, user name, IP address and selected
 * BusProperties values are then copied into read-only edits. Exit disposes the form, Test
 * Directory probes the directory service, and Detailed Information opens a VersionInfo dialog.
 */
package com.valmeren.tools.info;

import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.garrarix.owimpl.b3.oledb.OLEDBServerComponentInfo;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.tools.rtf.Rtf;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.RichEdit;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Properties;

public class B3Info extends Form
{

  Container components = new Container();
  Button buttonOk = new Button();
  Button buttonCollect = new Button();
  Label label1 = new Label();
  GroupBox groupBox2 = new GroupBox();
  GroupBox groupBox3 = new GroupBox();
  Label label28 = new Label();
  Label label19 = new Label();
  Edit editIPAddress = new Edit();
  Label label4 = new Label();
  Label label5 = new Label();
  GroupBox groupBox4 = new GroupBox();
  Edit editUserName = new Edit();
  Edit editMachineName = new Edit();
  Label label27 = new Label();
  Label label26 = new Label();
  Edit editTimeOut = new Edit();
  Label label24 = new Label();
  Edit editLogMask = new Edit();
  Edit editLogFile = new Edit();
  Edit editDirectory = new Edit();
  Button buttonTestDirectory = new Button();
  Label label3 = new Label();
  GroupBox groupBox1 = new GroupBox();
  /**
   * Receives the whole product list as one RTF string in the constructor; it is read-only, so it
   * is never edited afterwards.
   */
  RichEdit richEdit1 = new RichEdit();

  /**
   * Bound by name in initForm. Because buttonOk is also the form's cancel button, cancelling the
   * form runs this same handler.
   */
  private void buttonOk_click(Object source, Event e)
  {
    this.dispose();
  }

  /**
   * The test counts as a success only if getDirectoryService returns without a DirectoryException.
   * The returned service is discarded, and any other exception type escapes the handler.
   */
  private void buttonTestDirectory_click(Object source, Event e)
  {
    DirectoryServiceProvider dprovider = new DirectoryServiceProvider();
    try
    {
      dprovider.getDirectoryService();
      MessageBox.show("Test succeeded, directory is accessible.", "Directory Test", MessageBox.OK);
    }
    catch ( DirectoryException e1 )
    {
      // The exception is appended through string concatenation, so its toString text appears in
      // the message.
      MessageBox.show("Test failed, directory not accessible! - Check your Directory Configuration - " + e1,
        "Directory Test", MessageBox.OK);
    }
  }

  /**
   * initForm must run first: it sets every edit and richEdit1 to "", so calling it later would
   * wipe the values filled in below.
   */
  public B3Info()
  {
    this.initForm();
    // The starting size of 20 matches the body size that AddProductInfo restores after each
    // heading, so all entries share one body style.
    Rtf rtf = new Rtf(Rtf.FONT_MS_SANS_SERIF, 20, Rtf.COLOR_BLACK, false, false);
    
    // Each call silently skips a class that cannot be loaded or instantiated. The list therefore
    // shows only the components present on this system, in this call order.
    AddProductInfo(rtf, "com.garrarix.b3impl.about.AdapterComponentInfo");
    AddProductInfo(rtf, "com.garrarix.b3impl.studio.about.StudioComponentInfo");
    AddProductInfo(rtf, "com.garrarix.owimpl.b3.dotnet.DotNetServerComponentInfo");
    AddProductInfo(rtf, "com.garrarix.owimpl.b3.COM.COMServerComponentInfo");
    AddProductInfo(rtf, "com.garrarix.jdbc.JDBCConnectorComponentInfo");
    AddProductInfo(rtf, "com.garrarix.owimpl.xmlconnector.about.XmlConnectorComponentInfo");
    // Unlike the other components, this class is referenced directly and must report isInstalled
    // before its entry is added. AddProductInfo then creates a second instance of it by name.
    OLEDBServerComponentInfo oledb = new OLEDBServerComponentInfo();
    if (oledb.isInstalled())
    {
      AddProductInfo(rtf, "com.garrarix.owimpl.b3.oledb.OLEDBServerComponentInfo");      
    }
    
    // The RTF is pushed to the control once, after all product blocks have been appended.
    richEdit1.setRTF(rtf.getRtf());

    // Set system information
    editMachineName.setText(SystemInformation.getComputerName());
    // This sets the user name; the machine name above is also the host looked up for the IP
    // address below.
    editUserName.setText(SystemInformation.getUserName());
    try
    {
      // The IP comes from resolving the computer name. On UnknownHostException the edit keeps the
      // empty text set by initForm.
      String ipaddress = InetAddress.getByName(SystemInformation.getComputerName()).getHostAddress();
      editIPAddress.setText(ipaddress);
    }
    catch ( UnknownHostException e )
    {
    }

    // Set configuration information
    Properties p = BusProperties.getProperties();
    // If the URL property is absent, the directory edit keeps its empty text.
    String sUrl = p.getProperty("bus.services.directory.ServerURL");
    if (sUrl != null)
    {
      // The match is case-sensitive. For a URL starting with "ldap" and a Root property of R, the
      // field shows "URL (R)". Other URLs, or a missing Root, show the URL alone.
      if (sUrl.startsWith("ldap"))
      {
        String sRoot = p.getProperty("bus.services.directory.Root");
        if (sRoot != null)
          sUrl += " (" + sRoot + ")";
      }
      editDirectory.setText(sUrl);
    }
    String sLog = p.getProperty("bus.log.file");
    String sMask = p.getProperty("bus.log.mask");
    String sTimeout = p.getProperty("bus.bdf.manager.timeout");
    // The log file, mask and timeout values are copied as they are, with none of the null handling
    // applied to the directory URL.
    editLogFile.setText(sLog);
    editLogMask.setText(sMask);
    editTimeOut.setText(sTimeout);
  }

  /** This method is called by the wizard to initialize the form. */
  private void initForm()
  {
    // The resources looked up under "B3Info" supply the form icon used below.
    IResourceManager resources = new ResourceManager(this, "B3Info");
    buttonOk.setAnchor(0);
    buttonOk.setLocation(new com.ms.wfc.ui.Point(432, 320));
    buttonOk.setSize(new com.ms.wfc.ui.Point(72, 24));
    buttonOk.setTabIndex(3);
    buttonOk.setText("E&xit");
    // EventHandler binds by method name string, so renaming buttonOk_click breaks the binding at
    // run time rather than at compile time.
    buttonOk.addOnClick(new EventHandler(this, "buttonOk_click"));
    this.setText("Adapter Support Information");
    this.setAutoScale(false);
    this.setAutoScaleBaseSize(new com.ms.wfc.ui.Point(5, 13));
    this.setBorderStyle(1);
    // Making Exit the cancel button lets a cancel of the form route through buttonOk_click and
    // dispose the form.
    this.setCancelButton(this.buttonOk);
    this.setClientSize(new com.ms.wfc.ui.Point(512, 352));
    this.setIcon((com.ms.wfc.ui.Icon) resources.getObject("this_icon"));
    this.setMaximizeBox(false);
    buttonCollect.setLocation(new com.ms.wfc.ui.Point(296, 54));
    buttonCollect.setSize(new com.ms.wfc.ui.Point(104, 20));
    buttonCollect.setTabIndex(1);
    buttonCollect.setText("&Detailed Information");
    // Like the Exit button, this handler is bound by name, so it must stay in step with the
    // buttonCollect_click method below.
    buttonCollect.addOnClick(new EventHandler(this, "buttonCollect_click"));
    label1.setLocation(new com.ms.wfc.ui.Point(8, 16));
    label1.setSize(new com.ms.wfc.ui.Point(392, 56));
    label1.setTabIndex(0);
    label1.setTabStop(false);
    label1.setText(
      "Click the \"Detailed Information\" button to collect more information about installed Adapter Suite Products. The information is displayed in an Edit window from where it can be copied and pasted into for example an e-mail.");
    groupBox2.setLocation(new com.ms.wfc.ui.Point(8, 264));
    groupBox2.setSize(new com.ms.wfc.ui.Point(408, 80));
    groupBox2.setTabIndex(2);
    groupBox2.setTabStop(false);
    groupBox2.setText("Detailed Information");
    groupBox3.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    groupBox3.setLocation(new com.ms.wfc.ui.Point(256, 8));
    groupBox3.setSize(new com.ms.wfc.ui.Point(248, 104));
    groupBox3.setTabIndex(0);
    groupBox3.setTabStop(false);
    groupBox3.setText("This System");
    label28.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label28.setLocation(new com.ms.wfc.ui.Point(8, 116));
    label28.setSize(new com.ms.wfc.ui.Point(80, 16));
    label28.setTabIndex(7);
    label28.setTabStop(false);
    label28.setText("Time-Out");
    label19.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label19.setLocation(new com.ms.wfc.ui.Point(8, 52));
    label19.setSize(new com.ms.wfc.ui.Point(88, 16));
    label19.setTabIndex(2);
    label19.setTabStop(false);
    label19.setText("IP Address");
    // Every value edit uses the same pattern: a read-only field with an INACTIVEBORDER background
    // and empty text until the constructor fills it.
    editIPAddress.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editIPAddress.setLocation(new com.ms.wfc.ui.Point(96, 48));
    editIPAddress.setSize(new com.ms.wfc.ui.Point(144, 20));
    editIPAddress.setTabIndex(3);
    editIPAddress.setText("");
    editIPAddress.setReadOnly(true);
    label4.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label4.setLocation(new com.ms.wfc.ui.Point(8, 28));
    label4.setSize(new com.ms.wfc.ui.Point(88, 16));
    label4.setTabIndex(0);
    label4.setTabStop(false);
    label4.setText("Machine Name:");
    label5.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label5.setLocation(new com.ms.wfc.ui.Point(8, 76));
    label5.setSize(new com.ms.wfc.ui.Point(88, 16));
    label5.setTabIndex(4);
    label5.setTabStop(false);
    label5.setText("User Name:");
    groupBox4.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    groupBox4.setLocation(new com.ms.wfc.ui.Point(256, 120));
    groupBox4.setSize(new com.ms.wfc.ui.Point(248, 140));
    groupBox4.setTabIndex(1);
    groupBox4.setTabStop(false);
    groupBox4.setText("Adapter Configuration");
    editUserName.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editUserName.setLocation(new com.ms.wfc.ui.Point(96, 72));
    editUserName.setSize(new com.ms.wfc.ui.Point(144, 20));
    editUserName.setTabIndex(5);
    editUserName.setText("");
    editUserName.setReadOnly(true);
    editMachineName.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editMachineName.setLocation(new com.ms.wfc.ui.Point(96, 24));
    editMachineName.setSize(new com.ms.wfc.ui.Point(144, 20));
    editMachineName.setTabIndex(1);
    editMachineName.setText("");
    editMachineName.setReadOnly(true);
    label27.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label27.setLocation(new com.ms.wfc.ui.Point(8, 92));
    label27.setSize(new com.ms.wfc.ui.Point(80, 16));
    label27.setTabIndex(5);
    label27.setTabStop(false);
    label27.setText("Log Mask:");
    label26.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label26.setLocation(new com.ms.wfc.ui.Point(8, 68));
    label26.setSize(new com.ms.wfc.ui.Point(80, 16));
    label26.setTabIndex(3);
    label26.setTabStop(false);
    label26.setText("Log File:");
    editTimeOut.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editTimeOut.setLocation(new com.ms.wfc.ui.Point(96, 112));
    editTimeOut.setSize(new com.ms.wfc.ui.Point(112, 20));
    editTimeOut.setTabIndex(8);
    editTimeOut.setText("");
    editTimeOut.setReadOnly(true);
    label24.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label24.setLocation(new com.ms.wfc.ui.Point(8, 44));
    label24.setSize(new com.ms.wfc.ui.Point(80, 16));
    label24.setTabIndex(1);
    label24.setTabStop(false);
    label24.setText("Directory:");
    editLogMask.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editLogMask.setLocation(new com.ms.wfc.ui.Point(96, 88));
    editLogMask.setSize(new com.ms.wfc.ui.Point(144, 20));
    editLogMask.setTabIndex(6);
    editLogMask.setText("");
    editLogMask.setReadOnly(true);
    editLogFile.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editLogFile.setLocation(new com.ms.wfc.ui.Point(96, 64));
    editLogFile.setSize(new com.ms.wfc.ui.Point(144, 20));
    editLogFile.setTabIndex(4);
    editLogFile.setText("");
    editLogFile.setReadOnly(true);
    editDirectory.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
    editDirectory.setLocation(new com.ms.wfc.ui.Point(96, 40));
    editDirectory.setSize(new com.ms.wfc.ui.Point(144, 20));
    editDirectory.setTabIndex(2);
    editDirectory.setText("");
    editDirectory.setReadOnly(true);
    // The Test Directory button gets its own smaller font so that it fits its 19-pixel height.
    buttonTestDirectory.setFont(
      new com.ms.wfc.ui.Font("MS Sans Serif", 6F, 8, 400, false, false, false, 1, 0));
    buttonTestDirectory.setLocation(new com.ms.wfc.ui.Point(160, 14));
    buttonTestDirectory.setSize(new com.ms.wfc.ui.Point(80, 19));
    buttonTestDirectory.setTabIndex(0);
    buttonTestDirectory.setText("&Test Directory");
    buttonTestDirectory.addOnClick(new EventHandler(this, "buttonTestDirectory_click"));
    label3.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    label3.setLocation(new com.ms.wfc.ui.Point(216, 114));
    label3.setSize(new com.ms.wfc.ui.Point(24, 16));
    label3.setTabIndex(9);
    label3.setTabStop(false);
    // This label sits just right of the time-out edit, at the same height, and gives the unit for
    // the value shown there.
    label3.setText("ms.");
    groupBox1.setLocation(new com.ms.wfc.ui.Point(8, 8));
    groupBox1.setSize(new com.ms.wfc.ui.Point(240, 252));
    groupBox1.setTabIndex(4);
    groupBox1.setTabStop(false);
    groupBox1.setText("Installed Adapter Suite Products");
    richEdit1.setFont(com.ms.wfc.ui.Font.DEFAULT_GUI);
    richEdit1.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
    richEdit1.setLocation(new com.ms.wfc.ui.Point(8, 22));
    richEdit1.setSize(new com.ms.wfc.ui.Point(224, 220));
    richEdit1.setTabIndex(0);
    richEdit1.setText("");
    richEdit1.setReadOnly(true);
    richEdit1.setScrollBars(2);
    // These calls build the parent-child tree: each group box receives the controls listed for it,
    // and the locations set above for those controls place them inside that box.
    this.setNewControls(new Control[] { groupBox1, buttonOk, groupBox4, groupBox3, groupBox2 });
    groupBox2.setNewControls(new Control[] { buttonCollect, label1 });
    groupBox3.setNewControls(new Control[] { editMachineName, label4, label5, editUserName, editIPAddress, label19 });
    groupBox4.setNewControls(
      new Control[] { buttonTestDirectory, label3, editTimeOut, editLogMask, editLogFile, editDirectory, label24, label26, label27, label28 });
    groupBox1.setNewControls(new Control[] { richEdit1 });
  }

  /**
   * Runs the dialog on its own; all of its data is gathered during construction, before showDialog
   * is called.
   */
  public static void main(String args[])
  {
    (new B3Info()).showDialog();
  }

  /**
   * Creates the component reflectively, which requires a no-argument constructor and the
   * IInstallationComponentInfo type. Throwable is caught, so a missing class, a linkage error or a
   * failed cast all just add nothing.
   */
  private static void AddProductInfo(Rtf rtf, String qualifiedClassName)
  {
    Class cls = null;
    IInstallationComponentInfo installationComponentInfo;

    try
    {
      cls = Class.forName(qualifiedClassName);
      installationComponentInfo = (IInstallationComponentInfo)cls.newInstance();
    }
    catch ( Throwable t )
    {
      return;
    }

    // These getters run outside the try block, so an exception thrown by a component here
    // propagates to the constructor.
    String version = installationComponentInfo.getVersion();
    String patchLevel = installationComponentInfo.getPatchLevel();
    String componentName = installationComponentInfo.getComponentName();

    // Writes the heading as bold, size 24 and blue, then resets to black, plain and size 20. This
    // reset leaves the property lines and the next block in body style, and the final empty line
    // separates one block from the next.
    rtf.setBold();
    rtf.setFontSize(24);
    rtf.setFontColor(Rtf.COLOR_BLUE); 
    rtf.addTextNewLine(componentName);
    rtf.setFontColor(Rtf.COLOR_BLACK); 
    rtf.setPlain();
    rtf.setFontSize(20);
    rtf.addPropertyValue("Version", version);
    rtf.addPropertyValue("Patch Level", patchLevel);
    rtf.addTextNewLine("");
  }

  /**
   * VersionInfo gathers its report in its own constructor, so the details reflect the moment of
   * this click.
   */
  private void buttonCollect_click(Object source, Event e)
  {
    (new VersionInfo()).showDialog();
  }

}
