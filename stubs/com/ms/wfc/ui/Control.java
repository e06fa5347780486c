// Stand-in for the WFC class com.ms.wfc.ui.Control over Swing.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;

import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * The base of all controls. A control wraps a Swing component rather than being one: the peer is
 * placed in the parent at the pixel bounds the form gives (null layout, relative to the parent),
 * the view shows the text and takes the input (the same component unless it scrolls).
 * Handlers are kept per event name and called on the thread that causes the event; for user
 * input that is the Swing event thread.
 */
public class Control {
    static {
        // The condensed dialog font (see Font) loses the curves of brackets unless text is smoothed.
        if (System.getProperty("awt.useSystemAAFontSettings") == null)
            System.setProperty("awt.useSystemAAFontSettings", "on");
    }

    JComponent m_peer;
    JComponent m_view;
    Control m_parent;
    Control[] m_controls = new Control[0];
    String m_text = "";
    ContextMenu m_menu;
    private int m_anchor = 5;
    private int m_width = -1;
    private int m_height = -1;
    private final Hashtable<String, Vector<EventHandler>> m_handlers = new Hashtable<>();

    private final MouseAdapter m_mouse = new MouseAdapter() {
        public void mousePressed(java.awt.event.MouseEvent e) {
            int button = SwingUtilities.isRightMouseButton(e) ? 0x200000
                    : SwingUtilities.isMiddleMouseButton(e) ? 0x400000 : 0x100000;
            fire("mouseDown", new MouseEvent(button, e.getX(), e.getY()));
            if (button == 0x200000 && m_menu != null)
                m_menu.show(Control.this, e.getX(), e.getY());
        }

        public void mouseClicked(java.awt.event.MouseEvent e) {
            if (!(m_view instanceof AbstractButton))
                fire("click", new Event());
        }
    };

    private final FocusAdapter m_focus = new FocusAdapter() {
        public void focusLost(FocusEvent e) {
            if (!e.isTemporary())
                SwingUtilities.invokeLater(() -> {
                    if (m_view.isShowing())
                        fire("leave", new Event());
                });
        }
    };

    Control(JComponent view, boolean scroll) {
        setPeer(view, scroll ? new JScrollPane(view) : view);
    }

    Control(JComponent view) {
        this(view, false);
    }

    /** Puts new Swing components in place of the old ones, keeping what was set on the old. */
    void setPeer(JComponent view, JComponent peer) {
        JComponent oldView = m_view, oldPeer = m_peer;
        m_view = view;
        m_peer = peer;
        view.addMouseListener(m_mouse);
        view.addFocusListener(m_focus);
        if (oldView == null) {
            view.setFont(Font.DEFAULT_GUI.m_font);
            return;
        }
        view.setFont(oldView.getFont());
        view.setForeground(oldView.getForeground());
        view.setBackground(oldView.getBackground());
        view.setEnabled(oldView.isEnabled());
        view.setToolTipText(oldView.getToolTipText());
        peer.setBounds(oldPeer.getBounds());
        peer.setVisible(oldPeer.isVisible());
        java.awt.Container parent = oldPeer.getParent();
        if (parent != null) {
            int i = parent.getComponentZOrder(oldPeer);
            parent.remove(i);
            parent.add(peer, i);
        }
    }

    /** Runs a view update now, or on the Swing thread when another thread changes a shown window. */
    void ui(Runnable update) {
        if (SwingUtilities.isEventDispatchThread() || !m_peer.isShowing())
            update.run();
        else
            SwingUtilities.invokeLater(update);
    }

    void addHandler(String event, EventHandler handler) {
        Vector<EventHandler> handlers = m_handlers.get(event);
        if (handlers == null)
            m_handlers.put(event, handlers = new Vector<>());
        handlers.addElement(handler);
    }

    void fire(String event, Event e) {
        Vector<EventHandler> handlers = m_handlers.get(event);
        if (handlers != null)
            for (EventHandler handler : new Vector<>(handlers))
                handler.invoke(this, e);
    }

