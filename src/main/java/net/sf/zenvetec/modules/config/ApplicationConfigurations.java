package net.sf.zenvetec.modules.config;

import java.util.ArrayList;
import java.util.List;

/**
 * The ordered list of the application configurations of a configuration.
 */
public class ApplicationConfigurations {

    private List<ApplicationConfiguration> applicationConfigurations = new ArrayList<>();

    /**
     * Add an application at the end of the list.
     * @param applicationConfiguration The application to add.
     */
    public void addApplicationConfiguration(ApplicationConfiguration applicationConfiguration) {
        applicationConfigurations.add(applicationConfiguration);
    }

    /**
     * Get the number of applications.
     * @return The number of applications.
     */
    public int size() {
        return applicationConfigurations.size();
    }

    /**
     * Get an application by its place in the list.
     * @param index The place, from 0.
     * @return The application.
     */
    public ApplicationConfiguration getApplicationConfiguration(int index) {
        return applicationConfigurations.get(index);
    }
}
