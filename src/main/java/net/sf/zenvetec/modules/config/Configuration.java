package net.sf.zenvetec.modules.config;

/**
 * A configuration: the application configurations of a config directory. A new one holds no
 * applications.
 */
public class Configuration {

    private ApplicationConfigurations applicationConfigurations = new ApplicationConfigurations();

    /**
     * Get the applications of this configuration.
     * @return The applications, in the order they were added.
     */
    public ApplicationConfigurations getApplicationConfigurations() {
        return applicationConfigurations;
    }
}
