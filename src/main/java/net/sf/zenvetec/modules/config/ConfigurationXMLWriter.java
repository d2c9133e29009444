package net.sf.zenvetec.modules.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.xml.transform.TransformerException;

/**
 * Writes a configuration as a config directory.
 */
public class ConfigurationXMLWriter {

    /**
     * Write each application of a configuration as dir/applications/name.xml.
     * @param configuration The configuration to write.
     * @param dir The config directory; it and its applications folder are created as needed.
     * @throws IOException when the folder can't be made or a file can't be written.
     */
    public static void writeConfiguration(Configuration configuration, File dir)
            throws IOException, TransformerException {
        Path applicationsDir = Files.createDirectories(new File(dir, "applications").toPath());
        ApplicationConfigurations apps = configuration.getApplicationConfigurations();
        for (int x = 0; x < apps.size(); x++) {
            ApplicationConfiguration app = apps.getApplicationConfiguration(x);
            Files.writeString(applicationsDir.resolve(app.getName() + ".xml"), app.getXML());
        }
    }
}
