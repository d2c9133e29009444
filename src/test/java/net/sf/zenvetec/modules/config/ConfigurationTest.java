/*
 * Covers the empty and failing cases of JarConfigurationReader and ConfigurationXMLWriter on files
 * in a fresh temporary folder per test. writeJar is public and static because DeveloperTest also
 * builds its jar with it.
 */
package net.sf.zenvetec.modules.config;

import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

/**
 * The null and error paths of the jar reader and the XML writer.
 */
public class ConfigurationTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Write a jar of entries, given as name and content pairs.
     */
    public static File writeJar(File jar, String... entries) throws IOException {
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // Arguments come in pairs, name then content, and entries enter the jar in argument
            // order, which is the order the reader sees.
            for (int x = 0; x < entries.length; x += 2) {
                out.putNextEntry(new ZipEntry(entries[x]));
                out.write(entries[x + 1].getBytes(StandardCharsets.UTF_8));
            }
        }
        return jar;
    }

    @Test
    public void jarWithoutApplicationFilesGivesNull() throws Exception {
        String app = "<application name=\"News\"/>";
        // Each entry fails one test: readme.txt is not .xml, "myapplications" is not the whole
        // last folder name, applications.xml has no folder, and News.txt has the right folder but
        // not .xml. No Configuration is made, so null comes back.
        assertNull(JarConfigurationReader.getConfiguration(writeJar(folder.newFile("none.jar"),
                "other/readme.txt", "text", "myapplications/News.xml", app,
                "applications.xml", app, "config/applications/News.txt", app)));
    }

    @Test(expected = IOException.class)
    public void fileThatIsNotAJarThrows() throws Exception {
        File text = folder.newFile("notes.txt");
        Files.writeString(text.toPath(), "not a jar");
        // JarFile cannot open plain text as a zip and throws an IOException.
        JarConfigurationReader.getConfiguration(text);
    }

    @Test(expected = SAXException.class)
    public void applicationThatIsNotWellFormedThrows() throws Exception {
        // The entry qualifies, since its folder is "applications", but its root element is never
        // closed, so parsing throws.
        JarConfigurationReader.getConfiguration(writeJar(folder.newFile("bad.jar"),
                "applications/News.xml", "<application name=\"News\">"));
    }

    @Test(expected = IOException.class)
    public void writerThrowsWhenTheFolderCantBeMade() throws Exception {
        // The parent path is a file, so createDirectories fails before any application is written;
        // the configuration is empty anyway.
        ConfigurationXMLWriter.writeConfiguration(new Configuration(),
                new File(folder.newFile("plain"), "default"));
    }
}
