package net.sf.zenvetec.applications.developer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import net.sf.zenvetec.applications.developer.dialog.ExceptionDialog;
import net.sf.zenvetec.applications.developer.plaf.ThemeManager;
import net.sf.zenvetec.modules.config.ApplicationConfigurations;
import net.sf.zenvetec.modules.config.Configuration;
import net.sf.zenvetec.modules.config.ConfigurationXMLWriter;
import net.sf.zenvetec.modules.config.JarConfigurationReader;

/**
 * Main frame of the application. It listens to its own menu items, its own window events and
 * UIManager property changes. getInstance creates it once and keeps that instance.
 */
public class Developer extends JFrame implements ActionListener, WindowListener, PropertyChangeListener {

    /**
     * Defines the default language for the application.
     */
    public static final String DEFAULT_LANGUAGE = "en";

    /**
     * Starting selection for the next import chooser; null until the first import. A directory
     * import stores the chosen directory, and a jar import stores the jar's parent directory.
     */
    public File lastImportDir;

    Project project;

    private String language = DEFAULT_LANGUAGE;

    private JMenuBar jMenuBar;
    private JMenu projectMenu;
    private JMenuItem loadProjectMenuItem;
    private JMenuItem clearProjectMenuItem;
    private JMenuItem importMenuItem;
    private JMenuItem liveImportMenuItem;
    private JMenuItem jarImportMenuItem;
    private JMenuItem exitMenuItem;
    private JMenuItem saveProjectMenuItem;

    private JMenu settingsMenu;
    private JMenu lookAndFeel;

    private ExplorerPanel explorerPanel;
    private MainPanel mainPanel;
    private StatusBar statusBar;
    private JSplitPane jSplitPane;

    private static Developer developer = null;

    /**
     * Private constructor; builds and shows the main frame.
     */
    private Developer() {

        //
        // ** Register for LAF events.
        UIManager.addPropertyChangeListener(this);

        // ** Set the icon that is used wherever needed.
        Image image =
                Toolkit.getDefaultToolkit().getImage(getClass().getResource("images/logo.gif"));
        setIconImage(image);

        // ** Set the title and some general window properties.
        setTitle("MMBase Developer");
        addWindowListener(this);

        // ** The mainframe menu bar.
        jMenuBar = new JMenuBar();
        setJMenuBar(jMenuBar);

        // ** The project Menu.
        projectMenu = new JMenu("Project");
        jMenuBar.add(projectMenu);

	importMenuItem = new JMenuItem("config directory import");
	importMenuItem.addActionListener(this);
	importMenuItem.setToolTipText("Import mmbase configuration from the mmbase config directory.");
	projectMenu.add(importMenuItem);

	liveImportMenuItem = new JMenuItem("rmmci config import");
	liveImportMenuItem.addActionListener(this);
	liveImportMenuItem.setToolTipText("Import mmbase configuration for a host running rmmci.");
	projectMenu.add(liveImportMenuItem);

	jarImportMenuItem = new JMenuItem("jar config import");
	jarImportMenuItem.addActionListener(this);
	jarImportMenuItem.setToolTipText("Import mmbase configuration for jar file.");
	projectMenu.add(jarImportMenuItem);

	saveProjectMenuItem = new JMenuItem("save");
	saveProjectMenuItem.addActionListener(this);
	saveProjectMenuItem.setToolTipText("save project");
	projectMenu.add(saveProjectMenuItem);

	clearProjectMenuItem = new JMenuItem("clear all");
	clearProjectMenuItem.addActionListener(this);
	clearProjectMenuItem.setToolTipText("Clear current project");
	projectMenu.add(clearProjectMenuItem);

        exitMenuItem = new JMenuItem("exit");
        exitMenuItem.addActionListener(this);
        exitMenuItem.setToolTipText("Exit the application.");
        projectMenu.add(exitMenuItem);

        // ** The settings Menu.
        settingsMenu = new JMenu("Settings");

        //
        // ** Add the ThemeManager.
        ThemeManager t = new ThemeManager();
        settingsMenu.add(t.getMenu());
        jMenuBar.add(settingsMenu);
        t.setTheme("Helix");

        //
        // ** The status bar below the screen.
        statusBar = new StatusBar();
        getContentPane().add(statusBar, BorderLayout.SOUTH);

        //
        // ** The split pane containing the explorer and the main panel.
        jSplitPane = new JSplitPane();
        jSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        // The explorer pane on the left starts 180 pixels wide.
        jSplitPane.setDividerLocation(180);
        explorerPanel = new ExplorerPanel();
        jSplitPane.setLeftComponent(explorerPanel);
        jSplitPane.setRightComponent(mainPanel = new MainPanel());
        getContentPane().add(jSplitPane, BorderLayout.CENTER);
        // Saving reads this project's "home" property.
        project=new Project();

        //
        // ** Make sure the window is displayed at the correct size.
        pack();
        // pack lays out the children first; this fixed 900 by 700 size then replaces the packed
        // size.
        setSize(900, 700);
        show();

    }

    /**
     * Shows comp in a new internal frame on the main panel's desktop.
     */
    public void addFrame(String title, Component comp) {
	mainPanel.createAndAddInternalFrame(title,comp);
    }

