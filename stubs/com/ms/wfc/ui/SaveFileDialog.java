// Stand-in for the WFC class com.ms.wfc.ui.SaveFileDialog over Swing.
package com.ms.wfc.ui;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

public class SaveFileDialog {
    private final JFileChooser m_chooser = new JFileChooser();

    /** "description|*.ext|description|*.*": one filter per pair, the first one chosen. */
    public void setFilter(String filter) {
        String[] parts = filter.split("\\|");
        m_chooser.setAcceptAllFileFilterUsed(false);
        for (int i = 0; i + 1 < parts.length; i += 2) {
            String ext = parts[i + 1].substring(parts[i + 1].lastIndexOf('.') + 1);
            m_chooser.addChoosableFileFilter(ext.equals("*") ? m_chooser.getAcceptAllFileFilter()
                    : new FileNameExtensionFilter(parts[i], ext));
        }
        m_chooser.setFileFilter(m_chooser.getChoosableFileFilters()[0]);
    }

    public void setTitle(String title) {
        m_chooser.setDialogTitle(title);
    }

    /** The dialog never asks before a file is overwritten. */
    public void setOverwritePrompt(boolean prompt) {
    }

    /** A name with wildcards only filters, so it is not taken as the file. */
    public void setFileName(String name) {
        if (name.indexOf('*') < 0)
            m_chooser.setSelectedFile(new File(name));
    }

    public void setInitialDir(String dir) {
        if (new File(dir).isDirectory())
            m_chooser.setCurrentDirectory(new File(dir));
    }

    public String getFileName() {
        File file = m_chooser.getSelectedFile();
        return file == null ? "" : file.getPath();
    }

    /** Returns 1 (OK) when a file was chosen, else 2 (Cancel). */
    public int showDialog() {
        return m_chooser.showSaveDialog(Control.activeWindow())
                == JFileChooser.APPROVE_OPTION ? DialogResult.OK : DialogResult.CANCEL;
    }
}
