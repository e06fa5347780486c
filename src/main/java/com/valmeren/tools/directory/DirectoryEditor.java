package com.valmeren.tools.directory;

import com.valmeren.services.activation.ServiceRefASM;
import com.valmeren.services.activation.ServiceRefExecBaan;
import com.valmeren.services.activation.ServiceRefExecCmd;
import com.valmeren.services.activation.utils.SplitString;
import com.valmeren.services.directory.Activation;
import com.valmeren.services.directory.AttributeNotSpecifiedException;
import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.ConnectionPoint;
import com.valmeren.services.directory.Directory;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.valmeren.services.directory.MalformedURIException;
import com.valmeren.services.directory.PiggyBackUserInfoOnAdministrator;
import com.valmeren.services.directory.URI;
import com.valmeren.services.runtime.BusProperties;
import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.app.Application;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.NodeLabelEditEvent;
import com.ms.wfc.ui.NodeLabelEditEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.TabBase;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.ui.ToolTip;
import com.ms.wfc.ui.TreeNode;
import com.ms.wfc.ui.TreeView;
import com.ms.wfc.ui.TreeViewCancelEvent;
import com.ms.wfc.ui.TreeViewCancelEventHandler;
import com.ms.wfc.ui.TreeViewEvent;
import com.ms.wfc.ui.TreeViewEventHandler;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A tool to administer the Directory Service.
 *
 * <p>  It provides an easy to use Graphical interface to administer all the aspects from a BusComponent.
 * It can display all the BusComponents present in the directory as well as all the information they hold.
 * In addition, it allows you to define new Bus Components, or update these already present in the directory.
 * </p>
 */
public class DirectoryEditor extends Form {
  // Some named constants.
  private static final int SOCKET_DEFAULT_PORT = 7912;

  /**
   * Default limitedshared limit, used when the limit field is empty.
   */
  private static final String POLICY_SHARED_LIMIT = "10";

  private static final String POLICY_LIMITEDSHARED = "limitedshared";
  private static final String POLICY_SHARED = "shared";
  private static final String POLICY_LIMITEDCONNECTION = "limitedconnection";

  private static final String ACTIVATION_APS = "aps";
  private static final String ACTIVATION_INPROC = "inproc";
  private static final String ACTIVATION_EXECBAAN = "ExecBaan";
  private static final String ACTIVATION_EXECCMD = "ExecCmd";
  private static final String ACTIVATION_ASM = "asm";

  // The APS reference is composed of three parts, each separated by this delimiter:
  // (apsBC) APS_DELIMITER (typeOfActivation beneath) APS_DELIMITER serviceReference
  private static final String APS_DELIMITER = "#APS#";

  private Directory directory = null; // the directory to which all the actions will apply
  private boolean connected = false; // was connected to a directory successfuly

  /**
   * Set by any edit handler and cleared after displaying or storing a component; saveChanges does
   * nothing while it is false.
   */
  boolean dirty = false;

  /**
   * Not null only between a Copy click and the end of the label edit; otherwise a label edit
   * creates an empty new component.
   */
  private BusComponent originalBusComponent = null;

  Container components = new Container();

  GroupBox groupBoxComponents = new GroupBox();
  Button buttonNewComponent = new Button();
  Button buttonCopyComponent = new Button();
  Button buttonDeleteComponent = new Button();
  TreeView treeViewComponents = new TreeView();
  GroupBox groupBoxDirectory = new GroupBox();
  Label labelDirectoryAddress = new Label();
  Edit editDirectoryAddress = new Edit();
  Label labelDirectoryRoot = new Label();
  Edit editDirectoryRoot = new Edit();
  Button buttonLoad = new Button();
  TabControl tabControl = new TabControl();
  Button buttonClose = new Button();
  Button buttonApply = new Button();
  Button buttonHelp = new Button();
  TabPage tabPageGeneral = new TabPage();
  TabPage tabPageCategories = new TabPage();
  TabPage tabPageConnectionPoints = new TabPage();
  TabPage tabPageActivation = new TabPage();
  Label labelDescription = new Label();
  Edit editDescription = new Edit();
  Label labelOwner = new Label();
  Edit editOwner = new Edit();
  Label labelAdministrator = new Label();
  Edit editAdministrator = new Edit();
  Label labelPhysicalLocation = new Label();
  Edit editPhysicalLocation = new Edit();
  CheckBox checkBoxUseCompanyNumber = new CheckBox();
  Edit editCompanyNumber = new Edit();
  CheckBox checkbox_default_userinfo = new CheckBox();
  Label labelUsername = new Label();
  Edit Edit_UserInfo_username = new Edit();
  Label labelPassword = new Label();
  Edit Edit_UserInfo_password = new Edit();
  Label labelCategories = new Label();
  TreeView treeViewCategories = new TreeView();
  Button buttonNewCategory = new Button();
  Button buttonDeleteCategory = new Button();
  Button buttonNewConnectionPoint = new Button();
  Button buttonDeleteConnectionPoint = new Button();
  Label labelConnectionPoints = new Label();
  TreeView treeViewConnectionPoints = new TreeView();
  Label labelConnectionPointURI = new Label();
  Edit editConnectionPointURI = new Edit();
  CheckBox checkBoxVariablePolicy = new CheckBox();
  CheckBox checkBoxPreferredConnection = new CheckBox();
  CheckBox checkBoxActivation = new CheckBox();
  Label LabelASMType = new Label();
  Edit editActivationReference = new Edit();
  ToolTip toolTip = new ToolTip(components);
  ComboBox comboBoxASMType = new ComboBox();
  Label LabelASMReference = new Label();
  Edit editLimit = new Edit();
  Label LabelPoolingPolicy = new Label();
  Edit EditServerTimeOut = new Edit();
  GroupBox GroupBoxActivationServer = new GroupBox();
  GroupBox GroupBoxActivationClient = new GroupBox();


  ComboBox comboBoxPolicy = new ComboBox();
  Label labelLimit = new Label();
  Edit editConnectionLimit = new Edit();
  Label labelConnectionLimit = new Label();
  Label labelReferenceLimit = new Label();
  Edit editReferenceLimit = new Edit();
  Edit editReleaseTimeout = new Edit();
  Label labelReleaseTimeout = new Label();
  ComboBox comboBoxAPS_BC = new ComboBox();
  GroupBox groupBoxAPS = new GroupBox();
  CheckBox checkBoxAPS = new CheckBox();
  Label LabelServerTimeout = new Label();
  Label LabelServerTimeoutMin = new Label();
  Button serviceRefDetails = new Button();
  ContextMenu contextMenu1 = new ContextMenu();
  MenuItem menuItemNew = new MenuItem();
  MenuItem menuItemCopy = new MenuItem();
  MenuItem menuItemDelete = new MenuItem();

  /**
   * This helper method disables the GUI components holding all the Connection Points attributes
   */
  private void disableConnectionPoints() {
    treeViewConnectionPoints.setEnabled(false);
    buttonNewConnectionPoint.setEnabled(false);
    buttonDeleteConnectionPoint.setEnabled(false);
    setDisabled(editConnectionPointURI);
    checkBoxVariablePolicy.setEnabled(false);
    checkBoxPreferredConnection.setEnabled(false);
    treeViewConnectionPoints.removeAll();
    editConnectionPointURI.clear();
    checkBoxVariablePolicy.setChecked(false);
    checkBoxPreferredConnection.setChecked(false);
    return;
  }

  /**
   * This helper method displays, if possible, the categories.
   * @param categories A List of the categories to display.
   */
  private void displayCategories(Enumeration categories) {
    treeViewCategories.setEnabled(true);
    buttonNewCategory.setEnabled(true);
    treeViewCategories.removeAll();
    // A component without categories still gets an enabled, empty list, so categories can be
    // added.
    if (categories == null) {
      return;
    }
    while (categories.hasMoreElements()) {
      treeViewCategories.addNode(categories.nextElement().toString());
    }
    return;
  }

  /** This method sets the DirectoryEditor in a dirty mode, which implies that data has been added or modified
   * @param enabled If <i> true </i>, the directory is considered to be dirty, he has been changed
   *  */
  public void setDirty(boolean enabled) {
    if (enabled) {
      dirty = true;
    } else {
      dirty = false;
    }
    // Apply is enabled exactly when there are unsaved changes.
    buttonApply.setEnabled(dirty);
    return;
  }

  /**
   * This method returns wether the Directory is an LDAP directory or not, it the Directory is a file-directory it returns <i> false </i>
   * @param Address String with the Directory address
   */
  private boolean isLDAP(String Address) {
    String testString = new String("ldap:");

    // Only a case-insensitive "ldap:" prefix counts. Shorter or other addresses, such as file
    // names, give false.
    int index = testString.length();
    if (Address.length() < index)
      return (false);

    if (Address.substring(0, index).equalsIgnoreCase(testString))
      return (true);
    else
      return (false);

  }

  /**
   * Updates the BusComponent object from the data present in the corresponding attributes.
   * @param component The BusComponent object to be updated.
   * @throws IllegalArgumentException if the owner is empty
   */
  private void store(BusComponent component) throws IllegalArgumentException {
    String administratorUn;
    PiggyBackUserInfoOnAdministrator userFormat;

    component.setDescription(editDescription.getText());
    userFormat = null;


    // With the default user session checked, the username and password are packed into the
    // administrator value. displayGeneral unpacks them through the same class.
    if (checkbox_default_userinfo.getChecked())
      administratorUn = new PiggyBackUserInfoOnAdministrator(editAdministrator.getText(), Edit_UserInfo_username.getText(), Edit_UserInfo_password.getText()).getLDAPAdministrator();
    else
      administratorUn = editAdministrator.getText();
    component.setAdministratorID(administratorUn);
    // "-1" marks an unset company number; getCompanyNumber and displayGeneral read it back the
    // same way.
    component.setCompanyNumber(checkBoxUseCompanyNumber.getChecked() ?
                               editCompanyNumber.getText() :
                               "-1");

    // The owner is checked after description, administrator and company number have already been
    // set on the object. When this throws, saveChanges skips storeBusComponent, so the directory
    // is not changed.
    String ownerID = editOwner.getText();
    if (ownerID == null || ownerID.equals("")) {
      throw new IllegalArgumentException(
          "Owner is a mandatory attribute and cannot be empty.");
    }
    component.setOwnerID(ownerID);
    component.setPhysicalLocationID(editPhysicalLocation.getText());
    component.setCategories(fillCategories());
    component.setConnectionPoints(fillConnectionPoints());
    component.setActivation(fillActivation());

    return;
  }

  /**
   * Called whenever the state of the checkbox checkBoxVariablePolicy is changed
   * @see Directory
   */
  private void checkBoxVariablePolicy_checkedChanged(Object source, Event e) {
    TreeNode selectedNode = treeViewConnectionPoints.getSelectedNode();
    if (selectedNode == null) {
      return;
    }
    ConnectionPointTreeNode node = (ConnectionPointTreeNode) selectedNode;
    ConnectionPoint cp = node.getConnectionPoint();
    String policy = "";
    boolean checked = checkBoxVariablePolicy.getChecked();
    if (checked) {
      policy = "variable";
    }
    cp.setPolicy(policy);
    setDirty(true);

    // For socket protocols, drop the fixed port when the policy becomes
    // variable, and restore the default port when it is no longer variable.
    try {
      URI uri = transformTextToUri(editConnectionPointURI.getText());
      String protocol = uri.getProtocol();
      // Other protocols have no port rule, so the URI text is left untouched.
      if (!protocol.equalsIgnoreCase("socket")
          && !protocol.equalsIgnoreCase("bidisocket")
          && !protocol.equalsIgnoreCase("sslsocket")) {
        return; // we cannot reset the port range for this protocol.
      }
      // A variable policy drops a fixed port (-1) but keeps a real range. Leaving variable puts
      // 7912 back only when no port is set.
      if (checked) {
        if (uri.getPort() >= 0 && uri.getPort() == uri.getEndPort()) {
          uri.setPort( -1);
        }
      } else {
        if (uri.getPort() < 0) {
          uri.setPort(SOCKET_DEFAULT_PORT);
        }
      }
      cp.setURI(uri);
      editConnectionPointURI.setText(transformUriToText(uri));
      // Focus moves to the URI only when a fixed port was just restored, so the user can adjust
      // it.
      if (checked) {
        return;
      }
      editConnectionPointURI.focus();
    } catch (MalformedURIException ex) {
      // leave the URI as it is
    }
  }

  /**
   * Called whenever the text in the edit-box editPoolingPolicy is changed.
   * @see Directory
   */
  private void editPoolingPolicy_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * Displays a dialog box to inform the user that a directory error has occured.
   * @param e The directory exception which occured.
   */
  private void showDirectoryException(DirectoryException e) {
    MessageBox.show(e.toString(), "Directory Error", MessageBox.ICONSTOP);
    return;
  }

  /**
   * Creates a new activation configuration from settings done by the user in the corresponding attributes.
   * If the fields are empty (except for Activation Service), the
   * default values will be set.
   * @return The new activation configuration, or null if activation is not checked.
   * @see Directory
   */
  private Activation fillActivation() throws IllegalArgumentException {
    // Is the Activation service attribute set ?
    if (!checkBoxActivation.getChecked()) {
      return ( (Activation) null);
    }

    // Get all of the parameters.

    String type = comboBoxASMType.getText().toLowerCase();
    String reference = editActivationReference.getText();
    String serverTimeout = EditServerTimeOut.getText();
    String policy = comboBoxPolicy.getText();
    // An empty policy is saved as shared and also shown as selected, so the screen matches what is
    // stored.
    if (policy.equals("")) {
      policy = POLICY_SHARED;
      comboBoxPolicy.setSelectedItem(policy);
    }
    if (serverTimeout.equals("")) {
      // Set to default value
      serverTimeout = "720";
      // The box is empty here, so replacing its selection fills it with the 720 default.
      EditServerTimeOut.setSelectedText(serverTimeout);
    }

    String limit = editLimit.getText();
    String ccl_max_cons = editConnectionLimit.getText() ;
    String ccl_max_refs_per_con = editReferenceLimit.getText() ;
    String ccl_timeout_sec = editReleaseTimeout.getText() ;
    if (limit.equals(""))
      // Set to default value
      limit = POLICY_SHARED_LIMIT;

    // append the limits to the policy
    if (policy.equals(POLICY_LIMITEDSHARED))
      policy = policy + ":" + limit;
    else if (policy.equals(POLICY_LIMITEDCONNECTION))
      policy = policy + ":" + ccl_max_cons + ":"+ ccl_max_refs_per_con + ":" + ccl_timeout_sec;

    // An APS reference packs three parts into the reference string. Selected APS component
    // "cn=Pool, o=x", type "asm" and reference "r" become "cn=Pool, o=x#APS#asm#APS#r", stored
    // with type "aps". The inner type is the lowercased combo text.
    if (checkBoxAPS.getChecked() && !comboBoxAPS_BC.getText().equals("")) {
      // The APS functionality is activated: compose the reference string
      // and use the APS activation type.
      reference = new StringBuffer(comboBoxAPS_BC.getText())
          .append(APS_DELIMITER).append(type).append(APS_DELIMITER).append(reference)
          .toString();
      type = ACTIVATION_APS;
    }

    // Construct and return.
    return (new Activation(reference, type, serverTimeout, policy));
  }

  /**
   * Called when a new node is selected in the treeview treeViewCategories.
   * @see Directory
   */
  private void treeViewCategories_afterSelect(Object source, TreeViewEvent e) {
    buttonDeleteCategory.setEnabled(e.node != null);
  }

