/*
 * Shows a dialog of check boxes, each tied to one bit of an integer log category mask. A caller
 * passes the mask as text to setLogCategories, which parses hex or octal and hands the int to
 * logMask2dialog to set the boxes. After the form closes, getLogCategories rebuilds the int
 * through dialog2logMask and returns it as hex text. The two mask methods must use the same bit
 * for each box so that a value survives the round trip; bit 0x1000000 has no box and is carried in
 * m_repositoryLogFlag instead. initForm runs from the constructor: it lays out and groups the
 * controls, attaches tool tips and wires the Help, Select All and Deselect All buttons.
 */
package com.valmeren.tools.properties;

import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;

/**
 * Shows the logging categories dialog on the screen.
 * The check boxes are set from the mask passed to setLogCategories.
 * Afterwards the caller reads the values with getLogCategories and disposes the dialog.
 */
public class LogCategories extends Form {
    /**
     * Holds bit 0x1000000 between logMask2dialog and dialog2logMask, because no check box shows
     * it. The select and deselect buttons leave it alone, so it is returned as it came in. It is
     * false until a mask has been set.
     */
    private boolean m_repositoryLogFlag = false;
    /**
     * Sets the check boxes from the given log category bit mask.
     */
    public void logMask2dialog(int mask) {
        // Each box reads one bit. Bits with no box here, for example 0x40 or 0x2000, are dropped
        // and will be missing from the mask that dialog2logMask builds. Example: mask 0x30 checks
        // logFULL (0x20) and profiling (0x10) and clears every other box.
        logMESSAGES.setChecked((mask & 1) != 0);
        logWARNINGS.setChecked((mask & 2) != 0);
        logEXCEPTIONS.setChecked((mask & 4) != 0);
        logFATAL_ERRORS.setChecked((mask & 8) != 0);
        logXML_RECEIVE.setChecked((mask & 0x10000) != 0);
        logXML_SENT.setChecked((mask & 0x20000) != 0);
        logFULL.setChecked((mask & 0x20) != 0);
        logCONNECTION.setChecked((mask & 0x1000) != 0);
        logDIRECTORY.setChecked((mask & 0x80000) != 0);
        logPROPERTIES.setChecked((mask & 0x200000) != 0);
        m_repositoryLogFlag = (mask & 0x1000000) != 0;
        logSERVER.setChecked((mask & 0x4000000) != 0);
        logCORBA.setChecked((mask & 0x200) != 0);
        logBDF.setChecked((mask & 0x400) != 0);
        logCO.setChecked((mask & 0x800) != 0);
        logREGISTRY.setChecked((mask & 0x40000) != 0);
        profiling.setChecked((mask & 0x10) != 0);
        logActivation.setChecked((mask & 0x10000000) != 0);
        checkBoxBaan.setChecked((mask & 0x100) != 0);
    }
    /**
     * Sets the check boxes from a mask given as "0x" prefixed hex or as octal.
     * @param value java.lang.String
     */
    public void setLogCategories(String value) {
        // Integer.parseInt throws NumberFormatException for empty text, a bare "0x", digits
        // outside the radix, or hex values above 0x7fffffff. In those cases the exception leaves
        // before logMask2dialog runs, so the boxes keep their previous state.
        int mask;
        // Only a lowercase "0x" prefix selects hex. Anything else is read as octal, so "17" gives
        // 15, which checks Messages, Warnings, Exceptions and Errors (bits 1, 2, 4, 8). "0X1F"
        // fails as octal. A null value throws NullPointerException here.
        if (value.startsWith("0x"))
            mask = Integer.parseInt(value.substring(2), 16);
        else
            mask = Integer.parseInt(value, 8);
        // Every box is overwritten, so this call replaces any earlier selection rather than
        // merging with it.
        logMask2dialog(mask);
    }
    /**
     * Returns the selected categories as "0x" prefixed hex mask.
     * @return java.lang.String
     */
    public String getLogCategories() {
        // The mask is rebuilt from the current box states on each call, so it reflects any clicks
        // made since setLogCategories.
        int mask = dialog2logMask();
        // The "0x" prefix makes setLogCategories read the text back as hex. For example, with only
        // Messages and Errors checked the result is "0x9". The highest bit in use is 0x10000000,
        // so the mask stays positive and toHexString never yields a two's complement form.
        return "0x" + Integer.toHexString(mask);
    }
/**
 * The field initializers have already created every control before initForm runs, even though the
 * fields are declared at the end of the class.
 */
public LogCategories() {
	initForm();
}
/**
 * Sets position, size, tab order and text for every control, then parents them. The form gets the
 * group boxes and buttons, and each group box gets its own check boxes. Check box locations are
 * relative to their group box, which is why logMESSAGES, logCONNECTION and logXML_RECEIVE can all
 * sit at (16, 16).
 */
private void initForm() {
	groupBox_Levels.setLocation(new com.ms.wfc.ui.Point(8, 108));
	groupBox_Levels.setSize(new com.ms.wfc.ui.Point(176, 116));
	groupBox_Levels.setTabIndex(1);
	groupBox_Levels.setTabStop(false);
	groupBox_Levels.setText("MQ Series Log Levels");
	groupBox_Connector.setLocation(new com.ms.wfc.ui.Point(192, 8));
	groupBox_Connector.setSize(new com.ms.wfc.ui.Point(176, 270));
	groupBox_Connector.setTabIndex(2);
	groupBox_Connector.setTabStop(false);
	groupBox_Connector.setText("Adapter Internal");
	logDIRECTORY.setLocation(new com.ms.wfc.ui.Point(16, 64));
	logDIRECTORY.setSize(new com.ms.wfc.ui.Point(120, 23));
	logDIRECTORY.setTabIndex(1);
	logDIRECTORY.setText("Directory");
	logREGISTRY.setLocation(new com.ms.wfc.ui.Point(16, 160));
	logREGISTRY.setSize(new com.ms.wfc.ui.Point(128, 23));
	logREGISTRY.setTabIndex(3);
	logREGISTRY.setText("Registry");
	logXML_SENT.setLocation(new com.ms.wfc.ui.Point(16, 40));
	logXML_SENT.setSize(new com.ms.wfc.ui.Point(152, 23));
	logXML_SENT.setTabIndex(1);
	logXML_SENT.setText("XML Documents sent");
	logXML_RECEIVE.setLocation(new com.ms.wfc.ui.Point(16, 16));
	logXML_RECEIVE.setSize(new com.ms.wfc.ui.Point(152, 23));
	logXML_RECEIVE.setTabIndex(0);
	logXML_RECEIVE.setText("XML Documents received");
	// toolTip1 was created with components as its container, so disposing components in dispose
	// also disposes the tool tip.
	toolTip1.setAutoPopDelay(10000);
	toolTip1.setInitialDelay(500);
	toolTip1.setReshowDelay(100);
	toolTip1.setActivate(true);
	toolTip1.setToolTip(logDIRECTORY, "Enable directory logging");
	toolTip1.setToolTip(logREGISTRY, "Enable business object registry logging");
	toolTip1.setToolTip(logXML_SENT, "XML documents sent by this connector are logged");
	toolTip1.setToolTip(logXML_RECEIVE, "XML documents received by this connector are logged");
	toolTip1.setToolTip(logPROPERTIES, "Enable property logging");
	toolTip1.setToolTip(logCONNECTION, "Enable network layer logging");
	toolTip1.setToolTip(logCO, "Enable communication object layer logging");
	toolTip1.setToolTip(logBDF, "Enable manager logging");
	toolTip1.setToolTip(logFULL, "Specifies that the complete content of a busdoc is logged, when not checked only headers are logged");
	toolTip1.setToolTip(logFATAL_ERRORS, "Log (fatal) errors");
	toolTip1.setToolTip(logEXCEPTIONS, "Log exceptions");
	toolTip1.setToolTip(logWARNINGS, "Log warnings");
	toolTip1.setToolTip(logSERVER, "Enable server logging");
	toolTip1.setToolTip(okButton, "Enable selected logging categories");
	toolTip1.setToolTip(cancelButton, "Cancel modifications");
	toolTip1.setToolTip(logMESSAGES, "Log messages");
	toolTip1.setToolTip(logCORBA, "Enable CORBA logging");
	toolTip1.setToolTip(profiling, "Enable profiling");
	toolTip1.setToolTip(checkBoxBaan, "Log Baan Adapter (Java Code)");
	logPROPERTIES.setLocation(new com.ms.wfc.ui.Point(16, 88));
	logPROPERTIES.setSize(new com.ms.wfc.ui.Point(152, 23));
	logPROPERTIES.setTabIndex(2);
	logPROPERTIES.setText("Properties");
	groupBox_BusdocSending.setLocation(new com.ms.wfc.ui.Point(8, 8));
	groupBox_BusdocSending.setSize(new com.ms.wfc.ui.Point(176, 92));
	groupBox_BusdocSending.setTabIndex(0);
	groupBox_BusdocSending.setTabStop(false);
	groupBox_BusdocSending.setText("Adapter Protocol");
	logCONNECTION.setLocation(new com.ms.wfc.ui.Point(16, 16));
	logCONNECTION.setSize(new com.ms.wfc.ui.Point(152, 23));
	logCONNECTION.setTabIndex(0);
	logCONNECTION.setText("Network Layer");
	logCO.setLocation(new com.ms.wfc.ui.Point(16, 184));
	logCO.setSize(new com.ms.wfc.ui.Point(128, 23));
	logCO.setTabIndex(6);
	logCO.setText("Parser");
	logBDF.setLocation(new com.ms.wfc.ui.Point(16, 136));
	logBDF.setSize(new com.ms.wfc.ui.Point(144, 23));
	logBDF.setTabIndex(5);
	logBDF.setText("Managers");
	logFULL.setLocation(new com.ms.wfc.ui.Point(16, 64));
	logFULL.setSize(new com.ms.wfc.ui.Point(144, 23));
	logFULL.setTabIndex(2);
	logFULL.setText("Full Busdocs");
	logFATAL_ERRORS.setLocation(new com.ms.wfc.ui.Point(16, 64));
	logFATAL_ERRORS.setSize(new com.ms.wfc.ui.Point(144, 23));
	logFATAL_ERRORS.setTabIndex(2);
	logFATAL_ERRORS.setText("Errors");
	logEXCEPTIONS.setLocation(new com.ms.wfc.ui.Point(16, 88));
	logEXCEPTIONS.setSize(new com.ms.wfc.ui.Point(144, 23));
	logEXCEPTIONS.setTabIndex(3);
	logEXCEPTIONS.setText("Exceptions");
	logWARNINGS.setLocation(new com.ms.wfc.ui.Point(16, 40));
	logWARNINGS.setSize(new com.ms.wfc.ui.Point(136, 23));
	logWARNINGS.setTabIndex(1);
	logWARNINGS.setText("Warnings");
	logSERVER.setLocation(new com.ms.wfc.ui.Point(16, 112));
	logSERVER.setSize(new com.ms.wfc.ui.Point(128, 23));
	logSERVER.setTabIndex(4);
	logSERVER.setText("Server");
	okButton.setLocation(new com.ms.wfc.ui.Point(136, 296));
	okButton.setSize(new com.ms.wfc.ui.Point(72, 23));
	okButton.setTabIndex(3);
	okButton.setText("Select");
	// okButton and cancelButton close the form with different dialog results, which the caller can
	// compare to tell Select from Cancel. setAcceptButton and setCancelButton below tie them to
	// the Enter and Escape keys. Nothing resets the boxes on Cancel, so the caller decides whether
	// to read getLogCategories.
	okButton.setDialogResult(1);
	cancelButton.setLocation(new com.ms.wfc.ui.Point(216, 296));
	cancelButton.setSize(new com.ms.wfc.ui.Point(72, 23));
	cancelButton.setTabIndex(4);
	cancelButton.setText("Cancel");
	cancelButton.setDialogResult(2);
	this.setText("Logging categories");
	this.setAcceptButton(okButton);
	this.setAutoScale(false);
	this.setAutoScaleBaseSize(new com.ms.wfc.ui.Point(5, 13));
	this.setBorderStyle(3);
	this.setCancelButton(cancelButton);
	this.setClientSize(new com.ms.wfc.ui.Point(376, 326));
	this.setMaximizeBox(false);
	this.setMinimizeBox(false);
	logMESSAGES.setLocation(new com.ms.wfc.ui.Point(16, 16));
	logMESSAGES.setSize(new com.ms.wfc.ui.Point(152, 23));
	logMESSAGES.setTabIndex(0);
	logMESSAGES.setText("Messages");
	Helpbutton.setLocation(new com.ms.wfc.ui.Point(296, 296));
	Helpbutton.setSize(new com.ms.wfc.ui.Point(72, 23));
	Helpbutton.setTabIndex(5);
	Helpbutton.setText("Help");
	// The handlers are bound by method name through EventHandler. Renaming Helpbutton_click,
	// button1_click or button2_click breaks the binding at run time rather than at compile time.
	Helpbutton.addOnClick(new com.ms.wfc.core.EventHandler(this, "Helpbutton_click"));
	logCORBA.setLocation(new com.ms.wfc.ui.Point(16, 208));
	logCORBA.setSize(new com.ms.wfc.ui.Point(136, 24));
	logCORBA.setTabIndex(9);
	logCORBA.setText("CORBA");
	profiling.setLocation(new com.ms.wfc.ui.Point(16, 232));
	profiling.setSize(new com.ms.wfc.ui.Point(136, 24));
	profiling.setTabIndex(8);
	profiling.setText("Profiling");
	logActivation.setLocation(new com.ms.wfc.ui.Point(16, 40));
	logActivation.setSize(new com.ms.wfc.ui.Point(136, 24));
	logActivation.setTabIndex(7);
	logActivation.setText("Activation");
	groupBox1.setLocation(new com.ms.wfc.ui.Point(8, 232));
	groupBox1.setSize(new com.ms.wfc.ui.Point(176, 46));
	groupBox1.setTabIndex(7);
	groupBox1.setTabStop(false);
	groupBox1.setText("Baan Adapter");
	checkBoxBaan.setLocation(new com.ms.wfc.ui.Point(16, 20));
	checkBoxBaan.setSize(new com.ms.wfc.ui.Point(104, 16));
	checkBoxBaan.setTabIndex(0);
	checkBoxBaan.setText("Java Code");
	button1.setLocation(new com.ms.wfc.ui.Point(16, 284));
	button1.setSize(new com.ms.wfc.ui.Point(64, 18));
	button1.setTabIndex(9);
	button1.setText("&Select All");
	button1.addOnClick(new com.ms.wfc.core.EventHandler(this, "button1_click"));
	button2.setLocation(new com.ms.wfc.ui.Point(16, 304));
	button2.setSize(new com.ms.wfc.ui.Point(64, 18));
	button2.setTabIndex(8);
	button2.setText("&Deselect All");
	button2.addOnClick(new com.ms.wfc.core.EventHandler(this, "button2_click"));
	// A control appears only if it is listed in one of these arrays. A new check box must be added
	// to a group box list here and also handled in both mask methods and in both select handlers.
	this.setNewControls(new Control[] {
		button2,
		button1,
		groupBox1,
		Helpbutton,
		groupBox_BusdocSending,
		cancelButton,
		okButton,
		groupBox_Levels,
		groupBox_Connector});
	groupBox_Levels.setNewControls(new Control[] {
		logMESSAGES,
		logWARNINGS,
		logFATAL_ERRORS,
		logEXCEPTIONS});
	groupBox_Connector.setNewControls(new Control[] {
		logActivation,
		profiling,
		logCORBA,
		logCONNECTION,
		logSERVER,
		logDIRECTORY,
		logPROPERTIES,
		logREGISTRY,
		logBDF,
		logCO});
	groupBox_BusdocSending.setNewControls(new Control[] {
		logFULL,
		logXML_RECEIVE,
		logXML_SENT});
	groupBox1.setNewControls(new Control[] {
		checkBoxBaan});
}
/**
 * Opens the Help Window
 * @param sender java.lang.Object
 * @param e com.ms.wfc.core.Event
 */
private void Helpbutton_click(Object sender, Event e) {
	// Passes this form and a fixed topic path to HtmlHelp.show.
	com.valmeren.tools.help.HtmlHelp.show(this, "OWAdapter", "AdapterConfiguration/LogCategories.htm");
}
/**
 * This will deselct all Check Boxes on the form
 * @param sender java.lang.Object
 * @param e com.ms.wfc.core.Event
 */
private void button2_click(Object sender, Event e) {
	// Clears every visible box but not m_repositoryLogFlag, so bit 0x1000000 survives Deselect
	// All. getLogCategories then returns "0x1000000" if that bit was set, otherwise "0x0".
	logMESSAGES.setChecked(false);
	logWARNINGS.setChecked(false);
	logEXCEPTIONS.setChecked(false);
	logFATAL_ERRORS.setChecked(false);
	logXML_RECEIVE.setChecked(false);
	logXML_SENT.setChecked(false);
	logFULL.setChecked(false);
	logCONNECTION.setChecked(false);
	logDIRECTORY.setChecked(false);
	logPROPERTIES.setChecked(false);
	logSERVER.setChecked(false);
	logCORBA.setChecked(false);		
	logBDF.setChecked(false);		
	logCO.setChecked(false);
	logREGISTRY.setChecked(false);
	profiling.setChecked(false);
	logActivation.setChecked(false);
	checkBoxBaan.setChecked(false);
}
/**
 * This will select all Check Boxes on the form
 * @param sender java.lang.Object
 * @param e com.ms.wfc.core.Event
 */
private void button1_click(Object sender, Event e) {
	// Checks all eighteen boxes. With m_repositoryLogFlag false, getLogCategories then returns
	// "0x142f1f3f", and with it true "0x152f1f3f".
	logMESSAGES.setChecked(true);
	logWARNINGS.setChecked(true);
	logEXCEPTIONS.setChecked(true);
	logFATAL_ERRORS.setChecked(true);
	logXML_RECEIVE.setChecked(true);
	logXML_SENT.setChecked(true);
	logFULL.setChecked(true);
	logCONNECTION.setChecked(true);
	logDIRECTORY.setChecked(true);
	logPROPERTIES.setChecked(true);
	logSERVER.setChecked(true);
	logCORBA.setChecked(true);		
	logBDF.setChecked(true);		
	logCO.setChecked(true);
	logREGISTRY.setChecked(true);
	profiling.setChecked(true);
	logActivation.setChecked(true);
	checkBoxBaan.setChecked(true);
}
/**
 * Clean up any resources being used.
 */
public void dispose() {
	// The form is disposed first and then components, which owns toolTip1.
	super.dispose();
	components.dispose();
}
/**
 * Builds the log category bit mask from the check boxes.
 */    
public int dialog2logMask() {
	// Starts from zero so that only checked boxes and the remembered repository bit contribute.
	// The tests are independent, so their order does not matter, but each bit must match the one
	// read in logMask2dialog.
	int mask = 0;	
	if (logMESSAGES.getChecked()) 
		mask |= 1;
	if (logWARNINGS.getChecked()) 
		mask |= 2;
	if (logEXCEPTIONS.getChecked()) 
		mask |= 4;
	if (logFATAL_ERRORS.getChecked()) 
		mask |= 8;
	if (logXML_RECEIVE.getChecked()) 
		mask |= 0x10000;
	if (logXML_SENT.getChecked()) 
		mask |= 0x20000;
	if (logFULL.getChecked()) 
		mask |= 0x20;
	if (logCONNECTION.getChecked()) 
		mask |= 0x1000;
	if (logDIRECTORY.getChecked())
		mask |= 0x80000;
	if (logPROPERTIES.getChecked())
		mask |= 0x200000;
	// Copied back unchanged from the last mask passed to logMask2dialog.
	if (m_repositoryLogFlag)
		mask |= 0x1000000;
	if (logSERVER.getChecked()) 
		mask |= 0x4000000;
	if (logCORBA.getChecked()) 
		mask |= 0x200;
	if (logBDF.getChecked()) 
		mask |= 0x400;
	if (logCO.getChecked()) 
		mask |= 0x800;
	if (logREGISTRY.getChecked())
		mask |= 0x40000;
	if (profiling.getChecked())
		mask |= 0x10;
	if (logActivation.getChecked())
		mask |= 0x10000000;
	if (checkBoxBaan.getChecked())
		mask |= 0x100;
	// Example: Warnings, Network Layer and Java Code checked give 2 | 0x1000 | 0x100 = 0x1102.
	return mask;
}

