/*
 * Holds a driver class name and a connection URL as a plain bean: both read null until set, and
 * each setter stores its argument unchanged, null included.
 */
package com.qualara.execution.xml;

/**
 * A JDBC driver class (name) and URL.
 */
public class Jdbc
{
    private String i_name;
    private String i_jdbcURL;

    public String getName()
    {
        return i_name;
    }

    public void setName(String name)
    {
        i_name = name;
    }

    public String getJdbcURL()
    {
        return i_jdbcURL;
    }

    public void setJdbcURL(String jdbcURL)
    {
        i_jdbcURL = jdbcURL;
    }
}
