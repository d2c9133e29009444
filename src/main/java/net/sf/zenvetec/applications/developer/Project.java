package net.sf.zenvetec.applications.developer;

import java.util.Properties;

/**
 * The properties of the current project. Its "home" is the folder that save writes under, taken
 * from the system property mmdeveloper.home; it is unset when that is unset.
 */
public class Project {

    private Properties properties = new Properties();

    /**
     * Constructor of this Project.
     */
    public Project() {
        String home = System.getProperty("mmdeveloper.home");
        if (home != null) {
            properties.setProperty("home", home);
        }
    }

    /**
     * Get a property of this project.
     * @param name The name of the property.
     * @return Its value, or null when it is unset.
     */
    public String getProperty(String name) {
        return properties.getProperty(name);
    }
}
