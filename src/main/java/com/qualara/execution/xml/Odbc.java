/*
 * Holds an ODBC driver name and a data source name as a plain bean; both read null until set.
 */
package com.qualara.execution.xml;

/**
 * An ODBC driver name and DSN.
 */
public class Odbc
{
    private String i_name;
    private String i_dsn;

    public String getName()
    {
        return i_name;
    }

    public void setName(String name)
    {
        i_name = name;
    }

    public String getDsn()
    {
        return i_dsn;
    }

    public void setDsn(String dsn)
    {
        i_dsn = dsn;
    }
}