  /**
   * Checks if there are duplicate preferred connections for the BusComponent
   * to which the Connection Point described by the given node is attached.
   * @param node the node to all whose siblings are checked for equality.
   */
  private boolean isDuplicatePreferredConnection(TreeNode node) {
    // This ConnectionPoint has no problems by itself.
    // Are there any others ?
    if (!isPreferredConnection( ( (ConnectionPointTreeNode) node).
                               getConnectionPoint())) {
      return (false);
    }

    // Now we have to check all the others.

    int count = treeViewConnectionPoints.getNodeCount();
    for (int i = 0; i < count; i++) {
      TreeNode n = treeViewConnectionPoints.getNode(i);
      if (n != node
          && isPreferredConnection(( (ConnectionPointTreeNode) n).
                                   getConnectionPoint())) {
        // If this is not the one we check,
        // but another ConnectionPoint is also preferred,
        // we have a duplication.
        return (true);
      }
    }
    // Everything was checked,
    // we didn't find a second ConnectPoint with the
    // preferred attribute set to true, return false.
    return (false);
  }

  /**
   * This method is little helper to display the ConnectionPoint data on the panel; the dirty status is preserved.
   * @param cp The ConnectionPoint object to display
   */
  private void displayConnectionPoint(ConnectionPoint cp) {
    // setText and setChecked below raise change handlers that mark the editor dirty. Saving and
    // restoring the flag keeps merely showing a point from counting as an edit.
    boolean wasDirty = isDirty();
    setEnabled(editConnectionPointURI, cp != null);

    checkBoxVariablePolicy.setEnabled(cp != null);
    checkBoxPreferredConnection.setEnabled(cp != null);
    buttonDeleteConnectionPoint.setEnabled(cp != null);
    if (cp == null) {
      editConnectionPointURI.clear();
      checkBoxVariablePolicy.setChecked(false);
      checkBoxPreferredConnection.setChecked(false);
    } else {
      try {
        editConnectionPointURI.setText(transformUriToText(cp.getURI()));
      } catch (MalformedURIException ex) {
        editConnectionPointURI.clear();
      }
      try {
        String policy = cp.getPolicy();
        if (policy == null) {
          policy = "";
        }
        // A missing or non-"variable" policy, compared without case, shows as unchecked.
        checkBoxVariablePolicy.setChecked(policy.equalsIgnoreCase("variable"));
      } catch (AttributeNotSpecifiedException ex) {
        // This means the attribute is not present.
        // This means non-variable Policy.
        checkBoxVariablePolicy.setChecked(false);
      }
      boolean preferredEnabled = isPreferredConnection(cp);

      checkBoxPreferredConnection.setChecked(preferredEnabled);
    }
    setDirty(wasDirty);
    return;
  }

  /**
   * Starts a Directory Editor GUI.
   */
  public static void main(String args[]) {
    Application.run(new DirectoryEditor());
  }

  /**
   * Called when the context menu item named "New" is clicked; acts like the New button.
   * @see Directory
   */
  private void menuItemNew_click(Object source, Event e) {
    buttonNewComponent_click(source, e);
  }

  /**
   * Called when editing of the label of a Connection Point in the treeview treeViewConnectionPoints is terminated.
   * The identifier of the selected Connection Point is modified
   * and the node is inserted again with the new label.
   * @see Directory
   */
  private void treeViewConnectionPoints_afterLabelEdit(Object source,
      NodeLabelEditEvent e) {
    treeViewConnectionPoints.setLabelEdit(false);

    TreeNode node = e.node;
    String label = e.label;
    // The node is taken out before the duplicate test, so it cannot match its own label. Re-adding
    // it puts it at its sorted place.
    node.remove();
    // A null label means the edit was cancelled, so the old text is kept.
    if (label == null) {
      label = node.getText();
    }

    // Check if the new label does not already exist.
    if (isDuplicateLabel(treeViewConnectionPoints, label)) {
      // If so, just notify the user and don't add the node again.
      MessageBox.show("Duplicate connection point: " + label,
                      "Error", MessageBox.ICONSTOP);
      // On a duplicate the node is not added again. Its connection point then leaves the tree, and
      // fillConnectionPoints no longer saves it.
      return;
    }

    ConnectionPointTreeNode node2 = (ConnectionPointTreeNode) node;
    ConnectionPoint cp = node2.getConnectionPoint();
    cp.setIdentifier(label);

    treeViewConnectionPoints.addNode(node);
    node.ensureVisible();
    treeViewConnectionPoints.setSelectedNode(node);

    setDirty(true);
    editConnectionPointURI.focus();
    return;
  }

  /**
   * Transforms an URI to a textual description of the URI.<br>
   * The textual description can be used as intermediate for a user who wants to modify the URI
   * The textual description does not have the exact syntax as required by
   * the <code>URI.createURI(String)</code> method, it has the portrange
   * at the position as expected by a human
   * @param uri The URI which needs to be transformed to a textual description
   * @return a textual description of the URI
   * @see URI
   * @see #transformTextToUri(String)
   */
  private String transformUriToText(URI uri) {
    if (uri.getEndPort() == uri.getPort()) {
      return uri.toString();
    }
    StringBuffer sb = new StringBuffer();
    sb.append(uri.getProtocol() + "://" + uri.getHost() + ":" + uri.getPort() +
              "-" + uri.getEndPort() + "/");
    sb.append(uri.getPath());
    try {
      uri.setPortRange(uri.getPort(), -1);
    } catch (MalformedURIException ex) {}
    sb.append(uri.getRemainder());
    return sb.toString();
  }

  /**
   * This helper method disables a Graphical Component and gives it the inactive background color.
   * @param control The control to disable
   */
  private void setDisabled(Control control) {
    control.setEnabled(false);
    control.setBackColor(Color.INACTIVEBORDER);
    return;
  }

  /**
   * Will set the default Directory Address and Root values.
   *
   */
  private void setDefaultDirectory() {
    // get Directory address and root from Bus properties file
    String defaultAddress = BusProperties.getProperty("bus.services.directory.ServerURL");
    String defaultRoot = BusProperties.getProperty("bus.services.directory.Root");
    editDirectoryAddress.setText(defaultAddress);
    editDirectoryRoot.setText(defaultRoot);

  }

  /**
   * Called whenever the text in the edit-box editLimit looses the focus
   * @see Directory
   */
  private void editLimit_leave(Object source, Event e) {
    String limit = editLimit.getText().trim();

    // Empty is allowed; fillActivation puts in the default 10 when saving.
    if (limit.equals("")) {
      return ; // value is still default
    }
    boolean error = false;
    try {
      int i = Integer.parseInt(limit);
      // Only whole numbers of 1 or more are accepted. Anything else brings back 10 and keeps the
      // focus here.
      if (i <= 0) {
        error = true;
      }
    } catch (NumberFormatException ex) {
      error = true;
    }
    if (error) {
      MessageBox.show("Invalid limit value: " + limit,
                      "Invalid number",
                      MessageBox.ICONSTOP);
      editLimit.setText("10");
      editLimit.focus();
    }
    return;
  }

  /**
   * This helper method gets the categories in a BusComponent.<br>A null value indicates that the categories are not present.
   *
   * @param component The BusComponent from which the information will be gathered
   * @return An Enumeration with all the categories (Strings).
   */
  private Enumeration getCategories(BusComponent component) {
    Enumeration categories = null;
    try {
      categories = component.getCategories();
    } catch (AttributeNotSpecifiedException ex) {
      // Returns null when not present.
      return (null);
    }
    return (categories);
  }

  /**
   * Gets the physical location from a BusComponent, or an empty String if it is not present or blank.
   */
  private String getPhysicalLocationID(BusComponent component) {
    String physical;
    try {
      physical = component.getPhysicalLocationID();
      if (isSpace(physical)) {
        physical = "";
      }
    } catch (AttributeNotSpecifiedException ex) {
      // Not present, so returns empty string.
      physical = "";
    }
    return (physical);
  }

  /**
   * Returns <i> true </i> if the data has been modified, and it needs to be saved
   */
  public boolean isDirty() {
    return dirty;
  }

  /**
   * This helper method disables the Categories panel.
   */
  private void disableCategories() {
    treeViewCategories.setEnabled(false);
    buttonNewCategory.setEnabled(false);
    buttonDeleteCategory.setEnabled(false);
    treeViewCategories.removeAll();
    return;
  }

  /**
   * Fills the attribute <i> connection points </i> of the BusComponent from the set of attributes
   * @return Returns the Vector representing the new Connection Points
   */
  private Vector fillConnectionPoints() {
    // For every node in the treeViewConnectionPoints : add the corresponding connection point to the Vector.
    int count = treeViewConnectionPoints.getNodeCount();
    Vector newConnectionPoints = new Vector(count);
    for (int i = 0; i < count; i++) {
      TreeNode node = treeViewConnectionPoints.getNode(i);
      newConnectionPoints.addElement( ( (ConnectionPointTreeNode) node).
                                     getConnectionPoint());
    }
    return (newConnectionPoints);
  }

  /**
   * Called whenever the state of the checkBox checkBoxActivation is changed.
   * This method will enable or disable all of the components related to the checkbox checkBoxActivation.
   */
  private void checkBoxActivation_checkedChanged(Object source, Event e) {
    setDirty(true);
    // get the new state of the checkbox and apply it to the other components on the 'Activation' tab.
    boolean state = checkBoxActivation.getChecked();

    setEnabled(EditServerTimeOut, state);
    editConnectionLimit.setEnabled(state);
    editReferenceLimit.setEnabled(state);
    editReleaseTimeout.setEnabled(state);
    editLimit.setEnabled(state);
    setEnabled(editConnectionLimit, state);
    setEnabled(editReferenceLimit, state);
    setEnabled(editReleaseTimeout, state);
    setEnabled(editLimit, state);
    labelConnectionLimit.setEnabled(state);
    labelReferenceLimit.setEnabled(state);
    labelReleaseTimeout.setEnabled(state);
    LabelServerTimeout.setEnabled(state);
    LabelServerTimeoutMin.setEnabled(state);
    LabelPoolingPolicy.setEnabled(state);
    LabelASMReference.setEnabled(state);
    checkBoxActivation.setChecked(state);
    GroupBoxActivationClient.setEnabled(state);
    GroupBoxActivationServer.setEnabled(state);
    groupBoxAPS.setEnabled(state);
    LabelASMType.setEnabled(state);
    LabelPoolingPolicy.setEnabled(state);
    setEnabled(comboBoxASMType, state);
    setEnabled(editActivationReference, state);
    setEnabled(comboBoxPolicy, state);
    // The limit field is only usable for limitedshared. The three connection-limit fields follow
    // the activation state.
    boolean policyLimitEnabled = comboBoxPolicy.getText().equals(
        POLICY_LIMITEDSHARED);
    setEnabled(editLimit, state && policyLimitEnabled);
    labelLimit.setEnabled(state && policyLimitEnabled);

    // fill in the default server timeout when empty
    if (EditServerTimeOut.getText().length() == 0)
      EditServerTimeOut.setText("720");

    checkBoxAPS.setEnabled(state);

    if (state && checkBoxAPS.getChecked()) {
      comboBoxAPS_BC.setEnabled(true);
    } else {
      comboBoxAPS_BC.setEnabled(false);
      setEnabled(comboBoxAPS_BC, false);
    }

    return;
  }

  /**
   * Called whenever the text in the edit-box editActivationReference is changed.
   * @see Directory
   * @see #editActivationReference
   */
  private void editActivationReference_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * Enables the APS BusComponent combobox when APS is checked, disables it otherwise.
   */
  private void checkBoxEnableAPS_checkedChanged(Object source, Event e) {
    if (checkBoxAPS.getChecked()) {
      comboBoxAPS_BC.setEnabled(true);
      setEnabled(comboBoxAPS_BC, true);
      setDirty(true);
    } else {
      comboBoxAPS_BC.setEnabled(false);
      setEnabled(comboBoxAPS_BC, false);
      setDirty(true);
    }
    return;
  }

  /**
   * Fills the attribute <i> categories </i> of the BusComponent from the list of all categories.
   * @return Returns a Vector containing all Strings composing the new categories.
   */
  private Vector fillCategories() {
    // for every node in the treeViewCategories : add the corresponding category String to the Vector.
    int count = treeViewCategories.getNodeCount();
    Vector newCategories = new Vector(count);
    for (int i = 0; i < count; i++) {
      newCategories.addElement(treeViewCategories.getNode(i).getText());
    }
    return (newCategories);
  }

  /**
   * This little helper method is only used to display the parameters of the server APS configuration
   */
  private void DisplayAPSActivation() {
    String serviceReference = editActivationReference.getText();

    // indexOf must be greater than 0, so a reference that starts with the delimiter, which has no
    // APS component name, is left as plain text. Anything that does not split into exactly three
    // parts is also left as it is.
    if (serviceReference.indexOf(APS_DELIMITER) > 0) {
      // retrieve the data and put it in the edit boxes
      SplitString actReference = new SplitString(serviceReference, APS_DELIMITER);
      if (actReference.getParts().length == 3) {
        String[] aps_data = actReference.getParts();
        String reference = aps_data[2];
        String apsBC = aps_data[0];
        String type = aps_data[1];
        comboBoxAPS_BC.setEnabled(true);
        // The fixed indices depend on the sorted list order ASM, ExecBaan, ExecCmd, INPROC set up
        // in initForm. Adding a type to that list shifts these indices.
        if (type.equalsIgnoreCase(ACTIVATION_ASM))
          comboBoxASMType.setSelectedIndex(0);

        if (type.equalsIgnoreCase(ACTIVATION_INPROC))
          comboBoxASMType.setSelectedIndex(3);

        if (type.equalsIgnoreCase(ACTIVATION_EXECBAAN))
          comboBoxASMType.setSelectedIndex(1);

        if (type.equalsIgnoreCase(ACTIVATION_EXECCMD))
          comboBoxASMType.setSelectedIndex(2);

        comboBoxAPS_BC.setSelectedItem(apsBC);
        setEnabled(comboBoxAPS_BC, true);
        checkBoxAPS.setChecked(true);
        // Only the inner reference is put back in the edit box. fillActivation adds the APS
        // component and the delimiters again on save.
        editActivationReference.setText(reference);
      }
    }
  }

  /**
   * Deallocates resources allocated by the DirectoryEditor
   */
  public void dispose() {
    super.dispose();
    components.dispose();
  }

  /**
   * Helper method to display if a certain ConnectionPoint is a preferred connection or not.
   * <i> True </i> indicates that it is a <b> preferred connection </b>
   * @param cp The ConnectionPoint to verify
   * @return <i> True </i> If the given ConnectionPoint is a preferred Connection, and <i> False <i> if not
   */
  private boolean isPreferredConnection(ConnectionPoint cp) {
    boolean preferred;
    try {
      preferred = cp.isPreferredConnection();
    } catch (AttributeNotSpecifiedException ex) {
      preferred = false;
    }
    return (preferred);
  }

  /**
   * Invoked before selecting a different node in the treeViewComponents.<br>
   * If the current BusComponent is dirty, the user may save his changes.
   * If he cancels, the selection is cancelled.
   */
  private void treeViewComponents_beforeSelect(Object source,
      TreeViewCancelEvent e) {
    // 2 means the user cancelled the save prompt or saving failed. Cancelling the event keeps the
    // current component selected with its edits.
    if (saveChanges(true) == DialogResult.CANCEL) {
      // Cancel the event, we'll stay with what we were selecting.
      e.cancel = true;
    }
    return;

  }

