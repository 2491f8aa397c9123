/*
 * Checks that an ODBC data source round-trips its DSN through XML, writes its default markers when
 * created new, and finds its node by name or by object type.
 */
package com.qualara.data.access.model;

import static com.qualara.data.access.model.Documents.element;
import static com.qualara.data.access.model.Documents.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class OdbcDataSourceTest
{
    private static String odbc(String dsn)
    {
        // Fixes the driver name so that only the DSN varies. A null DSN leaves the dsn element
        // out.
        return "<odbc>" + element("name", "SQL Server") + element("dsn", dsn) + "</odbc>";
    }

    private static OdbcDataSource reload(OdbcDataSource source) throws Exception
    {
        return new OdbcDataSource(new ByteArrayInputStream(source.marshal("UTF-8")));
    }

    @Test
    public void newDataSourceMarshalsItsDsn() throws Exception
    {
        OdbcDataSource source = new OdbcDataSource();
        source.setDsn("Sales");
        String xml = new String(source.marshal("UTF-8"), "UTF-8");
        // A new source writes the object type ODBC.DataSource and a name element reading Unknown
        // ODBC Driver.
        assertTrue(xml, xml.contains("<name>Unknown ODBC Driver</name>") && xml.contains("<object-type>ODBC.DataSource</object-type>"));
        assertEquals("Sales", reload(source).getDsn());
    }

    @Test
    public void loadedDsnCanBeEdited() throws Exception
    {
        OdbcDataSource source = new OdbcDataSource(node("ODBC DataSource", "ODBC.DataSource", odbc("Sales")));
        assertEquals("Sales", source.getDsn());
        source.setDsn("Stock");
        assertEquals("Stock", reload(source).getDsn());
    }

    @Test
    public void nodeIsMatchedByObjectTypeOrByName() throws Exception
    {
        // The node is still found with only its object type, or with only its name.
        assertEquals("A", new OdbcDataSource(node(null, "ODBC.DataSource", odbc("A"))).getDsn());
        assertEquals("B", new OdbcDataSource(node("ODBC DataSource", null, odbc("B"))).getDsn());
    }
}
