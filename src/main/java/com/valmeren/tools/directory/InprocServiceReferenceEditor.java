package com.valmeren.tools.directory;

import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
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
   * The predefined inproc references. setFormValues and radio_click match them by exact string
   * equality, and any other string is treated as a free server class.
   */
  public static String INPROC_BAAN = "baanerp-owserver";
  public static String INPROC_CORBA = "corba-owserver";
  public static String INPROC_DOTNET = "dotnet-owserver";
  public static String INPROC_COM = "com-owserver";

  private static String HTML_DIRECTORY = "BusComponentEditor/ServiceRefs/";
  private static String HTML_FILE = "Inproc.htm";

  /**
   * Holds the current reference. It stays empty until a value is loaded or a radio button is
   * clicked, so getNewServiceRef can return "".
   */
  String m_ServiceRef = "";

  /**
   * Enable or disable the server class field
   */

  private void setClass(boolean en) {
    // The background colour follows the enabled state so the disabled class field looks inactive.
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
  private void setFormValues(String s) {
    m_ServiceRef = s;
    setClass(false);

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
      EditClass.setText(m_ServiceRef);
    }
  }

  /**
   * s must not be null. An empty string is shown as an empty server class.
   */
  public InprocServiceReferenceEditor(String s) {
    initForm();

    setFormValues(s);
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

    ((Control) EditClass).setLocation(new Point(64, 160));
    ((Control) EditClass).setSize(new Point(224, 20));
    ((Control) EditClass).setTabIndex(7);
    ((Control) EditClass).setText("");

    // radioJava

    ((Control) radioJava).setLocation(new Point(64, 16));
    ((Control) radioJava).setSize(new Point(160, 24));
    ((Control) radioJava).setTabIndex(1);
    ((Control) radioJava).setText("Java Server Connector");
    ((Control) radioJava).addOnClick(new EventHandler(this, "radio_click"));

    // okButton

    ((Control) okButton).setLocation(new Point(80, 192));
    ((Control) okButton).setSize(new Point(64, 23));
    ((Control) okButton).setTabIndex(8);
    ((Control) okButton).setText("OK");
    // Dialog result 1 marks OK and 2 marks Cancel for the caller of showDialog.
    okButton.setDialogResult(1);

    // cancelButton

    ((Control) cancelButton).setLocation(new Point(152, 192));
    ((Control) cancelButton).setSize(new Point(64, 23));
    ((Control) cancelButton).setTabIndex(9);
    ((Control) cancelButton).setText("Cancel");
    cancelButton.setDialogResult(2);

    // this

    ((Control) this).setText("Settings for the Inproc Activation service");
    ((Form) this).setAcceptButton(okButton);
    ((Form) this).setAutoScaleBaseSize(new Point(5, 13));
    ((Form) this).setBorderStyle(3);
    ((Form) this).setCancelButton(cancelButton);
    ((Control) this).setClientSize(new Point(297, 222));
    ((Form) this).setMaximizeBox(false);
    ((Form) this).setMinimizeBox(false);
    ((Form) this).setShowInTaskbar(false);

    // helpButton

    ((Control) helpButton).setLocation(new Point(224, 192));
    ((Control) helpButton).setSize(new Point(64, 23));
    ((Control) helpButton).setTabIndex(10);
    ((Control) helpButton).setText("Help");
    ((Control) helpButton).addOnClick(new EventHandler(this, "helpButton_click"));

    // radioDotNet

    ((Control) radioDotNet).setLocation(new Point(64, 88));
    ((Control) radioDotNet).setSize(new Point(160, 24));
    ((Control) radioDotNet).setTabIndex(4);
    ((Control) radioDotNet).setText(".Net Server Connector");
    ((Control) radioDotNet).addOnClick(new EventHandler(this, "radio_click"));

    // radioBaan

    ((Control) radioBaan).setLocation(new Point(64, 40));
    ((Control) radioBaan).setSize(new Point(160, 24));
    ((Control) radioBaan).setTabIndex(2);
    ((Control) radioBaan).setText("BaanERP Server Adapter");
    ((Control) radioBaan).addOnClick(new EventHandler(this, "radio_click"));

    // label1

    ((Control) label1).setLocation(new Point(8, 18));
    ((Control) label1).setSize(new Point(40, 24));
    ((Control) label1).setTabIndex(0);
    ((Control) label1).setTabStop(false);
    ((Control) label1).setText("Server:");

    // radioCorba

    ((Control) radioCorba).setLocation(new Point(64, 64));
    ((Control) radioCorba).setSize(new Point(160, 24));
    ((Control) radioCorba).setTabIndex(3);
    ((Control) radioCorba).setText("CORBA Server Connector");
    ((Control) radioCorba).addOnClick(new EventHandler(this, "radio_click"));

    // radioCOM

    ((Control) radioCOM).setLocation(new Point(64, 112));
    ((Control) radioCOM).setSize(new Point(160, 24));
    ((Control) radioCOM).setTabIndex(5);
    ((Control) radioCOM).setText("COM Server Connector");
    ((Control) radioCOM).addOnClick(new EventHandler(this, "radio_click"));

    // radioFree

    ((Control) radioFree).setLocation(new Point(64, 136));
    ((Control) radioFree).setSize(new Point(144, 24));
    ((Control) radioFree).setTabIndex(6);
    ((Control) radioFree).setText("Specify Server class");
    ((Control) radioFree).addOnClick(new EventHandler(this, "radio_click"));

    // InprocServiceReferenceEditor

    ((Form) this)
        .setNewControls(new Control[] {label1, radioFree, radioCOM, radioDotNet,
            radioCorba, radioBaan, radioJava, helpButton, cancelButton, okButton,
            EditClass});

  }

  private void helpButton_click(Object sender, Event e) {
    HtmlHelp.show(this, "OWAdapter", HTML_DIRECTORY + HTML_FILE);
  }

  /**
   * The NEW service reference
   */
  public String getNewServiceRef() {
    // The free class text is read only here, at OK time. Predefined choices are stored when their
    // radio button is clicked.
    if (radioFree.getChecked()) {
      m_ServiceRef = EditClass.getText();
    }
    return (m_ServiceRef);
  }

  /**
   * Shared handler for all radio buttons; it checks which one is checked after the click. Choosing
   * radioFree leaves m_ServiceRef at its previous value until getNewServiceRef reads the class
   * field.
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
      setClass(true);
    }
  }

}
