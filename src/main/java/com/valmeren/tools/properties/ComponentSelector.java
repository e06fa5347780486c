package com.valmeren.tools.properties;

import com.valmeren.services.directory.BusComponent;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.directory.DirectoryServiceProvider;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.Point;

import java.util.Enumeration;

/**
 * Lists the BusComponents of the directory that the settings name, for the user to pick one.
 * showDialog returns 1 (DialogResult.OK) when Select was pressed; getComponentName then gives the
 * identifier of the selected component.
 */
public class ComponentSelector extends Form {

    Label label1 = new Label();
    ListBox listComponents = new ListBox();
    Button ButtonSelect = new Button();
    Button ButtonCancel = new Button();

    /**
     * Reads the components before the form is built, so a directory that cannot be reached throws
     * the DirectoryException and no window is made.
     */
    public ComponentSelector() throws DirectoryException {
        Enumeration busComponents = (new DirectoryServiceProvider()).getDirectoryService().findAllBusComponents(0);
        initForm();
        while (busComponents.hasMoreElements()) {
            listComponents.addItem(((BusComponent) busComponents.nextElement()).getIdentifier());
        }
    }

    /**
     * Returns the identifier of the selected component, or null when none is selected.
     */
    public String getComponentName() {
        Object selected = listComponents.getSelectedItem();
        return selected == null ? null : selected.toString();
    }

    private void initForm() {
        label1.setLocation(new Point(8, 8));
        label1.setSize(new Point(280, 16));
        label1.setTabIndex(0);
        label1.setTabStop(false);
        label1.setText("&BusComponents in the directory:");
        listComponents.setLocation(new Point(8, 26));
        listComponents.setSize(new Point(280, 184));
        listComponents.setTabIndex(1);
        ButtonSelect.setLocation(new Point(136, 218));
        ButtonSelect.setSize(new Point(72, 24));
        ButtonSelect.setTabIndex(2);
        ButtonSelect.setText("Select");
        ButtonSelect.setDialogResult(DialogResult.OK);
        ButtonCancel.setLocation(new Point(216, 218));
        ButtonCancel.setSize(new Point(72, 24));
        ButtonCancel.setTabIndex(3);
        ButtonCancel.setText("Cancel");
        ButtonCancel.setDialogResult(DialogResult.CANCEL);
        this.setText("Select BusComponent");
        this.setAcceptButton(ButtonSelect);
        this.setCancelButton(ButtonCancel);
        this.setAutoScaleBaseSize(new Point(5, 13));
        this.setBorderStyle(3);
        this.setClientSize(new Point(296, 250));
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setShowInTaskbar(false);
        this.setNewControls(new Control[] {
            label1,
            listComponents,
            ButtonSelect,
            ButtonCancel});
    }
}
