/*
 * Wraps one ProjectPanel that fills the whole panel, and hands it out so callers reach the project
 * view through this panel.
 */
package net.sf.zenvetec.applications.developer;

import net.sf.zenvetec.applications.developer.project.ProjectPanel;

public class ExplorerPanel extends javax.swing.JPanel {
    ProjectPanel projectPanel;
    public ExplorerPanel() {
	setLayout(new java.awt.BorderLayout());
	add(projectPanel=new ProjectPanel(),java.awt.BorderLayout.CENTER);
    }
    
    public ProjectPanel getProjectPanel() {
	return projectPanel;
    }
}
