/*
 * Wraps a schedule-parameters document that holds one JDBC data source, made of a driver name and
 * a URL. The no-argument constructor builds a tree of one node with one item whose values are
 * empty. The stream constructor parses UTF-8 XML with Castor, picks out the JDBC entry and
 * rewrites a legacy driver setting along the way. The getters and setters act on the single Jdbc
 * object kept in i_jdbc, which was either added to the tree or taken from it, and marshal writes
 * the whole tree out as bytes.
 */
package com.qualara.data.access.model;

import com.qualara.execution.xml.Jdbc;
import com.qualara.execution.xml.Node;
import com.qualara.execution.xml.NodeItem;
import com.qualara.execution.xml.ScheduleParameters;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.soap.SOAPException;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

@Copyright("")
public class JdbcDataSource
{  
    /**
     * When a stream is read, a node matches by this object type or by the display name below, so
     * either one is enough.
     */
    private static final String OBJECTTYPE_JDBC_DATASOURCE = "JDBC.DataSource";
    private static final String OBJECTNAME_JDBC_DATASOURCE = "JDBC DataSource";
    
    private ScheduleParameters i_contents;
    private Jdbc i_jdbc;

    public JdbcDataSource()
    {
        i_contents = new ScheduleParameters();
        
        Node jdbcDataSource = new Node();
        jdbcDataSource.setName(OBJECTNAME_JDBC_DATASOURCE);
        jdbcDataSource.setObjectType(OBJECTTYPE_JDBC_DATASOURCE);
        
        NodeItem nodeItem = new NodeItem();
        i_jdbc = new Jdbc();
        i_jdbc.setName("");
        i_jdbc.setJdbcURL("");
        nodeItem.setJdbc(i_jdbc);
        
        jdbcDataSource.addNodeItem(nodeItem);
        
        i_contents.addNode(jdbcDataSource);
    }

    public JdbcDataSource(InputStream fileContent) throws SOAPException, IOException, MarshalException, ValidationException {
        // The stream is always decoded as UTF-8, whatever charset marshal is later given.
        i_contents = ScheduleParameters.unmarshalScheduleParameters(new InputStreamReader(fileContent, "UTF-8"));
        initialize();
    }
    
    private void initialize(){
        Node children[] = i_contents.getNode();
        for(int i = 0; i< children.length ; i++)
        {
            Node node =  children[i];
            // Every node that matches by type or name is scanned, and each item carrying a Jdbc
            // overwrites i_jdbc, so the last one found wins.
            if(OBJECTTYPE_JDBC_DATASOURCE.equals(node.getObjectType()) || OBJECTNAME_JDBC_DATASOURCE.equals(node.getName())) {
                NodeItem[] items =  node.getNodeItem();
                for (int j=0; j<items.length; j++) {
                    if (items[j].getJdbc()!=null) {
                        i_jdbc = migrate(items[j].getJdbc());
                    }
                }
                
            }
        }        
    }
 
    /**
     * Replaces the legacy SPSS driver class with a driver chosen from the URL
     * and strips the "spss:" prefix from the URL.
     */
    private Jdbc migrate(Jdbc jdbc){
        // A null argument, or any driver name other than the legacy one, is returned unchanged.
        if (jdbc!=null){
            String clazz = jdbc.getName();
            if ("com.qualara.datadirect.jdbc.SPSSDriver".equalsIgnoreCase(clazz)) {
                String url = jdbc.getJdbcURL();
                if (url!=null) {
                    String url_lower = url.toLowerCase();
                    // This generic fallback stays when the URL names none of the three databases
                    // below. The checks run in order, and the first substring found decides the
                    // driver.
                    String newClazz = "spssoem.jdbc.generic.UnknownDriver";
                    if (url_lower.contains("sqlserver://"))
                        newClazz = "spssoem.jdbc.sqlserver.SQLServerDriver";
                    else if (url_lower.contains("oracle://"))
                        newClazz = "spssoem.jdbc.oracle.OracleDriver";
                    else if (url_lower.contains("db2://"))
                        newClazz = "spssoem.jdbc.db2.DB2Driver";
                    
                    jdbc.setName(newClazz);
                    if (url_lower.startsWith("spss:") && url.length()>5)
                        jdbc.setJdbcURL(url.substring(5));
                }
            }

        }
        return jdbc;
    }

    public void setName(String name){
        i_jdbc.setName(name);
    }
    
    public void setJdbcURL(String jdbcurl){
        i_jdbc.setJdbcURL(jdbcurl);
    }
        
    public String getName(){
        return i_jdbc.getName();
    }
        
    public String getJdbcURL(){
        return i_jdbc.getJdbcURL();
    }    
    
    /**
     * Returns the properties object as a serialized byte array
     * 
     * @param charsetName the Charset to use for the output stream encoding, i.e. UTF-8.
     *
     * @return the properties object as a serialized byte array
     * @throws UnsupportedEncodingException if the named charset is not supported
     */
    public byte[] marshal(String charsetName) throws MarshalException, ValidationException, UnsupportedEncodingException{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The tree is written through a writer in the requested charset. An unknown charset name
        // throws before anything is written.
        i_contents.marshal(new OutputStreamWriter(out, charsetName));
        return out.toByteArray();
    }
}
