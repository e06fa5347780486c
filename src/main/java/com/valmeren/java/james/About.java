/*
 * Shows a fixed-size about dialog for the server. The constructor lays out every control through
 * initForm, then fills in runtime details: an animation from the install directory, a memory
 * figure, version and patch level from the installation component info, and the license user,
 * server name and expiration text passed by the caller. A single button serves as both accept and
 * cancel button and sets the dialog result. The license fields sit inside the group box, and all
 * other controls sit directly on the form.
 */
package com.valmeren.java.james;

import com.garrarix.b3impl.about.AdapterComponentInfo;
import com.garrarix.b3impl.about.IInstallationComponentInfo;
import com.valmeren.services.runtime.BusProperties;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Animation;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;
import com.ms.win32.MEMORYSTATUS;

import java.io.File;

public class About extends Form
{
	/**
	 * Container disposed together with the form in dispose; no control is added to it here.
	 */
	Container components = new Container();
	Button okButton = new Button();
	Label titleLabel = new Label();
	Label versionLabel = new Label();
	Label memoryLabel = new Label();
	Label memory = new Label();
	Label buildLabel = new Label();
	Label version = new Label();
	Animation animation = new Animation();
	Label build = new Label();
	Label userLabel = new Label();
	GroupBox groupBox1 = new GroupBox();
	Label desktopLabel = new Label();
	Label expirationLabel = new Label();
	com.ms.wfc.ui.Label user = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Label desktop = new com.ms.wfc.ui.Label();
	com.ms.wfc.ui.Label expiration = new com.ms.wfc.ui.Label();

	/**
	 * initForm must run first, because it sets every value label and the animation file to an
	 * empty string. The setText calls below stick only because they come after it. The three
	 * strings are shown as given, without checks.
	 */
	public About(String expirationDate, String userName, String serverName)
	{
		initForm();

		String installDir = BusProperties.getInstallDir();
		// The animation file is looked up under resources/james/james.avi in the install
		// directory; initForm has already switched autoplay on.
		animation.setFileName(installDir + File.separator + "resources" + File.separator + "james" + File.separator + "james.avi");
		// display memory information
		MEMORYSTATUS S = new MEMORYSTATUS();
		// The figure comes from the static GlobalMemoryStatus below and is shown in kilobytes by
		// integer division, e.g. 268435456 / 1024 = 262144 KB.
		GlobalMemoryStatus(S);
		memory.setText(Integer.toString(S.dwTotalPhys / 1024) + " KB");

		//Set the Information of the installation and product
		IInstallationComponentInfo system = new AdapterComponentInfo();

		// Version and patch level are read from a new AdapterComponentInfo each time the dialog is
		// built.
		version.setText(system.getVersion());

		build.setText(system.getPatchLevel());

		user.setText(userName);
		desktop.setText(serverName);
		expiration.setText(expirationDate);


	}

