package net.sf.zenvetec.modules.config;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * One application file of a config directory: XML whose root element "application" names the
 * application in its "name" attribute. The parsed XML is kept, so that it can be written back
 * and shown.
 */
public class ApplicationConfiguration {

    private Document document;

    /**
     * Constructor of this ApplicationConfiguration.
     * @param in The stream of the application's XML.
     * @throws SAXException when the XML is not well-formed.
     */
    public ApplicationConfiguration(InputStream in)
            throws IOException, SAXException, ParserConfigurationException {
        document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
    }

    /**
     * Get the name of this application.
     * @return The root element's name attribute.
     */
    public String getName() {
        return document.getDocumentElement().getAttribute("name");
    }

    /**
     * Get the XML of this application, as it is written back.
     * @return The XML text.
     */
    public String getXML() throws TransformerException {
        StringWriter xml = new StringWriter();
        TransformerFactory.newInstance().newTransformer()
                .transform(new DOMSource(document), new StreamResult(xml));
        return xml.toString();
    }

    /**
     * The name labels this application in the project tree.
     */
    public String toString() {
        return getName();
    }
}
