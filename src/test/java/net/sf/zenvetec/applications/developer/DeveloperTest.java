/*
 * Tests the running application through its Swing components, sharing one Developer instance
 * across all tests. The class setup points mmdeveloper.home at a temporary folder before the first
 * Developer.getInstance call, because Project reads that property only in its constructor. Each
 * test first clears the project on the event thread. Tests then act through menu clicks, file
 * choosers or direct panel calls, and check the tree rows, the status label and the project's
 * configuration.
 */
package net.sf.zenvetec.applications.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

import net.sf.zenvetec.applications.developer.project.ProjectPanel;
import net.sf.zenvetec.modules.config.ConfigurationTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Drives the main frame as main starts it: its menus, its project tree and its desktop.
 */
public class DeveloperTest {

    /**
     * One folder serves the whole class, because the shared frame and home outlive each test.
     * TemporaryFolder refuses a name it has already made, so every test uses its own folder names.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static File home;
    private static Developer developer;
    private static ProjectPanel panel;

    @BeforeClass
    public static void start() throws Exception {
        // Save is expected to write under this folder, in home/default.
        home = folder.newFolder("home");
        System.setProperty("mmdeveloper.home", home.getPath());
        developer = Developer.getInstance();
        panel = developer.getExplorerPanel().getProjectPanel();
    }

    @Before
    public void clear() throws Exception {
        // invokeAndWait returns only after the clear has run, so the tree is empty before the test
        // body starts.
        SwingUtilities.invokeAndWait(() -> panel.clearProject());
    }

    /**
     * Searches depth-first and returns the first component of the type in child order, or null
     * when there is none.
     */
    private static <T> T find(Container container, Class<T> type) {
        for (Component component : container.getComponents()) {
            T found = type.isInstance(component) ? type.cast(component)
                    : find((Container) component, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Returns the first item whose text matches exactly.
     */
    private static JMenuItem item(JMenu menu, String text) {
        for (int x = 0; ; x++) {
            if (menu.getItem(x).getText().equals(text)) {
                return menu.getItem(x);
            }
        }
    }

    private static void click(String text) throws Exception {
        // invokeAndWait returns after the whole action has run, so it is used only for items that
        // open no dialog.
        SwingUtilities.invokeAndWait(item(developer.getJMenuBar().getMenu(0), text)::doClick);
    }

    /**
     * Wait for a window beside the main frame to show a component of the given type.
     */
    private static <T> T showing(Class<T> type) throws Exception {
        T found = null;
        // Polls every 50 ms up to 200 times, about ten seconds, and returns null if nothing
        // appears.
        for (int x = 0; found == null && x < 200; x++) {
            Thread.sleep(50);
            for (Window window : Window.getWindows()) {
                // Hidden windows and the main frame keep found unchanged, so a component of the
                // main frame never counts as the dialog's component.
                found = window.isShowing() && window != developer ? find(window, type) : found;
            }
        }
        return found;
    }

    /**
     * Click a Project menu item and answer the file chooser it opens with a file.
     */
    private static void choose(String text, File file) throws Exception {
        // invokeLater leaves the test thread free to find and answer the chooser while the click
        // is still running on the event thread.
        SwingUtilities.invokeLater(item(developer.getJMenuBar().getMenu(0), text)::doClick);
        JFileChooser found = showing(JFileChooser.class);
        SwingUtilities.invokeAndWait(() -> {
            found.setSelectedFile(file);
            found.approveSelection();
        });
        // The empty task runs only after every event queued before it, so the rest of the menu
        // action has finished when choose returns.
        SwingUtilities.invokeAndWait(() -> { });
    }

    private static File configDir(String dirName, String... names) throws Exception {
        // newFolder makes dirName/applications, and the method returns dirName because
        // importConfiguration looks for the applications folder inside it.
        File applications = folder.newFolder(dirName, "applications");
        for (String name : names) {
            Files.writeString(new File(applications, name + ".xml").toPath(),
                    "<application name=\"" + name + "\"><builder>x</builder></application>");
        }
        return applications.getParentFile();
    }

    private static void importDir(File dir) throws Exception {
        SwingUtilities.invokeAndWait(() -> panel.importConfiguration(dir));
    }

    /**
     * The names the tree shows under its root.
     */
    private static List<String> treeNames() {
        JTree tree = find(panel, JTree.class);
        List<String> names = new ArrayList<>();
        // Row 0 is the root, so application rows start at 1. Rows show because adding an
        // application expands the root, and each label is the application's name through toString.
        for (int x = 1; x < tree.getRowCount(); x++) {
            names.add(tree.getPathForRow(x).getLastPathComponent().toString());
        }
        return names;
    }

    private static String status() {
        // Reads the text of the first JLabel found in the status bar.
        return find(developer.getStatusBar(), JLabel.class).getText();
    }

    @Test
    public void startOpensTheMainFrame() {
        assertTrue(developer.getStatusBar().isShowing());
        assertEquals(900, developer.getWidth());
        assertEquals(700, developer.getHeight());
        // Menu 1 is Settings, and its item 0 is the theme submenu used by the next test.
        assertEquals("Settings", developer.getJMenuBar().getMenu(1).getText());
        assertEquals("Helix", MetalLookAndFeel.getCurrentTheme().getName());
    }

    @Test
    public void themeSwitchRepaintsTheFrame() throws Exception {
        JMenu themes = (JMenu) developer.getJMenuBar().getMenu(1).getItem(0);
        // The loop ends on Helix so later tests run in the starting theme. After each switch the
        // status bar must have the new Panel.background, which shows the frame took the new look.
        for (String name : new String[] { "Steel", "Ocean", "Helix" }) {
            SwingUtilities.invokeAndWait(item(themes, name)::doClick);
            assertEquals(name, MetalLookAndFeel.getCurrentTheme().getName());
            assertTrue(item(themes, name).isSelected());
            assertEquals(UIManager.getColor("Panel.background"), developer.getStatusBar().getBackground());
        }
    }

    @Test
    public void directoryImportShowsTheApplications() throws Exception {
        File dir = configDir("config", "News", "Agenda");
        choose("config directory import", dir);
        // The files were written News then Agenda, but import sorts them by file name, so Agenda
        // comes first.
        assertEquals(List.of("Agenda", "News"), treeNames());
        assertEquals("2 applications imported from " + dir.getPath(), status());
        assertEquals(dir, developer.lastImportDir);
    }

    @Test
    public void directoryWithoutApplicationsImportsNothing() throws Exception {
        // "empty" has no applications folder, so listFiles gives null and import only reports that
        // it found nothing.
        importDir(folder.newFolder("empty"));
        assertEquals(List.of(), treeNames());
        assertTrue(status().startsWith("no applications found"));
    }

    @Test
    public void jarImportAddsItsApplications() throws Exception {
        choose("jar config import", ConfigurationTest.writeJar(folder.newFile("apps.jar"),
                "config/applications/News.xml", "<application name=\"News\"/>",
                "other/readme.txt", "text",
                "config/applications/Agenda.xml", "<application name=\"Agenda\"/>"));
        // Jar import keeps entry order, News then Agenda, unlike the sorted directory import;
        // readme.txt lies outside an applications folder and is skipped.
        assertEquals(List.of("News", "Agenda"), treeNames());
    }

    @Test
    public void clearEmptiesTheProject() throws Exception {
        importDir(configDir("toclear", "News"));
        click("clear all");
        assertEquals(List.of(), treeNames());
        assertEquals(0, panel.getConfiguration().getApplicationConfigurations().size());
    }

    @Test
    public void saveWritesWhatImportReadsBack() throws Exception {
        importDir(configDir("tosave", "News", "Agenda"));
        // Index 0 is Agenda after the sorted import; its XML is compared again after the round
        // trip.
        String xml = panel.getConfiguration().getApplicationConfigurations().getApplicationConfiguration(0).getXML();
        File blocked = new File(home, "default");
        // A plain file named default stops the applications folder from being made, so the first
        // save must show the error dialog.
        blocked.createNewFile();
        SwingUtilities.invokeLater(item(developer.getJMenuBar().getMenu(0), "save")::doClick);
        // The first JLabel in that dialog is the ExceptionDialog's message label.
        JLabel error = showing(JLabel.class);
        assertEquals("error while saving project", error.getText());
        SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(error)::dispose);
        blocked.delete();
        click("save");
        clear();
        importDir(new File(home, "default"));
        assertEquals(List.of("Agenda", "News"), treeNames());
        assertEquals(xml, panel.getConfiguration().getApplicationConfigurations().getApplicationConfiguration(0).getXML());
    }

    @Test
    public void doubleClickOpensTheApplication() throws Exception {
        importDir(configDir("toopen", "News"));
        JTree tree = find(panel, JTree.class);
        Rectangle row = tree.getRowBounds(1);
        // A synthesised click with count 2, two pixels inside row 1, gives a path of length 2
        // (root, News), which is the case that opens an application.
        SwingUtilities.invokeAndWait(() -> tree.dispatchEvent(
                new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, 0, 0, row.x + 2, row.y + 2, 2, false)));
        JInternalFrame frame = find(developer.getContentPane(), JInternalFrame.class);
        assertEquals("News", frame.getTitle());
        JTextArea text = find(frame, JTextArea.class);
        assertTrue(text.getText().contains("<application name=\"News\""));
        assertFalse(text.isEditable());
    }
}
