/*
 * Edits an ExecCmd activation service reference in a modal form: a command line plus an optional
 * list of environment variables. The constructor parses the incoming reference with
 * ServiceRefExecCmd and fills the command field and a two-column list with one row per variable.
 * New, Edit and Delete change the rows, and EditEnvVar opens an EnvironmentEdit dialog for the
 * first selected row. getNewServiceRef rebuilds a reference string from the current field and
 * rows, whatever result the dialog ended with.
 */
package com.valmeren.tools.directory;

import com.valmeren.services.activation.ServiceRefExecCmd;
import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.ColumnHeader;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Point;

public class ExecCmdServiceReferenceEditor extends Form {

  private static String HTML_DIRECTORY = "BusComponentEditor/ServiceRefs/";
  private static String HTML_FILE = "ExecCmd.htm";

  private void setFormValues(ServiceRefExecCmd sr) {

    // SET THE COMMAND
    Command.setText(sr.getCommand());

    // SET THE ENVIRONMENT
    String[] env = sr.getEnv();
    // The list is cleared before the null check, so a reference without environment leaves no rows
    // behind.
    envSettings.removeAllItems();
    if (env == null) {
      return;
    }

    for (int i = 0; i < env.length; i++) {
      String envOption = env[i];
      // Each entry is split at its first '=': "PATH=/bin=x" gives name PATH and value "/bin=x",
      // while "DEBUG" with no '=' gives name DEBUG and an empty value.
      int pos = envOption.indexOf("=");
      String name = pos < 0 ? envOption : envOption.substring(0, pos);
      String value = pos < 0 ? "" : envOption.substring(pos + 1, envOption.length());
      // The name becomes the row text and the value its first sub-item; getNewServiceRef reads
      // them back from the same places.
      ListItem li = new ListItem(name, new String[] {value});
      envSettings.addItem(li);
    }

  }

  /**
   * svRef must not be null; an empty string skips parsing and leaves the form blank. Any exception
   * from parsing or filling is swallowed, so the form still opens, holding only what was set
   * before the failure.
   */
  public ExecCmdServiceReferenceEditor(String svRef) {
    initForm();

    // LOAD IF NEEDED
    if (svRef.length() > 0) {
      try {
        ServiceRefExecCmd exec = new ServiceRefExecCmd(svRef);
        setFormValues(exec);
      } catch (Exception e) {
      }
    }
  }

  /**
   * NON VISUAL COMPONENTS
   */
  Container components = new Container();

  /**
   * VISUAL COMPONENTS
   */
  Label labelDescription = new Label();
  Edit Command = new Edit();
  Button newEnvVar = new Button();
  Button okButton = new Button();
  Button cancelButton = new Button();
  Button helpButton = new Button();
  GroupBox groupBox1 = new GroupBox();
  Button deleteEnvVar = new Button();
  Button editEnvVar = new Button();
  ListView envSettings = new ListView();
  ColumnHeader envVar = new ColumnHeader();
  ColumnHeader value = new ColumnHeader();

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initForm() {

    // labelDescription

    labelDescription.setLocation(new Point(8, 6));
    labelDescription.setSize(new Point(56, 16));
    labelDescription.setTabIndex(0);
    labelDescription.setTabStop(false);
    labelDescription.setText("Command:");

    // Command

    Command.setLocation(new Point(8, 24));
    Command.setSize(new Point(296, 20));
    Command.setTabIndex(1);
    Command.setText("");

    // newEnvVar

    newEnvVar.setLocation(new Point(8, 24));
    newEnvVar.setSize(new Point(64, 23));
    newEnvVar.setTabIndex(1);
    newEnvVar.setText("New");
    newEnvVar.addOnClick(new EventHandler(this, "newEnvVar_click"));

    // okButton

    okButton.setLocation(new Point(96, 184));
    okButton.setSize(new Point(64, 23));
    okButton.setTabIndex(3);
    okButton.setText("OK");
    // OK and Cancel close the form with their result through setDialogResult and run no handler,
    // so the caller decides whether to read getNewServiceRef.
    okButton.setDialogResult(DialogResult.OK);

    // cancelButton

    cancelButton.setLocation(new Point(168, 184));
    cancelButton.setSize(new Point(64, 23));
    cancelButton.setTabIndex(4);
    cancelButton.setText("Cancel");
    cancelButton.setDialogResult(DialogResult.CANCEL);

    // this

    this.setText("Settings for the ExecCmd Activation service");
    this.setAcceptButton(okButton);
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setBorderStyle(3);
    this.setCancelButton(cancelButton);
    this.setClientSize(new Point(311, 213));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setShowInTaskbar(false);

    // helpButton

    helpButton.setLocation(new Point(240, 184));
    helpButton.setSize(new Point(64, 23));
    helpButton.setTabIndex(5);
    helpButton.setText("Help");
    helpButton.addOnClick(new EventHandler(this, "helpButton_click"));

    // groupBox1

    groupBox1.setLocation(new Point(8, 56));
    groupBox1.setSize(new Point(296, 120));
    groupBox1.setTabIndex(2);
    groupBox1.setTabStop(false);
    groupBox1.setText(" Environment Variables (Optional) ");

    // deleteEnvVar

    deleteEnvVar.setLocation(new Point(8, 88));
    deleteEnvVar.setSize(new Point(64, 23));
    deleteEnvVar.setTabIndex(3);
    deleteEnvVar.setText("Delete");
    deleteEnvVar
        .addOnClick(new EventHandler(this, "deleteEnvVar_click"));

    // editEnvVar

    editEnvVar.setLocation(new Point(8, 56));
    editEnvVar.setSize(new Point(64, 23));
    editEnvVar.setTabIndex(2);
    editEnvVar.setText("Edit");
    editEnvVar.addOnClick(new EventHandler(this, "editEnvVar_click"));

    // envVar

    envVar.setText("columnHeader1");
    envVar.setWidth(100);

    // value

    value.setText("columnHeader2");
    value.setWidth(102);

    // envSettings

    envSettings.setLocation(new Point(80, 24));
    envSettings.setSize(new Point(208, 88));
    envSettings.setTabIndex(0);
    envSettings.setText("listBox1");
    envSettings.setFullRowSelect(true);
    envSettings.setGridLines(true);
    envSettings.setHeaderStyle(0);
    envSettings.setLabelWrap(false);
    // With single selection, the first selected row used by EditEnvVar and deleteEnvVar is the
    // only selected row.
    envSettings.setMultiSelect(false);
    envSettings.setSorting(1);
    envSettings.setView(1);
	// The two columns hold name and value; the list and its three buttons are then placed inside
	// groupBox1, while the other controls sit on the form itself.
	envSettings.setColumns (new ColumnHeader[] {
				envVar,
				value
			});

    // ExecCmdServiceReferenceEditor

    this
        .setNewControls(new Control[] {helpButton, cancelButton, okButton,
            Command, labelDescription, groupBox1});

    // groupBox1

    groupBox1.setNewControls(new Control[] {
        envSettings, deleteEnvVar, editEnvVar, newEnvVar});

  }

