/*
 * Adds to a Simple value a second flag that records whether the encrypted flag was ever set, so an
 * absent flag can be told apart from false.
 */
package com.qualara.execution.xml;

/**
 * A named password value with a flag telling whether the value is encrypted.
 */
public class Password extends Simple
{
    private boolean i_encrypted;
    private boolean i_hasEncrypted;

    public boolean getEncrypted()
    {
        return i_encrypted;
    }

    public void setEncrypted(boolean encrypted)
    {
        i_encrypted = encrypted;
        // Marks the flag as present even when false is stored.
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