  /**
   * Invoked when the users presses the mouse button. This method is only used in conjuntion with the context menu in the treeViewComponents.<br>
   * The method will select the corresponding node in the treeView before the context menu pops up
   */
  private void treeViewComponents_mouseDown(Object sender, MouseEvent e) {
    // A right click selects the node under the cursor first, so the context menu items act on that
    // node.
    if (e.button == 2097152) { // right mouse button
      // get the node at the current mouse position
      TreeNode node = treeViewComponents.getNodeAt(e.x, e.y);
      if (node != null) {
        // only select if something was found
        treeViewComponents.setSelectedNode(node);
      }
    }
  }

  /**
   * This method will display all of the general information of a BusComponent. The method will display, if present, entries for the
   * Bus Component's Description, Owner, Administrator, Physical Location and CompanyNumber
   * @param bc The BusComponent object to retrieve this information from
   */
  private void displayGeneral(BusComponent bc) {
    PiggyBackUserInfoOnAdministrator userFormat;

    if (bc == null) {
      // to reset all the display to the initial state, the method can be called with a null BuComponent object.
      disableGeneral();
      return;
    }
    tabControl.setEnabled(true);
    // Normally Load has already connected. Otherwise a provider is built from the current system
    // properties.
    if (connected == false) {
      try {
        directory = new DirectoryServiceProvider().getDirectoryService();
        connected = true;
      } catch (DirectoryException e) {
        showDirectoryException(e);
        connected = false;
      }
    }
    setEnabled(editDescription);

    // owner, administrator and physical location are only editable when the directory is not ADS
    if (!directory.isADS()) {
      setEnabled(editOwner);
      setEnabled(editAdministrator);
      setEnabled(editPhysicalLocation);
    }

    editDescription.setText(getDescription(bc));
    editOwner.setText(getOwnerID(bc));
    checkBoxUseCompanyNumber.setEnabled(true);

    int number = getCompanyNumber(bc);
    // 0 or more is a real company number; -1 means unset. Other negative values clear the field
    // but leave the checkbox and enabled state as they were.
    if (number >= 0) {
      setEnabled(editCompanyNumber);
      checkBoxUseCompanyNumber.setChecked(true);
      editCompanyNumber.setText(Integer.toString(number));
    } else if (number == -1) {
      editCompanyNumber.clear();
      setDisabled(editCompanyNumber);
      checkBoxUseCompanyNumber.setChecked(false);
    } else {
      // Any other negative company number is illegal.
      editCompanyNumber.clear();
    }

    checkbox_default_userinfo.setEnabled(true);

    String tmpAdministratorID = "";
    try {
      tmpAdministratorID = bc.getAdministratorID();
    } catch (AttributeNotSpecifiedException e) {}

    // A missing administrator is handled as the empty string, so the unpacking always gets a
    // value.
    userFormat = new PiggyBackUserInfoOnAdministrator(tmpAdministratorID);
    if (userFormat.isPiggyBagged) {
      checkbox_default_userinfo.setChecked(true);

      setEnabled(Edit_UserInfo_username);
      setEnabled(Edit_UserInfo_password);
      labelUsername.setEnabled(true);
      labelPassword.setEnabled(true);
      Edit_UserInfo_username.setText(userFormat.getUn());
      Edit_UserInfo_password.setText(userFormat.getPw());
      editAdministrator.setText(userFormat.getAdministrator());
    } else {
      checkbox_default_userinfo.setChecked(false);
      setDisabled(Edit_UserInfo_username);
      setDisabled(Edit_UserInfo_password);
      labelUsername.setEnabled(false);
      labelPassword.setEnabled(false);
      Edit_UserInfo_username.clear();
      Edit_UserInfo_password.clear();
      editAdministrator.setText(tmpAdministratorID);
    }

    editPhysicalLocation.setText(getPhysicalLocationID(bc));
    return;
  }

  /**
   * This method will search a node-list to check if there is a label with the same name.
   * A matching node is selected and made visible.
   * @param tree The treeView to search in
   * @param label The label to search for
   * @return true if a node with the same label (ignoring case) exists
   */
  private boolean isDuplicateLabel(TreeView tree, String label) {
    int count = tree.getNodeCount();
    for (int i = 0; i < count; i++) {
      TreeNode node = tree.getNode(i);
      // Labels are compared without case. The clashing node is also selected and scrolled into
      // view, so the user sees which one it was.
      if (label.equalsIgnoreCase(node.getText())) {
        tree.setSelectedNode(node);
        node.ensureVisible();
        return (true);
      }
    }
    return (false);
  }

  /**
   * This Method will display all the Activation Services information of a BusComponent.<br>
   * If any of the attributes for the Activation Service are not present the corresponding components will get an empty default display
   * @param act The Activation object to retrieve this information from
   */
  private void displayActivation(Activation act) {
    // Activation is shown as on only for the five known types. An unknown type leaves the checkbox
    // unchecked, so fillActivation returns null on the next save.
    boolean state = (act != null);

    if (state) {
      String type = act.getType();
      // type must have a valid name, if not, do not enable, if so, enable.
      state = (type.equalsIgnoreCase(ACTIVATION_ASM) ||
               type.equalsIgnoreCase(ACTIVATION_INPROC) ||
               type.equalsIgnoreCase(ACTIVATION_EXECBAAN) ||
               type.equalsIgnoreCase(ACTIVATION_EXECCMD) ||
               type.equalsIgnoreCase(ACTIVATION_APS)
               );
    }

    editConnectionLimit.setEnabled(state);
    editReferenceLimit.setEnabled(state);
    editReleaseTimeout.setEnabled(state);
    setEnabled(editConnectionLimit, state);
    setEnabled(editReferenceLimit, state);
    setEnabled(editReleaseTimeout, state);

    editLimit.setEnabled(state);
    setEnabled(editLimit, state);
    labelConnectionLimit.setEnabled(state);
    labelReferenceLimit.setEnabled(state);
    labelReleaseTimeout.setEnabled(state);

    checkBoxAPS.setEnabled(state);
    comboBoxAPS_BC.setEnabled(state);
    // The APS controls start cleared and unchecked. DisplayAPSActivation sets them again for an
    // aps type.
    setEnabled(comboBoxAPS_BC, false);
    groupBoxAPS.setEnabled(state);
    comboBoxAPS_BC.setSelectedIndex( -1);
    checkBoxAPS.setChecked(false);
    setEnableServiceRefDetails();
    LabelServerTimeout.setEnabled(state);
    LabelServerTimeoutMin.setEnabled(state);
    LabelPoolingPolicy.setEnabled(state);
    LabelASMReference.setEnabled(state);

    checkBoxActivation.setChecked(state);
    GroupBoxActivationClient.setEnabled(state);
    GroupBoxActivationServer.setEnabled(state);
    LabelASMType.setEnabled(state);
    LabelPoolingPolicy.setEnabled(state);
    setEnabled(comboBoxASMType, state);
    setEnabled(EditServerTimeOut, state);

    if (act != null) {
      String reference = act.getServiceReference();
      // Missing values get the same defaults fillActivation uses: shared for the policy and 720
      // for the server timeout.
      if (isSpace(reference)) {
        reference = "";
      }
      editActivationReference.setText(reference);

      String policy = act.getPolicy();
      if (isSpace(policy)) {
        policy = POLICY_SHARED;
      }
      // The policy text encodes its limits after colons. One colon is the limitedshared form, e.g.
      // "limitedshared:10". More colons are the limitedconnection form, e.g.
      // "limitedconnection:5:20:60", which splits into 5 connections, 20 references and 60
      // seconds.
      int indexSplitter = policy.indexOf(":");

      if (indexSplitter != -1) { // a splitter is present in the policy
        if (indexSplitter == policy.lastIndexOf(":")) {
          // its the adapter syntax
          String limit = policy.substring(indexSplitter + 1);
          if (limit.equals("")) {
            limit = POLICY_SHARED_LIMIT;
          }
          editLimit.setText(limit);

          // split the policy without the limit
          policy = policy.substring(0, indexSplitter);
        } else {
          // it is the new ccl syntax

          // remove the policy
          String rest = policy.substring(indexSplitter + 1);
          // get the locations of the rest string
          int loc1 = rest.indexOf(":");
          int loc2 = rest.lastIndexOf(":");

          // get the different parts
          String ccl_max_cons = rest.substring(0, loc1);
          String ccl_max_refs_per_con = rest.substring(loc1 + 1, loc2);
          String ccl_rel_timeout = rest.substring(loc2 + 1, rest.length());

          // modify the policy
          policy = POLICY_LIMITEDCONNECTION;

          // set the different values
          editConnectionLimit.setText(ccl_max_cons);
          editReferenceLimit.setText(ccl_max_refs_per_con);
          editReleaseTimeout.setText(ccl_rel_timeout);

        }
      } else {
        // the pooling policy has no limit
        editLimit.setEnabled(false);

        editConnectionLimit.setEnabled(false);
        editReferenceLimit.setEnabled(false);
        editReleaseTimeout.setEnabled(false);
        setEnabled(editConnectionLimit, false);
        setEnabled(editReferenceLimit, false);
        setEnabled(editReleaseTimeout, false);
        setEnabled(editLimit, false);
        editLimit.clear();
      }
      // The combo is a drop-down list of the three policy names, so only those names can be
      // selected here.
      comboBoxPolicy.setSelectedItem(policy);

      String asmType = act.getType();
      if (isSpace(asmType)) {
        asmType = "";
      }
      if (act.getType().equalsIgnoreCase(ACTIVATION_ASM)) {
        comboBoxASMType.setSelectedIndex(0);
      }
      ;

      if (act.getType().equalsIgnoreCase(ACTIVATION_INPROC)) {
        comboBoxASMType.setSelectedIndex(3);
      }
      ;

      if (act.getType().equalsIgnoreCase(ACTIVATION_EXECBAAN)) {
        comboBoxASMType.setSelectedIndex(1);
      }
      ;
      if (act.getType().equalsIgnoreCase(ACTIVATION_EXECCMD)) {
        comboBoxASMType.setSelectedIndex(2);
      }
      ;

      // For APS the reference box currently holds the packed string; DisplayAPSActivation splits
      // it up and shows the inner type and reference.
      if (act.getType().equalsIgnoreCase(ACTIVATION_APS))
        DisplayAPSActivation();

      String serverTimeout = act.getServerTimeout();
      if (isSpace(serverTimeout)) {
        serverTimeout = "720";
      }
      EditServerTimeOut.setText(serverTimeout);
    } else {
      disableActivation();
    }
    return;
  }

  /**
   * Invoked after selecting a different node in the treeViewComponents.<br>
   * If the user is not editing the label of a node, the BusComponent corresponding to that node is displayed.
   * @see Directory
   */
  private void treeViewComponents_afterSelect(Object source,
                                              TreeViewEvent e) {

    TreeNode node = e.node;

    if (node == null) {
      buttonCopyComponent.setEnabled(false);
      menuItemCopy.setEnabled(false);
      buttonDeleteComponent.setEnabled(false);
      menuItemDelete.setEnabled(false);
      return;
    }

    // While a new or copied label is being edited, the node has no directory entry yet, so nothing
    // is retrieved. Copy and Delete stay off.
    boolean editing = treeViewComponents.getLabelEdit();

    if (!editing) {
      displayComponent(retrieveBusComponent(node.getText(), true));
    }

    buttonCopyComponent.setEnabled(!editing);
    menuItemCopy.setEnabled(!editing);
    buttonDeleteComponent.setEnabled(!editing);
    menuItemDelete.setEnabled(!editing);
    return;
  }

  /**
   * Returns the company number from a BusComponent.<br>A value of -1 indicates that the company number is not set.
   * @param component The BusComponent from which the information will be gathered
   * @return The company number as an int.
   */
  private int getCompanyNumber(BusComponent component) {
    int result = -1;
    try {
      result = component.getCompanyNumber();
    } catch (AttributeNotSpecifiedException ex) {
      // Returns -1 when not present.
    }
    return (result);
  }

  /**
   * Invoked before selecting a different node in the treeViewConnectionPoints.
   * Just calls the method <code>editConnectionPointURI_leave</code>
   * @see Directory
   * @see #editConnectionPointURI_leave
   */
  private void treeViewConnectionPoints_beforeSelect(Object source,
      TreeViewCancelEvent e) {
    // The URI being typed is committed, or rejected, before the selection moves to another point.
    // The handler ignores its arguments, so nulls are passed.
    editConnectionPointURI_leave(null, null);
    return;
  }

  /**
   * Gets the OwnerID from a BusComponent.
   * @param component The BusComponent from which the information will be gathered
   * @return The owner as a string.
   */
  private String getOwnerID(BusComponent component) {
    String owner = component.getOwnerID();
    if (isSpace(owner)) {
      owner = "";
    }
    return (owner);
  }

  /**
   * Called when the button buttonCopyComponent is clicked.<br>
   * This action will duplicate the current BusComponent. The identifier of the new BusComponent will be
   * "cn=Copy of &lt;identifier&gt;, &lt;root&gt;", which the user can edit.
   * The copy is stored once the label editing has finished.
   * @see #buttonNewComponent_click
   */
  private void buttonCopyComponent_click(Object source, Event e) {
    if (saveChanges(true) == DialogResult.CANCEL) {
      return;
    }

    TreeNode selectedNode = treeViewComponents.getSelectedNode();
    if (selectedNode == null) {
      return;
    }

    String identifier = selectedNode.getText();
    // The source component is read now and kept until the label edit ends, where it is copied
    // under the new identifier.
    originalBusComponent = retrieveBusComponent(identifier, true);

    // find the start of identifier and skip the "cn="
    int started = identifier.indexOf("cn=");
    if (started >= 0) {
      identifier = identifier.substring(started + 3);
    }

    // find at which location the root is starting
    int end = identifier.indexOf(",");
    if (end >= 0) {
      identifier = identifier.substring(0, end);
    }
    String newComponentName = "Copy of " + identifier;

    // New and Copy stay off while the label is being edited. treeViewComponents_afterLabelEdit
    // turns them back on.
    buttonNewComponent.setEnabled(false); // only one new at the same time.
    menuItemNew.setEnabled(false); // switch off menu item New too.
    buttonCopyComponent.setEnabled(false);
    menuItemCopy.setEnabled(false); // switch off menu item Copy too.

    // The copy is placed under the current root field, not under the root of the source
    // identifier.
    String root = editDirectoryRoot.getText();
    String newComponentIdentifier = "cn=" + newComponentName + ", " + root;

    treeViewComponents.setLabelEdit(true);
    TreeNode newNode = new TreeNode(newComponentIdentifier);
    treeViewComponents.addNode(newNode);
    newNode.ensureVisible();
    treeViewComponents.setSelectedNode(newNode);
    newNode.beginEdit();

    setDirty(true);
    return;
  }

  /**
   * This method will access the Directory and return the BusComponent with the given identifier.
   * @param identifier The BusComponent identifier to retrieve values for
   * @param uiEnabled whether a failure is shown to the user
   * @return the BusComponent, or null if it could not be retrieved
   */
  private BusComponent retrieveBusComponent(String identifier, boolean uiEnabled) {
    BusComponent result = null;
    try {
      result = directory.retrieveBusComponent(identifier);
    } catch (DirectoryException e) {
      if (uiEnabled) {
        showDirectoryException(e);
      }
      result = null;
    }
    return (result);
  }