  /**
   * Adds a placeholder row and selects it before editing, because EditEnvVar works only on the
   * first selected row. A cancelled edit takes the row away again.
   */
  private void newEnvVar_click(Object sender, Event e) {
    ListItem li = new ListItem("Environment", new String[] {"Value"});
    envSettings.addItem(li);
    li.setSelected(true);
    if (!EditEnvVar()) {
      li.remove();
    }
  }

  /**
   * HELP button pressed
   */
  private void helpButton_click(Object sender, Event e) {
    // Shows BusComponentEditor/ServiceRefs/ExecCmd.htm through HtmlHelp, passing this form.
    HtmlHelp.show(this, "OWAdapter", HTML_DIRECTORY + HTML_FILE);
  }

  /**
   * The NEW service reference, built from the command and the environment
   */
  public String getNewServiceRef() {
    // Each row becomes "name=value", e.g. row PATH with value /bin gives "PATH=/bin"; with no rows
    // the array is empty, not null.
    int size = envSettings.getItemCount();
    String[] env = new String[size];
    ListItem[] items = envSettings.getItems();
    for (int i = 0; i < items.length; i++) {
      env[i] = items[i].getText() + "=" + items[i].getSubItem(0);
    }
    // The Command text is taken as it stands, even when empty.
    ServiceRefExecCmd sr = new ServiceRefExecCmd(Command.getText(), env);
    return (sr.getServiceRef());
  }

  /**
   * Edit an environment variable
   * @return true when the row was changed (the dialog ended with OK)
   */
  private boolean EditEnvVar() {
    // With no selection nothing opens and false is returned, which newEnvVar_click treats like a
    // cancel.
    ListItem[] selItems = envSettings.getSelectedItems();
    if (selItems.length == 0) {
      return false;
    }
    // EDIT THE SELECTED VARIABLE
    String env = selItems[0].getText();
    String value = selItems[0].getSubItem(0);
    EnvironmentEdit guiEnv = new EnvironmentEdit(env, value);
    int result = guiEnv.showDialog();
    // A cancelled dialog leaves the row untouched.
    if (result != DialogResult.OK) {
      return false;
    }
    // The dialog's fields are read after it has closed: edit1 supplies the name and edit2 the
    // value.
    selItems[0].setText(guiEnv.edit1.getText());
    selItems[0].setSubItem(0, guiEnv.edit2.getText());
    return true;
  }

  private void deleteEnvVar_click(Object sender, Event e) {
    ListItem[] selItems = envSettings.getSelectedItems();
    if (selItems.length == 0) {
      return;
    }
    // Removing the row is enough, since getNewServiceRef rebuilds the environment from the rows
    // that remain.
    selItems[0].remove();
  }

  private void editEnvVar_click(Object sender, Event e) {
    EditEnvVar();
  }

}
