/*
 * Returns each test document as a UTF-8 byte stream. Both the node name and the object type may be
 * left out, and every item fragment is wrapped in its own node-item element.
 */
package com.qualara.data.access.model;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Builds the settings documents that the tests load: one node with the given items.
 */
final class Documents
{
    static InputStream node(String name, String objectType, String... items)
    {
        StringBuilder xml = new StringBuilder("<schedule-parameters><node>");
        xml.append(element("name", name)).append(element("object-type", objectType));
        for (String item : items)
            xml.append("<node-item>").append(item).append("</node-item>");
        xml.append("</node></schedule-parameters>");
        return new ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** An element holding text, or nothing when the text is null. */
    static String element(String tag, String text)
    {
        // Text is inserted without escaping, so callers pass only text free of markup. For
        // example, element("name", null) gives the empty string, which leaves the element out.
        return text == null ? "" : "<" + tag + ">" + text + "</" + tag + ">";
    }
}