    /** The text as shown: "&" marks a mnemonic and "&&" stands for "&". */
    static String label(String text) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '&' && ++i < text.length())
                c = text.charAt(i);
            if (i < text.length())
                b.append(c);
        }
        return b.toString();
    }

    /** The active window of the program, or null when none is showing. */
    static Window activeWindow() {
        Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
        return w != null && w.isShowing() ? w : null;
    }

    Form getForm() {
        Control c = this;
        while (c != null && !(c instanceof Form))
            c = c.m_parent;
        return (Form) c;
    }

    /**
     * Shows m_text in the view: on a Swing button with the letter after a single "&" as its
     * mnemonic. Other controls show it their own way, or not at all.
     */
    void showText() {
        if (!(m_view instanceof AbstractButton))
            return;
        AbstractButton button = (AbstractButton) m_view;
        button.setText(label(m_text));
        for (int i = 0; i + 1 < m_text.length(); i++)
            if (m_text.charAt(i) == '&' && m_text.charAt(++i) != '&') {
                button.setMnemonic(m_text.charAt(i));
                return;
            }
    }

    /** Places a child in this control's view. */
    void add(Control child) {
        m_view.add(child.m_peer);
    }

    public void setText(String text) {
        m_text = text == null ? "" : text;
        ui(this::showText);
    }

    public String getText() {
        return m_text;
    }

    public void setLocation(Point p) {
        m_peer.setLocation(p.x, p.y);
    }

    public void setSize(Point p) {
        m_peer.setSize(p.x, p.y);
    }

    public void setClientSize(Point p) {
        setSize(p);
    }

    /** Tab order follows Swing's layout order (top-left to bottom-right), so these are not needed. */
    public void setTabIndex(int index) {
    }

    public void setTabStop(boolean stop) {
    }

    /** TOP 1, BOTTOM 2, LEFT 4, RIGHT 8: the parent's edges this control keeps its distance to. */
    public void setAnchor(int anchor) {
        m_anchor = anchor;
    }

    public void setBackColor(Color color) {
        m_view.setBackground(color.m_color);
    }

    public void setForeColor(Color color) {
        m_view.setForeground(color.m_color);
    }

    public void setFont(Font font) {
        m_view.setFont(font.m_font);
    }

    public void setCursor(Cursor cursor) {
        m_view.setCursor(cursor.m_cursor);
    }

    public void setEnabled(boolean enabled) {
        m_view.setEnabled(enabled);
        m_peer.setEnabled(enabled);
    }

    public boolean getEnabled() {
        return m_view.isEnabled();
    }

    public void setVisible(boolean visible) {
        m_peer.setVisible(visible);
    }

    public void focus() {
        m_view.requestFocusInWindow();
    }

    public void setContextMenu(ContextMenu menu) {
        m_menu = menu;
    }

    /** Makes the controls the children of this one; the first lies on top. */
    public void setNewControls(Control[] controls) {
        m_controls = controls;
        for (Control c : controls) {
            c.m_parent = this;
            add(c);
        }
        m_width = m_view.getWidth();
        m_height = m_view.getHeight();
        m_view.addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                anchorChildren();
            }
        });
    }

    /** Moves or stretches the anchored children by the change of this control's size. */
    private void anchorChildren() {
        int dx = m_view.getWidth() - m_width, dy = m_view.getHeight() - m_height;
        if (m_width > 0 && m_height > 0)
            for (Control c : m_controls) {
                Rectangle r = c.m_peer.getBounds();
                if ((c.m_anchor & 8) != 0) {
                    if ((c.m_anchor & 4) != 0)
                        r.width += dx;
                    else
                        r.x += dx;
                }
                if ((c.m_anchor & 2) != 0) {
                    if ((c.m_anchor & 1) != 0)
                        r.height += dy;
                    else
                        r.y += dy;
                }
                c.m_peer.setBounds(r);
                c.m_peer.revalidate();
            }
        m_width = m_view.getWidth();
        m_height = m_view.getHeight();
    }

    public void addOnClick(EventHandler handler) {
        addHandler("click", handler);
    }

    public void addOnTextChanged(EventHandler handler) {
        addHandler("textChanged", handler);
    }

    public void addOnLeave(EventHandler handler) {
        addHandler("leave", handler);
    }

    public void addOnMouseDown(MouseEventHandler handler) {
        addHandler("mouseDown", handler);
    }
}