  /**
   * Called when the button buttonDeleteComponent is clicked.<br>
   * After confirmation, the selected BusComponent is deleted from the Directory and removed from the tree.
   *
   * @see Directory
   * @see #menuItemDelete_click
   * @see #buttonNewComponent_click
   */
  private void buttonDeleteComponent_click(Object source, Event e) {
    TreeNode selectedNode = treeViewComponents.getSelectedNode();
    if (selectedNode == null) {
      return;
    }

    String identifier = selectedNode.getText();

    int result = MessageBox.show(
        "Are you sure you want to delete component \"" +
        identifier + "\" ?",
        "Confirm delete",
        260);
    if (result != DialogResult.YES) {
      return;
    }

    // The component is deleted only if it can still be read. If deletion fails it is read again,
    // and the node is kept only while the component still exists.
    BusComponent bc = retrieveBusComponent(identifier, true);
    if (bc != null) {
      try {
        directory.deleteBusComponent(bc);
        bc = null;
      } catch (DirectoryException e2) {
        showDirectoryException(e2);
        bc = retrieveBusComponent(identifier, true);
      }
    }
    // A null component means it is gone, so it leaves both the tree and the APS list.
    // displayComponent(null) then clears the panels.
    if (bc == null) {
      selectedNode.remove();
      comboBoxAPS_BC.removeItem(identifier);
      selectedNode = null;
    }
    treeViewComponents.setSelectedNode(selectedNode);
    displayComponent(bc);
    return;
  }

  /**
   * Called when editing of the label of a category in the treeview treeViewCategories is terminated.
   * If a category with the same identifier already exists, an error message will indicate the failure.
   * @see Directory
   */
  private void treeViewCategories_afterLabelEdit(Object source,
      NodeLabelEditEvent e) {
    treeViewCategories.setLabelEdit(false);

    TreeNode node = e.node;
    String label = e.label;
    // The edited node is always removed. A fresh node is added only for a new label, and a
    // duplicate simply disappears.
    node.remove();
    if (label == null) {
      label = node.getText();
    }

    // Check if the new label does not already exist.
    if (isDuplicateLabel(treeViewCategories, label)) {
      // If so, just notify the user and don't add the new category.
      MessageBox.show("Duplicate category: " + label,
                      "Error", MessageBox.ICONSTOP);
      return;
    }

    TreeNode newNode = treeViewCategories.addNode(label);
    newNode.ensureVisible();
    treeViewCategories.setSelectedNode(newNode);
    setDirty(true);
    return;
  }

  /**
   * Fired when the user clicks on a node in the treeview treeViewConnectionPoints.
   * The 'delete' connection button will be enabled if a node is selected
   */
  private void treeViewConnectionPoints_click(Object source, Event e) {
    if (treeViewConnectionPoints.getSelectedNode() != null) {
      buttonDeleteConnectionPoint.setEnabled(true);
    }
  }

