/*
 * Roots a settings document as an ordered list of nodes and converts it to and from XML with
 * Castor's static marshal and unmarshal calls. No mapping file is passed, so Castor derives
 * element names from these classes by introspecting their getters and setters. Nodes are only
 * appended, never removed.
 */
package com.qualara.execution.xml;

import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;

/**
 * Root of a settings document: a list of nodes, written and read by Castor XML through
 * introspection of these classes.
 */
public class ScheduleParameters
{
    private final List<Node> i_nodes = new ArrayList<Node>();

    public void addNode(Node node)
    {
        i_nodes.add(node);
    }

    public Node[] getNode()
    {
        return i_nodes.toArray(new Node[0]);
    }

    public Node getNode(int index)
    {
        // Throws IndexOutOfBoundsException for an index below zero or not below the node count.
        return i_nodes.get(index);
    }

    public void marshal(Writer out) throws MarshalException, ValidationException
    {
        Marshaller.marshal(this, out);
    }

    public static ScheduleParameters unmarshalScheduleParameters(Reader reader) throws MarshalException, ValidationException
    {
        // Input that is not well-formed makes this throw MarshalException, as the tests check
        // through each data-access constructor.
        return (ScheduleParameters) Unmarshaller.unmarshal(ScheduleParameters.class, reader);
    }
}
