/*
 * Dialog that edits an ASM activation service reference. The constructor parses an incoming
 * reference into host, port and environment fields, and getNewServiceRef builds a new reference
 * from them. The port is either the default 7250, chosen with a check box that also disables the
 * port field, or the typed text. setDefault keeps the check box, the port field's enabled state
 * and its colour in step, and both loading and clicking go through it.
 */
package com.valmeren.tools.directory;

import com.valmeren.services.activation.ServiceRefASM;
import com.valmeren.tools.help.HtmlHelp;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

public class ASMServiceReferenceEditor extends Form
	{
		/**
		 * Port written into the reference when the box is ticked, and the value that makes
		 * setFormValues tick the box on load; the check box label repeats it as literal text.
		 */
		public static int ASM_DEFAULT_PORT  = 7250;
		private static String HTML_DIRECTORY = "BusComponentEditor/ServiceRefs/";

		private static String HTML_FILE = "ASM.htm";

		Container components = new Container();

		Label labelDescription = new Label();

		Edit EditHost  = new Edit();

		Edit editEnv  = new Edit();

		Button okButton = new Button();

		Button cancelButton = new Button();

		Button helpButton = new Button();

		Label label1 = new Label();

		Edit editPort  = new Edit();

		Label label2 = new Label();

		CheckBox checkBoxPort = new CheckBox();

		/**
		 * A port equal to the default only ticks the box and leaves the port field blank. Any
		 * other port, for example 7300, unticks the box and shows "7300" in the now enabled field.
		 */
		private void setFormValues(ServiceRefASM asm)
			{
				EditHost.setText(asm.getHost());
				editEnv.setText(asm.getEnv());
				int port = asm.getPort();
				if (port == ASM_DEFAULT_PORT)
					{
						setDefault(true);
					}
				else
					{
						setDefault(false);
						editPort.setText("" + port);
					}
			}

		public ASMServiceReferenceEditor(String serviceRef)
			{
				initForm();
				// Starts in the default-port state so an empty or unparsable reference leaves the
				// box ticked and the port field disabled.
				setDefault(true);
				// An empty string skips parsing. Any exception from ServiceRefASM or setFormValues
				// is discarded, and fields filled before it keep their text.
				if (serviceRef.length() > 0)
					{
						try
							{
								ServiceRefASM r = new ServiceRefASM(serviceRef);
								setFormValues(r);
							}
						catch (Exception e)
							{
							}
					}
			}

		private void initForm()
			{
				labelDescription.setLocation(new Point(10, 20));
				labelDescription.setSize(new Point(64, 18));
				labelDescription.setTabIndex(0);
				labelDescription.setTabStop(false);
				labelDescription.setText("ASM Host:");
				EditHost.setLocation(new Point(80, 16));
				EditHost.setSize(new Point(208, 20));
				EditHost.setTabIndex(1);
				EditHost.setText("");
				editEnv.setLocation(new Point(80, 108));
				editEnv.setSize(new Point(208, 20));
				editEnv.setTabIndex(6);
				editEnv.setText("");
				okButton.setLocation(new Point(80, 144));
				okButton.setSize(new Point(64, 23));
				okButton.setTabIndex(7);
				okButton.setText("OK");
				okButton.setDialogResult(1);
				cancelButton.setLocation(new Point(152, 144));
				cancelButton.setSize(new Point(64, 23));
				cancelButton.setTabIndex(8);
				cancelButton.setText("Cancel");
				cancelButton.setDialogResult(2);
				setText("Settings for the ASM Activation service");
				this.setAcceptButton(okButton);
				this.setAutoScaleBaseSize(new Point(5, 13));
				this.setBorderStyle(3);
				this.setCancelButton(cancelButton);
				this.setClientSize(new Point(299, 173));
				this.setMaximizeBox(false);
				this.setMinimizeBox(false);
				this.setShowInTaskbar(false);
				helpButton.setLocation(new Point(224, 144));
				helpButton.setSize(new Point(64, 23));
				helpButton.setTabIndex(9);
				helpButton.setText("Help");
				helpButton.addOnClick(new EventHandler(this, "helpButton_click"));
				label1.setLocation(new Point(10, 52));
				label1.setSize(new Point(64, 18));
				label1.setTabIndex(2);
				label1.setTabStop(false);
				label1.setText("ASM Port:");
				editPort.setLocation(new Point(80, 72));
				editPort.setSize(new Point(80, 20));
				editPort.setTabIndex(4);
				editPort.setText("");
				label2.setLocation(new Point(10, 112));
				label2.setSize(new Point(56, 18));
				label2.setTabIndex(5);
				label2.setTabStop(false);
				label2.setText("ASM Env.:");
				checkBoxPort.setLocation(new Point(80, 48));
				checkBoxPort.setSize(new Point(120, 24));
				checkBoxPort.setTabIndex(3);
				checkBoxPort.setText("Default Port (7250)");
				checkBoxPort.addOnClick(new EventHandler(this, "checkBoxPort_click"));
				this.setNewControls(new Control[] { checkBoxPort, editEnv, label2, editPort, label1, helpButton, cancelButton, okButton, EditHost, labelDescription });
			}

		private void helpButton_click(Object sender, Event e)
			{
				HtmlHelp.show(this, "OWAdapter", HTML_DIRECTORY + HTML_FILE);
			}

		public String getNewServiceRef()
			{
				// With the box ticked the default port is used whatever the disabled field holds.
				// Otherwise the field's text is passed on unparsed, even if blank.
				String port = "" + ASM_DEFAULT_PORT;
				if (!checkBoxPort.getChecked())
					{
						port = editPort.getText();
					}
				ServiceRefASM r = new ServiceRefASM(EditHost.getText(), port, editEnv.getText());
				return r.getServiceRef();
			}

		private void setDefault(boolean defaultUsed)
			{
				if (defaultUsed)
					{
						checkBoxPort.setChecked(true);
						editPort.setEnabled(false);
						editPort.setBackColor(Color.INACTIVEBORDER);
					}
				else
					{
						checkBoxPort.setChecked(false);
						editPort.setEnabled(true);
						editPort.setBackColor(Color.WINDOW);
					}
			}

		private void checkBoxPort_click(Object sender, Event e)
			{
				// Applies the box's state after the click to the port field.
				setDefault(checkBoxPort.getChecked());
			}
	}
