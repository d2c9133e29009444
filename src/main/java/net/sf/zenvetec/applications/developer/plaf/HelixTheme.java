/*
 * A Metal colour theme that supplies six fixed colours in place of those of DefaultMetalTheme.
 * Metal asks a theme's protected getters for its primary and secondary colours, so these overrides
 * make every Metal component use the fields below.
 */
package net.sf.zenvetec.applications.developer.plaf;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Helix Metal theme: teal primary colours over pale grey-green controls.
 */
public class HelixTheme extends DefaultMetalTheme {

    /**
     * Each component rises from primary1 to primary3, and from secondary1 to secondary3, giving
     * three shades from dark to light.
     */
    private final ColorUIResource primary1 = new ColorUIResource(32, 96, 104);
    private final ColorUIResource primary2 = new ColorUIResource(88, 160, 168);
    private final ColorUIResource primary3 = new ColorUIResource(168, 212, 216);
    private final ColorUIResource secondary1 = new ColorUIResource(104, 120, 116);
    private final ColorUIResource secondary2 = new ColorUIResource(168, 184, 180);
    private final ColorUIResource secondary3 = new ColorUIResource(220, 230, 226);

    /**
     * Get the name of this theme.
     * @return "Helix".
     */
    public String getName() {
        // ThemeManager labels the menu item with this name and matches it in setTheme, so changing
        // it changes what setTheme("Helix") finds.
        return "Helix";
    }

    /**
     * Each getter returns the same instance on every call.
     */
    protected ColorUIResource getPrimary1() {
        return primary1;
    }

    protected ColorUIResource getPrimary2() {
        return primary2;
    }

    protected ColorUIResource getPrimary3() {
        return primary3;
    }

    protected ColorUIResource getSecondary1() {
        return secondary1;
    }

    protected ColorUIResource getSecondary2() {
        return secondary2;
    }

    protected ColorUIResource getSecondary3() {
        return secondary3;
    }
}
