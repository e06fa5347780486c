/*
 * Edits an Inproc activation service reference, which is either one of five fixed connector
 * strings or a free server class name. setFormValues maps an incoming string to its radio button
 * and falls back to the free class field for any other value. radio_click keeps m_ServiceRef in
 * step with the chosen button and enables the class field only for the free choice.
 * getNewServiceRef returns m_ServiceRef, or the class field's text when the free button is
 * checked.
 */
package com.valmeren.tools.directory;

import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

/**
 * Used to edit an Inproc activation service reference
 */

public class InprocServiceReferenceEditor extends Form {

  /**
   * INPROC TYPEs
   */
  public static String INPROC_JAVA = "java-owserver";
  /**
   * These constants, like the one above, are the exact strings stored for each fixed radio button;
   * setFormValues compares against them and radio_click assigns them, so changing one changes what
   * is read and written.
   */
  public static String INPROC_BAAN = "baanerp-owserver";
  public static String INPROC_CORBA = "corba-owserver";
  public static String INPROC_DOTNET = "dotnet-owserver";
  public static String INPROC_COM = "com-owserver";

  private static String HTML_DIRECTORY = "BusComponentEditor/ServiceRefs/";
  private static String HTML_FILE = "Inproc.htm";

  /**
   * Holds the reference of the last fixed button chosen or the loaded value; for the free choice
   * it is replaced from the class field only in getNewServiceRef.
   */
  String m_ServiceRef = "";

  /**
   * Enable or disable the server class field
   */

  private void setClass(boolean en) {
    // A disabled field gets the inactive border colour as background so it looks greyed; enabling
    // restores the normal window colour.
    if (!en) {
      EditClass.setEnabled(false);
      EditClass.setBackColor(Color.INACTIVEBORDER);
    } else {
      EditClass.setEnabled(true);
      EditClass.setBackColor(Color.WINDOW);
    }
  }

  /**
   * The class field is disabled first and enabled again only for an unmatched value. radioFree is
   * checked in that case, so getNewServiceRef reads the class field.
   */
  private void setFormValues(String serviceRef) {
    m_ServiceRef = serviceRef;
    // Starting disabled means every fixed match leaves the field greyed without another call.
    setClass(false);

    // Matching uses equals, so it is exact and case-sensitive: "Java-owserver" falls through to
    // the free class choice.
    if (m_ServiceRef.equals(INPROC_JAVA)) {
      radioJava.setChecked(true);
    } else if (m_ServiceRef.equals(INPROC_BAAN)) {
      radioBaan.setChecked(true);
    } else if (m_ServiceRef.equals(INPROC_CORBA)) {
      radioCorba.setChecked(true);
    } else if (m_ServiceRef.equals(INPROC_DOTNET)) {
      radioDotNet.setChecked(true);
    } else if (m_ServiceRef.equals(INPROC_COM)) {
      radioCOM.setChecked(true);
    } else {
      setClass(true);
      radioFree.setChecked(true);
      // An unmatched reference is shown as the class, e.g. "my.pkg.Server" checks radioFree and
      // puts that text in the field.
      EditClass.setText(m_ServiceRef);
    }
  }

  /**
   * serviceRef must not be null. An empty string is shown as an empty server class.
   */
  public InprocServiceReferenceEditor(String serviceRef) {
    // The controls must be set up before setFormValues checks a button and fills the field.
    initForm();

    setFormValues(serviceRef);
  }

  /**
   * NON VISUAL COMPONENTS
   */
  Container components = new Container();

