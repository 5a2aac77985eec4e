/*
 * Tests Dom4jUtil.parseSimpleXML, which turns each child of the root into a map from its child
 * element names to their text. Malformed or missing files give null.
 */
package com.jalnovia.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Dom4jUtilTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text as UTF-8, matching the declared encoding, so the Chinese name survives.
     */
    private File write(String name, String xml) throws IOException {
        File file = new File(tmp.getRoot(), name);
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void parsesSimpleList() throws IOException {
        File xml = write("users.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<userList><user><name>张三</name><age>30</age></user><user><name>Bob</name></user></userList>");
        List<Map<String, Object>> users = Dom4jUtil.parseSimpleXML(xml);
        assertEquals(2, users.size());
        assertEquals("张三", users.get(0).get("name"));
        // Values come back as text, so age is the string 30, not a number.
        assertEquals("30", users.get(0).get("age"));
        // An element missing from a record is left out of its map rather than stored as null, so
        // Bob's map holds only name.
        assertEquals(1, users.get(1).size());
    }

    @Test
    public void badFilesGiveNull() throws IOException {
        assertNull(Dom4jUtil.parseSimpleXML(write("broken.xml", "<userList><user>")));
        assertNull(Dom4jUtil.parseSimpleXML(new File(tmp.getRoot(), "missing.xml")));
    }
}
