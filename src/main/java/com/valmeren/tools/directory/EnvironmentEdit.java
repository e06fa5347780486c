/*
 * Small modal form for editing one environment variable as a name and a value in two text fields.
 * The caller passes the current pair to the constructor, shows the form, and on OK reads edit1 and
 * edit2 directly, since the form offers no getters.
 */
package com.valmeren.tools.directory;

import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.Point;

public class EnvironmentEdit extends Form
	{
		Container components = new Container();

		Label label1 = new Label();

		Label label2 = new Label();

		Edit edit1 = new Edit();

		Edit edit2 = new Edit();

		Button button1 = new Button();

		Button button2 = new Button();

		public EnvironmentEdit(String name, String value)
			{
				// initForm blanks both fields, so the passed values must be set after it, not
				// before.
				initForm();
				edit1.setText(name);
				edit2.setText(value);
			}

		private void initForm()
			{
				label1.setLocation(new Point(8, 18));
				label1.setSize(new Point(96, 16));
				label1.setTabIndex(0);
				label1.setTabStop(false);
				label1.setText("Variable &name:");
				label2.setLocation(new Point(8, 52));
				label2.setSize(new Point(96, 16));
				label2.setTabIndex(2);
				label2.setTabStop(false);
				label2.setText("Variable &value:");
				edit1.setLocation(new Point(96, 16));
				edit1.setSize(new Point(232, 20));
				edit1.setTabIndex(1);
				edit1.setText("");
				edit2.setLocation(new Point(96, 48));
				edit2.setSize(new Point(232, 20));
				edit2.setTabIndex(3);
				edit2.setText("");
				button1.setLocation(new Point(176, 80));
				button1.setSize(new Point(72, 24));
				button1.setTabIndex(4);
				button1.setText("OK");
				button1.setDialogResult(1);
				button2.setLocation(new Point(256, 80));
				button2.setSize(new Point(72, 24));
				button2.setTabIndex(5);
				button2.setText("Cancel");
				// OK and Cancel close the form with results 1 and 2, and below they are also bound
				// to Enter and Escape.
				button2.setDialogResult(2);
				setText("Edit Environment Variable");
				this.setAcceptButton(button1);
				this.setAutoScaleBaseSize(new Point(5, 13));
				this.setBorderStyle(3);
				this.setCancelButton(button2);
				this.setClientSize(new Point(336, 110));
				this.setMaximizeBox(false);
				this.setMinimizeBox(false);
				this.setShowInTaskbar(false);
				this.setNewControls(new Control[] { button2, button1, edit2, edit1, label2, label1 });
			}

		/**
		 * Disposes the form first and then the components container it owns.
		 */
		public void dispose()
			{
				super.dispose();
				components.dispose();
			}
	}
