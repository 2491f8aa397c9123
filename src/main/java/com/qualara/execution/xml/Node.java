/*
 * Groups a name, an object type and an ordered list of items. Items are only ever appended, so
 * document order and any duplicates are kept.
 */
package com.qualara.execution.xml;

import java.util.ArrayList;
import java.util.List;

/**
 * A named node of a settings document, holding its items.
 */
public class Node
{
    private String i_name;
    private String i_objectType;
    private final List<NodeItem> i_nodeItems = new ArrayList<NodeItem>();

    public String getName()
    {
        return i_name;
    }

    public void setName(String name)
    {
        i_name = name;
    }

    public String getObjectType()
    {
        return i_objectType;
    }

    public void setObjectType(String objectType)
    {
        i_objectType = objectType;
    }

    public void addNodeItem(NodeItem nodeItem)
    {
        i_nodeItems.add(nodeItem);
    }

    /**
     * Returns a new array on every call, so changing it leaves the node's own list untouched. A
     * node with no items gives a zero-length array, never null.
     */
    public NodeItem[] getNodeItem()
    {
        return i_nodeItems.toArray(new NodeItem[0]);
    }
}