	/**
	 * Sets size, position, tab order and initial text of all controls. Locations of the license
	 * controls are relative to groupBox1, because they are added to it below rather than to the
	 * form.
	 */
	private void initForm() {
		setClientSize(new Point(308, 347));
		setAutoScaleBaseSize(new Point(5, 13));
		setBorderStyle(3);
		setMaximizeBox(false);
		setMinimizeBox(false);
		setText("About Server for Java");
		setStartPosition(1);
		setAcceptButton(okButton);
		// Using okButton for both accept and cancel means Enter and Escape both close the dialog
		// through the same handler.
		setCancelButton(okButton);
		okButton.setLocation(new Point(216, 312));
		okButton.setSize(new Point(80, 23));
		okButton.setTabIndex(0);
		okButton.setText("Close");
		okButton.addOnClick(new EventHandler(this, "okButton_click"));
		titleLabel.setLocation(new Point(16, 216));
		titleLabel.setSize(new Point(264, 72));
		titleLabel.setTabIndex(1);
		titleLabel.setTabStop(false);
		titleLabel.setText("(c) Copyright 2003 Northwind Software NV, a subsidiary of Contoso Group Ltd.  \r\nAll rights reserved. This computer program is protected by copyright law and international treaties. ");
		versionLabel.setLocation(new Point(152, 16));
		versionLabel.setSize(new Point(48, 20));
		versionLabel.setTabIndex(4);
		versionLabel.setTabStop(false);
		versionLabel.setText("Version:");
		memoryLabel.setLocation(new Point(16, 184));
		memoryLabel.setSize(new Point(136, 16));
		memoryLabel.setTabIndex(2);
		memoryLabel.setTabStop(false);
		memoryLabel.setText("Memory available to system: ");
		memory.setLocation(new Point(168, 184));
		memory.setSize(new Point(72, 16));
		memory.setTabIndex(5);
		memory.setTabStop(false);
		memory.setText("");
		buildLabel.setLocation(new Point(152, 40));
		buildLabel.setSize(new Point(64, 20));
		buildLabel.setTabIndex(3);
		buildLabel.setTabStop(false);
		buildLabel.setText("Patch Level:");
		version.setLocation(new Point(224, 16));
		version.setSize(new Point(56, 23));
		version.setTabIndex(8);
		version.setTabStop(false);
		version.setText("");
		animation.setLocation(new Point(8, 8));
		animation.setSize(new Point(90, 45));
		animation.setTabIndex(6);
		animation.setTabStop(false);
		animation.setText("animation1");
		animation.setAutoPlay(true);
		animation.setFileName("");
		animation.setTransparent(true);
		build.setLocation(new Point(224, 40));
		build.setSize(new Point(56, 23));
		build.setTabIndex(7);
		build.setTabStop(false);
		build.setText("");
		userLabel.setLocation(new Point(8, 24));
		userLabel.setSize(new Point(88, 16));
		userLabel.setTabIndex(0);
		userLabel.setTabStop(false);
		userLabel.setText("User Name:");
		groupBox1.setLocation(new Point(8, 80));
		groupBox1.setSize(new Point(280, 96));
		groupBox1.setTabIndex(9);
		groupBox1.setTabStop(false);
		groupBox1.setText("License Information");
		desktopLabel.setLocation(new Point(8, 48));
		desktopLabel.setSize(new Point(88, 16));
		desktopLabel.setTabIndex(1);
		desktopLabel.setTabStop(false);
		desktopLabel.setText("Server Name:");
		expirationLabel.setLocation(new Point(8, 72));
		expirationLabel.setSize(new Point(88, 16));
		expirationLabel.setTabIndex(2);
		expirationLabel.setTabStop(false);
		expirationLabel.setText("Expiration Date:");
		user.setLocation(new Point(112, 24));
		user.setSize(new Point(152, 16));
		user.setTabIndex(3);
		user.setTabStop(false);
		user.setText("");
		desktop.setLocation(new Point(112, 48));
		desktop.setSize(new Point(152, 16));
		desktop.setTabIndex(4);
		desktop.setTabStop(false);
		desktop.setText("");
		expiration.setLocation(new Point(112, 72));
		expiration.setSize(new Point(152, 16));
		expiration.setTabIndex(5);
		expiration.setTabStop(false);
		expiration.setText("");
		// The form gets the group box and the top-level controls. groupBox1 then gets the six
		// license labels, so they are shown and moved with it.
		setNewControls(new Control[] {
		groupBox1,
		build,
		version,
		animation,
		buildLabel,
		versionLabel,
		titleLabel,
		memoryLabel,
		memory,
		okButton});
		groupBox1.setNewControls(new Control[] {
		expiration,
		desktop,
		user,
		expirationLabel,
		desktopLabel,
		userLabel});
	}


	/**
	 * Fills dwTotalPhys with Runtime.maxMemory(), the most heap the JVM will try to use, clamped
	 * to Integer.MAX_VALUE so the int cast cannot wrap. With no heap limit, maxMemory returns
	 * Long.MAX_VALUE and the field becomes 2147483647.
	 */
	public static void GlobalMemoryStatus (MEMORYSTATUS S) { S.dwTotalPhys = (int) Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE); }

	/**
	 * Disposes the form first, then the components container.
	 */
	public void dispose() {
		super.dispose();

		components.dispose();
	}

	/**
	 * Sets the dialog result to 1 for whoever showed the form. The handler is registered by name
	 * in initForm, so renaming this method breaks the button.
	 */
	private void okButton_click(Object sender, Event e) {
		setDialogResult(1);
	}

	private void desktopLabel_click(Object sender, Event e)
	{

	}

}
