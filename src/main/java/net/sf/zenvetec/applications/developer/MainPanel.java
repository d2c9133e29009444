/*
 * Hosts a desktop pane in which callers open components as internal frames, each sized to its
 * preferred size but never larger than this panel.
 */
package net.sf.zenvetec.applications.developer;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class MainPanel extends javax.swing.JPanel {

    JDesktopPane jDesktopPane;

    public MainPanel() {
        setLayout(new java.awt.BorderLayout());
        add(jDesktopPane = new JDesktopPane(), java.awt.BorderLayout.CENTER);
    }

    public void createAndAddInternalFrame(String title, Component component) {
        Dimension mydim = getSize();
        JInternalFrame frame = new JInternalFrame(title);
        frame.getContentPane().setLayout(new java.awt.BorderLayout());
        frame.getContentPane().add(component, java.awt.BorderLayout.CENTER);
        Dimension dim=component.getPreferredSize();
        // Each side takes the smaller of the component's preferred size and this panel's current
        // size; for example, preferred 800x300 in a 600x500 panel gives 600x300, placed at the
        // top-left corner.
        frame.setBounds(0, 0, 
			(dim.width<mydim.width? dim.width:mydim.width),
			(dim.height<mydim.height? dim.height:mydim.height));
        frame.setResizable(true);
        frame.setIconifiable(true);
        frame.setMaximizable(true);
        frame.setClosable(true);
        jDesktopPane.add(frame, new Integer(1));
        frame.setVisible(true);
    }
}
