/*
 * Holds a name, an object type and a string value as a plain bean. All three read null until set,
 * and the tests load items that carry only a type or only a name.
 */
package com.qualara.execution.xml;

/**
 * A named value of some object type.
 */
public class Simple
{
    private String i_name;
    private String i_objectType;
    private String i_value;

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

    public String getValue()
    {
        return i_value;
    }

    public void setValue(String value)
    {
        i_value = value;
    }
}