	/**
	 * Owns toolTip1 and is disposed after the form in dispose.
	 */
	Container components = new Container();
	GroupBox groupBox_Levels = new GroupBox();
	GroupBox groupBox_Connector = new GroupBox();
	CheckBox logDIRECTORY = new CheckBox();
	CheckBox logREGISTRY = new CheckBox();
	CheckBox logXML_SENT = new CheckBox();
	CheckBox logXML_RECEIVE = new CheckBox();
	com.ms.wfc.ui.ToolTip toolTip1 = new com.ms.wfc.ui.ToolTip(components);
	CheckBox logPROPERTIES = new CheckBox();
	GroupBox groupBox_BusdocSending = new GroupBox();
	CheckBox logCONNECTION = new CheckBox();
	CheckBox logCO = new CheckBox();
	CheckBox logBDF = new CheckBox();
	CheckBox logFULL = new CheckBox();
	CheckBox logFATAL_ERRORS = new CheckBox();
	CheckBox logEXCEPTIONS = new CheckBox();
	CheckBox logWARNINGS = new CheckBox();
	CheckBox logSERVER = new CheckBox();
	Button okButton = new Button();
	Button cancelButton = new Button();
	CheckBox logMESSAGES = new CheckBox();
	Button Helpbutton = new Button();
	CheckBox logCORBA = new CheckBox();
	CheckBox profiling = new CheckBox();
	CheckBox logActivation = new CheckBox();
	GroupBox groupBox1 = new GroupBox();
	CheckBox checkBoxBaan = new CheckBox();
	/**
	 * Select All (button1) and Deselect All (button2); their click handlers are button1_click and
	 * button2_click.
	 */
	Button button1 = new Button();
	Button button2 = new Button();
}
