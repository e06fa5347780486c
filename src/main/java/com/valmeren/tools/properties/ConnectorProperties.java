/*
 * Loads a connector's bus properties file into a four-tab WFC dialog, lets the user edit it, and
 * writes it back as key=value lines. The constructor picks a per-user file under the Windows
 * directory (or the user's home) if it exists, falls back to a shared file, or creates and seeds
 * the shared one. openFile, loadProperties and properties2dialog fill the controls from the file.
 * Text and check events call isChanged, which re-reads the file and compares it with the controls
 * to enable Apply. Apply, OK, Cancel and switching files run checkConsistency and then
 * writeDialogToFile, which overwrites the active file. The Initializing flag keeps events raised
 * while the constructor fills controls from prompting or validating.
 */
package com.valmeren.tools.properties;

import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.io.File;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Properties;

/**
 * The form is its own controller: the field typeBusPropertyFile decides which file every read and
 * write targets, and Initializing separates programmatic updates from user edits.
 */
public class ConnectorProperties extends Form {

    /**
     * Set by isChanged to the path of the active file just before it re-reads that file for
     * comparison.
     */
    String loadedPropertiesFile = null;
    boolean changedProperties = false;
    /**
     * Server URL as loaded by properties2dialog; selectComponent compares the current URL text
     * against it to detect a directory change made in this session.
     */
    String busServicesDirectoryServerURLSave;
    /**
     * Used in the user-specific file name and in the "Modified by" header line that
     * writeDialogToFile writes.
     */
    String userName = System.getProperty("user.name");
    /**
     * Base folder for both properties files; when the windir property is absent the user's home
     * directory is used instead.
     */
    String winDir = System.getProperty("com.ms.windir", System.getProperty("user.home"));

    /**
     * Both names are built once in the constructor and stay fixed for the life of the form.
     */
    String userFileName = null;
    String genericFileName = null;
    /**
     * True until the constructor finishes; while set, isChanged reports no change, busPropertyFile
     * returns at once, and EditBackend_textChanged skips its directory lookup, so filling controls
     * from a file has no side effects.
     */
    boolean Initializing = true;

    /**
     * Existence flags for the two files; the constructor sets them and busPropertyFile refreshes
     * them before deciding whether to offer creation or copying.
     */
    boolean userFile = false;
    boolean genericFile = false;

    /**
     * Values for typeBusPropertyFile; NOFILE makes isChanged report no change and leaves
     * writeDialogToFile without an output stream.
     */
    private static final int PROPERTY_FILE_TYPE_NOFILE = 0;
    private static final int PROPERTY_FILE_TYPE_USERFILE = 1;
    private static final int PROPERTY_FILE_TYPE_GENERICFILE = 2;

    /**
     * Selects the file that openFile loads, isChanged compares against and writeDialogToFile
     * overwrites.
     */
    int typeBusPropertyFile = PROPERTY_FILE_TYPE_NOFILE;

    /**
     * bRememberedLogMask is true while "Some" logging is selected; leaving that choice copies the
     * mask into sRememberedLogMask so returning to "Some" restores it.
     */
    boolean bRememberedLogMask = false;
    String sRememberedLogMask = new String("");


    /**
     * Shared empty string used with equals() to test empty text fields and as the default for
     * absent keys.
     */
    private static String EMPTYSTRING = new String("");

    /**
     * Exact class names written for bus.services.directory.Directory; properties2dialog maps them
     * back to the LDAP and File buttons with case-sensitive equals.
     */
    private static String DIRECTORY_LDAP = new String("com.valmeren.services.directory.ldap.LDAPDirectory");
    private static String DIRECTORY_FILE = new String("com.valmeren.services.directory.file.FileDirectory");
    /**
     * Protocol values written for bus.default.protocol and matched case-sensitively on load, so
     * "MQSeries" must keep its capitalization.
     */
    private static String NETWORK_SOCKET = new String("socket");
    private static String NETWORK_MSMQ = new String("msmq");
    private static String NETWORK_MQSERIES = new String("MQSeries");
    /**
     * Log masks for the Disable and Full choices; the full mask parses to 2147483647, the largest
     * int.
     */
    private static String LOGGING_NO = new String("0x0");
    private static String LOGGING_FULL = new String("0x7fffffff");

    /**
     * Character code compared against each char in WriteString to find backslashes to double.
     */
    private static int BACKSLASH = 92;

    /**
     * Container that owns the tooltip; dispose releases it together with the form.
     */
    Container components = new Container();
    TabControl tabControl1=new TabControl();
    TabPage tabGeneral=new TabPage();
    TabPage tabLogging=new TabPage();
    Edit EditMaxReaders=new Edit();
    Label label7=new Label();
    TabPage tabAdvanced=new TabPage();
    GroupBox groupBox1=new GroupBox();
    Edit EditbusPropertyFile=new Edit();
    RadioButton radiobuttonGenericBusdoc=new RadioButton();
    RadioButton radiobuttonUserSpecificBusdoc=new RadioButton();
    Edit EditIterator=new Edit();
    Label label1=new Label();
    Edit EditBackend=new Edit();
    Label label2=new Label();
    Label label5=new Label();
    Button ButtonBrowseComponentDefaultBackend=new Button();
    Edit EditTimeout=new Edit();
    Label label4=new Label();
    RadioButton radiobuttonDirectoryLDAP=new RadioButton();
    TabPage tabDirectory=new TabPage();
    Label label10=new Label();
    Edit EditDirectoryURL=new Edit();
    Button ButtonBrowseComponentClient=new Button();
    Edit EditNoParserThreads=new Edit();
    Edit EditDirectoryRoot=new Edit();
    Label label15=new Label();
    Label label9=new Label();
    RadioButton radiobuttonLoggingDisabled=new RadioButton();
    RadioButton radiobuttonLoggingSpecify=new RadioButton();
    Edit editLogFile=new Edit();
    RadioButton radiobuttonLoggingFull=new RadioButton();
    RadioButton radiobuttonDirectoryFILE=new RadioButton();
    Edit EditComponent=new Edit();
    Button ButtonApply=new Button();
    Button ButtonCancel=new Button();
    Button ButtonOK=new Button();
    Button ButtonHelp=new Button();
    Label label3=new Label();
    RadioButton radiobuttonNetworkSockets=new RadioButton();
    RadioButton radiobuttonNetworkMSMQ=new RadioButton();
    RadioButton radiobuttonNetworkIBMMQSeries=new RadioButton();
    Button buttonSpecifySome=new Button();
    Edit EditLogMask=new Edit();
    Label label11=new Label();
    Label label16=new Label();
    /**
     * The tooltip registers with components, which is why dispose must dispose that container too.
     */
    com.ms.wfc.ui.ToolTip toolTip1=new com.ms.wfc.ui.ToolTip(components);
    Label label12=new Label();
    Button button1=new Button();
    /**
     * Log-file picker used by button1_click; its filter and title are set at the end of initForm.
     */
    com.ms.wfc.ui.SaveFileDialog saveFileDialog1=new com.ms.wfc.ui.SaveFileDialog();
    CheckBox checkBoxLoggingPerProcess=new CheckBox();

    /*  Return true if all manditory fields are filled properly.
     *  Otherwise return false.
     */
    private boolean checkConsistency() {
        // A log file name is needed for both "Some" and "Full" logging; only the Disable choice
        // lets it stay empty.
        if (!radiobuttonLoggingDisabled.getChecked() && editLogFile.getText().equals(EMPTYSTRING)) {
            MessageBox.show("Please specify a log file name", "No log file name", MessageBox.OK | MessageBox.ICONEXCLAMATION);
            return false;
        }
        // The checks run in this order and stop at the first failure, so the user sees at most one
        // message and the directory lookup runs only after the local fields pass.
        if (!checkDirectory()) {
            return false;
        }
        // Contacts the directory service when a client component is set, so this check can be slow
        // or fail when the directory is unreachable.
        if (!checkClientBusComponent()) {
            return false;
        }
        return true;
    }


    /**
     * Only warns when the text does not parse as an int; the field keeps its text and focus moves
     * on, and the parsed number is not used, so writeDialogToFile repeats the check before saving.
     */
    private void EditIterator_leave(Object sender, com.ms.wfc.core.Event e)
    {
        Integer number = new Integer(0);
        try {
            number = new Integer (Integer.parseInt( EditIterator.getText()));
        }
        catch(NumberFormatException nfe) {
            MessageBox.show("Please enter a numeric value for Iterator size (1 - 2147483647)",
                            "Wrong value in numeric field",MessageBox.OK | MessageBox.ICONEXCLAMATION);
        }
    }


