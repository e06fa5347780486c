// Stand-in for the WFC class com.ms.wfc.ui.Animation over Swing.
package com.ms.wfc.ui;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * An AVI player. Swing plays no AVI clips, so every clip counts as absent: the control stays
 * empty, and while started it shows a running bar instead.
 */
public class Animation extends Control {
    public Animation() {
        super(new JPanel(new BorderLayout()));
    }

    public void setFileName(String fileName) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setTransparent(boolean transparent) {
    }

    public void start(int from, int to, int repeat) {
        stop();
        JProgressBar bar = new JProgressBar();
        bar.setIndeterminate(true);
        m_view.add(bar, BorderLayout.SOUTH);
        m_view.revalidate();
    }

    public void stop() {
        m_view.removeAll();
        m_view.revalidate();
        m_view.repaint();
    }
}