  /**
   * VISUAL COMPONENTS
   */
  Edit EditClass = new Edit();
  RadioButton radioJava = new RadioButton();
  Button okButton = new Button();
  Button cancelButton = new Button();
  Button helpButton = new Button();
  RadioButton radioDotNet = new RadioButton();
  RadioButton radioBaan = new RadioButton();
  Label label1 = new Label();
  RadioButton radioCorba = new RadioButton();
  RadioButton radioCOM = new RadioButton();
  RadioButton radioFree = new RadioButton();

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initForm() {

    // EditClass

    EditClass.setLocation(new Point(64, 160));
    EditClass.setSize(new Point(224, 20));
    // EditClass follows the radio buttons in tab order, after radioFree at index 6.
    EditClass.setTabIndex(7);
    EditClass.setText("");

    // radioJava

    radioJava.setLocation(new Point(64, 16));
    radioJava.setSize(new Point(160, 24));
    radioJava.setTabIndex(1);
    radioJava.setText("Java Server Connector");
    radioJava.addOnClick(new EventHandler(this, "radio_click"));

    // okButton

    okButton.setLocation(new Point(80, 192));
    okButton.setSize(new Point(64, 23));
    okButton.setTabIndex(8);
    okButton.setText("OK");
    // OK and Cancel close the form with their result and run no handler; the caller reads
    // getNewServiceRef afterwards.
    okButton.setDialogResult(DialogResult.OK);

    // cancelButton

    cancelButton.setLocation(new Point(152, 192));
    cancelButton.setSize(new Point(64, 23));
    cancelButton.setTabIndex(9);
    cancelButton.setText("Cancel");
    cancelButton.setDialogResult(DialogResult.CANCEL);

    // this

    this.setText("Settings for the Inproc Activation service");
    this.setAcceptButton(okButton);
    this.setAutoScaleBaseSize(new Point(5, 13));
    this.setBorderStyle(3);
    this.setCancelButton(cancelButton);
    this.setClientSize(new Point(297, 222));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setShowInTaskbar(false);

    // helpButton

    helpButton.setLocation(new Point(224, 192));
    helpButton.setSize(new Point(64, 23));
    helpButton.setTabIndex(10);
    helpButton.setText("Help");
    helpButton.addOnClick(new EventHandler(this, "helpButton_click"));

    // radioDotNet

    radioDotNet.setLocation(new Point(64, 88));
    radioDotNet.setSize(new Point(160, 24));
    radioDotNet.setTabIndex(4);
    radioDotNet.setText(".Net Server Connector");
    radioDotNet.addOnClick(new EventHandler(this, "radio_click"));

    // radioBaan

    radioBaan.setLocation(new Point(64, 40));
    radioBaan.setSize(new Point(160, 24));
    radioBaan.setTabIndex(2);
    radioBaan.setText("BaanERP Server Adapter");
    radioBaan.addOnClick(new EventHandler(this, "radio_click"));

    // label1

    label1.setLocation(new Point(8, 18));
    label1.setSize(new Point(40, 24));
    label1.setTabIndex(0);
    label1.setTabStop(false);
    label1.setText("Server:");

    // radioCorba

    radioCorba.setLocation(new Point(64, 64));
    radioCorba.setSize(new Point(160, 24));
    radioCorba.setTabIndex(3);
    radioCorba.setText("CORBA Server Connector");
    radioCorba.addOnClick(new EventHandler(this, "radio_click"));

    // radioCOM

    radioCOM.setLocation(new Point(64, 112));
    radioCOM.setSize(new Point(160, 24));
    radioCOM.setTabIndex(5);
    radioCOM.setText("COM Server Connector");
    radioCOM.addOnClick(new EventHandler(this, "radio_click"));

    // radioFree

    radioFree.setLocation(new Point(64, 136));
    radioFree.setSize(new Point(144, 24));
    radioFree.setTabIndex(6);
    radioFree.setText("Specify Server class");
    radioFree.addOnClick(new EventHandler(this, "radio_click"));

    // InprocServiceReferenceEditor

    this
        .setNewControls(new Control[] {label1, radioFree, radioCOM, radioDotNet,
            radioCorba, radioBaan, radioJava, helpButton, cancelButton, okButton,
            EditClass});

  }

  /**
   * Shows BusComponentEditor/ServiceRefs/Inproc.htm through HtmlHelp, passing this form.
   */
  private void helpButton_click(Object sender, Event e) {
    HtmlHelp.show(this, "OWAdapter", HTML_DIRECTORY + HTML_FILE);
  }

  /**
   * The NEW service reference
   */
  public String getNewServiceRef() {
    // The field is read at call time, so text typed after choosing the free button is included;
    // for a fixed button the field is ignored even if it still holds earlier text.
    if (radioFree.getChecked()) {
      m_ServiceRef = EditClass.getText();
    }
    return (m_ServiceRef);
  }

  /**
   * Shared by all six buttons: the checked state is read after the click and the first checked
   * button in this order wins. Choosing the free button leaves m_ServiceRef as it was until
   * getNewServiceRef replaces it with the field's text.
   */
  private void radio_click(Object sender, Event e) {
    if (radioJava.getChecked()) {
      m_ServiceRef = INPROC_JAVA;
      setClass(false);
    } else if (radioBaan.getChecked()) {
      m_ServiceRef = INPROC_BAAN;
      setClass(false);
    } else if (radioCorba.getChecked()) {
      m_ServiceRef = INPROC_CORBA;
      setClass(false);
    } else if (radioDotNet.getChecked()) {
      m_ServiceRef = INPROC_DOTNET;
      setClass(false);
    } else if (radioCOM.getChecked()) {
      m_ServiceRef = INPROC_COM;
      setClass(false);
    } else if (radioFree.getChecked()) {
      // Only enables the field; any text already in it is kept.
      setClass(true);
    }
  }

}
