package standin.host;

import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Host stand-in for Android's default SAX parser factory. Android's readers process namespaces unless told
 * otherwise (its factory hands the reader only the features set on it), the JVM's do not; the SVG parser
 * (androidsvg, for the symptom and factor icons) reads element names as local names and so finds no root
 * on the JVM. HostMangoApp makes this the JVM's default factory.
 */
public class HostSAXParserFactory extends SAXParserFactory {
    private final Map<String, Boolean> features = new HashMap<>();

    public HostSAXParserFactory() {
        setNamespaceAware(true);
    }

    @Override
    public SAXParser newSAXParser() throws ParserConfigurationException, SAXException {
        SAXParserFactory factory = SAXParserFactory.newDefaultInstance();
        factory.setNamespaceAware(isNamespaceAware());
        factory.setValidating(isValidating());
        for (Map.Entry<String, Boolean> feature : features.entrySet()) factory.setFeature(feature.getKey(), feature.getValue());
        return factory.newSAXParser();
    }

    @Override
    public void setFeature(String name, boolean value) {
        features.put(name, value);
    }

    @Override
    public boolean getFeature(String name) {
        return Boolean.TRUE.equals(features.get(name));
    }
}
