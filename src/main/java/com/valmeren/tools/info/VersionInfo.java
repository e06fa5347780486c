/*
 * Assembles a plain-text report from the installation info and this host's name, user and IP
 * address, and shows it in a read-only multiline edit. The constructor first lays out the controls
 * and then builds the report by string concatenation, section by section. It converts every line
 * break through ToWfcString before display. A single Close button serves as both the accept and
 * the cancel button.
 */
package com.valmeren.tools.info;

import com.garrarix.b3tools.info.Installation;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class VersionInfo extends Form
{

  Container components = new Container();
  Edit Info = new Edit();
  Button button1 = new Button();

  /**
   * initForm sets Info's text to "", so it has to run before the report text is assigned.
   */
  public VersionInfo()
  {
    this.initForm();

    // Collect all information
    String report = "Platform independent information\n--------------------------------\n";
    // - InstallationInfo
    report += Installation.getAllInfo();
    // - Extra
    report += "\n\n\n";
    report += "Microsoft specific information\n";
    report += "------------------------------\n";
    // - System
    report += "System name : " + SystemInformation.getComputerName() + "\n";
    report += "User name   : " + SystemInformation.getUserName() + "\n";
    try
    {
      // If the computer name cannot be resolved, the IP line is left out of the report entirely
      // rather than printed blank.
      String ipaddress = InetAddress.getByName(SystemInformation.getComputerName()).getHostAddress();
      report += "IP address  : " + ipaddress + "\n";
    }
    catch ( UnknownHostException e )
    {
    }

    // Show all information (convert Java to WFC, LF to CRLF)
    Info.setText(ToWfcString(report));

  }

  /** Convert java (unix) newlines to WFC (dos) newlines */
  private String ToWfcString(String text)
  {
    char c;
    String result = "";

    for ( int i = 0; i < text.length(); i++ )
    {
      c = text.charAt(i);
      // Puts '\r' in front of every '\n', so "a\nb" becomes "a\r\nb". Text that already holds
      // "\r\n" would end up as "\r\r\n".
      if ( c == '\n' ) result += '\r';
      result += text.charAt(i);
    }
    return result;
  }

  /** This method is called by the wizard to initialize the form. */
  private void initForm()
  {
    Info.setAnchor(15);
    Info.setBackColor(com.ms.wfc.ui.Color.CONTROL);
    Info.setFont(
      new com.ms.wfc.ui.Font("Courier New", 9F, 8, 400, false, false, false, 1, 0));
    Info.setForeColor(com.ms.wfc.ui.Color.BLACK);
    Info.setLocation(new com.ms.wfc.ui.Point(8, 8));
    Info.setSize(new com.ms.wfc.ui.Point(480, 360));
    Info.setTabIndex(0);
    Info.setText("");
    Info.setAutoSize(false);
    Info.setMultiline(true);
    Info.setReadOnly(true);
    Info.setScrollBars(3);
    button1.setAnchor(10);
    button1.setLocation(new com.ms.wfc.ui.Point(411, 373));
    button1.setSize(new com.ms.wfc.ui.Point(80, 24));
    button1.setTabIndex(1);
    button1.setText("Close");
    // Because button1 is both the accept and the cancel button, Enter and Esc both close the
    // dialog with CANCEL.
    button1.setDialogResult(DialogResult.CANCEL);
    this.setText("Detailed Adapter Information");
    this.setAcceptButton(button1);
    this.setAutoScale(false);
    this.setAutoScaleBaseSize(new com.ms.wfc.ui.Point(5, 13));
    this.setAutoScroll(true);
    this.setBorderStyle(3);
    this.setCancelButton(button1);
    this.setClientSize(new com.ms.wfc.ui.Point(496, 402));
    this.setMaximizeBox(false);
    this.setMinimizeBox(false);
    this.setShowInTaskbar(false);
    this.setNewControls(new Control[] { button1, Info });
  }

  /**
   * Starts the form through Application.run as a standalone application, rather than showing it
   * modally as B3Info does.
   */
  public static void main(String args[])
  {
    Application.run(new VersionInfo());
  }
  
}
