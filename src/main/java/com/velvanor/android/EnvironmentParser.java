/*
 * Reads an XML pull stream once into a default environment name, taken from the app-config
 * element, and a map of environments, each built from one environment element. The static parse
 * factory creates an instance and walks events to the end of the document; the getters then answer
 * lookups from that state. Include lists are resolved against the map as it stands when the
 * element is read, so an environment can only include ones declared before it in the document.
 */
package com.velvanor.android;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class EnvironmentParser {
    
    String getDefaultEnvironment() {
        return defaultEnvironment;
    }
    
    /**
     * Names come out in HashMap iteration order, not document order; the array is empty when no
     * environment element was read.
     */
    String[] getEnvironmentNames() {
        String[] keys = new String[environments.size()];
        return environments.keySet().toArray(keys);
    }
    
    ConfigValues getEnvironment(String name) {
        return environments.get(name);
    }
    
    static EnvironmentParser parse(XmlResourceParser parser)
    throws IOException, XmlPullParserException {
        
        EnvironmentParser ctx = new EnvironmentParser();
        ctx.parseDocument(parser);
        
        return ctx;
    }
    
    private EnvironmentParser() {}
    
    private String defaultEnvironment;
    private Map<String, XmlEnvironment> environments;
    
    private void parseDocument(XmlResourceParser parser)
    throws IOException, XmlPullParserException {
        defaultEnvironment = null; // resets
        environments = new HashMap<String, XmlEnvironment>();
        
        // Starts from the parser's current event without advancing first, so a parser already
        // sitting on a start tag has that tag handled.
        int tag = parser.getEventType();
        while (tag != XmlPullParser.END_DOCUMENT) {
            switch (tag) {
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    // Other elements are skipped; a later app-config element overwrites the
                    // default set by an earlier one, and one without the attribute sets it back to
                    // null.
                    if ("app-config".equals(name)) {
                        readAppConfig(parser);
                    } else
                    if ("environment".equals(name)) {
                        readEnvironment(parser);
                    }
                    break;
            }
            
            tag = parser.next();
        }
    }
    
    private void readAppConfig(XmlResourceParser parser) {
        String environment = parser.getAttributeValue(AppConfig.NAMESPACE, "environment");
        this.defaultEnvironment = environment;
    }
    
    private void readEnvironment(XmlResourceParser parser) {
        String name = parser.getAttributeValue(AppConfig.NAMESPACE, "name");
        String includes = parser.getAttributeValue(AppConfig.NAMESPACE, "include");
        List<XmlEnvironment> values = includes != null ? parseIncludes(includes) : null;
        XmlEnvironment env = new XmlEnvironment(name, parser, values);
        // A repeated name replaces the earlier entry, but environments that already included the
        // earlier one keep their reference to it.
        environments.put(name, env);
    }
    
    private List<XmlEnvironment> parseIncludes(String includes) {
        List<XmlEnvironment> list = new ArrayList<XmlEnvironment>();
        // Example: "base, debug" splits into "base" and " debug", trimmed to "base" and "debug";
        // the list order decides which included value wins in lookups.
        for (String name : includes.split(",")) {
            name = name.trim();
            XmlEnvironment env = environments.get(name);
            if (env == null) {
                throw new ConfigException(
                        "no environment named '" + name + "' is defined to include"
                        );
            }
            list.add(env);
        }
        return list;
    }

}
