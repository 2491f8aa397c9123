/*
 * Holds four independent slots, each null until set, and any mix of them may be filled at once.
 * Setting one slot leaves the others as they were.
 */
package com.qualara.execution.xml;

/**
 * One item of a node: a Jdbc, Odbc, Simple or Password value.
 */
public class NodeItem
{
    private Jdbc i_jdbc;
    private Odbc i_odbc;
    private Simple i_simple;
    private Password i_password;

    public Jdbc getJdbc()
    {
        return i_jdbc;
    }

    public void setJdbc(Jdbc jdbc)
    {
        i_jdbc = jdbc;
    }

    public Odbc getOdbc()
    {
        return i_odbc;
    }

    public void setOdbc(Odbc odbc)
    {
        i_odbc = odbc;
    }

    public Simple getSimple()
    {
        return i_simple;
    }

    public void setSimple(Simple simple)
    {
        i_simple = simple;
    }

    /**
     * The Password slot is kept apart from the Simple slot even though Password extends Simple.
     */
    public Password getPassword()
    {
        return i_password;
    }

    public void setPassword(Password password)
    {
        i_password = password;
    }
}