    /**
     * Fires whenever focus leaves the URL field, whether or not the text changed, as long as
     * either component field holds text.
     */
    private void EditDirectoryURL_leave(Object sender, com.ms.wfc.core.Event e)
    {
        // Has component(s) been configured?
        String configuredBackend = EditBackend.getText();
        String configuredClient = EditComponent.getText();
        // Component identifiers are resolved through the directory, so a different directory may
        // not contain them.
        if (configuredBackend.length() != 0 || configuredClient.length() != 0) {
            // Brief message box for this directory configuration change
            MessageBox.show("You have configured a Default Backend and/or a Client Buscomponent,\n" +
                            "Changing your Directory configuration can make these BusComponent definitions " +
                            "unaccessible", "Warning on changing your Directory");
        }
    }


  /**
   * Copies each known key into its control and sets the radio buttons; called from loadProperties
   * after a successful load, and since setting text and checks fires handlers, it depends on
   * Initializing or on isChanged matching the file just read.
   */
  private void properties2dialog(Properties properties) {
    EditIterator.setText(properties.getProperty("bus.bdf.iterator.size"));
    EditTimeout.setText(properties.getProperty("bus.bdf.manager.timeout"));
    EditBackend.setText(properties.getProperty("bus.default.backend"));
    EditComponent.setText(properties.getProperty("bus.component"));

    String myDirectory = null;

    myDirectory = properties.getProperty("bus.services.directory.Directory");
    // A missing key leaves both directory buttons as they were; an unknown class name unchecks
    // both, which writeDialogToFile then writes back as an empty value.
    if (myDirectory != null) {
      if (myDirectory.equals(DIRECTORY_LDAP))
        radiobuttonDirectoryLDAP.setChecked(true);
      else if (myDirectory.equals(DIRECTORY_FILE))
        radiobuttonDirectoryFILE.setChecked(true);
      else {
        radiobuttonDirectoryLDAP.setChecked(false);
        radiobuttonDirectoryFILE.setChecked(false);
      }
    }
    // The URL is captured after it is shown so the saved value matches the field text exactly.
    EditDirectoryURL.setText(properties.getProperty("bus.services.directory.ServerURL"));
    EditDirectoryRoot.setText(properties.getProperty("bus.services.directory.Root"));
    busServicesDirectoryServerURLSave = EditDirectoryURL.getText();

    editLogFile.setText(properties.getProperty("bus.log.file"));
    // Any case of "true" checks the box; a missing key or any other value clears it.
    String sLogProc = properties.getProperty("bus.log.proc");
    if ((sLogProc != null) && (sLogProc.equalsIgnoreCase("true")))
    {
        checkBoxLoggingPerProcess.setChecked(true);
    }
    else 
    {
        checkBoxLoggingPerProcess.setChecked(false);
    }

    // The remembered mask is cleared before the logging radio is set, so the "Some" handler, which
    // restores a non-empty remembered mask, cannot overwrite the mask just loaded with one from a
    // previous file.
    bRememberedLogMask = false;
    sRememberedLogMask = "";
    int localLogMask = 0;
    try {    
        // A missing mask key reads as "0", which parses as octal zero and selects Disable.
        String sLogMask = properties.getProperty("bus.log.mask", "0");
        // A "0x" prefix is read as hex, anything else as octal: "0x1f" gives 31 and "17" gives 15.
        // A value that does not parse, or a hex value above 7fffffff that overflows int, falls
        // into the catch and becomes 0.
        if(sLogMask.startsWith("0x"))
        {
            localLogMask = Integer.parseInt(sLogMask.substring(2), 16);
        }
        else
        {
            // Octal mode
            localLogMask = Integer.parseInt(sLogMask, 8);
        }
    } 
    catch(Exception exc) 
    { 
        localLogMask = 0;
    }
    // The mask is always shown in lowercase hex with a "0x" prefix, e.g. octal "17" is shown as
    // "0xf".
    EditLogMask.setText("0x" + Integer.toHexString(localLogMask));

    // Compares the parsed number with the two fixed masks to choose the radio; checking a button
    // fires its handler, which rewrites EditLogMask with the same value for Disable and Full and
    // enables the matching controls.
    if ( (localLogMask == Integer.parseInt(LOGGING_NO.substring(2),16)))
    {
        radiobuttonLoggingDisabled.setChecked(true);
    }
    else if (localLogMask == Integer.parseInt(LOGGING_FULL.substring(2),16))
    {
        radiobuttonLoggingFull.setChecked(true);
    }
    else {
        radiobuttonLoggingSpecify.setChecked(true);
    }

    // All three protocol buttons are cleared first, so a missing or unknown protocol key leaves
    // none selected.
    radiobuttonNetworkSockets.setChecked(false);
    radiobuttonNetworkIBMMQSeries.setChecked(false);
    radiobuttonNetworkMSMQ.setChecked(false);

    String networkProtocol = null;
    networkProtocol = properties.getProperty("bus.default.protocol");
    if (networkProtocol != null) {
      if (networkProtocol.equals(NETWORK_SOCKET))
        radiobuttonNetworkSockets.setChecked(true);
      else if (networkProtocol.equals(NETWORK_MQSERIES))
        radiobuttonNetworkIBMMQSeries.setChecked(true);
      else if (networkProtocol.equals(NETWORK_MSMQ))
        radiobuttonNetworkMSMQ.setChecked(true);
    }
    // Reader and parser-thread counts are shown as raw text; no numeric check is made on them here
    // or when saving.
    EditMaxReaders.setText(properties.getProperty("bus.connection.max.readers"));
    EditNoParserThreads.setText(properties.getProperty("bus.num.xml.parse.threads"));

    /* Return to Default action (disable apply button) */
    ButtonApply.setEnabled(false);
  }



    /**
     * Result is ignored; checkClientBusComponent only shows a warning when the identifier cannot
     * be found or checked.
     */
    private void EditComponent_leave(Object sender, com.ms.wfc.core.Event e)
    {
        checkClientBusComponent();
    }


    /**
     * Saves only when checkConsistency passes; writeDialogToFile then re-checks the numeric fields
     * and disables Apply on success.
     */
    private void ButtonApply_click(Object sender, com.ms.wfc.core.Event e)
    {
        if (checkConsistency()) {
            writeDialogToFile();
        } 
    }

