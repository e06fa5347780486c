/*
 * Dialog that edits an ExecBaan activation service reference: BSE path, bshell name, bshell
 * arguments, extra adapter arguments and a list of environment variables. The constructor parses
 * an incoming reference into the controls, and getNewServiceRef joins them back, turning each list
 * row into a name=value string. New and Edit both go through EditEnvVar, which opens an
 * EnvironmentEdit dialog on the selected row. OK is enabled only while both required fields are
 * non-empty, rechecked on each text change of either.
 */
package com.valmeren.tools.directory;

import com.valmeren.services.activation.ServiceRefExecBaan;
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

public class ExecBaanServiceReferenceEditor extends Form
	{
		Container components = new Container();

		Label labelDescription = new Label();

		private static String HTML_DIRECTORY = "BusComponentEditor/ServiceRefs/";

		private static String HTML_FILE = "ExecBaan.htm";

		Edit bsePath = new Edit();

		Label label1 = new Label();

		Edit adapterArgs = new Edit();

		Label label2 = new Label();

		Edit bshellArgs = new Edit();

		Label label3 = new Label();

		Edit bshellName = new Edit();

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
		 * Clears the list before refilling it so a reload never duplicates rows. Each entry is
		 * split at its first '=', so "PATH=/a=b" gives name "PATH" and value "/a=b". An entry with
		 * no '=' gives index -1, substring then throws, and the load ends inside the constructor's
		 * catch.
		 */
		private void setFormValues(ServiceRefExecBaan r)
			{
				bsePath.setText(r.getBse());
				bshellName.setText(r.getBshellEntry());
				bshellArgs.setText(r.getBshellArgs());
				adapterArgs.setText(r.getExtraOWServerArgs());
				envSettings.removeAllItems();
				for (int ii = 0; ii < r.getNrEnvVars(); ii++)
					{
						String e = r.getEnvVarAt(ii);
						int offset = e.indexOf("=");
						String name = e.substring(0, offset);
						String value = e.substring(offset + 1, e.length());
						envSettings.addItem(new ListItem(name, new String[] { value }));
					}
			}

		private void bsePath_textChanged(Object sender, Event e)
			{
				checkRequired();
			}

		public ExecBaanServiceReferenceEditor(String serviceRef)
			{
				initForm();
				// Runs before any text is loaded, so with an empty or unparsable reference OK
				// starts disabled.
				checkRequired();
				// An empty string skips parsing. Exceptions from parsing or loading are discarded,
				// leaving whatever was filled before the failure.
				if (serviceRef.length() > 0)
					{
						try
							{
								ServiceRefExecBaan r = new ServiceRefExecBaan(serviceRef);
								setFormValues(r);
							}
						catch (Exception e)
							{
							}
					}
			}

		private void initForm()
			{
				labelDescription.setLocation(new Point(16, 12));
				labelDescription.setSize(new Point(112, 16));
				labelDescription.setTabIndex(0);
				labelDescription.setTabStop(false);
				labelDescription.setText("&BSE path (required):");
				bsePath.setLocation(new Point(144, 8));
				bsePath.setSize(new Point(152, 20));
				bsePath.setTabIndex(1);
				bsePath.setText("");
				// Both required fields re-run checkRequired on each change, so the OK button
				// tracks them as the user types.
				bsePath.addOnTextChanged(new EventHandler(this, "bsePath_textChanged"));
				label1.setLocation(new Point(16, 84));
				label1.setSize(new Point(120, 16));
				label1.setTabIndex(6);
				label1.setTabStop(false);
				label1.setText("Adapter for ERP &Options:");
				adapterArgs.setLocation(new Point(144, 80));
				adapterArgs.setSize(new Point(152, 20));
				adapterArgs.setTabIndex(7);
				adapterArgs.setText("");
				label2.setLocation(new Point(16, 60));
				label2.setSize(new Point(92, 16));
				label2.setTabIndex(4);
				label2.setTabStop(false);
				label2.setText("Bshell &Arguments:");
				bshellArgs.setLocation(new Point(144, 56));
				bshellArgs.setSize(new Point(152, 20));
				bshellArgs.setTabIndex(5);
				bshellArgs.setText("");
				label3.setLocation(new Point(16, 36));
				label3.setSize(new Point(112, 16));
				label3.setTabIndex(2);
				label3.setTabStop(false);
				label3.setText("Bshell &Name (required):");
				bshellName.setLocation(new Point(144, 32));
				bshellName.setSize(new Point(152, 20));
				bshellName.setTabIndex(3);
				bshellName.setText("");
				bshellName.addOnTextChanged(new EventHandler(this, "bshellName_textChanged"));
				newEnvVar.setLocation(new Point(8, 24));
				newEnvVar.setSize(new Point(64, 23));
				newEnvVar.setTabIndex(1);
				newEnvVar.setText("New");
				newEnvVar.addOnClick(new EventHandler(this, "newEnvVar_click"));
				okButton.setLocation(new Point(96, 232));
				okButton.setSize(new Point(64, 23));
				okButton.setTabIndex(9);
				okButton.setText("OK");
				okButton.setDialogResult(DialogResult.OK);
				cancelButton.setLocation(new Point(168, 232));
				cancelButton.setSize(new Point(64, 23));
				cancelButton.setTabIndex(10);
				cancelButton.setText("Cancel");
				cancelButton.setDialogResult(DialogResult.CANCEL);
				setText("Settings for the ExecBaan Activation service");
				this.setAcceptButton(okButton);
				this.setAutoScaleBaseSize(new Point(5, 13));
				this.setBorderStyle(3);
				this.setCancelButton(cancelButton);
				this.setClientSize(new Point(311, 260));
				this.setMaximizeBox(false);
				this.setMinimizeBox(false);
				this.setShowInTaskbar(false);
				helpButton.setLocation(new Point(240, 232));
				helpButton.setSize(new Point(64, 23));
				helpButton.setTabIndex(11);
				helpButton.setText("Help");
				helpButton.addOnClick(new EventHandler(this, "helpButton_click"));
				groupBox1.setLocation(new Point(8, 104));
				groupBox1.setSize(new Point(296, 120));
				groupBox1.setTabIndex(8);
				groupBox1.setTabStop(false);
				groupBox1.setText(" Environment Variables");
				deleteEnvVar.setLocation(new Point(8, 88));
				deleteEnvVar.setSize(new Point(64, 23));
				deleteEnvVar.setTabIndex(3);
				deleteEnvVar.setText("Delete");
				deleteEnvVar.addOnClick(new EventHandler(this, "deleteEnvVar_click"));
				editEnvVar.setLocation(new Point(8, 56));
				editEnvVar.setSize(new Point(64, 23));
				editEnvVar.setTabIndex(2);
				editEnvVar.setText("Edit");
				editEnvVar.addOnClick(new EventHandler(this, "editEnvVar_click"));
				envVar.setText("columnHeader1");
				envVar.setWidth(100);
				value.setText("columnHeader2");
				value.setWidth(102);
				envSettings.setLocation(new Point(80, 24));
				envSettings.setSize(new Point(208, 88));
				envSettings.setTabIndex(0);
				envSettings.setText("listBox1");
				envSettings.setFullRowSelect(true);
				envSettings.setGridLines(true);
				envSettings.setHeaderStyle(0);
				envSettings.setLabelWrap(false);
				envSettings.setMultiSelect(false);
				envSettings.setSorting(1);
				envSettings.setView(1);
				// The row text holds the variable name and sub-item 0 its value. setFormValues,
				// EditEnvVar and getNewServiceRef all rely on this layout.
				envSettings.setColumns(new ColumnHeader[] { envVar, value });
				this.setNewControls(new Control[] { helpButton, cancelButton, okButton, bshellName, label3, bshellArgs, label2, adapterArgs, label1, bsePath, labelDescription, groupBox1 });
				// The list and its three buttons are children of the group box, so their locations
				// are relative to it.
				groupBox1.setNewControls(new Control[] { envSettings, deleteEnvVar, editEnvVar, newEnvVar });
			}

		/**
		 * Adds a placeholder row and selects it, because EditEnvVar works on the selected row. If
		 * the dialog is cancelled, the placeholder row is taken away again.
		 */
		private void newEnvVar_click(Object sender, Event e)
			{
				// The placeholder name and value become the dialog's starting text.
				ListItem item = new ListItem("Environment", new String[] { "Value" });
				envSettings.addItem(item);
				item.setSelected(true);
				if (!EditEnvVar())
					item.remove();
			}

		private void helpButton_click(Object sender, Event e)
			{
				HtmlHelp.show(this, "OWAdapter", HTML_DIRECTORY + HTML_FILE);
			}

		public String getNewServiceRef()
			{
				// The array is sized from the item count and filled from getItems, so both must
				// report the same rows. Each row becomes name=value: name "PATH" and value "/bin"
				// give "PATH=/bin", in the order getItems returns them.
				String [] envVars = new String [envSettings.getItemCount()];
				ListItem [] items = envSettings.getItems();
				for (int ii = 0; ii < items.length; ii++)
					{
						envVars[ii] = items[ii].getText() + "=" + items[ii].getSubItem(0);
					}
				// Fields are passed as typed; blank optional fields are handed over as empty
				// strings.
				ServiceRefExecBaan r = new ServiceRefExecBaan(bsePath.getText(),
																											bshellName.getText(),
																											envVars,
																											bshellArgs.getText(),
																											adapterArgs.getText());

				return r.getServiceRef();
			}

		/**
		 * Edits only the first selected row; with multi-select off there is at most one. With
		 * nothing selected it does nothing. The row changes only when the dialog returns 1 (OK),
		 * and then true is returned.
		 */
		private boolean EditEnvVar()
			{
				ListItem [] items = envSettings.getSelectedItems();
				if (items.length != 0)
					{
						ListItem item = items[0];
						String name = item.getText();
						String value = item.getSubItem(0);
						EnvironmentEdit dialog = new EnvironmentEdit(name, value);
						if (dialog.showDialog() == DialogResult.OK)
							{
								// Reads the dialog's package-visible edit fields directly. A blank
								// name, or one holding '=', is stored as typed, and
								// getNewServiceRef later joins it with '=' unchanged.
								items[0].setText(dialog.edit1.getText());
								items[0].setSubItem(0, dialog.edit2.getText());
								return true;
							}
					}
				return false;
			}

		private void deleteEnvVar_click(Object sender, Event e)
			{
				// Removes only the first selected row, does nothing when nothing is selected, and
				// asks for no confirmation.
				ListItem [] items = envSettings.getSelectedItems();
				if (items.length != 0)
					{
						items[0].remove();
					}
			}

		private void editEnvVar_click(Object sender, Event e)
			{
				// The result is ignored here: a cancelled edit of an existing row has nothing to
				// undo, unlike a new placeholder.
				EditEnvVar();
			}

		private void checkRequired()
			{
				// Enables OK only when both BSE path and bshell name are non-empty. Whitespace
				// counts as content, since lengths are checked without trimming.
				String bse = bsePath.getText();
				String entry = bshellName.getText();
				if (bse.length() == 0 || entry.length() == 0)
					{
						okButton.setEnabled(false);
					}
				else
					{
						okButton.setEnabled(true);
					}
			}

		private void bshellName_textChanged(Object sender, Event e)
			{
				checkRequired();
			}
	}
