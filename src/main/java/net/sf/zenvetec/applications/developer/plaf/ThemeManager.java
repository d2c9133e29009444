package net.sf.zenvetec.applications.developer.plaf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.DefaultMetalTheme;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.plaf.metal.OceanTheme;

/**
 * Offers the Metal themes as radio items of a menu. Choosing one makes it Metal's current theme
 * and sets the Metal look and feel again, so that UIManager's listeners repaint in it.
 */
public class ThemeManager implements ActionListener {

    // ** The themes, in the order of their menu items.
    private MetalTheme[] themes = { new HelixTheme(), new DefaultMetalTheme(), new OceanTheme() };

    private JMenu menu = new JMenu("theme");

    /**
     * Constructor of this ThemeManager; builds the menu with one item a theme.
     */
    public ThemeManager() {
        ButtonGroup group = new ButtonGroup();
        for (MetalTheme theme : themes) {
            JRadioButtonMenuItem item = new JRadioButtonMenuItem(theme.getName());
            item.addActionListener(this);
            group.add(item);
            menu.add(item);
        }
    }

    /**
     * Get the menu of themes.
     * @return The menu.
     */
    public JMenu getMenu() {
        return menu;
    }

    /**
     * Make a theme current and select its menu item.
     * @param name The name of the theme: "Helix", "Steel" or "Ocean".
     */
    public void setTheme(String name) {
        for (int x = 0; x < themes.length; x++) {
            if (themes[x].getName().equals(name)) {
                MetalLookAndFeel.setCurrentTheme(themes[x]);
                try {
                    UIManager.setLookAndFeel(new MetalLookAndFeel());
                } catch (UnsupportedLookAndFeelException e) {
                    // Metal is supported wherever Swing runs.
                    throw new RuntimeException(e);
                }
                menu.getItem(x).setSelected(true);
            }
        }
    }

    /**
     * Sets the theme of the chosen menu item.
     * @param actionEvent the ActionEvent.
     */
    public void actionPerformed(ActionEvent actionEvent) {
        setTheme(actionEvent.getActionCommand());
    }
}
