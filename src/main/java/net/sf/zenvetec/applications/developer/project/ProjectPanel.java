package net.sf.zenvetec.applications.developer.project;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.xml.transform.TransformerException;

import net.sf.zenvetec.applications.developer.Developer;
import net.sf.zenvetec.applications.developer.StatusBar;
import net.sf.zenvetec.applications.developer.dialog.ExceptionDialog;
import net.sf.zenvetec.modules.config.ApplicationConfiguration;
import net.sf.zenvetec.modules.config.Configuration;

/**
 * Shows the project as a tree: a root node, and under it one node per application, in the order
 * added. A double-click on an application opens its XML on the desktop.
 */
public class ProjectPanel extends JPanel {

    // ** The applications of the project, which save writes.
    private Configuration configuration = new Configuration();

    private DefaultMutableTreeNode root = new DefaultMutableTreeNode("project");
    private DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private JTree tree = new JTree(treeModel);

    /**
     * Constructor of this ProjectPanel.
     */
    public ProjectPanel() {
        setLayout(new BorderLayout());
        add(new JScrollPane(tree), BorderLayout.CENTER);
        tree.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
                // Only the application nodes, one level below the root, open.
                if (evt.getClickCount() == 2 && path != null && path.getPathCount() == 2) {
                    DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
                    openApplication((ApplicationConfiguration) node.getUserObject());
                }
            }
        });
    }

    /**
     * Shows the XML of an application, read-only, in an internal frame on the desktop.
     */
    private void openApplication(ApplicationConfiguration app) {
        try {
            JTextArea text = new JTextArea(app.getXML(), 25, 60);
            text.setEditable(false);
            Developer.getInstance().addFrame(app.getName(), new JScrollPane(text));
        } catch (TransformerException e) {
            new ExceptionDialog(Developer.getInstance(), "error while opening application", e).show();
        }
    }

    /**
     * Add an application to the project and show it in the tree.
     * @param app The application to add.
     */
    public void addApplicationConfiguration(ApplicationConfiguration app) {
        configuration.getApplicationConfigurations().addApplicationConfiguration(app);
        treeModel.insertNodeInto(new DefaultMutableTreeNode(app, false), root, root.getChildCount());
        tree.expandPath(new TreePath(root));
    }

    /**
     * Import each configDir/applications/*.xml in file-name order, and tell on the status bar
     * how many applications were imported.
     * @param configDir The config directory.
     */
    public void importConfiguration(File configDir) {
        StatusBar statusBar = Developer.getInstance().getStatusBar();
        File[] files = new File(configDir, "applications").listFiles(
                (dir, name) -> name.endsWith(".xml"));
        if (files == null || files.length == 0) {
            statusBar.showStatus("no applications found in " + configDir.getPath());
            return;
        }
        Arrays.sort(files);
        try {
            for (int x = 0; x < files.length; x++) {
                try (InputStream in = new FileInputStream(files[x])) {
                    addApplicationConfiguration(new ApplicationConfiguration(in));
                }
                statusBar.setValue((x + 1) * 100 / files.length);
            }
            statusBar.showStatus(files.length + " applications imported from " + configDir.getPath());
        } catch (Exception e) {
            // The applications read before the failure stay in the project.
            new ExceptionDialog(Developer.getInstance(), "error while importing configuration", e).show();
        }
    }

    /**
     * Remove all applications from the project and the tree.
     */
    public void clearProject() {
        configuration = new Configuration();
        root.removeAllChildren();
        treeModel.reload();
    }

    /**
     * Get the configuration that holds the project's applications.
     * @return The configuration.
     */
    public Configuration getConfiguration() {
        return configuration;
    }
}
