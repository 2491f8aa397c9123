/*
 * Checks that a JDBC data source round-trips its driver and URL through XML, finds its node by
 * name or by object type, rewrites a legacy driver when loading, and refuses malformed input. Each
 * round trip marshals to UTF-8 bytes and parses them with a fresh instance.
 */
package com.qualara.data.access.model;

import static com.qualara.data.access.model.Documents.element;
import static com.qualara.data.access.model.Documents.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.exolab.castor.xml.MarshalException;
import org.junit.Test;

public class JdbcDataSourceTest
{
    /**
     * The legacy driver name that loading rewrites; migrationMatchesTheLegacyNameOnly shows that
     * the match ignores case.
     */
    private static final String LEGACY = "com.qualara.datadirect.jdbc.SPSSDriver";

    private static InputStream jdbcNode(String nodeName, String nodeType, String driver, String url)
    {
        // The URL tag is spelled exactly jdbc-uRL. A null driver or URL leaves that element out.
        return node(nodeName, nodeType, "<jdbc>" + element("name", driver) + element("jdbc-uRL", url) + "</jdbc>");
    }

    private static JdbcDataSource load(String driver, String url) throws Exception
    {
        return new JdbcDataSource(jdbcNode("JDBC DataSource", "JDBC.DataSource", driver, url));
    }

    private static JdbcDataSource reload(JdbcDataSource source) throws Exception
    {
        return new JdbcDataSource(new ByteArrayInputStream(source.marshal("UTF-8")));
    }

    private static void assertDriver(String driver, String url, JdbcDataSource source)
    {
        assertEquals(driver, source.getName());
        assertEquals(url, source.getJdbcURL());
    }

    @Test
    public void newDataSourceMarshalsItsDriverAndUrl() throws Exception
    {
        JdbcDataSource source = new JdbcDataSource();
        source.setName("org.h2.Driver");
        source.setJdbcURL("jdbc:h2:mem:sales");
        String xml = new String(source.marshal("UTF-8"), "UTF-8");
        // A new source writes the node name JDBC DataSource and the object type JDBC.DataSource,
        // the same values that load uses.
        assertTrue(xml, xml.contains("<name>JDBC DataSource</name>") && xml.contains("<object-type>JDBC.DataSource</object-type>"));
        assertDriver("org.h2.Driver", "jdbc:h2:mem:sales", reload(source));
    }

    @Test
    public void loadedDataSourceCanBeEdited() throws Exception
    {
        JdbcDataSource source = load("org.h2.Driver", "jdbc:h2:mem:sales");
        assertDriver("org.h2.Driver", "jdbc:h2:mem:sales", source);
        source.setName("org.postgresql.Driver");
        source.setJdbcURL("jdbc:postgresql://db/sales");
        assertDriver("org.postgresql.Driver", "jdbc:postgresql://db/sales", reload(source));
    }

    @Test
    public void legacyDriverIsMigratedOnLoadAndMarshalled() throws Exception
    {
        // Loading strips the prefix from the URL and chooses a driver class from what follows it.
        // The reloaded copy still holds the rewritten values, so marshalling writes them.
        JdbcDataSource source = load(LEGACY, "spss:sqlserver://db:1433");
        assertDriver("spssoem.jdbc.sqlserver.SQLServerDriver", "sqlserver://db:1433", source);
        assertDriver("spssoem.jdbc.sqlserver.SQLServerDriver", "sqlserver://db:1433", reload(source));
    }

    @Test
    public void migrationChoosesTheDriverFromTheUrl() throws Exception
    {
        assertDriver("spssoem.jdbc.oracle.OracleDriver", "oracle://db:1521", load(LEGACY, "spss:oracle://db:1521"));
        // An upper-case prefix is stripped as well, and the rest of the URL keeps its own case.
        assertDriver("spssoem.jdbc.db2.DB2Driver", "DB2://db:50000", load(LEGACY, "SPSS:DB2://db:50000"));
        // A URL whose scheme has no dedicated driver gets the generic driver class.
        assertDriver("spssoem.jdbc.generic.UnknownDriver", "mysql://db", load(LEGACY, "spss:mysql://db"));
    }

    @Test
    public void migrationMatchesTheLegacyNameOnly() throws Exception
    {
        // An upper-cased legacy name still migrates. A URL without the prefix is kept unchanged
        // but still chooses the driver.
        assertDriver("spssoem.jdbc.oracle.OracleDriver", "oracle://db", load(LEGACY.toUpperCase(), "oracle://db"));
        // A driver other than the legacy one is left alone, prefix and all.
        assertDriver("org.h2.Driver", "spss:oracle://db", load("org.h2.Driver", "spss:oracle://db"));
    }

    @Test
    public void migrationKeepsABarePrefixAndAMissingUrl() throws Exception
    {
        // A bare prefix is kept whole and gets the generic driver. With no URL, the driver is not
        // rewritten at all.
        assertDriver("spssoem.jdbc.generic.UnknownDriver", "spss:", load(LEGACY, "spss:"));
        assertDriver(LEGACY, null, load(LEGACY, null));
    }

    @Test
    public void nodeIsMatchedByObjectTypeOrByName() throws Exception
    {
        // The node is still found when only its object type or only its name is present.
        assertDriver("org.h2.Driver", "jdbc:h2:a", new JdbcDataSource(jdbcNode(null, "JDBC.DataSource", "org.h2.Driver", "jdbc:h2:a")));
        assertDriver("org.h2.Driver", "jdbc:h2:b", new JdbcDataSource(jdbcNode("JDBC DataSource", null, "org.h2.Driver", "jdbc:h2:b")));
    }

    @Test
    public void documentThatIsNotWellFormedIsRefused()
    {
        byte[] broken = "<schedule-parameters><node>".getBytes();
        // An unclosed document makes each of the three constructors throw MarshalException.
        assertThrows(MarshalException.class, () -> new JdbcDataSource(new ByteArrayInputStream(broken)));
        assertThrows(MarshalException.class, () -> new OdbcDataSource(new ByteArrayInputStream(broken)));
        assertThrows(MarshalException.class, () -> new UserPasswordCredentials(new ByteArrayInputStream(broken)));
    }
}
