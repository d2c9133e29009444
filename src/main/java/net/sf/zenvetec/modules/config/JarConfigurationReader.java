package net.sf.zenvetec.modules.config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads a configuration from a jar: each entry in a folder named "applications" whose name ends
 * in ".xml" is one application configuration.
 */
public class JarConfigurationReader {

    /**
     * Read the application configurations of a jar, in the jar's entry order.
     * @param file The jar.
     * @return The configuration, or null when the jar holds no application file.
     * @throws IOException when the file is not a jar.
     * @throws SAXException when an application file is not well-formed.
     */
    public static Configuration getConfiguration(File file)
            throws IOException, SAXException, ParserConfigurationException {
        Configuration configuration = null;
        try (JarFile jar = new JarFile(file)) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                Path folder = Paths.get(entry.getName()).getParent();
                if (folder != null && folder.endsWith("applications")
                        && entry.getName().endsWith(".xml")) {
                    if (configuration == null) {
                        configuration = new Configuration();
                    }
                    configuration.getApplicationConfigurations().addApplicationConfiguration(
                            new ApplicationConfiguration(jar.getInputStream(entry)));
                }
            }
        }
        return configuration;
    }
}
