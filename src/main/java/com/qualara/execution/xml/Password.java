package com.qualara.execution.xml;

/**
 * A named password value with a flag telling whether the value is encrypted.
 */
public class Password
{
    private String i_name;
    private String i_objectType;
    private String i_value;
    private boolean i_encrypted;
    private boolean i_hasEncrypted;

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

    public boolean getEncrypted()
    {
        return i_encrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        i_encrypted = encrypted;
        i_hasEncrypted = true;
    }

    /**
     * False until the flag is set, by a caller or by reading a document that carries it.
     */
    public boolean hasEncrypted()
    {
        return i_hasEncrypted;
    }
}