    /**
     * Return the one and only instance of the mainframe.
     * @return The one Developer instance.
     */
    public static synchronized Developer getInstance() {
        // Synchronized so that concurrent first calls build only one frame. The constructor also
        // shows the frame, so the first call opens the window.
        if (developer == null) {
            developer = new Developer();
        }
        return developer;
    }

    /**
     * Invoked when a window has been opened.
     * @param evt The window event.
     */
    public void windowOpened(WindowEvent evt) {
    }

    /**
     * Invoked when a window has been closed.
     * @param evt The window event.
     */
    public void windowClosed(WindowEvent evt) {
    }

    /**
     * Invoked when a window is iconified.
     * @param evt The window event.
     */
    public void windowIconified(WindowEvent evt) {
    }

    /**
     * Invoked when a window is de-iconified.
     * @param evt The window event.
     */
    public void windowDeiconified(WindowEvent evt) {
    }

    /**
     * Invoked when a window has been activated.
     * @param evt The window event.
     */
    public void windowActivated(WindowEvent evt) {
    }

    /**
     * Invoked when a window is deactivated.
     * @param evt The window event.
     */
    public void windowDeactivated(WindowEvent evt) {
    }

    /**
     * Invoked when the window is closing.
     * @param evt The window event.
     */
    public void windowClosing(WindowEvent evt) {
	// Closing the window ends the whole process through shutDown.
	shutDown();
    }

    /**
     * Handles the actions of the menu items.
     * 
     * @param actionEvent the ActionEvent.
     */
    public void actionPerformed(ActionEvent actionEvent) {
	// Menu items are told apart by comparing the event source with the item fields by identity.
	if (actionEvent.getSource()==exitMenuItem) {
	    shutDown();
	} else if (actionEvent.getSource() == importMenuItem) {
	    JFileChooser fc = new JFileChooser();
	    fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
	    if (lastImportDir!=null) fc.setSelectedFile(lastImportDir);
	    int returnVal = fc.showOpenDialog(this);
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
		File file = fc.getSelectedFile();
		lastImportDir=file;
		explorerPanel.getProjectPanel().
		    importConfiguration(file);
	    }
	} else if (actionEvent.getSource() == jarImportMenuItem) {
	    JFileChooser fc = new JFileChooser();
	    if (lastImportDir!=null) fc.setCurrentDirectory(lastImportDir);
	    int returnVal = fc.showOpenDialog(this);
	    if (returnVal == JFileChooser.APPROVE_OPTION) {
		File file = fc.getSelectedFile();
		// The jar's directory is kept rather than the jar, so the next chooser opens beside it.
		lastImportDir=file.getParentFile();
		try {
		    Configuration conf=JarConfigurationReader.getConfiguration(file);
		    // A null configuration imports nothing and shows no message.
		    if (conf!=null) {
			ApplicationConfigurations apps=conf.getApplicationConfigurations();
			// Each application configuration is added to the project panel in index order.
			for (int x=0;x<apps.size();x++) {
			    explorerPanel.getProjectPanel().addApplicationConfiguration(apps.getApplicationConfiguration(x));
			}
		    }
		} catch (Exception e) {
		    // Any exception from reading or adding is shown in a dialog. Applications added before
		    // the failure stay in the project.
		    new ExceptionDialog(this,"error while reading jar configuration",e).show();
		}
	    }
	} else if (actionEvent.getSource() != liveImportMenuItem) {
	    if (actionEvent.getSource() == clearProjectMenuItem) {
		getExplorerPanel().getProjectPanel().clearProject();
	    } else if (actionEvent.getSource() == saveProjectMenuItem) {
		System.err.println("saving");
		Configuration config=getExplorerPanel().getProjectPanel().getConfiguration();
		// Without a "home" property nothing is written and no message is shown.
		String home=project.getProperty("home");
		System.err.println("mmdeveloper home is "+home);
		if (home!=null) {
		    File homeFile=new File(home);
		    // The project goes into the "default" subdirectory of home, so home "dev" gives
		    // "dev/default".
		    File projectDir=new File(homeFile,"default");
		    System.err.println("project home is "+projectDir.getPath());
		    try {
			ConfigurationXMLWriter.writeConfiguration(config,projectDir);
		    } catch (Exception e) {
			new ExceptionDialog(this,"error while saving project",e).show();
		    }
		}
	    }
	}
    }

    public void shutDown() {
        // Ends the process at once with status 0; nothing is saved first.
        System.exit(0);
    }

    public StatusBar getStatusBar() {
        return statusBar;
    }

    public String getLanguage() {
        return language;
    }

    /**
     * Arguments are ignored; creating the instance builds and shows the frame.
     */
    public static void main(String argv[]) {
        getInstance();
    }

    /**
     * Get the explorer panel.
     * @return The explorerpanel.
     */
    public ExplorerPanel getExplorerPanel() {
        return explorerPanel;
    }

    /**
     * Updates the component tree when the look and feel changes.
     * @param e the PropertyChangeEvent.
     */
    public void propertyChange(PropertyChangeEvent e) {
        String name = e.getPropertyName();
        // Only look-and-feel changes are handled. Existing components get the new UI delegates,
        // then the root pane is repainted.
        if (name.equals("lookAndFeel")) {
            JComponent c = getRootPane();
            SwingUtilities.updateComponentTreeUI(c);
            c.repaint();
        }
    }
}
