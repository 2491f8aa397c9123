/*
 * Runs a write-then-read round trip for a JDBC data source from the command line, taking the
 * driver class and the URL as the first two arguments.
 */
package example;

import com.qualara.data.access.model.JdbcDataSource;

import java.io.ByteArrayInputStream;

/**
 * Builds a JDBC data source from a driver class and a URL, writes it as UTF-8 XML, loads that
 * back and prints what was loaded.
 */
public class JdbcDataSourceExample
{
    public static void main(String[] args) throws Exception
    {
        JdbcDataSource source = new JdbcDataSource();
        // Fewer than two arguments throw ArrayIndexOutOfBoundsException here.
        source.setName(args[0]);
        source.setJdbcURL(args[1]);
        byte[] xml = source.marshal("UTF-8");

        JdbcDataSource loaded = new JdbcDataSource(new ByteArrayInputStream(xml));
        // The printed values come from the loaded copy, so any rewrite done during loading shows
        // up here.
        System.out.println("driver: " + loaded.getName());
        System.out.println("url:    " + loaded.getJdbcURL());
        System.out.println(new String(xml, "UTF-8"));
    }
}