  /**
   * Initialization of the GUI components.<br>
   * @see Directory
   */
  private void initForm() {

    IResourceManager resources = new ResourceManager(this,
        "DirectoryEditor");

    this.setText("BusComponent Editor");
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setBorderStyle(1);
    this.setClientSize(new Point(624, 423));
    this.setIcon( (Icon)(resources.getObject("this_icon")));
    this.setMaximizeBox(false);

    groupBoxComponents.setLocation(new Point(8, 8));
    groupBoxComponents.setSize(new Point(208, 408));
    groupBoxComponents.setTabIndex(0);
    groupBoxComponents.setTabStop(false);
    groupBoxComponents.setText("BusComponents");

    buttonNewComponent.setEnabled(false);
    buttonNewComponent.setLocation(new Point(8, 16));
    buttonNewComponent.setSize(new Point(56, 23));
    buttonNewComponent.setTabIndex(0);
    buttonNewComponent.setText("New");
    buttonNewComponent.addOnClick(new EventHandler(this,
        "buttonNewComponent_click"));

    buttonCopyComponent.setEnabled(false);
    buttonCopyComponent.setLocation(new Point(72, 16));
    buttonCopyComponent.setSize(new Point(56, 23));
    buttonCopyComponent.setTabIndex(1);
    buttonCopyComponent.setText("Copy");
    buttonCopyComponent.addOnClick(new EventHandler(this,
        "buttonCopyComponent_click"));

    buttonDeleteComponent.setEnabled(false);
    buttonDeleteComponent.setLocation(new Point(136, 16));
    buttonDeleteComponent.setSize(new Point(56, 23));
    buttonDeleteComponent.setTabIndex(2);
    buttonDeleteComponent.setText("Delete");
    buttonDeleteComponent.addOnClick(new EventHandler(this,
        "buttonDeleteComponent_click"));

    groupBoxDirectory.setLocation(new Point(224, 8));
    groupBoxDirectory.setSize(new Point(392, 72));
    groupBoxDirectory.setTabIndex(1);
    groupBoxDirectory.setTabStop(false);
    groupBoxDirectory.setText("Directory");

    labelDirectoryAddress.setLocation(new Point(16, 16));
    labelDirectoryAddress.setSize(new Point(56, 16));
    labelDirectoryAddress.setTabIndex(0);
    labelDirectoryAddress.setTabStop(false);
    labelDirectoryAddress.setText("Address:");

    editDirectoryAddress.setLocation(new Point(72, 16));
    editDirectoryAddress.setSize(new Point(248, 20));
    editDirectoryAddress.setTabIndex(1);
    editDirectoryAddress.setText("");

    labelDirectoryRoot.setLocation(new Point(16, 40));
    labelDirectoryRoot.setSize(new Point(56, 16));
    labelDirectoryRoot.setTabIndex(2);
    labelDirectoryRoot.setTabStop(false);
    labelDirectoryRoot.setText("Root:");

    editDirectoryRoot.setLocation(new Point(72, 40));
    editDirectoryRoot.setSize(new Point(248, 20));
    editDirectoryRoot.setTabIndex(3);
    editDirectoryRoot.setText("");

    buttonLoad.setLocation(new Point(328, 28));
    buttonLoad.setSize(new Point(56, 23));
    buttonLoad.setTabIndex(4);
    buttonLoad.setText("Load");
    buttonLoad.addOnClick(new EventHandler(this, "buttonLoad_click"));

    tabControl.setLocation(new Point(224, 88));
    tabControl.setSize(new Point(392, 296));
    tabControl.setTabIndex(2);
    tabControl.setText("");
    tabControl.setItemSize(new Point(94, 21));
    tabControl.setSelectedIndex(3);
    tabControl.setSizeMode(2);

    buttonClose.setLocation(new Point(376, 392));
    buttonClose.setSize(new Point(75, 23));
    buttonClose.setTabIndex(3);
    buttonClose.setText("Close");
    buttonClose.addOnClick(new EventHandler(this, "buttonClose_click"));

    buttonApply.setEnabled(false);
    buttonApply.setLocation(new Point(456, 392));
    buttonApply.setSize(new Point(75, 23));
    buttonApply.setTabIndex(4);
    buttonApply.setText("Apply");
    buttonApply.addOnClick(new EventHandler(this, "buttonApply_click"));

    buttonHelp.setLocation(new Point(536, 392));
    buttonHelp.setSize(new Point(75, 23));
    buttonHelp.setTabIndex(5);
    buttonHelp.setText("Help");
    buttonHelp.addOnClick(new EventHandler(this, "buttonHelp_click"));

    tabPageGeneral.setLocation(new Point(4, 25));
    tabPageGeneral.setSize(new Point(384, 267));
    tabPageGeneral.setTabIndex(0);
    tabPageGeneral.setText("General");

    tabPageCategories.setLocation(new Point(4, 25));
    tabPageCategories.setSize(new Point(384, 267));
    tabPageCategories.setTabIndex(1);
    tabPageCategories.setText("Categories");

    tabPageConnectionPoints.setLocation(new Point(4, 25));
    tabPageConnectionPoints.setSize(new Point(384, 267));
    tabPageConnectionPoints.setTabIndex(2);
    tabPageConnectionPoints.setText("Connection Points");

    tabPageActivation.setLocation(new Point(4, 25));
    tabPageActivation.setSize(new Point(384, 267));
    tabPageActivation.setTabIndex(3);
    tabPageActivation.setText("Activation");

    labelDescription.setLocation(new Point(16, 24));
    labelDescription.setSize(new Point(100, 16));
    labelDescription.setTabIndex(0);
    labelDescription.setTabStop(false);
    labelDescription.setText("Description:");

    editDescription.setEnabled(false);
    editDescription.setLocation(new Point(136, 20));
    editDescription.setSize(new Point(232, 20));
    editDescription.setTabIndex(1);
    editDescription.setText("");
    editDescription.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));

    labelOwner.setLocation(new Point(16, 63));
    labelOwner.setSize(new Point(100, 16));
    labelOwner.setTabIndex(2);
    labelOwner.setTabStop(false);
    labelOwner.setText("Owner:");

    editOwner.setEnabled(false);
    editOwner.setLocation(new Point(136, 59));
    editOwner.setSize(new Point(232, 20));
    editOwner.setTabIndex(3);
    editOwner.setText("");
    editOwner.addOnTextChanged(new EventHandler(this, "edit_textChanged"));

    labelAdministrator.setLocation(new Point(16, 101));
    labelAdministrator.setSize(new Point(100, 16));
    labelAdministrator.setTabIndex(4);
    labelAdministrator.setTabStop(false);
    labelAdministrator.setText("Administrator:");


    editAdministrator.setEnabled(false);
    editAdministrator.setLocation(new Point(136, 98));
    editAdministrator.setSize(new Point(232, 20));
    editAdministrator.setTabIndex(5);
    editAdministrator.setText("");
    editAdministrator.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));

    labelPhysicalLocation.setLocation(new Point(16, 140));
    labelPhysicalLocation.setSize(new Point(100, 16));
    labelPhysicalLocation.setTabIndex(6);
    labelPhysicalLocation.setTabStop(false);
    labelPhysicalLocation.setText("Physical Location:");


    editPhysicalLocation.setEnabled(false);
    editPhysicalLocation.setLocation(new Point(136, 137));
    editPhysicalLocation.setSize(new Point(232, 20));
    editPhysicalLocation.setTabIndex(7);
    editPhysicalLocation.setText("");
    editPhysicalLocation.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));

    checkBoxUseCompanyNumber.setLocation(new Point(8, 178));
    checkBoxUseCompanyNumber.setSize(new Point(104, 16));
    checkBoxUseCompanyNumber.setTabIndex(8);
    checkBoxUseCompanyNumber.setText("Company Number:");
    checkBoxUseCompanyNumber.addOnClick(new EventHandler(this,
        "checkBoxUseCompanyNumber_click"));

    editCompanyNumber.setEnabled(false);
    editCompanyNumber.setLocation(new Point(136, 176));
    editCompanyNumber.setSize(new Point(232, 20));
    editCompanyNumber.setTabIndex(9);
    editCompanyNumber.setText("");
    editCompanyNumber.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));


    checkbox_default_userinfo.setLocation(new Point(8, 225));
    checkbox_default_userinfo.setSize(new Point(120, 16));
    checkbox_default_userinfo.setTabIndex(10);
    checkbox_default_userinfo.setText("Default UserSession:");
    checkbox_default_userinfo.addOnClick(new EventHandler(this,
        "checkbox_default_userinfo_click"));

    labelUsername.setLocation(new Point(136, 208));
    labelUsername.setSize(new Point(120, 16));
    labelUsername.setTabIndex(11);
    labelUsername.setTabStop(false);
    labelUsername.setText("Username:");

    Edit_UserInfo_username.setLocation(new Point(136, 224));
    Edit_UserInfo_username.setSize(new Point(112, 20));
    Edit_UserInfo_username.setTabIndex(12);
    Edit_UserInfo_username.setText("");
    Edit_UserInfo_username.addOnTextChanged(new EventHandler(this,
        "Edit_UserInfo_username_textChanged"));

    labelPassword.setLocation(new Point(256, 208));
    labelPassword.setSize(new Point(120, 16));
    labelPassword.setTabIndex(13);
    labelPassword.setTabStop(false);
    labelPassword.setText("Password:");

    Edit_UserInfo_password.setFont(new Font("Microsoft Sans Serif", 8.0F, 8, 700, false, false, false, 1, 0));
    Edit_UserInfo_password.setLocation(new Point(256, 224));
    Edit_UserInfo_password.setSize(new Point(112, 20));
    Edit_UserInfo_password.setTabIndex(14);
    Edit_UserInfo_password.setText("");
    Edit_UserInfo_password.setPasswordChar('*');
    Edit_UserInfo_password.addOnTextChanged(new EventHandler(this,
        "Edit_UserInfo_password_textChanged"));


    labelCategories.setLocation(new Point(32, 24));
    labelCategories.setSize(new Point(64, 16));
    labelCategories.setTabIndex(0);
    labelCategories.setTabStop(false);
    labelCategories.setText("Categories:");

    treeViewCategories.setEnabled(false);
    treeViewCategories.setLocation(new Point(32, 40));
    treeViewCategories.setSize(new Point(136, 184));
    treeViewCategories.setTabIndex(1);
    treeViewCategories.setText("");
    treeViewCategories.setHideSelection(false);
    treeViewCategories.setIndent(19);
    treeViewCategories.setShowPlusMinus(false);
    treeViewCategories.setShowLines(false);
    treeViewCategories.setShowRootLines(false);
    treeViewCategories.setSorted(true);
    treeViewCategories.addOnAfterLabelEdit(new NodeLabelEditEventHandler(this,
        "treeViewCategories_afterLabelEdit"));
    treeViewCategories.addOnAfterSelect(new TreeViewEventHandler(this,
        "treeViewCategories_afterSelect"));

    buttonNewCategory.setEnabled(false);
    buttonNewCategory.setLocation(new Point(176, 40));
    buttonNewCategory.setSize(new Point(75, 23));
    buttonNewCategory.setTabIndex(2);
    buttonNewCategory.setText("New");
    buttonNewCategory.addOnClick(new EventHandler(this,
        "buttonNewCategory_click"));

    buttonDeleteCategory.setEnabled(false);
    buttonDeleteCategory.setLocation(new Point(176, 72));
    buttonDeleteCategory.setSize(new Point(75, 23));
    buttonDeleteCategory.setTabIndex(3);
    buttonDeleteCategory.setText("Delete");
    buttonDeleteCategory.addOnClick(new EventHandler(this,
        "buttonDeleteCategory_click"));

    buttonNewConnectionPoint.setEnabled(false);
    buttonNewConnectionPoint.setLocation(new Point(16, 24));
    buttonNewConnectionPoint.setSize(new Point(75, 23));
    buttonNewConnectionPoint.setTabIndex(0);
    buttonNewConnectionPoint.setText("New");
    buttonNewConnectionPoint.addOnClick(new EventHandler(this,
        "buttonNewConnectionPoint_click"));

    buttonDeleteConnectionPoint.setEnabled(false);
    buttonDeleteConnectionPoint.setLocation(new Point(104, 24));
    buttonDeleteConnectionPoint.setSize(new Point(75, 23));
    buttonDeleteConnectionPoint.setTabIndex(1);
    buttonDeleteConnectionPoint.setText("Delete");
    buttonDeleteConnectionPoint.addOnClick(new EventHandler(this,
        "buttonDeleteConnectionPoint_click"));

    labelConnectionPoints.setLocation(new Point(16, 56));
    labelConnectionPoints.setSize(new Point(100, 16));
    labelConnectionPoints.setTabIndex(2);
    labelConnectionPoints.setTabStop(false);
    labelConnectionPoints.setText("Connection Points:");

    treeViewConnectionPoints.setLocation(new Point(16, 72));
    treeViewConnectionPoints.setSize(new Point(352, 88));
    treeViewConnectionPoints.setTabIndex(3);
    treeViewConnectionPoints.setText("");
    treeViewConnectionPoints.setHideSelection(false);
    treeViewConnectionPoints.setIndent(19);
    treeViewConnectionPoints.setShowPlusMinus(false);
    treeViewConnectionPoints.setShowLines(false);
    treeViewConnectionPoints.setShowRootLines(false);
    treeViewConnectionPoints.setSorted(true);
    treeViewConnectionPoints.addOnClick(new EventHandler(this,
        "treeViewConnectionPoints_click"));
    treeViewConnectionPoints.addOnAfterLabelEdit(new
        NodeLabelEditEventHandler(this,
        "treeViewConnectionPoints_afterLabelEdit"));
    treeViewConnectionPoints.addOnAfterSelect(new TreeViewEventHandler(this,
        "treeViewConnectionPoints_afterSelect"));
    treeViewConnectionPoints.addOnBeforeSelect(new
                                               TreeViewCancelEventHandler(
        this, "treeViewConnectionPoints_beforeSelect"));

    labelConnectionPointURI.setLocation(new Point(16, 179));
    labelConnectionPointURI.setSize(new Point(24, 16));
    labelConnectionPointURI.setTabIndex(4);
    labelConnectionPointURI.setTabStop(false);
    labelConnectionPointURI.setText("URI:");

    // editConnectionPointURI
    editConnectionPointURI.setEnabled(false);
    editConnectionPointURI.setLocation(new Point(48, 176));
    editConnectionPointURI.setSize(new Point(312, 20));
    editConnectionPointURI.setTabIndex(5);
    editConnectionPointURI.setText("");
    editConnectionPointURI.addOnLeave(new EventHandler(this,
        "editConnectionPointURI_leave"));
    editConnectionPointURI.addOnTextChanged(new EventHandler(this,
        "editConnectionPointURI_textChanged"));

    // checkBoxVariablePolicy
    checkBoxVariablePolicy.setEnabled(false);
    checkBoxVariablePolicy.setLocation(new Point(16, 208));
    checkBoxVariablePolicy.setSize(new Point(100, 16));
    checkBoxVariablePolicy.setTabIndex(6);
    checkBoxVariablePolicy.setText("Variable Policy");
    checkBoxVariablePolicy.addOnCheckedChanged(new EventHandler(this,
        "checkBoxVariablePolicy_checkedChanged"));

    // checkBoxPreferredConnection
    checkBoxPreferredConnection.setEnabled(false);
    checkBoxPreferredConnection.setLocation(new Point(16, 232));
    checkBoxPreferredConnection.setSize(new Point(144, 16));
    checkBoxPreferredConnection.setTabIndex(7);
    checkBoxPreferredConnection.setText("Preferred Connection");
    checkBoxPreferredConnection.addOnCheckedChanged(new EventHandler(this,
        "checkBoxPreferredConnection_checkedChanged"));

    // checkBoxActivation
    checkBoxActivation.setLocation(new Point(16, 8));
    checkBoxActivation.setSize(new Point(112, 23));
    checkBoxActivation.setTabIndex(0);
    checkBoxActivation.setText("Activation Service");
    checkBoxActivation.addOnCheckedChanged(new EventHandler(this,
        "checkBoxActivation_checkedChanged"));

    // LabelASMType
    LabelASMType.setFont(Font.DEFAULT_GUI);
    LabelASMType.setLocation(new Point(16, 20));
    LabelASMType.setSize(new Point(32, 16));
    LabelASMType.setTabIndex(0);
    LabelASMType.setTabStop(false);
    LabelASMType.setText("Type:");

    // editActivationReference
    editActivationReference.setEnabled(false);
    editActivationReference.setLocation(new Point(84, 49));
    editActivationReference.setSize(new Point(240, 20));
    editActivationReference.setTabIndex(3);
    editActivationReference.setText("");

    // tooltip
    toolTip.setActivate(true);
    toolTip.setToolTip(buttonNewComponent, "Add a new Bus Component");
    toolTip.setToolTip(buttonDeleteComponent, "Delete the selected Bus Component");
    toolTip.setToolTip(treeViewComponents, "Identifiers of the Bus Components");
    toolTip.setToolTip(editDirectoryAddress, "LDAP Server's URI, or File Name");
    toolTip.setToolTip(editDirectoryRoot, "LDAP Server's Root");
    toolTip.setToolTip(buttonLoad, "Load Bus Components data from Directory Service");
    toolTip.setToolTip(buttonClose, "Close the BusComponent Editor");
    toolTip.setToolTip(buttonApply, "Apply changes to the Bus Component");
    toolTip.setToolTip(buttonHelp, "Invoke Help");
    toolTip.setToolTip(editDescription, "Description of the Bus Component");
    toolTip.setToolTip(editOwner, "Owner of the Bus Component");
    toolTip.setToolTip(editAdministrator, "Administrator of the Bus Component");
    toolTip.setToolTip(editPhysicalLocation, "Physical Location of the Bus Component");
    toolTip.setToolTip(checkBoxUseCompanyNumber, "Check to set Company Number");
    toolTip.setToolTip(editCompanyNumber, "Bus Component's, Baan specific, Company Number");
    toolTip.setToolTip(checkbox_default_userinfo, "Enables Default UserSession (security, pooling and activation)");
    toolTip.setToolTip(Edit_UserInfo_username, "Username used by default UserSession");
    toolTip.setToolTip(Edit_UserInfo_password, "Password used by default UserSession");
    toolTip.setToolTip(treeViewCategories, "Bus Component's Categories");
    toolTip.setToolTip(buttonNewCategory, "Add a new Category");
    toolTip.setToolTip(buttonDeleteCategory, "Delete the selected Category");
    toolTip.setToolTip(buttonNewConnectionPoint, "Add a new Connection Point");
    toolTip.setToolTip(buttonDeleteConnectionPoint, "Delete the selected Connection Point");
    toolTip.setToolTip(treeViewConnectionPoints, "Identifiers of the Connection Points");
    toolTip.setToolTip(editConnectionPointURI, "URI of the selected Connection Point");
    toolTip.setToolTip(checkBoxVariablePolicy, "Checked if Policy is Variable");
    toolTip.setToolTip(checkBoxPreferredConnection, "Checked if Preferred Connection");
    toolTip.setToolTip(checkBoxActivation, "Checked if BusComponent can be started with an Activation service");
    toolTip.setToolTip(editActivationReference, "Activation Reference (depending on activation type)");
    toolTip.setToolTip(comboBoxASMType, "Type of the Activation Service");
    toolTip.setToolTip(editLimit, "Max references per connection");
    toolTip.setToolTip(EditServerTimeOut, "Server idle time limit (minutes)");
    toolTip.setToolTip(comboBoxPolicy, "Connection Pooling Policy (default: shared)");
    toolTip.setToolTip(editConnectionLimit, "Max connections");
    toolTip.setToolTip(editReferenceLimit, "Max references per connection");
    toolTip.setToolTip(editReleaseTimeout, "Time (sec.) before releasing connection");
    toolTip.setToolTip(comboBoxAPS_BC, "BusComponent to reach Activation Pooling Service");
    toolTip.setToolTip(checkBoxAPS, "Enable Activation and pooling by remote APS Service");
    toolTip.setToolTip(serviceRefDetails, "Edit service reference values");


    // comboBoxASMType
    comboBoxASMType.setLocation(new Point(84, 17));
    comboBoxASMType.setSize(new Point(136, 21));
    comboBoxASMType.setTabIndex(1);
    comboBoxASMType.setText("");
    comboBoxASMType.setSorted(true);
    comboBoxASMType.setStyle(2); // drop-down list
    String[] adType = {"ASM", "ExecBaan", "ExecCmd", "INPROC"};
    comboBoxASMType.setItems( (Object[]) adType);
    comboBoxASMType.addOnSelectedIndexChanged(new EventHandler(this,
        "comboBoxASMType_selectedIndexChanged"));

    // LabelASMReference
    LabelASMReference.setLocation(new Point(16, 52));
    LabelASMReference.setSize(new Point(64, 16));
    LabelASMReference.setTabIndex(2);
    LabelASMReference.setTabStop(false);
    LabelASMReference.setText("Reference:");

    // editLimit
    editLimit.setLocation(new Point(160, 89));
    editLimit.setSize(new Point(48, 20));
    editLimit.setTabIndex(8);
    editLimit.setText("");
    editLimit.setVisible(false);
    editLimit.addOnLeave(new EventHandler(this, "editLimit_leave"));
    editLimit.addOnTextChanged(new EventHandler(this, "edit_textChanged"));

    // LabelPoolingPolicy
    LabelPoolingPolicy.setLocation(new Point(16, 73));
    LabelPoolingPolicy.setSize(new Point(72, 16));
    LabelPoolingPolicy.setTabIndex(5);
    LabelPoolingPolicy.setTabStop(false);
    LabelPoolingPolicy.setText("Pooling policy:");

    // EditServerTimeOut
    EditServerTimeOut.setLocation(new Point(104, 19));
    EditServerTimeOut.setSize(new Point(72, 20));
    EditServerTimeOut.setTabIndex(1);
    EditServerTimeOut.setText("");
    EditServerTimeOut.addOnTextChanged(new EventHandler(this,
        "editServerTimeout_textChanged"));

    GroupBoxActivationServer.setLocation(new Point(8, 210));
    GroupBoxActivationServer.setSize(new Point(368, 46));
    GroupBoxActivationServer.setTabIndex(3);
    GroupBoxActivationServer.setTabStop(false);
    GroupBoxActivationServer.setText(" Server ");

    GroupBoxActivationClient.setLocation(new Point(8, 31));
    GroupBoxActivationClient.setSize(new Point(368, 120));
    GroupBoxActivationClient.setTabIndex(1);
    GroupBoxActivationClient.setTabStop(false);
    GroupBoxActivationClient.setText(" Client ");

    // comboBoxPolicy
    comboBoxPolicy.setLocation(new Point(16, 89));
    comboBoxPolicy.setSize(new Point(128, 21));
    comboBoxPolicy.setTabIndex(6);
    comboBoxPolicy.setText("");
    comboBoxPolicy.setSorted(true);
    comboBoxPolicy.setStyle(2); // drop-down list
    String[] policyType = {POLICY_LIMITEDCONNECTION, POLICY_LIMITEDSHARED,
        POLICY_SHARED};
    comboBoxPolicy.setItems( (Object[]) policyType);
    comboBoxPolicy.addOnSelectedIndexChanged(new EventHandler(this,
        "comboBoxPolicy_selectedIndexChanged"));

    // labelLimit
    labelLimit.setLocation(new Point(160, 72));
    labelLimit.setSize(new Point(56, 16));
    labelLimit.setTabIndex(7);
    labelLimit.setTabStop(false);
    labelLimit.setText("Ref.Limit:");
    labelLimit.setVisible(false);
    // editConnectionLimit
    editConnectionLimit.setLocation(new Point(160, 89));
    editConnectionLimit.setSize(new Point(48, 20));
    editConnectionLimit.setTabIndex(10);
    editConnectionLimit.setText("");
    editConnectionLimit.setVisible(false);
    editConnectionLimit.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));

    // labelConnectionLimit
    labelConnectionLimit.setLocation(new Point(160, 73));
    labelConnectionLimit.setSize(new Point(56, 15));
    labelConnectionLimit.setTabIndex(9);
    labelConnectionLimit.setTabStop(false);
    labelConnectionLimit.setText("Conn. Limit:");
    labelConnectionLimit.setVisible(false);
    // labelReferenceLimit
    labelReferenceLimit.setLocation(new Point(224, 73));
    labelReferenceLimit.setSize(new Point(48, 15));
    labelReferenceLimit.setTabIndex(11);
    labelReferenceLimit.setTabStop(false);
    labelReferenceLimit.setText("Ref. Limit:");
    labelReferenceLimit.setVisible(false);
    // editReferenceLimit
    editReferenceLimit.setLocation(new Point(224, 89));
    editReferenceLimit.setSize(new Point(48, 20));
    editReferenceLimit.setTabIndex(12);
    editReferenceLimit.setText("");
    editReferenceLimit.setVisible(false);
    editReferenceLimit.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));
    // editReleaseTimeout
    editReleaseTimeout.setLocation(new Point(288, 89));
    editReleaseTimeout.setSize(new Point(48, 20));
    editReleaseTimeout.setTabIndex(14);
    editReleaseTimeout.setText("");
    editReleaseTimeout.setVisible(false);
    editReleaseTimeout.addOnTextChanged(new EventHandler(this,
        "edit_textChanged"));
    // labelReleaseTimeout
    labelReleaseTimeout.setLocation(new Point(288, 72));
    labelReleaseTimeout.setSize(new Point(64, 15));
    labelReleaseTimeout.setTabIndex(13);
    labelReleaseTimeout.setTabStop(false);
    labelReleaseTimeout.setText("Rel. Timeout:");
    labelReleaseTimeout.setVisible(false);

    // comboBoxAPS_BC
    comboBoxAPS_BC.setLocation(new Point(104, 16));
    comboBoxAPS_BC.setSize(new Point(208, 21));
    comboBoxAPS_BC.setTabIndex(1);
    comboBoxAPS_BC.setText("");
    comboBoxAPS_BC.setSorted(true);
    comboBoxAPS_BC.setStyle(2); // drop-down list
    comboBoxAPS_BC.addOnSelectedIndexChanged(new EventHandler(this,
        "comboBoxAPS_BC_selectedIndexChanged"));

    // groupBoxAPS
    groupBoxAPS.setLocation(new Point(8, 160));
    groupBoxAPS.setSize(new Point(368, 48));
    groupBoxAPS.setTabIndex(2);
    groupBoxAPS.setTabStop(false);
    groupBoxAPS.setText("Activation Pooling Service");

    checkBoxAPS.setLocation(new Point(16, 16));
    checkBoxAPS.setSize(new Point(100, 23));
    checkBoxAPS.setTabIndex(0);
    checkBoxAPS.setText("Enable APS");
    checkBoxAPS.addOnCheckedChanged(new EventHandler(this,
        "checkBoxEnableAPS_checkedChanged"));

    LabelServerTimeout.setLocation(new Point(16, 22));
    LabelServerTimeout.setSize(new Point(80, 16));
    LabelServerTimeout.setTabIndex(0);
    LabelServerTimeout.setTabStop(false);
    LabelServerTimeout.setText("Server Timeout:");

    LabelServerTimeoutMin.setLocation(new Point(184, 22));
    LabelServerTimeoutMin.setSize(new Point(80, 16));
    LabelServerTimeoutMin.setTabIndex(2);
    LabelServerTimeoutMin.setTabStop(false);
    LabelServerTimeoutMin.setText("Minutes");

    serviceRefDetails.setFont(Font.DEFAULT_GUI);
    serviceRefDetails.setLocation(new Point(328, 48));
    serviceRefDetails.setSize(new Point(32, 22));
    serviceRefDetails.setTabIndex(4);
    serviceRefDetails.setText("Edit");
    serviceRefDetails.addOnClick(new EventHandler(this,
                                                  "serviceRefDetails_click"));

    // Context Menu
    menuItemNew.setText("New");
    menuItemNew.addOnClick(new EventHandler(this, "menuItemNew_click"));
    menuItemCopy.setText("Copy");
    menuItemCopy.addOnClick(new EventHandler(this, "menuItemCopy_click"));
    menuItemDelete.setText("Delete");
    menuItemDelete.addOnClick(new EventHandler(this, "menuItemDelete_click"));
    contextMenu1.setMenuItems(new MenuItem[] {
                              menuItemNew, menuItemCopy, menuItemDelete});

    treeViewComponents.setContextMenu(contextMenu1);
    treeViewComponents.setLocation(new Point(8, 48));
    treeViewComponents.setSize(new Point(192, 352));
    treeViewComponents.setTabIndex(3);
    treeViewComponents.setText("");
    treeViewComponents.setHideSelection(false);
    treeViewComponents.setIndent(19);
    treeViewComponents.setShowPlusMinus(false);
    treeViewComponents.setShowLines(false);
    treeViewComponents.setShowRootLines(false);
    treeViewComponents.setSorted(true);
    treeViewComponents.addOnMouseDown(new MouseEventHandler(this,
                                                 "treeViewComponents_mouseDown"));

    treeViewComponents.addOnAfterLabelEdit(new NodeLabelEditEventHandler(this,
        "treeViewComponents_afterLabelEdit"));
    treeViewComponents.addOnAfterSelect(new TreeViewEventHandler(this,
        "treeViewComponents_afterSelect"));
    treeViewComponents.addOnBeforeSelect(new TreeViewCancelEventHandler(this,
        "treeViewComponents_beforeSelect"));

    this.setNewControls(new Control[] {
                        groupBoxComponents, groupBoxDirectory, tabControl,
                        buttonApply, buttonClose, buttonHelp});
    groupBoxComponents.setNewControls(new Control[] {
                                      buttonCopyComponent, treeViewComponents,
                                      buttonDeleteComponent,
                                      buttonNewComponent});
    groupBoxDirectory.setNewControls(new Control[] {
                                     labelDirectoryRoot, editDirectoryRoot,
                                     labelDirectoryAddress,
                                     editDirectoryAddress, buttonLoad});
    tabControl.setNewControls(new Control[] {
                              tabPageGeneral, tabPageCategories,
                              tabPageConnectionPoints, tabPageActivation});
    tabPageGeneral.setNewControls(new Control[] {
                                  labelDescription, editDescription,
                                  labelOwner, editOwner,
                                  labelAdministrator, editAdministrator,
                                  labelPhysicalLocation, editPhysicalLocation,
                                  checkBoxUseCompanyNumber,
                                  editCompanyNumber,
                                  checkbox_default_userinfo, labelUsername,
                                  Edit_UserInfo_username,
                                  labelPassword, Edit_UserInfo_password});
    tabPageCategories.setNewControls(new Control[] {
                                     labelCategories, treeViewCategories,
                                     buttonNewCategory,
                                     buttonDeleteCategory});
    tabPageConnectionPoints.setNewControls(new Control[] {
                                           buttonNewConnectionPoint,
                                           buttonDeleteConnectionPoint,
                                           labelConnectionPoints,
                                           treeViewConnectionPoints,
                                           labelConnectionPointURI,
                                           editConnectionPointURI,
                                           checkBoxVariablePolicy,
                                           checkBoxPreferredConnection});
    tabPageActivation.setNewControls(new Control[] {groupBoxAPS,
                                     checkBoxActivation, GroupBoxActivationServer,
                                     GroupBoxActivationClient});
    GroupBoxActivationServer.setNewControls(new Control[] {LabelServerTimeoutMin,
                                            EditServerTimeOut, LabelServerTimeout});
    GroupBoxActivationClient.setNewControls(new Control[] {LabelASMType,
                                            comboBoxASMType,
                                            LabelASMReference, editActivationReference,
                                            serviceRefDetails, LabelPoolingPolicy,
                                            comboBoxPolicy, labelLimit, editLimit,
                                            labelConnectionLimit,
                                            editConnectionLimit, labelReferenceLimit,
                                            editReferenceLimit, labelReleaseTimeout,
                                            editReleaseTimeout});
    groupBoxAPS.setNewControls(new Control[] {comboBoxAPS_BC, checkBoxAPS});
    return;
  }

  /**
   * Ask the user (if "ask" is true), whether the changes to the current
   * component should be saved or not. If the user chooses yes (or "ask" is
   * false), the fields are stored in the component and the component is
   * stored in the directory.
   *
   * Returns 7 (No) when there is nothing to save, 2 (Cancel) when the user
   * cancelled or storing failed, otherwise the answer of the user
   * (6 when the changes were stored).
   *
   * @param ask Whether the user should be asked for his consent to store the
   * changes.
   *
   * @return the message box result as described above.
   */
  private int saveChanges(boolean ask) {
    // 7 (No) is returned when nothing is dirty or nothing is selected. Callers only treat 2 as a
    // cancel, so these cases let them go on.
    int result = 7; // No

    if (!dirty) {
      return result;
    }

    TreeNode selectedNode = treeViewComponents.getSelectedNode();
    if (selectedNode == null) {
      return (result);
    }

    String identifier = selectedNode.getText();
    // The stored copy is read fresh, so attributes not shown on screen keep their directory
    // values.
    BusComponent component = retrieveBusComponent(identifier, true);
    if (component == null) {
      return DialogResult.CANCEL;
    }
    result = DialogResult.YES;
    if (ask) {
      // An invalid service reference replaces the apply question with an offer to leave without
      // saving.
      if (!checkServiceReference()) { // If the service reference is not correct
        result = MessageBox.show("Exit BusComponent Editor without saving?",
                                 "BusComponent Editor",
                                 1);
      }
      else
        result = MessageBox.show("Apply changes for component \"" +
                                 identifier + "\" ?",
                                 "Confirm apply",
                                 515);
    }

    // The component was just read back from the directory, and store overwrites its attributes
    // with the screen values before it is written back. setDirty(false) runs only when both steps
    // succeed.
    if (result == DialogResult.YES) {
      try {
        store(component);
        directory.storeBusComponent(component);
        setDirty(false);
      } catch (DirectoryException e) {
        showDirectoryException(e);
        result = DialogResult.CANCEL;
      } catch (IllegalArgumentException e) {
        String message = e.getMessage();
        if (message.startsWith("Owner")) {
          tabControl.setSelectedTab(tabPageGeneral);
          editOwner.focus();
        } else if (message.startsWith("Type")) {
          tabControl.setSelectedTab(tabPageActivation);
          comboBoxASMType.focus();
        } else if (message.startsWith("Reference")) {
          tabControl.setSelectedTab(tabPageActivation);
          editActivationReference.focus();
        }
        MessageBox.show(message +
                        " Please ensure that the attribute is filled.",
                        "Input Error", MessageBox.ICONSTOP);
        result = DialogResult.CANCEL;
      }
    }
    return result;
  }

  /**
   * Methode that will check is the Service Reference is ok.
   * @return true in case the service reference is correct.
   * false if the reference is incorrect
   */
  private boolean checkServiceReference() {

    String reference = editActivationReference.getText();

    try {
      // Each known type is checked by building its service reference object. Any exception counts
      // as invalid. INPROC and other types are not checked.
      if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_EXECBAAN))
        new ServiceRefExecBaan(reference);
      else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_EXECCMD))
        new ServiceRefExecCmd(reference);
      else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_ASM))
        new ServiceRefASM(reference);
      else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_INPROC)) {
        // inproc references are not checked
      }
    }
    catch (Exception ex) {
      // The error is shown here, so callers only need to act on the returned false.
      MessageBox.show("Supplied reference is incorrect for this Activation Service", "BusComponent Editor", MessageBox.ICONSTOP);
      return false;
    }

    return true;
  }

  /**
   * Called when the edit-box editConnectionPointURI looses the focus.
   * The text is parsed to an URI and checked; for socket protocols the port (range) is validated.
   * If the URI is invalid, an error is shown and the previous URI is restored, otherwise
   * the URI is stored in the selected Connection Point.
   */
  private void editConnectionPointURI_leave(Object source, Event e) {
    TreeNode selectedNode = treeViewConnectionPoints.getSelectedNode();
    if (selectedNode == null) {
      return;
    }
    ConnectionPointTreeNode node = (ConnectionPointTreeNode) selectedNode;
    ConnectionPoint cp = node.getConnectionPoint();

    boolean error = false;
    String e_textr = "";

    URI uri = null;
    try {
      uri = transformTextToUri(editConnectionPointURI.getText());
      String protocol = uri.getProtocol();
      // Protocol names are compared with case here, so "Socket" falls into the unknown-transport
      // branch.
      if (protocol.equals("socket") ||
          protocol.equals("bidisocket") ||
          protocol.equals("sslsocket")) {
        boolean socket_variable = checkBoxVariablePolicy.getChecked();
        int port = uri.getPort();
        int endPort = uri.getEndPort();
        if (socket_variable && endPort == port) {
          // A fixed port is not allowed with a variable policy.
          error = (port > 0);
          e_textr = "Port number not allowed when selecting variable policy";
        }
        if (!socket_variable) {
          error = (port < 0);
          e_textr = "Port number missing";
        }
        if (!socket_variable && !error) {
          error = (port == 0 || port > 65535 || endPort > 65535);
          e_textr = "Port number is invalid (should range between 1 and 65535)";
        }
        // A port range is only accepted for bidisocket and sslsocket.
        if (endPort > port && protocol.equalsIgnoreCase("socket")) {
          error = true;
          e_textr =
              "Port range not allowed for protocol 'socket', only for 'sslsocket' & 'bidisocket'";
        }
      }
      else if (protocol.equals("msmq") ||
               protocol.equals("MQSeries") ||
               protocol.equals("jms") ||
               protocol.equals("inproc")) {
        ; // Currently, there can be no checking done on port numbers
      }

      else {
        error = true;
        e_textr = "unknown transport '" + protocol + "' (check case and spelling)";
      }
    }
    catch (MalformedURIException ex) {
      error = true;
      e_textr = ex.getMessage();
    }

    // On error the previous URI of the point is shown again and focus returns, so the bad text is
    // never stored.
    if (error) {
      MessageBox.show("Invalid URI: " + e_textr, "Input Error",
                      MessageBox.ICONSTOP);
      String uritxt = null;
      try {
        uritxt = transformUriToText(cp.getURI());
        editConnectionPointURI.setText(uritxt);
      }
      catch (MalformedURIException ex) {
        editConnectionPointURI.clear();
      }
      editConnectionPointURI.focus(); // focus back to this field.
      return;
    }
    // The connection point keeps the parsed URI object, including any port range from the text.
    cp.setURI(uri);
    return;
  }

  /** This method will disable the Bus Component Selection List.
   */
  private void disableComponents() {
    treeViewComponents.setEnabled(false);
    treeViewComponents.setBackColor(Color.INACTIVEBORDER);
    return;
  }

  /**
   * This method will enable the Bus Component Selection List
   * @see #disableComponents
   */
  private void enableComponents() {
    treeViewComponents.setEnabled(true);
    treeViewComponents.setBackColor(Color.WINDOW);
    return;
  }


  /**
   * This helper method displays, if possible, the ConnectionPoints.<br>A null parameter will result in disableing all corresponding GUI components.
   * @param connectionPoints A List of the Connection Points to display.
   */
  private void displayConnectionPoints(Enumeration connectionPoints) {
    // Null disables the whole connection-point panel, while an empty enumeration leaves it enabled
    // with an empty list.
    if (connectionPoints == null) {
      disableConnectionPoints();
      return;
    }
    treeViewConnectionPoints.setEnabled(true);
    buttonNewConnectionPoint.setEnabled(true);
    buttonDeleteConnectionPoint.setEnabled(false);
    setDisabled(editConnectionPointURI);
    checkBoxVariablePolicy.setEnabled(false);
    checkBoxPreferredConnection.setEnabled(false);

    treeViewConnectionPoints.removeAll();
    ConnectionPointTreeNode node = null;
    int count = 0;
    while (connectionPoints.hasMoreElements()) {
      count++;
      ConnectionPoint cp = (ConnectionPoint) connectionPoints.nextElement();
      node = new ConnectionPointTreeNode(this, cp);
      treeViewConnectionPoints.addNode(node);
    }
    // A single connection point is selected at once. With none or several, the detail fields are
    // cleared and disabled until the user picks one.
    if (count == 1) {
      treeViewConnectionPoints.setSelectedNode(node);
    } else {
      displayConnectionPoint(null);
    }
    return;
  }

  /**
   * Gets the components from the current directory server.
   */
  private void getComponents() {
    setCursor(Cursor.WAIT);
    treeViewComponents.setSelectedNode(null);
    treeViewComponents.removeAll();
    comboBoxAPS_BC.removeAll(); // set box to blank the box

    try {
      connectDirectory();
      // fill the BusComponent Selection area
      if (connected) {
        // only continue if the connection has succeeded
        Enumeration components = directory.findAllBusComponents(0);
        while (components.hasMoreElements()) {
          BusComponent bc = (BusComponent) components.nextElement();
          String text = bc.toString();
          treeViewComponents.addNode(text);
          comboBoxAPS_BC.addItem(text);
        }
      }
    } catch (DirectoryException ex) {
      connected = false;
      showDirectoryException(ex);
      treeViewComponents.removeAll();
    } finally {
      setCursor(Cursor.DEFAULT);
    }

    return;
  }

  /**
   * Called when the state of the checkbox checkBoxPreferredConnection is changed.
   * If another Connection Point is already preferred, an error is shown, the change is undone
   * and the previous dirty state is restored.
   * @see Directory
   */
  private void checkBoxPreferredConnection_checkedChanged(Object source,
      Event e) {
    // The previous dirty state is saved first, so a rejected change can leave the flag as it was
    // before the click.
    boolean currentlyDirty = isDirty();
    setDirty(true);

    TreeNode selectedNode = treeViewConnectionPoints.getSelectedNode();
    if (selectedNode == null) {
      return;
    }
    ConnectionPointTreeNode node = (ConnectionPointTreeNode) selectedNode;
    ConnectionPoint cp = node.getConnectionPoint();
    boolean preferred = checkBoxPreferredConnection.getChecked();
    // The flag is stored on the ConnectionPoint as text, "true" or "false", before the duplicate
    // check. isDuplicatePreferredConnection reads it back from the objects.
    cp.setPreferredConnection(preferred + "");
    if (isDuplicatePreferredConnection(selectedNode)) {
      String identifier = selectedNode.getText();
      MessageBox.show(
          "Duplicate preferred connection: " + identifier,
          "Error", MessageBox.ICONSTOP);
      preferred = false;
      cp.setPreferredConnection(preferred + "");
      // Unchecking can raise this handler again. With preferred false the duplicate check returns
      // at once, so it does not loop.
      checkBoxPreferredConnection.setChecked(preferred);

      // This restore comes after setChecked, so a dirty flag raised by the re-check is undone as
      // well.
      setDirty(currentlyDirty); // restore previous dirty state
    }


    return;
  }

  /**
   * Called when the text in the edit-box editConnectionPointURI is changed.
   * @see Directory
   */
  private void editConnectionPointURI_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * Enables the button to edit the service reference and makes the reference read-only when activation is on
   * and one of the known activation types is selected; otherwise the reference can be edited directly.
   */
  private void setEnableServiceRefDetails() {
    String activationType = comboBoxASMType.getText();
    serviceRefDetails.setEnabled(false);
    editActivationReference.setReadOnly(false);
    editActivationReference.setEnabled(true);
    // For the four known types the reference is read-only and changed only through the Edit
    // dialog, which checks its format.
    if (checkBoxActivation.getChecked())
      if (activationType.equalsIgnoreCase(ACTIVATION_EXECBAAN) ||
          activationType.equalsIgnoreCase(ACTIVATION_EXECCMD) ||
          activationType.equalsIgnoreCase(ACTIVATION_ASM) ||
          activationType.equalsIgnoreCase(ACTIVATION_INPROC)) {
        serviceRefDetails.setEnabled(true);
        editActivationReference.setReadOnly(true);
        editActivationReference.setEnabled(false);
      }
  }

  /**
   * Called when another Activation Service Type is selected.
   * @see Directory
   * @see #setEnableServiceRefDetails()
   */
  private void comboBoxASMType_selectedIndexChanged(Object source, Event e) {
    setEnableServiceRefDetails();
    setDirty(true);
  }

  /**
   * Called when the text in the edit-box EditServerTimeOut is changed.
   * @see Directory
   */
  private void editServerTimeout_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * Disables and clears all the GUI components related to editing the general section of a BusComponent,
   * and disables the tab control.
   */
  private void disableGeneral() {
    tabControl.setEnabled(false);
    setDisabled(editOwner);
    setDisabled(editDescription);
    setDisabled(editAdministrator);
    setDisabled(editCompanyNumber);
    checkBoxUseCompanyNumber.setEnabled(false);
    setDisabled(editPhysicalLocation);
    editOwner.clear();
    editDescription.clear();
    editAdministrator.clear();
    editCompanyNumber.clear();
    checkBoxUseCompanyNumber.setChecked(false);
    editPhysicalLocation.clear();
    setDisabled(Edit_UserInfo_password);
    setDisabled(Edit_UserInfo_username);
    labelUsername.setEnabled(false);
    labelPassword.setEnabled(false);
    checkbox_default_userinfo.setEnabled(false);
    checkbox_default_userinfo.setChecked(false);

  }

  /**
   * This method will define the state of the different GUI components ruling the pooling policy, depending on the item chosen in
   * the combobox
   * @see Directory
   */
  private void comboBoxPolicy_selectedIndexChanged(Object source, Event e) {
    setDirty(true);
    // No selection is treated as shared, which needs no limit fields.
    String type = (String) comboBoxPolicy.getSelectedItem();
    if (type == null)
      type = POLICY_SHARED;

    boolean shared = type.equals(POLICY_LIMITEDSHARED);
    boolean connection = type.equals(POLICY_LIMITEDCONNECTION);
    labelLimit.setEnabled(shared);
    setEnabled(editLimit, shared);
    labelLimit.setVisible(shared);
    editLimit.setVisible(shared);
    labelConnectionLimit.setEnabled(connection);
    labelReferenceLimit.setEnabled(connection);
    labelReleaseTimeout.setEnabled(connection);
    setEnabled(editConnectionLimit, connection);
    setEnabled(editReferenceLimit, connection);
    setEnabled(editReleaseTimeout, connection);

    labelConnectionLimit.setVisible(connection);
    labelReferenceLimit.setVisible(connection);
    labelReleaseTimeout.setVisible(connection);
    editConnectionLimit.setVisible(connection);
    editReferenceLimit.setVisible(connection);
    editReleaseTimeout.setVisible(connection);
    return;
  }

  /**
   * Called when selecting an item in the ComboBox containing all apsBC names.
   * The selected APS BusComponent may not be the BusComponent itself.
   * @see #comboBoxAPS_BC
   */
  private void comboBoxAPS_BC_selectedIndexChanged(Object source, Event e) {
    TreeNode node = treeViewComponents.getSelectedNode();
    if (node == null) {
      return;
    }
    setDirty(true);
    String selected = comboBoxAPS_BC.getText();

    if (selected == null) {
      return;
    }
    // An APS component may not be the component itself. The selection is cleared and the user is
    // told why.
    if (selected.equals(node.getText())) {
      // BusComponent should not refer to itself.
      // Notify the user and reset those settings.
      MessageBox.show(
          "Selected APS BusComponent may not refer to this BusComponent itself.",
          "APS Configuration Error", MessageBox.ICONSTOP);
      comboBoxAPS_BC.setSelectedIndex( -1);
    } else {
      buttonApply.setEnabled(true);
    }
  }

  /**
   * This method will access the current BusComponent description String.<br> If the String is not present or blank, it will return an empty String
   * @param component The BusComponent object to retrieve the information from
   * @return the Description String
   * @see Directory
   */
  private String getDescription(BusComponent component) {
    String desc;
    try {
      desc = component.getDescription();
      if (isSpace(desc)) {
        desc = "";
      }
    } catch (AttributeNotSpecifiedException ex) {
      // Returns empty when not present.
      desc = "";
    }
    return (desc);
  }

  /**
   * This method will disable and clear the GUI components related with the Activation Service.
   */
  private void disableActivation() {
    EditServerTimeOut.setEnabled(false);
    EditServerTimeOut.clear();

    setDisabled(editActivationReference);
    setDisabled(editLimit);
    checkBoxActivation.setChecked(false);
    comboBoxASMType.setSelectedIndex( -1);
    comboBoxASMType.setEnabled(false);
    setEnabled(comboBoxPolicy, false);
    comboBoxPolicy.setSelectedIndex( -1);
    setEnabled(editLimit, false);
    labelLimit.setEnabled(false);
    editActivationReference.clear();
    editLimit.clear();
    LabelPoolingPolicy.setEnabled(false);
    editLimit.setEnabled(false);
    LabelASMReference.setEnabled(false);
    LabelASMType.setEnabled(false);
    LabelServerTimeout.setEnabled(false);
    LabelServerTimeoutMin.setEnabled(false);
    GroupBoxActivationClient.setEnabled(false);
    GroupBoxActivationServer.setEnabled(false);

    editConnectionLimit.setEnabled(false);
    editReferenceLimit.setEnabled(false);
    editReleaseTimeout.setEnabled(false);
    setEnabled(editConnectionLimit, false);
    setEnabled(editReferenceLimit, false);
    setEnabled(editReleaseTimeout, false);
    editLimit.setEnabled(false);
    setEnabled(editLimit, false);

    comboBoxAPS_BC.setEnabled(false);
    setEnabled(comboBoxAPS_BC, false);
    comboBoxAPS_BC.setSelectedIndex( -1);
    checkBoxAPS.setEnabled(false);
    checkBoxAPS.setChecked(false);
    setEnabled(comboBoxAPS_BC, false);
    groupBoxAPS.setEnabled(false);

    setEnabled(serviceRefDetails, false); // No ServiceReference needs to be entered
    return;
  }

  /** This method will access the current BusComponent's activation configuration
   * @param component The BusComponent object to retrieve the information from
   * @return the current activation configuration, or null when not present
   * @see Directory
   */
  private Activation getActivation(BusComponent component) {
    Activation act;
    try {
      act = component.getActivation();
    } catch (AttributeNotSpecifiedException ex) {
      // Returns null when not present.
      act = null;
    }
    return (act);
  }

  /**
   * Called after selecting a different node in the treeViewConnectionPoints.
   * Displays the selected ConnectionPoint object.
   * @see Directory
   * @see #displayConnectionPoint
   */
  private void treeViewConnectionPoints_afterSelect(Object source,
      TreeViewEvent e) {
    ConnectionPointTreeNode node = (ConnectionPointTreeNode) e.node;

    ConnectionPoint cp = null;
    if (node != null) {
      cp = node.getConnectionPoint();
    }
    displayConnectionPoint(cp);
    return;
  }

  /**
   * Called whenever the text from one of the Edit boxes is changed.<br>
   * Only used to set the data to dirty.
   * @see Directory
   */
  private void edit_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * Called whenever the text from the UserName field is changed.<br>
   * Only used to set the data to dirty.
   * @see Directory
   * @see #checkbox_default_userinfo
   */
  private void Edit_UserInfo_username_textChanged(Object sender, Event e) {
    setDirty(true);
  }

  /**
   * Called whenever the text from the Password field is changed.<br>
   * Only used to set the data to dirty.
   * @see Directory
   * @see #checkbox_default_userinfo
   */
  private void Edit_UserInfo_password_textChanged(Object source, Event e) {
    setDirty(true);
  }

  /**
   * This is called when a new instance of the DirectoryEditor is created.
   *
   * <p> The method calls the following sub-method:
   * <ol>
   * <li><code>initForm()</code></li>
   * <li><code>setDefaultDirectory()</code></li>
   * <li><code>disableComponents()</code></li>
   * <li><code>disableGeneral()</code></li>
   * </ol>
   * </p>
   *
   * @see #initForm
   * @see #setDefaultDirectory
   * @see #disableComponents
   * @see #disableGeneral
   */
  public DirectoryEditor() {
    // initForm must run first; the later steps change the state of the controls it sets up.
    initForm();
    setDefaultDirectory();
    disableComponents();
    disableGeneral();
    return;
  }

  /** This method displays the given BusComponent for editing, or disables all panels when it is null.
   * The dirty flag is reset afterwards.
   * @param bc The BusComponent object to display
   * @see Directory
   */
  private void displayComponent(BusComponent bc) {
    if (bc != null) {
      displayGeneral(bc);
      displayCategories(getCategories(bc));
      displayConnectionPoints(bc.getConnectionPoints());
      displayActivation(getActivation(bc));
    } else {
      disableGeneral();
      disableCategories();
      disableConnectionPoints();
      disableActivation();
    }
    // The display methods change fields and checkboxes whose handlers mark the editor dirty. A
    // freshly shown component must start clean, so the flag is reset last.
    setDirty(false);
    return;
  }

  /**
   * Transforms a textual description of an URI to an URI object.<br>
   * The textual description does not have the exact syntax as required by
   * the <code>URI.createURI(String)</code> method, it has the portrange
   * at the position as expected by a human, eg: <code>socket://localhost:5000-5005/bidi</code>
   * @param text The textual description of an URI which needs to be transformed to an URI object.
   * @return corresponding URI parsed from the URI
   * @throws MalformedURIException
   * @see URI
   * @see #transformUriToText(URI uri)
   */
  private URI transformTextToUri(String text) throws MalformedURIException {
    int startPortRange = -1;
    boolean foundHyphen = false;
    int ex = text.indexOf(":");
    char[] c = text.toCharArray();
    if (ex == -1) {
      // protocol setting required
    } else { // Check for a port.
      ex = text.indexOf(":", ex + 1); // look for second colon (start of port).
      if (ex == -1) {
        // The user does not have the intention to fill in a
        // port number, so we do not check further.
      } else {
        // The scan stops at the first character that is neither a digit nor the first hyphen. A
        // second hyphen also ends it, so ex always points just past the end port or at the end of
        // the text.
        for (ex++; ex < c.length; ex++) {
          if (!Character.isDigit(c[ex])) {
            if (c[ex] == '-' && !foundHyphen) {
              foundHyphen = true;
              startPortRange = ex + 1;
            } else {
              break;
            }
          }
        }
      }
    }
    if (!foundHyphen) {
      return URI.createURI(text);
    }

    // now parse the formatted port range
    if (startPortRange == ex) {
      String msg = "Endport should be specified right after '-' character and be greater than the beginport";
      throw new MalformedURIException(msg);
    }
    int endPort = Integer.parseInt(new String(c, startPortRange,
                                              ex - startPortRange));
    StringBuffer sb = new StringBuffer();
    // Copies everything up to the port but leaves out the hyphen and the end port. The part after
    // the end port (path and rest) is appended, so createURI sees a plain single-port URI.
    sb.append(new String(c, 0, startPortRange - 1));
    if (ex < c.length) {
      sb.append(new String(c, ex, c.length - ex));
    }
    URI uri = URI.createURI(sb.toString());
    // The begin port comes from the parsed URI. The end port comes from the digits cut out above.
    uri.setPortRange(uri.getPort(), endPort);
    return uri;
  }

  /**
   * This method will access the Bus Component Administrator.
   *
   * @return the Administrator information for the given BusComponent, or an empty String if the value is not present or blank
   * @see #getPhysicalLocationID
   */
  private String getAdministratorID(BusComponent component) {
    String admin;
    try {
      admin = component.getAdministratorID();
      if (isSpace(admin)) {
        admin = "";
      }
    } catch (AttributeNotSpecifiedException ex) {
      // Not present, so returns empty string.
      admin = "";
    }
    return (admin);
  }

  /**
   * This Method will show the HTML Help page matching the current state of the editor.
   * @see HtmlHelp
   */
  private void buttonHelp_click(Object source, Event e) {
    String base = "BusComponentEditor/";
    String url;
    // Before connecting the directory page is shown. With the tabs disabled, meaning no component
    // is shown, the component list page is shown.
    if (!connected) {
      url = base + "directory.htm";
    } else if (tabControl.getEnabled() == false) {
      url = base + "buscomponents.htm";
    } else {
      String[] helpPages = {
          "general.htm",
          "categories.htm",
          "connectionpoints.htm",
          "activation.htm",
      };
      // The four pages follow the tab order General, Categories, Connection Points, Activation.
      int i = tabControl.getSelectedIndex();
      url = base + helpPages[i];
    }
    HtmlHelp.show(this, "OWAdapter", url);
  }

  /**
   * This action will be triggered when the user clicks the Load button.
   * It will connect to the Directory given in the corresponding boxes and load all BusComponents.
   */
  private void buttonLoad_click(Object source, Event e) {
    // A cancelled or failed save keeps the current directory and component on screen.
    if (saveChanges(true) == DialogResult.CANCEL) {
      return;
    }

    // Reset all fields.
    displayComponent(null);
    getComponents();
    displayComponent(null);

    if (connected) {
      enableComponents();
      buttonNewComponent.setEnabled(true);
      menuItemNew.setEnabled(true);
    } else {
      disableComponents();
    }
    return;
  }

  /**
   * Closes the Bus Component viewer<br>
   * The action will be cancelled if the user cancels saving the current Bus Component
   */
  private void buttonClose_click(Object source, Event e) {
    if (saveChanges(true) == DialogResult.CANCEL) {
      return;
    }
    this.close();
  }

  /**
   * Called when the editing of the identifier of a TreeNode in the treeViewComponents is finished.
   * The new (or copied) BusComponent is stored in the directory with the edited identifier.
   * @see Directory
   */
  private void treeViewComponents_afterLabelEdit(Object source,
      NodeLabelEditEvent e) {
    treeViewComponents.setLabelEdit(false);

    // Enable the New and Copy (new) button again.
    buttonNewComponent.setEnabled(true);
    menuItemNew.setEnabled(true);
    buttonCopyComponent.setEnabled(true);
    menuItemCopy.setEnabled(true);

    TreeNode node = e.node;
    String label = e.label;
    if (label == null) {
      label = node.getText();
    }
    // The edited node is removed at once. It comes back only after the component has been stored,
    // so a rejected or failed label leaves no node for it.
    node.remove();
    // originalBusComponent is taken and cleared in one place, so a copy applies to this edit only
    // and a later New starts empty.
    BusComponent copy = originalBusComponent;
    originalBusComponent = null; // restore flag
    // Checking here if the user didnt enter an empty string only.
    int comma = label.indexOf(",");
    int ex = label.lastIndexOf("=", comma);
    if (comma < 0) {
      treeViewComponents.setSelectedNode(null); // Cancel selection.
      displayComponent(null); // Immediately reset all fields.
      MessageBox.show(
          "BusComponent(s) should have a ','. (cn=<id>,<root>)",
          "Directory Error", MessageBox.ICONSTOP);
      return;
    } else if (label.substring(ex + 1, comma).trim().length() == 0) {
      treeViewComponents.setSelectedNode(null); // Cancel selection.
      displayComponent(null); // Immediately reset all fields.
      MessageBox.show(
          "Cannot create BusComponent(s) with an empty identifier. (cn=<id>,<root>)",
          "Directory Error", MessageBox.ICONSTOP);
      return;

    }

    // Check if the new string does not already exist.
    BusComponent tmp = retrieveBusComponent(label, false);
    if (tmp != null) {
      // If so, just notify the user and don't add the new component.
      treeViewComponents.setSelectedNode(null); // cancel the event
      displayComponent(null); // Immediately reset all fields.
      MessageBox.show("Duplicate identifier: " + label,
                      "Cannot add", MessageBox.ICONSTOP);
      return;
    }

    BusComponent bc;
    if (copy == null) {
      // A new component belongs to the local JVM user, e.g. "uid=jdoe", and has the same value as
      // administrator.
      String un = System.getProperty("user.name");
      String owner = "uid=" + un;
      bc = new BusComponent(label, owner);
      bc.setAdministratorID(bc.getOwnerID());
    } else {
      bc = new BusComponent(copy);
      bc.setIdentifier(label);
    }

    try {
      directory.storeBusComponent(bc);
      setDirty(false);
      // The new identifier also becomes a possible APS target, like those loaded in getComponents.
      comboBoxAPS_BC.addItem(label);
      TreeNode newNode = treeViewComponents.addNode(label);
      newNode.ensureVisible();
      treeViewComponents.setSelectedNode(newNode);
      editDescription.focus();
      tabControl.setSelectedTab(tabPageGeneral);
    } catch (DirectoryException ex1) {
      showDirectoryException(ex1);
      return;
    }
    return;
  }

  /**
   * Called when the user clicks the button buttonNewComponent, or selects the item 'New' in the context menu.<br>
   * The method will ask the user to store the current component; if he cancels, it will abort
   *
   * @see Directory
   * @see #menuItemNew_click
   * @see #buttonDeleteComponent_click
   */
  private void buttonNewComponent_click(Object source, Event e) {
    if (saveChanges(true) == DialogResult.CANCEL) {
      return;
    }
    buttonNewComponent.setEnabled(false); // only one new at the same time.
    menuItemNew.setEnabled(false); // switch off menu item New too.

    String root = editDirectoryRoot.getText();
    // A new component starts as "cn=New Identifier, " plus the root, with the label open for
    // editing.
    String newComponentIdentifier = "cn=New Identifier, " + root;
    treeViewComponents.setLabelEdit(true);
    TreeNode newNode = new TreeNode(newComponentIdentifier);
    treeViewComponents.addNode(newNode);
    displayComponent(null);
    newNode.ensureVisible();
    treeViewComponents.setSelectedNode(newNode);
    newNode.beginEdit();

    setDirty(true);
    return;
  }

  /**
   * Called when the buttonDeleteCategory button is pressed.
   * @see #buttonDeleteCategory
   * @see Directory
   */
  private void buttonDeleteCategory_click(Object source, Event e) {
    TreeNode node = treeViewCategories.getSelectedNode();
    if (node == null) {
      return;
    }
    node.remove();
    setDirty(true);
    // The selection is gone after a delete, so Delete stays off until another category is picked.
    buttonDeleteCategory.setEnabled(false); // if we deleted, we always need to re-select
    treeViewCategories.setSelectedNode(null);
    return;
  }

  /**
   * Called when the button buttonDeleteConnectionPoint is clicked.
   * The Directory Editor will delete the selected connection-point.
   * @see Directory
   */
  private void buttonDeleteConnectionPoint_click(Object source, Event e) {
    // The button is disabled before the confirmation and enabled again only when the user does not
    // answer Yes.
    buttonDeleteConnectionPoint.setEnabled(false);

    TreeNode node = treeViewConnectionPoints.getSelectedNode();
    if (node == null) {
      return;
    }

    String identifier = node.getText();

    int result = MessageBox.show(
        "Are you sure you want to delete connection point \"" +
        identifier + "\" ?",
        "Confirm delete",
        260);
    if (result != DialogResult.YES) {
      treeViewConnectionPoints.setSelectedNode(node);
      buttonDeleteConnectionPoint.setEnabled(true);
      return;
    }

    node.remove();
    setDirty(true);
    // After the removal the tree may have selected another node; its details are shown, or the
    // fields are cleared.
    node = treeViewConnectionPoints.getSelectedNode();
    if (node == null) {
      displayConnectionPoint(null);
    } else {
      ConnectionPointTreeNode t = (ConnectionPointTreeNode) node;
      ConnectionPoint cp = t.getConnectionPoint();
      displayConnectionPoint(cp);
    }
    return;
  }

  /**
   * Called when checkbox checkbox_default_userinfo is ticked or unticked.
   * The fields specifying the UserInformation become editable when the user checks the box and
   * disabled again if he removes the check
   */
  private void checkbox_default_userinfo_click(Object source, Event e) {
    if ( ( (CheckBox) source).getChecked()) {
      // let edits be enabled when checked = true
      setEnabled(Edit_UserInfo_password);
      setEnabled(Edit_UserInfo_username);
      labelUsername.setEnabled(true);
      labelPassword.setEnabled(true);
    } else {
      // disable editing when unchecked
      setDisabled(Edit_UserInfo_password);
      setDisabled(Edit_UserInfo_username);
      labelUsername.setEnabled(false);
      labelPassword.setEnabled(false);
    }
    setDirty(true);
    return;
  }

  /**
   * Opens the editor dialog for the service reference of the selected activation type.<br>
   */
  private void serviceRefDetails_click(Object source, Event e) {
    String serviceRef = editActivationReference.getText();
    String originalServiceRef = serviceRef;
    // With an invalid reference the user may stop, or go on with an empty reference in the dialog.
    if (checkServiceReference() == false) {
      int response;
      if ( (response = MessageBox.show("Continue editing of the reference?",
                                       "BusComponent Editor", 36)) !=
           DialogResult.YES) {
        return;
      }
      serviceRef = "";
    }
    if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_EXECBAAN)) {
      // ExecBaan Service Reference editor Dialog to Show.
      ExecBaanServiceReferenceEditor editor = new ExecBaanServiceReferenceEditor(serviceRef);
      // 1 is the OK result of the dialog; any other result keeps the old reference.
      if (editor.showDialog() == DialogResult.OK) {
        serviceRef = editor.getNewServiceRef();
      }
    } else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_EXECCMD)) {
      // ExecCommand Service Reference editor Dialog to Show.
      ExecCmdServiceReferenceEditor editor = new ExecCmdServiceReferenceEditor(serviceRef);
      if (editor.showDialog() == DialogResult.OK) {
        serviceRef = editor.getNewServiceRef();
      }

    } else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_ASM)) {
      // ASM Service Reference editor Dialog to Show.
      ASMServiceReferenceEditor editor = new ASMServiceReferenceEditor(serviceRef);
      if (editor.showDialog() == DialogResult.OK) {
        serviceRef = editor.getNewServiceRef();
      }

    } else if (comboBoxASMType.getText().equalsIgnoreCase(ACTIVATION_INPROC)) {
      // Inproc Service Reference editor Dialog to Show.
    InprocServiceReferenceEditor editor = new InprocServiceReferenceEditor(serviceRef);
      if (editor.showDialog() == DialogResult.OK) {
        serviceRef = editor.getNewServiceRef();
      }
    }
    // The field is written only when the text changed, so an unchanged dialog result does not mark
    // the editor dirty.
    if (originalServiceRef.equals(serviceRef) == false) { // The reference is changed
      editActivationReference.setText(serviceRef);
      setDirty(true);
    }
  }

  /**
   * Called whenever the 'apply' button is pressed to submit the new BusComponent data to the Directory
   * @see Directory
   */
  private void buttonApply_click(Object source, Event e) {
    // This is only a warning; the component is still saved.
    if (treeViewConnectionPoints.getNodeCount() == 0) {
      MessageBox.show(
          "The BusComponent you are saving does not contain any Connection Point.",
          "Connetion Point Warning", MessageBox.ICONEXCLAMATION);
    }
    // See if Service ref is okay
    if (checkServiceReference() == true) // if service reference is okay,
      // save changes
      saveChanges(false);
  }

  /**
   * Called when the button buttonNewCategory is clicked.<br>The Directory Editor will add a new Category.
   */
  private void buttonNewCategory_click(Object source, Event e) {
    treeViewCategories.setLabelEdit(true);
    TreeNode node = treeViewCategories.addNode("New Category");
    node.ensureVisible();
    node.beginEdit();
    setDirty(true);
    return;
  }

  /**
   * Button allows adding a new ConnectionPoint to the selected BusComponent.
   * The ConnectionPoint name will be 'cn=New Connection, &lt;component&gt;', with a socket URI on the local host
   * and the default port; the label is then opened for editing.
   *
   * @see Directory
   */
  private void buttonNewConnectionPoint_click(Object source, Event e) {
    TreeNode selectedNode = treeViewComponents.getSelectedNode();

    // The new point is named below the selected component, e.g. "cn=New Connection, cn=Printer,
    // o=x".
    String root = selectedNode.getText();

    ConnectionPoint cp = null;
    try {
      InetAddress localHost = InetAddress.getLocalHost();
      // A new point starts as a socket URI on this host at the default port 7912, which the user
      // then edits.
      URI newUri = URI.createURI("socket://" +
                                 localHost.getHostName() +
                                 ":" + SOCKET_DEFAULT_PORT + "/");

      cp = new ConnectionPoint("cn=New Connection, " + root, newUri);

    } catch (UnknownHostException ex) {
      MessageBox.show(ex.toString(), "Unknown host", MessageBox.ICONEXCLAMATION);
    } catch (MalformedURIException ex) {
      MessageBox.show(ex.toString(), "Invalid URI", MessageBox.ICONEXCLAMATION);
    }
    if (cp == null) {
      // Exception was shown.
      return;
    }

    TreeNode node = new ConnectionPointTreeNode(this, cp);
    treeViewConnectionPoints.addNode(node);
    treeViewConnectionPoints.setSelectedNode(node);

    node.ensureVisible();
    displayConnectionPoint(cp);
    treeViewConnectionPoints.setLabelEdit(true);
    node.beginEdit();
    setDirty(true);
    return;
  }

  /**
   * This event handler will enable or disable the editing capabilities of the editCompanyNumber field.<br> The user may edit the company number
   * only if he clicked 'use company number', otherwise, the field is disabled (with empty content), and will be stored as '-1'
   */
  private void useCompNumber_click(Object source, Event e) {
    if ( ( (CheckBox) source).getChecked()) {
      setEnabled(editCompanyNumber);
    } else {
      setDisabled(editCompanyNumber);
      editCompanyNumber.clear();
    }
    return;
  }

  /**
   * This event handler will enable or disable the editing capabilities of the editCompanyNumber field.<br> The user may edit the company number
   * only if he clicked 'use company number', otherwise, the field is disabled (with empty content), and will be stored as '-1'
   */
  private void checkBoxUseCompanyNumber_click(Object source, Event e) {
    if ( ( (CheckBox) source).getChecked()) {
      setEnabled(editCompanyNumber);
    } else {
      setDisabled(editCompanyNumber);
      editCompanyNumber.clear();
    }
    return;
  }

  private void menuItemCopy_click(Object sender, Event e) {
    buttonCopyComponent_click(sender, e);
  }

  private void menuItemDelete_click(Object sender, Event e) {
    buttonDeleteComponent_click(sender, e);
  }


  /**
   * Establishes connection to the corresponding Directory
   */

  private void connectDirectory() {
    // A connection is made only once. After success the address fields are locked, so this editor
    // stays on the first directory.
    if (connected)
      return;
    // Load the bus properties.
    BusProperties.getProperties();
    // Check the given address type (File/Ldap) and put the
    // corresponding implementation and the address in the system properties.
    String Address = editDirectoryAddress.getText();
    String Root = editDirectoryRoot.getText();
    String Directory = BusProperties.getProperty("bus.services.directory.Directory");
    Hashtable ht = System.getProperties();
    // The implementation class is chosen by replacing the last two name parts of the configured
    // class. "a.b.ldap.LDAPDirectory" gives the package "a.b.", then "a.b.ldap.LDAPDirectory" or
    // "a.b.file.FileDirectory". A name with fewer than two dots leaves the property unchanged.
    int index = Directory.lastIndexOf('.');
    if (index > 0) {
      index = Directory.lastIndexOf('.', index - 1);
      if (index > 0) {
        // get the package of the implementation
        String pkgDir = Directory.substring(0, index + 1);
        String toPut;
        if (isLDAP(Address)) {
          toPut = new String( pkgDir + "ldap.LDAPDirectory");
        } else {
          toPut = new String(pkgDir + "file.FileDirectory");
        }
        // The choice, address and root go into the JVM-wide system properties before
        // DirectoryServiceProvider is created below.
        ht.put("bus.services.directory.Directory", toPut);
      }
    }
    // Put address in the hashtable
    ht.put("bus.services.directory.ServerURL", Address);
    ht.put("bus.services.directory.Root", Root);

    try {
      directory = new DirectoryServiceProvider().getDirectoryService();
      connected = true;
    } catch (DirectoryException e) {
      showDirectoryException(e);
      connected = false;
    }

    if (connected) {
      // the directory address and root can no longer be changed
      editDirectoryAddress.setReadOnly(true);
      editDirectoryAddress.setBackColor(Color.INACTIVEBORDER);
      editDirectoryRoot.setReadOnly(true);
      editDirectoryRoot.setBackColor(Color.INACTIVEBORDER);
    }

    return;
  }

  /**
   * This method will enable a graphic component if enabled is true, and disable it otherwise.
   * @param control The control to be enabled.
   * @param enabled boolean value to set or unset the enable state
   */
  private void setEnabled(Control control, boolean enabled) {
    if (enabled) {
      setEnabled(control);
    } else {
      setDisabled(control);
    }
    return;
  }

  /**
   * This method will enable the given component and set his background colour to the window colour
   * @param control The control to be set as enabled
   */
  private void setEnabled(Control control) {
    control.setEnabled(true);
    control.setBackColor(Color.WINDOW);
    return;
  }

  /**
   * This method will verify if the given String is null or contains only whitespace
   *
   * @param str The String to be parsed
   * @return true if the String is null or blank
   */
  private boolean isSpace(String str) {
    // Null and strings of only whitespace, including "", count as blank.
    if (str == null) {
      return (true);
    }
    for (int i = 0, length = str.length(); i < length; i++) {
      if (!Character.isWhitespace(str.charAt(i))) {
        return (false);
      }
    }
    return (true);
  }

  /**
   * A TreeNode that has an associated ConnectionPoint.
   *
   * <p>The node is labelled with the ConnectionPoint's string representation and keeps
   * a reference to the ConnectionPoint it was created from.</p>
   * @see ConnectionPoint
   */
  public static class ConnectionPointTreeNode extends TreeNode {
    private ConnectionPoint connectionPoint;


    /**
     * Creates a new ConnectionPointTreeNode from an existing ConnectionPoint.
     * @param cp The ConnectionPoint object to base the TreeNode on.
     */
    public ConnectionPointTreeNode(DirectoryEditor owner, ConnectionPoint cp) {
      // The label is fixed when the node is created; renaming works by re-adding this node in
      // treeViewConnectionPoints_afterLabelEdit.
      super(cp.toString());
      connectionPoint = cp;
    }

    /**
     * ConnectionPoint connected to this node
     * @return The ConnectionPoint connected to this node
     */
    public ConnectionPoint getConnectionPoint() {
      return (connectionPoint);
    }

  }


}