    /**
     * The event fires both when the button becomes checked and when it becomes unchecked, so the
     * body runs only on checking.
     */
    private void radiobuttonLoggingFull_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if ( radiobuttonLoggingFull.getChecked() ) {
            // remember the mask set for logging some
            if (bRememberedLogMask)
            {
                sRememberedLogMask = EditLogMask.getText();
                bRememberedLogMask = false;
            }

            // set buttons, checkboxes and log mask properly ...
            buttonSpecifySome.setEnabled(false);
            checkBoxLoggingPerProcess.setEnabled(true);
            editLogFile.setEnabled(true);
            editLogFile.setBackColor(com.ms.wfc.ui.Color.WHITE);
            // Setting the mask text fires edit_textChanged, which updates the Apply button.
            EditLogMask.setText(LOGGING_FULL);
        }

    }

    /**
     * Shared by the directory and protocol buttons; it only refreshes Apply, since their values
     * are read directly when writing and comparing.
     */
    private void radioButton_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        ButtonApply.setEnabled(isChanged());
    }

    /**
     * Builds the control tree, positions, tab order, tooltips and event bindings; the constructor
     * calls it before anything is loaded, so every handler is wired by the time the first file is
     * read.
     */
    private void initForm() {
        final String resourceClassName="ConnectorProperties";
        // Looks up resources under the class name, used here only for the form icon.
        IResourceManager resources=new ResourceManager(this, resourceClassName);
        this.setText("Adapter Configuration");
        this.setAutoScale(false);
        this.setAutoScaleBaseSize(new Point(5,13));
        this.setBorderStyle(1);
        this.setClientSize(new Point(439,327));
        this.setIcon((Icon)(resources.getObject("this_icon")));
        this.setMaximizeBox(false);
        tabControl1.setLocation(new Point(8,80));
        tabControl1.setSize(new Point(424,208));
        tabControl1.setTabIndex(3);
        tabControl1.setText("tabControl1");
        tabControl1.setSelectedIndex(0);
        tabGeneral.setBackColor(com.ms.wfc.ui.Color.CONTROL);
        tabGeneral.setLocation(new Point(4,25));
        tabGeneral.setSize(new Point(416,179));
        tabGeneral.setTabIndex(0);
        tabGeneral.setText("  General  ");
        tabLogging.setLocation(new Point(4,25));
        tabLogging.setSize(new Point(416,179));
        tabLogging.setTabIndex(2);
        tabLogging.setText("  Logging  ");
        EditMaxReaders.setLocation(new Point(152,96));
        EditMaxReaders.setSize(new Point(104,20));
        EditMaxReaders.setTabIndex(5);
        EditMaxReaders.setText("");
        // Handlers are bound by method name strings, so renaming any handler method requires
        // updating the matching string here.
        EditMaxReaders.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        label7.setLocation(new Point(8,146));
        label7.setSize(new Point(144,20));
        label7.setTabIndex(6);
        label7.setTabStop(false);
        label7.setText("Number of parser &threads:");
        tabAdvanced.setLocation(new Point(4,25));
        tabAdvanced.setSize(new Point(416,179));
        tabAdvanced.setTabIndex(3);
        tabAdvanced.setText("  Advanced  ");
        groupBox1.setLocation(new Point(8,8));
        groupBox1.setSize(new Point(424,64));
        groupBox1.setTabIndex(0);
        groupBox1.setTabStop(false);
        groupBox1.setText("Properties File");
        // Read-only display of the active file path; openFile and the constructor replace the
        // placeholder text.
        EditbusPropertyFile.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
        EditbusPropertyFile.setLocation(new Point(144,24));
        EditbusPropertyFile.setSize(new Point(256,20));
        EditbusPropertyFile.setTabIndex(0);
        EditbusPropertyFile.setText("- No Properties File found -");
        EditbusPropertyFile.setReadOnly(true);
        radiobuttonGenericBusdoc.setLocation(new Point(16,40));
        radiobuttonGenericBusdoc.setSize(new Point(128,16));
        radiobuttonGenericBusdoc.setTabIndex(2);
        radiobuttonGenericBusdoc.setText("&Generic/system");
        // Only the generic button has a handler; choosing the user-specific button reaches
        // busPropertyFile through this handler when the generic button becomes unchecked.
        radiobuttonGenericBusdoc.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radiobuttonGenericBusdoc_checkedChanged"));
        radiobuttonUserSpecificBusdoc.setLocation(new Point(16,16));
        radiobuttonUserSpecificBusdoc.setSize(new Point(128,16));
        radiobuttonUserSpecificBusdoc.setTabIndex(1);
        radiobuttonUserSpecificBusdoc.setText("&User Specific");
        EditIterator.setLocation(new Point(152,24));
        EditIterator.setSize(new Point(104,20));
        EditIterator.setTabIndex(1);
        EditIterator.setText("");
        EditIterator.setAcceptsReturn(false);
        // Leave validates the number; textChanged refreshes Apply on every keystroke.
        EditIterator.addOnLeave(new com.ms.wfc.core.EventHandler(this, "EditIterator_leave"));
        EditIterator.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        label1.setLocation(new Point(8,26));
        label1.setSize(new Point(136,16));
        label1.setTabIndex(0);
        label1.setTabStop(false);
        label1.setText("Iterator &size:");
        EditBackend.setLocation(new Point(152,120));
        EditBackend.setSize(new Point(224,20));
        EditBackend.setTabIndex(8);
        EditBackend.setText("");
        EditBackend.addOnLeave(new com.ms.wfc.core.EventHandler(this, "EditBackend_leave"));
        // The backend field has its own text handler, which also runs the activation check against
        // the directory.
        EditBackend.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "EditBackend_textChanged"));
        label2.setLocation(new Point(8,122));
        label2.setSize(new Point(136,16));
        label2.setTabIndex(7);
        label2.setTabStop(false);
        label2.setText("Default &Backend:");
        label5.setLocation(new Point(8,8));
        label5.setSize(new Point(144,32));
        label5.setTabIndex(0);
        label5.setTabStop(false);
        label5.setText("Network protocol for anonymous clients:");
        ButtonBrowseComponentDefaultBackend.setLocation(new Point(384,119));
        ButtonBrowseComponentDefaultBackend.setSize(new Point(24,24));
        ButtonBrowseComponentDefaultBackend.setTabIndex(9);
        ButtonBrowseComponentDefaultBackend.setText("...");
        ButtonBrowseComponentDefaultBackend.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonBrowseComponentDefaultBackend_click"));
        EditTimeout.setLocation(new Point(152,56));
        EditTimeout.setSize(new Point(104,20));
        EditTimeout.setTabIndex(3);
        EditTimeout.setText("");
        EditTimeout.addOnLeave(new com.ms.wfc.core.EventHandler(this, "EditTimeout_leave"));
        EditTimeout.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        label4.setLocation(new Point(8,58));
        label4.setSize(new Point(136,16));
        label4.setTabIndex(2);
        label4.setTabStop(false);
        label4.setText("&Timeout (ms):");
        radiobuttonDirectoryLDAP.setLocation(new Point(152,24));
        radiobuttonDirectoryLDAP.setSize(new Point(80,16));
        radiobuttonDirectoryLDAP.setTabIndex(1);
        radiobuttonDirectoryLDAP.setText("&LDAP");
        radiobuttonDirectoryLDAP.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radioButton_checkedChanged"));
        tabDirectory.setLocation(new Point(4,25));
        tabDirectory.setSize(new Point(416,179));
        tabDirectory.setTabIndex(1);
        tabDirectory.setText("  Directory Service  ");
        label10.setLocation(new Point(8,82));
        label10.setSize(new Point(136,23));
        label10.setTabIndex(3);
        label10.setTabStop(false);
        label10.setText("&Server URL:");
        EditDirectoryURL.setLocation(new Point(152,80));
        EditDirectoryURL.setSize(new Point(224,20));
        EditDirectoryURL.setTabIndex(4);
        EditDirectoryURL.setText("");
        EditDirectoryURL.addOnLeave(new com.ms.wfc.core.EventHandler(this, "EditDirectoryURL_leave"));
        EditDirectoryURL.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        ButtonBrowseComponentClient.setLocation(new Point(384,88));
        ButtonBrowseComponentClient.setSize(new Point(24,24));
        ButtonBrowseComponentClient.setTabIndex(6);
        ButtonBrowseComponentClient.setText("...");
        ButtonBrowseComponentClient.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonBrowseComponentClient_click"));
        EditNoParserThreads.setLocation(new Point(152,144));
        EditNoParserThreads.setSize(new Point(104,20));
        EditNoParserThreads.setTabIndex(7);
        EditNoParserThreads.setText("");
        EditNoParserThreads.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        EditDirectoryRoot.setLocation(new Point(152,112));
        EditDirectoryRoot.setSize(new Point(224,20));
        EditDirectoryRoot.setTabIndex(6);
        EditDirectoryRoot.setText("");
        EditDirectoryRoot.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        label15.setLocation(new Point(8,114));
        label15.setSize(new Point(136,23));
        label15.setTabIndex(5);
        label15.setTabStop(false);
        label15.setText("Server &Root:");
        label9.setLocation(new Point(8,24));
        label9.setSize(new Point(136,23));
        label9.setTabIndex(0);
        label9.setTabStop(false);
        label9.setText("Type:");
        radiobuttonLoggingDisabled.setLocation(new Point(152,24));
        radiobuttonLoggingDisabled.setSize(new Point(88,16));
        radiobuttonLoggingDisabled.setTabIndex(1);
        radiobuttonLoggingDisabled.setText("&Disable");
        radiobuttonLoggingDisabled.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radiobuttonLoggingDisabled_checkedChanged"));
        radiobuttonLoggingSpecify.setLocation(new Point(152,48));
        radiobuttonLoggingSpecify.setSize(new Point(88,16));
        radiobuttonLoggingSpecify.setTabIndex(2);
        radiobuttonLoggingSpecify.setText("&Some");
        radiobuttonLoggingSpecify.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radiobuttonLoggingSpecify_checkedChanged"));
        editLogFile.setLocation(new Point(152,104));
        editLogFile.setSize(new Point(224,20));
        editLogFile.setTabIndex(6);
        editLogFile.setText("");
        editLogFile.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        radiobuttonLoggingFull.setLocation(new Point(152,72));
        radiobuttonLoggingFull.setSize(new Point(88,16));
        radiobuttonLoggingFull.setTabIndex(4);
        radiobuttonLoggingFull.setText("&Full");
        radiobuttonLoggingFull.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radiobuttonLoggingFull_checkedChanged"));
        radiobuttonDirectoryFILE.setLocation(new Point(152,48));
        radiobuttonDirectoryFILE.setSize(new Point(80,16));
        radiobuttonDirectoryFILE.setTabIndex(2);
        radiobuttonDirectoryFILE.setText("&File");
        radiobuttonDirectoryFILE.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radioButton_checkedChanged"));
        EditComponent.setLocation(new Point(152,88));
        EditComponent.setSize(new Point(224,20));
        EditComponent.setTabIndex(5);
        EditComponent.setText("");
        EditComponent.addOnLeave(new com.ms.wfc.core.EventHandler(this, "EditComponent_leave"));
        EditComponent.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        ButtonApply.setEnabled(false);
        ButtonApply.setLocation(new Point(296,296));
        ButtonApply.setSize(new Point(64,24));
        ButtonApply.setTabIndex(4);
        ButtonApply.setText("&Apply");
        ButtonApply.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonApply_click"));
        ButtonCancel.setLocation(new Point(224,296));
        ButtonCancel.setSize(new Point(64,24));
        ButtonCancel.setTabIndex(2);
        ButtonCancel.setText("Cancel");
        ButtonCancel.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonCancel_click"));
        ButtonOK.setLocation(new Point(152,296));
        ButtonOK.setSize(new Point(64,24));
        ButtonOK.setTabIndex(1);
        ButtonOK.setText("OK");
        ButtonOK.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonOK_click"));
        ButtonHelp.setLocation(new Point(368,296));
        ButtonHelp.setSize(new Point(64,24));
        ButtonHelp.setTabIndex(5);
        ButtonHelp.setText("&Help");
        ButtonHelp.addOnClick(new com.ms.wfc.core.EventHandler(this, "ButtonHelp_click"));
        label3.setLocation(new Point(8,96));
        label3.setSize(new Point(136,20));
        label3.setTabIndex(4);
        label3.setTabStop(false);
        label3.setText("Maximum &Readers:");
        radiobuttonNetworkSockets.setLocation(new Point(152,8));
        radiobuttonNetworkSockets.setSize(new Point(136,16));
        radiobuttonNetworkSockets.setTabIndex(1);
        radiobuttonNetworkSockets.setText("&Sockets");
        radiobuttonNetworkSockets.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radioButton_checkedChanged"));
        radiobuttonNetworkMSMQ.setLocation(new Point(152,56));
        radiobuttonNetworkMSMQ.setSize(new Point(136,16));
        radiobuttonNetworkMSMQ.setTabIndex(3);
        radiobuttonNetworkMSMQ.setText("&Microsoft MQ");
        radiobuttonNetworkMSMQ.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radioButton_checkedChanged"));
        radiobuttonNetworkIBMMQSeries.setLocation(new Point(152,32));
        radiobuttonNetworkIBMMQSeries.setSize(new Point(136,16));
        radiobuttonNetworkIBMMQSeries.setTabIndex(2);
        radiobuttonNetworkIBMMQSeries.setText("&IBM MQ Series");
        radiobuttonNetworkIBMMQSeries.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "radioButton_checkedChanged"));
        buttonSpecifySome.setLocation(new Point(240,44));
        buttonSpecifySome.setSize(new Point(72,24));
        buttonSpecifySome.setTabIndex(3);
        buttonSpecifySome.setText("S&pecify ...");
        buttonSpecifySome.addOnClick(new com.ms.wfc.core.EventHandler(this, "buttonSpecifySome_click"));
        EditLogMask.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
        EditLogMask.setForeColor(com.ms.wfc.ui.Color.WINDOWTEXT);
        EditLogMask.setLocation(new Point(312,152));
        EditLogMask.setSize(new Point(88,20));
        EditLogMask.setTabIndex(8);
        // The mask field stays hidden; the logging handlers and the categories dialog set it, and
        // its text is what gets saved as bus.log.mask.
        EditLogMask.setText("EditLogMask");
        EditLogMask.setVisible(false);
        EditLogMask.addOnTextChanged(new com.ms.wfc.core.EventHandler(this, "edit_textChanged"));
        label11.setLocation(new Point(8,104));
        label11.setSize(new Point(64,24));
        label11.setTabIndex(5);
        label11.setTabStop(false);
        label11.setText("&Log File:");
        label16.setLocation(new Point(8,24));
        label16.setSize(new Point(88,16));
        label16.setTabIndex(0);
        label16.setTabStop(false);
        label16.setText("Settings:");
        toolTip1.setActivate(true);
        toolTip1.setToolTip(tabGeneral,"General connector settings");
        toolTip1.setToolTip(tabLogging,"Log settings for your connector");
        toolTip1.setToolTip(EditMaxReaders,"Maximum readers");
        toolTip1.setToolTip(tabAdvanced,"Advanced connector settings");
        toolTip1.setToolTip(EditIterator,"Iterator size");
        toolTip1.setToolTip(EditBackend,"Default backend for Managers (Not working in combination with Activation)");
        toolTip1.setToolTip(label5,"Specify network protocol");
        toolTip1.setToolTip(ButtonBrowseComponentDefaultBackend,"Start Component Selector for Default Backend");
        toolTip1.setToolTip(EditTimeout,"Client timeout (milliseconds)");
        toolTip1.setToolTip(radiobuttonDirectoryLDAP,"Use LDAP server");
        toolTip1.setToolTip(tabDirectory,"Directory settings");
        toolTip1.setToolTip(EditDirectoryURL,"Location of the directory");
        toolTip1.setToolTip(ButtonBrowseComponentClient,"Start Component Selector for Client Component");
        toolTip1.setToolTip(EditNoParserThreads,"Number of parser threads");
        toolTip1.setToolTip(EditDirectoryRoot,"Directory root");
        toolTip1.setToolTip(label9,"Type of directory");
        toolTip1.setToolTip(editLogFile,"Location and name of the logfile");
        toolTip1.setToolTip(radiobuttonDirectoryFILE,"Use file");
        toolTip1.setToolTip(EditComponent,"Name of your client component (if not working anonymous)");
        toolTip1.setToolTip(ButtonApply,"Save the changes");
        toolTip1.setToolTip(ButtonCancel,"Exit");
        toolTip1.setToolTip(ButtonOK,"Save and exit");
        toolTip1.setToolTip(ButtonHelp,"Help");
        toolTip1.setToolTip(radiobuttonNetworkSockets,"Socket connection");
        toolTip1.setToolTip(radiobuttonNetworkMSMQ,"Microsoft Message Queue");
        toolTip1.setToolTip(radiobuttonNetworkIBMMQSeries,"IBM MQ Series");
        toolTip1.setToolTip(buttonSpecifySome,"Specify your log settings");
        toolTip1.setToolTip(EditLogMask,"Log Mask");
        toolTip1.setToolTip(checkBoxLoggingPerProcess,"Enable Logging Per Process");
        label12.setLocation(new Point(8,90));
        label12.setSize(new Point(136,16));
        label12.setTabIndex(4);
        label12.setTabStop(false);
        label12.setText("&Client BusComponent:");
        button1.setLocation(new Point(384,104));
        button1.setSize(new Point(24,24));
        button1.setTabIndex(7);
        button1.setText("...");
        button1.addOnClick(new com.ms.wfc.core.EventHandler(this, "button1_click"));
        saveFileDialog1.setFilter("log files|*.log|All files|*.*");
        saveFileDialog1.setTitle("Choose logfile");
        // Picking an existing log file is accepted without an overwrite question, since the chosen
        // name is only stored, not written.
        saveFileDialog1.setOverwritePrompt(false);
        checkBoxLoggingPerProcess.setLocation(new Point(152,130));
        checkBoxLoggingPerProcess.setSize(new Point(152,23));
        checkBoxLoggingPerProcess.setTabIndex(9);
        checkBoxLoggingPerProcess.setText("Per Process");
        checkBoxLoggingPerProcess.addOnCheckedChanged(new com.ms.wfc.core.EventHandler(this, "checkBoxLoggingPerProcess_checkedChanged"));
        // Controls are attached container by container: form, tab control, each tab page and the
        // group box.
        this.setNewControls(new Control[] {
            groupBox1,
            tabControl1,
            ButtonOK,
            ButtonCancel,
            ButtonApply,
            ButtonHelp});
        tabControl1.setNewControls(new Control[] {
            tabGeneral,
            tabDirectory,
            tabLogging,
            tabAdvanced});
        tabGeneral.setNewControls(new Control[] {
            label1,
            EditIterator,
            label4,
            EditTimeout,
            label12,
            EditComponent,
            ButtonBrowseComponentClient,
            label2,
            EditBackend,
            ButtonBrowseComponentDefaultBackend});
        tabLogging.setNewControls(new Control[] {
            checkBoxLoggingPerProcess,
            editLogFile,
            radiobuttonLoggingSpecify,
            label16,
            radiobuttonLoggingDisabled,
            radiobuttonLoggingFull,
            buttonSpecifySome,
            label11,
            button1,
            EditLogMask});
        tabAdvanced.setNewControls(new Control[] {
            label5,
            radiobuttonNetworkSockets,
            radiobuttonNetworkIBMMQSeries,
            radiobuttonNetworkMSMQ,
            label3,
            EditMaxReaders,
            label7,
            EditNoParserThreads});
        groupBox1.setNewControls(new Control[] {
            EditbusPropertyFile,
            radiobuttonGenericBusdoc,
            radiobuttonUserSpecificBusdoc});
        tabDirectory.setNewControls(new Control[] {
            label9,
            radiobuttonDirectoryLDAP,
            radiobuttonDirectoryFILE,
            label10,
            EditDirectoryURL,
            label15,
            EditDirectoryRoot});
    }

    /**
     * Opens the component picker and returns the chosen component name, or null when the user
     * cancels or the directory cannot be reached.
     */
    private String selectComponent () {
        // Warn when the directory settings were changed during this session,
        // since the ComponentSelector may still use the old settings.
        String currentBusServicesDirectoryServerURL = EditDirectoryURL.getText() ;
        // A warning only; the picker still opens after it.
        if (busServicesDirectoryServerURLSave != null &&
            currentBusServicesDirectoryServerURL != null &&
            !busServicesDirectoryServerURLSave.equals(currentBusServicesDirectoryServerURL)) {
            MessageBox.show("You have changed the directory settings during this session with the Adapter Configuration tool,\n\r" +
                            "probably the old directory settings are used.\n\r" +
                            "Restart this tool to use the new Directory settings",
                            "Directory Warning", MessageBox.OK | MessageBox.ICONINFORMATION);
        }

        // Wait cursor while the picker connects to the directory; it is reset before each return
        // path handled here.
        this.setCursor(Cursor.WAIT);

        try {
            // Constructing the picker can throw DirectoryException, which is caught below along
            // with failures from showDialog.
            ComponentSelector cs = new ComponentSelector();
            int result=cs.showDialog();
            if(result==DialogResult.OK) {
                this.setCursor(Cursor.DEFAULT);
                return cs.getComponentName();
             }
            // Cancelled - operation aborted
            else {
                this.setCursor(Cursor.DEFAULT);
            }
        }
        catch (DirectoryException e) {
            // The message asks for a restart because the directory settings are read when the
            // picker is built.
            MessageBox.show(("Can not access directory.\n\n" +
                             "Specify your Directory Service settings, close and start again."), 
                            "Can't start ComponentSelector", MessageBox.OK | MessageBox.ICONSTOP);
        }
        // nothing selected
        this.setCursor(Cursor.DEFAULT);

        // Reached on cancel and on a directory error.
        return null;
    }


    /**
     * Returns true for an empty field or an identifier the directory resolves; false when it is
     * missing or the directory cannot be opened.
     */
    private boolean checkClientBusComponent() {
        boolean ok = false;
        String componentId = EditComponent.getText();
        if (componentId.length()>0) {
            try {
                // Getting the directory service and retrieving the component are in separate try
                // blocks so the two failures get different messages.
                Directory directory = (new DirectoryServiceProvider()).getDirectoryService();
                try {

                    // Only the absence of an exception matters; the retrieved component is not
                    // used.
                    BusComponent bc = directory.retrieveBusComponent(componentId);
                    ok = true;
                }
                catch (DirectoryException e) {
                    MessageBox.show("The configured client buscomponent with identifier '"+componentId+
                                    "' \n\rdoes not exist in the directory","Adapter Configuration",MessageBox.OK | MessageBox.ICONEXCLAMATION);

                }
            }
            catch (DirectoryException e) {
                MessageBox.show("Client buscomponent identifier can not be checked, Directory not accessible",
                                "Adapter Configuration",MessageBox.OK | MessageBox.ICONEXCLAMATION);
            }
        }
        else {
            // An empty client component is allowed.
            ok = true;
        }
        return ok;
    }


    // The main entry point for the application.
    // Parameters:
    // args - The command line arguments
    public static void main(String args[]) {
        // Runs the WFC message loop with this form as the main window until it closes.
        Application.run(new ConnectorProperties());
    }


    /**
     * Switches the active file after the user toggles the file radio buttons; shiftPressed true
     * means the user-specific file, false the generic one. Pending edits to the current file are
     * offered for saving first, then the target file is opened, or created empty or as a copy of
     * the other file.
     */
    private void busPropertyFile(boolean shiftPressed) {
        // Ignores the check changes the constructor makes while choosing the initial file.
        if (Initializing) return;
        // Existence is re-checked each time since files can be created here or outside the tool.
        userFile = File.exists(userFileName);
        genericFile = File.exists(genericFileName);

        // Still compares against the previously active file, since typeBusPropertyFile has not
        // changed yet; answering Yes saves there only if checkConsistency passes.
        if (isChanged()) {
            if (typeBusPropertyFile == PROPERTY_FILE_TYPE_USERFILE) {
                int result=MessageBox.show("You made changes, would you like to save them to your user bus.properties file ?","Save",MessageBox.YESNO);
                if(result==DialogResult.YES && checkConsistency()) writeDialogToFile();
            }
            else if (typeBusPropertyFile == PROPERTY_FILE_TYPE_GENERICFILE) {
                int result=MessageBox.show("You made changes, would you like to save them to the generic bus.properties file ?","Save",MessageBox.YESNO);
                if(result==DialogResult.YES && checkConsistency()) writeDialogToFile();
            }
        }
        try {
            // User-specific target: open it if it exists, otherwise offer to create it.
            if (shiftPressed){
                if(!userFile) {
                    int result=MessageBox.show("Would you like to make a user specific bus.properties file ?",
                                               "File not found",MessageBox.YESNO);
                    if(result==DialogResult.YES){
                        boolean boolResult;
                        boolean createFromOld=false;
                        // A copy is offered only when the generic file exists; otherwise an empty
                        // file is created.
                        if(genericFile){
                            result=MessageBox.show("Would you like to make it a copy of the generic bus.properties file ?","New File",MessageBox.YESNO);
                            if(result==DialogResult.YES) createFromOld=true;
                        }
                        if(createFromOld){
                            boolResult=copyFile(genericFileName,userFileName);
                        }
                        else{
                            boolResult=createFile(userFileName);
                        }
                        // The type switches only when the file was created; on failure the
                        // previous type stays active.
                        if(boolResult){
                            typeBusPropertyFile = PROPERTY_FILE_TYPE_USERFILE;
                            openFile();
                        }
                    }
                    else {
                        // On declining, the generic button is checked again; its handler then
                        // calls this method with false and reopens the generic file.
                        if(genericFile){
                            radiobuttonGenericBusdoc.setChecked(true);
                            radiobuttonGenericBusdoc.focus();
                        }
                    }
                }
                else {
                    typeBusPropertyFile = PROPERTY_FILE_TYPE_USERFILE;
                    openFile();
                }
            }
            else{
                // Generic target: same flow as above with the two files swapped.
                if(!genericFile) {
                    int result=MessageBox.show("Would you like to make a generic/system bus.properties file ?","File not found",MessageBox.YESNO);
                    if(result==DialogResult.YES){
                        boolean boolResult;
                        boolean createFromOld=false;
                        if(userFile){
                            result=MessageBox.show("Would you like to make it a copy of your personal bus.properties file ?","New File",MessageBox.YESNO);
                            if(result==DialogResult.YES) createFromOld=true;
                        }
                        if(createFromOld){
                            boolResult=copyFile(userFileName,genericFileName);
                        }
                        else{
                            boolResult=createFile(genericFileName);
                        }
                        if(boolResult){
                            typeBusPropertyFile = PROPERTY_FILE_TYPE_GENERICFILE;
                            openFile();
                        }
                    }
                    else {
                        // Checking the user button unchecks the generic one, which runs this
                        // method again with true and reopens the user file.
                        if(userFile){
                            radiobuttonUserSpecificBusdoc.setChecked(true);
                            radiobuttonUserSpecificBusdoc.focus();
                        }
                    }
                }
                else {
                    typeBusPropertyFile = PROPERTY_FILE_TYPE_GENERICFILE;
                    openFile();
                }
            }
        }
        catch (Exception e) {
            // Catches anything thrown while prompting, creating or opening and reports it without
            // changing the selection.
            MessageBox.show(e.toString(), "Can't open Properties", MessageBox.OK | MessageBox.ICONSTOP);
        };

    }

    private void ButtonHelp_click(Object sender, com.ms.wfc.core.Event e)
    {
        // Chooses the help page by the tab's visible caption, so these strings must match the
        // padded captions set in initForm exactly.
        String sTabPageText = tabControl1.getSelectedTab().getText();

        if (sTabPageText != null)
        {
            // Show the appropriate help page
            if (sTabPageText.equals("  General  "))
                HtmlHelp.show(this, "OWAdapter", "AdapterConfiguration/GeneralSettings.htm");
            else if (sTabPageText.equals("  Logging  "))
                HtmlHelp.show(this, "OWAdapter", "AdapterConfiguration/LogSettings.htm");
            else if (sTabPageText.equals("  Directory Service  "))
                HtmlHelp.show(this, "OWAdapter", "AdapterConfiguration/DirectorySettings.htm");
            else if (sTabPageText.equals("  Advanced  "))
                HtmlHelp.show(this, "OWAdapter", "AdapterConfiguration/AdvancedSettings.htm");
        }

        return;
    }


    /**
     * Mirrors the Full handler: remembers a "Some" mask, then disables the log file, per-process
     * box and Specify button and sets the mask to zero.
     */
    private void radiobuttonLoggingDisabled_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if ( radiobuttonLoggingDisabled.getChecked() )
        {
            // remember the mask set for logging some
            if (bRememberedLogMask)
            {
                sRememberedLogMask = EditLogMask.getText();
                bRememberedLogMask = false;
            }

            // set buttons, checkboxes and log mask properly ...
            buttonSpecifySome.setEnabled(false);
            // The log file text is kept but greyed out, so re-enabling logging shows the previous
            // name.
            editLogFile.setEnabled(false);
            checkBoxLoggingPerProcess.setEnabled(false);
            editLogFile.setBackColor(com.ms.wfc.ui.Color.INACTIVEBORDER);
            EditLogMask.setText(LOGGING_NO);
        }
    }

    /**
     * Enables the log file and Specify button and restores any mask remembered when the user last
     * left this choice.
     */
    private void radiobuttonLoggingSpecify_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if ( radiobuttonLoggingSpecify.getChecked() )
        {
            // set buttons, checkboxes properly ...
            buttonSpecifySome.setEnabled(true);
            editLogFile.setEnabled(true);
            checkBoxLoggingPerProcess.setEnabled(true);
            editLogFile.setBackColor(com.ms.wfc.ui.Color.WHITE);

            // First make sure a previously reused mask is taken.
            // This is why the next statement is executed before setting
            // bRememberedLogMask to true. Otherwise EditLogMask's value
            // is remembered in the above radioLoggingFull click event handler
            if (!sRememberedLogMask.equals(EMPTYSTRING))
            {
                EditLogMask.setText(sRememberedLogMask);
            }
            // From here on, switching to Full or Disable will save the mask currently shown.
            bRememberedLogMask = true;
        }
    }

    /**
     * Writes one line in a form Properties.load reads back with its backslashes intact. Each
     * backslash is doubled because load treats a single one as an escape, so a log file
     * "C:\logs\bus.log" is stored as "C:\\logs\\bus.log". Each char goes out as one byte through
     * write(int), and every line ends in CR LF (13, 10). Errors are passed on to the caller as a
     * RuntimeException.
     */
    private void WriteString(FileOutputStream file,String str){
        try {

            for(int i=0;i<str.length(); i++){
                char d = str.charAt(i);
                // The char is compared with the int constant, so only that one character is
                // doubled.
                if (d == BACKSLASH) {
                    file.write(d);
                    file.write(d);
                }
                else {
                    file.write(d);
                }
            }
            file.write(13);
            file.write(10);
        }
        catch (Exception e) {
            throw new RuntimeException(e.toString());
        };
    }

    /**
     * Validates the iterator size and timeout, then overwrites the active file with every dialog
     * value and returns true; on an invalid number or any write error it shows a message and
     * returns false without touching Apply.
     */
    public boolean writeDialogToFile() {
        Integer number;

        // Only parseability is checked: "250" passes, while "" or "25a" stops the save before the
        // file is opened.
        try {
            number = new Integer(0);
            number = new Integer (Integer.parseInt( EditIterator.getText()));
        }
        catch(NumberFormatException nfe) {
            MessageBox.show("Please enter a numeric value for Iterator size. (1 - 2147483647)",
                            "Wrong value in numeric field",MessageBox.OK | MessageBox.ICONEXCLAMATION);
            return false;
        }

        try {
            number = new Integer(0);
            number = new Integer (Integer.parseInt( EditTimeout.getText()));
        }
        catch(NumberFormatException nfe) {
            MessageBox.show("Please enter a numeric value for Timeout. (1 - 2147483647)",
                            "Wrong value in numeric field",MessageBox.OK | MessageBox.ICONEXCLAMATION);
            return false;
        }

        // Opening with FileOutputStream truncates the file, so every save rebuilds it from the
        // dialog and only the keys written below remain.
        FileOutputStream outStream=null;
        try {
            // With the NOFILE type no stream is opened; the first WriteString then fails and the
            // catch below reports it.
            if(typeBusPropertyFile == PROPERTY_FILE_TYPE_GENERICFILE) {
                outStream=new FileOutputStream(genericFileName);
            }
            else if(typeBusPropertyFile == PROPERTY_FILE_TYPE_USERFILE) {
                outStream=new FileOutputStream(userFileName);
            }

            WriteString(outStream,"# Modified by : "+userName);
            // Date.toString starts with a three-letter weekday and a space, so characters 4 to 19
            // keep month, day and time, e.g. "Mmm dd hh:mm:ss".
            WriteString(outStream,"# Modify date : "+((new Date()).toString().substring(4,19)));
            WriteString(outStream," ");
            // Bracketed section lines are read back by Properties.load as ordinary keys, which
            // none of the lookups in this class use.
            WriteString(outStream,"[General settings]");
            WriteString(outStream,"bus.bdf.iterator.size"+"="+EditIterator.getText());
            WriteString(outStream,"bus.bdf.manager.timeout"+"="+EditTimeout.getText());
            WriteString(outStream,"bus.default.backend"+"="+EditBackend.getText());
            WriteString(outStream,"bus.component"+"="+EditComponent.getText());
            WriteString(outStream," ");
            WriteString(outStream,"[Directory settings]");
            // With neither directory button checked the key is written with an empty value.
            if(radiobuttonDirectoryLDAP.getChecked())
                WriteString(outStream,"bus.services.directory.Directory"+"="+DIRECTORY_LDAP);
            else if(radiobuttonDirectoryFILE.getChecked())
                WriteString(outStream,"bus.services.directory.Directory"+"="+DIRECTORY_FILE);
            else WriteString(outStream,"bus.services.directory.Directory"+"=");
            WriteString(outStream,"bus.services.directory.ServerURL"+"="+EditDirectoryURL.getText());
            WriteString(outStream,"bus.services.directory.Root"+"="+EditDirectoryRoot.getText());
            WriteString(outStream," ");
            WriteString(outStream,"[Log settings]");
            WriteString(outStream,"bus.log.file"+"="+editLogFile.getText());
            WriteString(outStream,"bus.log.mask"+"="+EditLogMask.getText());
            // Written as lowercase true or false, which properties2dialog and isChanged read
            // case-insensitively.
            if (checkBoxLoggingPerProcess.getChecked()) 
			{
				WriteString(outStream,"bus.log.proc"+"=true");
            }
			else 
			{
				WriteString(outStream,"bus.log.proc"+"=false");
            }
            WriteString(outStream," ");
            WriteString(outStream,"[Advanced settings]");
            // An empty protocol value is written when no network button is checked; isChanged
            // reads a missing key the same way.
            if(radiobuttonNetworkSockets.getChecked())
                WriteString(outStream,"bus.default.protocol"+"="+NETWORK_SOCKET);
            else if(radiobuttonNetworkIBMMQSeries.getChecked())
                WriteString(outStream,"bus.default.protocol"+"="+NETWORK_MQSERIES);
            else if(radiobuttonNetworkMSMQ.getChecked())
                WriteString(outStream,"bus.default.protocol"+"="+NETWORK_MSMQ);
            else WriteString(outStream,"bus.default.protocol"+"=");
            WriteString(outStream,"bus.connection.max.readers"+"="+EditMaxReaders.getText());
            WriteString(outStream,"bus.num.xml.parse.threads"+"="+EditNoParserThreads.getText());
            // Always written with this fixed factory class; the dialog has no control for it.
            WriteString(outStream,"bus.services.guid.GuidFactory"+"=com.valmeren.services.guid.standard.NearEnoughGuidFactory");
            // Apply is disabled only after every line was written without an exception.
            ButtonApply.setEnabled(false);
            return true;
        }
        catch (Exception e) {
            MessageBox.show(e.toString(), "Can't write Properties", MessageBox.OK | MessageBox.ICONSTOP);
            return false;
        }
        finally {
            // The stream is closed on every path, including after a write error.
            try { if (outStream != null) outStream.close(); } catch (IOException e) {}
        }
    }

    /**
     * Shows the active file's path and loads it into the dialog; does nothing when no file type is
     * set.
     */
    private void openFile() {
        try {
            if (typeBusPropertyFile == PROPERTY_FILE_TYPE_USERFILE) 
            {
                EditbusPropertyFile.setText(userFileName);
                loadProperties(userFileName);
                return;
            }
            if(typeBusPropertyFile == PROPERTY_FILE_TYPE_GENERICFILE) 
            {
                EditbusPropertyFile.setText(genericFileName);
                loadProperties(genericFileName);
                return;
            }
        }
        catch (Exception e) {
            // Load errors are handled inside loadProperties, so this catches only failures outside
            // it.
            MessageBox.show(e.toString(), "Can't open/create file", MessageBox.OK | MessageBox.ICONSTOP);
        };
    }


    // Copy the source file contents to the destination file.
    private boolean copyFile(String sourceFile, String destinationFile) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try{
            int b;
            in = new FileInputStream(sourceFile);
            out = new FileOutputStream(destinationFile);
            // Copies one byte at a time until read returns -1 at end of file; any exception
            // returns false, and the destination may already exist, partly written.
            do {
                b=in.read();
                if(b!=-1) out.write(b);
            }while(b!=-1);
        }catch(Exception e){return false;}
        finally{
            try{ if(in!=null) in.close(); }catch(IOException e){}
            try{ if(out!=null) out.close(); }catch(IOException e){}
        }
        return true;
    }


    /**
     * Warns when the default backend component has activation configured; silent when the
     * component cannot be retrieved or has no activation.
     */
    private void checkBusComponentIdOnActivation(String defaultBackendId)
    {
        try {
            Directory directory = (new DirectoryServiceProvider()).getDirectoryService();
            BusComponent bc = directory.retrieveBusComponent(defaultBackendId);
            // A null result means there is nothing to check.
            if (bc == null) return;

            // throws AttributeNotSpecifiedException when no activation is configured
            bc.getActivation();
            // Reached only when getActivation returned without throwing, i.e. activation is
            // configured.
            MessageBox.show( 
                "'" + EditBackend.getText() + "' is a BusComponent with activation enabled.\n\r" +
                "This only works in combination with a default usersession Configured in the BusComponent.", 
                "BusComponent Error",
                MessageBox.OK | MessageBox.ICONEXCLAMATION);
            return;
        }
        catch(DirectoryException dirExc)
        {
            // component could not be retrieved, nothing to check
        }
        catch(AttributeNotSpecifiedException AttrNSpecExc)
        {
            // no activation configured
        }
        return; 

    }


    /**
     * Re-reads the active file from disk on every call and compares each key with its control;
     * returns true at the first difference. Called on every keystroke and check change, so each
     * edit costs one file read.
     */
    public boolean isChanged() {
        // During construction every comparison is skipped and no change is reported.
        if (Initializing) return false;

        Properties props = new Properties();
        FileInputStream fis=null;

        // Do nothing if no bus properties file found
        if (typeBusPropertyFile == PROPERTY_FILE_TYPE_NOFILE) 
            return false;
        
        // Determine which file is loaded
        if (typeBusPropertyFile == PROPERTY_FILE_TYPE_GENERICFILE)
            loadedPropertiesFile = genericFileName;
        else if (typeBusPropertyFile == PROPERTY_FILE_TYPE_USERFILE)
            loadedPropertiesFile = userFileName;

        // Do nothing if no bus properties file found
        if ( !File.exists(loadedPropertiesFile) ) 
            return false;
        
        // If the read fails, a message is shown and the comparisons run against empty properties,
        // so any non-empty field reports a change.
        try {
             fis = new FileInputStream(loadedPropertiesFile);
             props.load(fis);
            fis.close();
        } catch (IOException exc) {
            MessageBox.show(exc.toString(), "Can't Load Properties", MessageBox.OK | MessageBox.ICONSTOP);
        };

        // From now on only compare and return result
        String sProp, sEdit;
        sProp = props.getProperty("bus.bdf.iterator.size");
        sEdit = EditIterator.getText();
        // A missing key and an empty field count as equal: key absent and field "" means
        // unchanged, key "250" with field "25" means changed.
        if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
            return true;

        sProp = props.getProperty("bus.bdf.manager.timeout");
        sEdit = EditTimeout.getText();
        if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) )) 
            return true;

        sProp = props.getProperty("bus.default.backend");
        sEdit = EditBackend.getText();
        if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) )) 
            return true;

        // Same null-equals-empty rule as the other fields, written out with an explicit branch.
        if ( props.getProperty("bus.component") != null) {
            if ( !EditComponent.getText().equals(props.getProperty("bus.component")))
                return true;
        }
        else {
            if ( !EditComponent.getText().equals(EMPTYSTRING))
                return true;        
        }

        // With the empty default, sProp is never null here, so all the comparisons below always
        // run.
        sProp = props.getProperty("bus.services.directory.Directory", EMPTYSTRING);

        // A missing directory key reads as empty, as written when no directory button is checked.
        if ( (sProp != null) ) {
            // Only the checked button is compared; with neither checked, the directory type is not
            // compared at all.
            if (radiobuttonDirectoryLDAP.getChecked() 
                && !sProp.equals(DIRECTORY_LDAP) ) 
                    return true;
            if (radiobuttonDirectoryFILE.getChecked() 
                && !sProp.equals(DIRECTORY_FILE) ) 
                    return true;

            sProp = props.getProperty("bus.services.directory.ServerURL");
            sEdit = EditDirectoryURL.getText();
            if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                return true;         

            sProp = props.getProperty("bus.services.directory.Root");
            sEdit = EditDirectoryRoot.getText();
            if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                return true;
        
            sProp = props.getProperty("bus.log.file");
            sEdit = editLogFile.getText();
            if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                return true;

            // An absent mask key compares as "0x0", matching what properties2dialog shows for it.
            sProp = props.getProperty("bus.log.mask", LOGGING_NO);
            sEdit = EditLogMask.getText();
            if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                return true;

            sProp = props.getProperty("bus.log.proc");
            // True when the file's value and the checkbox differ: file "true" with the box
            // unchecked gives !true == false, which is true.
            if ( !( (sProp != null) && (sProp.equalsIgnoreCase("true"))) == checkBoxLoggingPerProcess.getChecked() )
            {
                return true;
            }

            // Same empty-default rule as the directory key; with no protocol button checked, the
            // protocol is not compared.
            sProp = props.getProperty("bus.default.protocol", EMPTYSTRING);

            // A missing protocol key reads as empty, as written when no network button is checked.
            if ( (sProp != null) ) {
                if (radiobuttonNetworkSockets.getChecked() 
                    && !sProp.equals(NETWORK_SOCKET) ) 
                        return true;
                if (radiobuttonNetworkIBMMQSeries.getChecked() 
                    && !sProp.equals(NETWORK_MQSERIES) ) 
                        return true;
                if (radiobuttonNetworkMSMQ.getChecked() 
                    && !sProp.equals(NETWORK_MSMQ) ) 
                        return true;

                sProp = props.getProperty("bus.connection.max.readers");
                sEdit = EditMaxReaders.getText();
                if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                    return true;

                sProp = props.getProperty("bus.num.xml.parse.threads");
                sEdit = EditNoParserThreads.getText();
                if ( !sEdit.equals(sProp) && !(sProp == null && sEdit.equals(EMPTYSTRING) ) ) 
                    return true;

            }
            else {
                return true;
            }
        }
        else {
            return true;
        }

        // Every compared key matched its control.
        return false;
    }


    /**
     * Shared text handler; enables Apply exactly when the controls differ from the file on disk.
     */
    private void edit_textChanged(Object sender, com.ms.wfc.core.Event e) {
        ButtonApply.setEnabled(isChanged());
    }


    /**
     * Builds the form, chooses the initial file (user file first, then generic, else a newly
     * created generic one), loads it, and only then clears Initializing so later edits are
     * tracked.
     */
    public ConnectorProperties() {
        initForm();

        // File initial states
        userFileName = winDir+java.io.File.separator+userName+"_bus.properties";
        // The user file is "<user name>_bus.properties" and the generic file "bus.properties",
        // both in the same folder.
        genericFileName = winDir+java.io.File.separator+"bus.properties";
        // check for the existence
        userFile = File.exists(userFileName);
        genericFile = File.exists(genericFileName);
        // and prefer user spec. version
        if (userFile) {
            // The type is set before openFile because openFile chooses the path from it; the radio
            // is checked afterwards, while Initializing still makes busPropertyFile ignore it.
            typeBusPropertyFile = PROPERTY_FILE_TYPE_USERFILE;
            openFile();
            radiobuttonUserSpecificBusdoc.setChecked(true);
        }
        // otherwise search for generic version
        else if (genericFile) {
            typeBusPropertyFile = PROPERTY_FILE_TYPE_GENERICFILE;
            openFile();
            radiobuttonGenericBusdoc.setChecked(true);
        }
        // No bus property file found at all
        else {

            // No file exists: an empty generic file is created and filled with defaults.
            MessageBox.show("No generic or specific bus.properties file found, creating a generic one.","Error finding properties",MessageBox.OK | MessageBox.ICONINFORMATION);
            // The result is not checked; if creation fails, writeDialogToFile below reports the
            // error when it tries to open the same path.
            createFile(genericFileName);
            typeBusPropertyFile = PROPERTY_FILE_TYPE_GENERICFILE;
            EditbusPropertyFile.setText(genericFileName);
            radiobuttonGenericBusdoc.setChecked(true);
            // Seed values: iterator size 250, timeout 60000 ms, logging disabled (which sets the
            // mask to the zero mask).
            EditIterator.setText("250");
            EditTimeout.setText("60000");
            radiobuttonLoggingDisabled.setChecked(true);
            // Written without checkConsistency, so the new file is saved even though the directory
            // URL is still empty; Initializing is cleared right after this branch.
            writeDialogToFile();
        }

        // Form creation and initialisation complete
        Initializing = false;
    }


    /**
     * Same warning-only check as the iterator field; the text is kept and saving re-validates it.
     */
    private void EditTimeout_leave(Object sender, com.ms.wfc.core.Event e)
    {

        Integer number;
        number = new Integer(0);
        try {
            number = new Integer (Integer.parseInt( EditTimeout.getText()));
        }
        catch(NumberFormatException nfe) {
            MessageBox.show("Please enter a numeric value for Timeout. (1 - 2147483647)",
                            "Wrong value in numeric field",MessageBox.OK | MessageBox.ICONEXCLAMATION);
        }
    }


    /**
     * Warns when a non-empty backend identifier is unknown or the directory cannot be reached;
     * returns nothing and blocks nothing.
     */
    private void EditBackend_leave(Object sender, com.ms.wfc.core.Event e)
    {
        String componentId = EditBackend.getText();
        if (componentId.length()>0) {
            try {
                Directory directory = (new DirectoryServiceProvider()).getDirectoryService();
                try {
                    BusComponent bc = directory.retrieveBusComponent(componentId);
                }
                catch (DirectoryException esub) {
                    MessageBox.show("BusComponent identifier '"+componentId+"' configured as default backend \n\r" +
                                    "does not exist in the directory",
                                    "BusCompenent identifier not found",MessageBox.OK | MessageBox.ICONEXCLAMATION);
                }
            }
            catch (DirectoryException e2) {
                MessageBox.show("BusComponentId can not be checked, Directory not accessible",
                                "Directory",MessageBox.OK | MessageBox.ICONEXCLAMATION);
            }
        }
    }

  /**
   * Loads the named file and fills the dialog; on an I/O error a message is shown and the controls
   * keep their previous values.
   */
  public void loadProperties(String fName) {
    Properties props = new Properties();
    FileInputStream fis=null;
    try {
       fis = new FileInputStream(fName);
       props.load(fis);
       // Closed before the dialog is filled, since filling triggers isChanged, which opens the
       // same file again.
       fis.close();
       properties2dialog(props);
    } catch (IOException exc) {
          MessageBox.show(exc.toString(), "Can't Load Properties", MessageBox.OK | MessageBox.ICONSTOP);
    }
  }


    /**
     * Fills the backend field only when a component was chosen; setting the text runs the backend
     * text handler and its activation check.
     */
    private void ButtonBrowseComponentDefaultBackend_click(Object sender, com.ms.wfc.core.Event e)
    {
        String componentName;
         if ((componentName=selectComponent())!=null){
                EditBackend.setText(componentName);
         }
    }


    /**
     * Opens the log category dialog with the current mask and takes its mask back only on OK.
     */
    private void buttonSpecifySome_click(Object sender, com.ms.wfc.core.Event e)
    {
        LogCategories dLogMaskFrom = new LogCategories();   
        dLogMaskFrom.setLogCategories(EditLogMask.getText());
        if (dLogMaskFrom.showDialog() == DialogResult.OK) {
            EditLogMask.setText(dLogMaskFrom.getLogCategories());
        }

        return;
    }


    /**
     * Fires on both checking and unchecking: checked selects the generic file, unchecked means the
     * user file was chosen.
     */
    private void radiobuttonGenericBusdoc_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        if (radiobuttonGenericBusdoc.getChecked()) 
            busPropertyFile(false);
         else 
            busPropertyFile(true);
    }


    /**
     * Refreshes Apply first, then looks the backend up in the directory on every keystroke after
     * construction.
     */
    private void EditBackend_textChanged(Object sender, com.ms.wfc.core.Event e)
    {
        edit_textChanged(sender, e);
        if (!Initializing) {
            checkBusComponentIdOnActivation(EditBackend.getText());
        } 
    }

    /**
     * Only refreshes Apply; the box's state is read directly when saving and comparing.
     */
    private void checkBoxLoggingPerProcess_checkedChanged(Object sender, com.ms.wfc.core.Event e)
    {
        ButtonApply.setEnabled(isChanged());
    }



    /**
     * Offers to save before closing when something changed; answering No closes without saving.
     * The save runs only after checkConsistency passes. The form stays open if that check or the
     * write fails.
     */
    private void ButtonCancel_click(Object sender, com.ms.wfc.core.Event e)
    {
        boolean bOKtoExit = true;
        if (isChanged()) {
            if (typeBusPropertyFile == PROPERTY_FILE_TYPE_USERFILE) 
            {
                int result=MessageBox.show("You made changes, would you like to save them to your user bus.properties file ?","Save",MessageBox.YESNO);
                // && short-circuits, so a failed consistency check skips the write and keeps the
                // form open.
                if(result==DialogResult.YES) bOKtoExit = checkConsistency() && writeDialogToFile();
            }
            else if ( typeBusPropertyFile == PROPERTY_FILE_TYPE_GENERICFILE) 
            {
                int result=MessageBox.show("You made changes, would you like to save them to the generic bus.properties file ?","Save",MessageBox.YESNO);
                // Same outcome as the user-file branch, written with explicit branches.
                if(result==DialogResult.YES) {
                    if (checkConsistency()) {
                        bOKtoExit = writeDialogToFile();
                    } else {
                        bOKtoExit = false;
                    }
                }
            }
        }
        // The form closes when nothing changed, when the user answers No, or after a successful
        // save.
        if(bOKtoExit) this.close();
    }


    /**
     * Releases the form first, then the container that owns the tooltip.
     */
    public void dispose() {
        super.dispose();
        components.dispose();
    }


    /**
     * Closes only after the consistency checks pass and the write succeeds; otherwise the form
     * stays open with the messages already shown.
     */
    private void ButtonOK_click(Object sender, com.ms.wfc.core.Event e) {
        if (checkConsistency()) {
            if (writeDialogToFile()) {
                checkDirectory();
                this.close();
            }
        }
     }


    /**
     * Fills the client component field only when a component was chosen; its leave handler checks
     * it again later.
     */
    private void ButtonBrowseComponentClient_click(Object sender, com.ms.wfc.core.Event e)
    {
        String componentName;
         if ((componentName=selectComponent())!=null){
                EditComponent.setText(componentName);
         }

    }

    /**
     * Lets the user pick a log file name; only the name is stored in the field, and no file is
     * created here.
     */
    private void button1_click(Object sender, com.ms.wfc.core.Event e)
    {
        String sLogFileName = null;
        sLogFileName = editLogFile.getText();

        // An empty field starts the picker at the root of the C: drive with a *.log pattern;
        // otherwise the current name is preselected.
        if ((sLogFileName == null) || (sLogFileName.equals("")))
        {
            saveFileDialog1.setFileName("*.log");
            saveFileDialog1.setInitialDir("c:\\"); 
        }
        else
        {
            saveFileDialog1.setFileName(sLogFileName); 
        }

        // A cancelled picker leaves the field unchanged.
        if(saveFileDialog1.showDialog() == DialogResult.OK) 
        {
            sLogFileName = saveFileDialog1.getFileName();
            editLogFile.setText(sLogFileName); 
        }
    }



    /**
     * Only requires a non-empty server URL; the root and directory type are not checked.
     */
    private boolean checkDirectory() {
        if (EditDirectoryURL.getText().length() == 0) {
            MessageBox.show("Directory Service not configured properly, "+
                            "please fill in the required fields.","Adapter Configuration",MessageBox.OK | MessageBox.ICONEXCLAMATION);
            return false;
        }
        return true;
    }


    /**
     * Creates an empty file, or truncates an existing one to zero length, and returns false on any
     * exception.
     */
    private boolean createFile(String createFileName){
        FileOutputStream file;
        try{
            file = new FileOutputStream(createFileName);
            file.close();
            return true;
        }catch(Exception e){return false;}
    }
}
