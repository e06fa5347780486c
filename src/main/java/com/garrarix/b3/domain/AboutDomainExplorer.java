/*
 * About box that shows the version and patch level from an installation component info object,
 * plus a memory figure taken from the JVM's maximum heap, in a fixed grid of labels inside two
 * group boxes. The constructor lays out the controls with initForm and then fills the empty
 * dynamic labels. The Close button, which is also bound to Enter and Escape, sets the dialog
 * result.
 */
package com.garrarix.b3.domain;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.win32.MEMORYSTATUS;

/**
 * This form is used to show the about box to the end user.
 * It consists of a grid of static and dynamic labels showing product versions and other
 * diagnostic information. The version information makes use of the about API.
 */
public class AboutDomainExplorer extends Form {

    /**
     * Holds the components owned by the form; it is disposed together with the form in dispose.
     */
    Container components = new Container();
    Button okButton = new Button();
    Label titleLabel = new Label();
    Label build = new Label();
    Label version = new Label();
    Label memoryLabel = new Label();
    Label availableMemoryLabel = new Label();
    Label nameLabel = new Label();
    Label versionLabel = new Label();
    GroupBox groupBox1 = new GroupBox();
    GroupBox groupBox2 = new GroupBox();
    Label label1 = new Label();

    public AboutDomainExplorer() {
        // Must run first, because it creates the layout and sets the dynamic labels to empty text,
        // which the lines below then overwrite.
        initForm();

        // Get the memory information
        MEMORYSTATUS memStat = new MEMORYSTATUS();
        // Fills memStat with the memory figure of the JVM. It has to happen before dwTotalPhys is read.
        GlobalMemoryStatus(memStat);
        // Divides the byte count by 1024 to get kilobytes; for example, a maximum heap of
        // 268435456 bytes gives 262144 KB, and integer division drops any remainder.
        availableMemoryLabel.setText(new StringBuffer(Integer.toString(memStat.dwTotalPhys/1024)).append(" KB").toString());

        // Get the about info and adjust the label contents
        IInstallationComponentInfo about = new AdapterComponentInfo();
        // The version and patch level go into the two dynamic labels inside groupBox1, replacing
        // the empty placeholders set by initForm.
        version.setText(about.getVersion());
        build.setText(about.getPatchLevel());
    }
    
    private void initForm() {
    	okButton.setLocation(new Point(224, 256));
        okButton.setSize(new Point(84, 23));
        okButton.setTabIndex(0);
        okButton.setText("Close");
        // The handler is named by a string, so renaming okButton_click breaks the click without
        // any compile error.
        okButton.addOnClick(new EventHandler(this, "okButton_click"));
        setText("About Domain Explorer");
        // The same button is both the accept and the cancel button, so Enter and Escape act like
        // clicking Close.
        setAcceptButton(okButton);
        setAutoScaleBaseSize(new Point(5, 13));
        setBorderStyle(3);
        setCancelButton(okButton);
        setClientSize(new Point(318, 290));
        setMaximizeBox(false);
        setMinimizeBox(false);
        setStartPosition(1);
        titleLabel.setLocation(new Point(10, 10));
        titleLabel.setSize(new Point(280, 32));
        titleLabel.setTabIndex(1);
        titleLabel.setTabStop(false);
        titleLabel.setText("OpenWorldX Adapter - Domain Explorer");
        build.setLocation(new Point(112, 48));
        build.setSize(new Point(184, 16));
        build.setTabIndex(3);
        build.setTabStop(false);
        build.setText("");
        version.setLocation(new Point(112, 24));
        version.setSize(new Point(184, 16));
        version.setTabIndex(1);
        version.setTabStop(false);
        version.setText("");
        memoryLabel.setLocation(new Point(8, 224));
        memoryLabel.setSize(new Point(200, 24));
        memoryLabel.setTabIndex(2);
        memoryLabel.setTabStop(false);
        memoryLabel.setText("Memory available to system: ");
        availableMemoryLabel.setLocation(new Point(212, 224));
        availableMemoryLabel.setSize(new Point(72, 24));
        availableMemoryLabel.setTabIndex(3);
        availableMemoryLabel.setTabStop(false);
        availableMemoryLabel.setText("");
        nameLabel.setLocation(new Point(16, 48));
        nameLabel.setSize(new Point(88, 16));
        nameLabel.setTabIndex(2);
        nameLabel.setTabStop(false);
        nameLabel.setText("Patch Level:");
        versionLabel.setLocation(new Point(16, 24));
        versionLabel.setSize(new Point(88, 16));
        versionLabel.setTabIndex(0);
        versionLabel.setTabStop(false);
        versionLabel.setText("Version:");
        groupBox1.setLocation(new Point(8, 48));
        groupBox1.setSize(new Point(304, 72));
        groupBox1.setTabIndex(4);
        groupBox1.setTabStop(false);
        groupBox1.setText("Version Information");
        groupBox2.setLocation(new Point(8, 128));
        groupBox2.setSize(new Point(304, 88));
        groupBox2.setTabIndex(5);
        groupBox2.setTabStop(false);
        groupBox2.setText("Copyright Information");
        label1.setLocation(new Point(16, 24));
        label1.setSize(new Point(280, 56));
        label1.setTabIndex(0);
        label1.setTabStop(false);
        label1.setText("(c) Copyright 2001-2004 Example Software BV, a subsidiary of Sample Holdings, Inc.  \r\nAll rights reserved.\r\n");
        this.setNewControls(new Control[] {groupBox2,
                    groupBox1,
                    titleLabel,
                    memoryLabel,
                    availableMemoryLabel,
                    okButton});
        groupBox1.setNewControls(new Control[] {build,
                    nameLabel,
                    version,
                    versionLabel});
        groupBox2.setNewControls(new Control[] {label1});
    	
    }

    /**
     * Stores the JVM's maximum heap size, capped at Integer.MAX_VALUE so the int cast cannot wrap.
     * With no heap limit, Runtime reports Long.MAX_VALUE, which is capped to 2147483647 bytes and
     * shown as 2097151 KB.
     */
    public static void GlobalMemoryStatus(MEMORYSTATUS memStat) { memStat.dwTotalPhys = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE); }

    public void dispose() {
        super.dispose();
        components.dispose();
    }

    /**
     * Records dialog result 1 for the caller that showed the form.
     */
    private void okButton_click(Object sender, Event e) {
        this.setDialogResult(1);
    }
}
