/*
 * Holds one ODBC data source, identified by its DSN, inside a schedule-parameters document. The
 * no-argument constructor builds a tree with a single node and item, with the fixed default name
 * and an empty DSN. The stream constructor parses UTF-8 XML with Castor and keeps the Odbc object
 * it finds. setDsn and getDsn act on that kept object, and marshal serializes the whole tree.
 */
package com.qualara.data.access.model;

import com.qualara.execution.xml.Node;
import com.qualara.execution.xml.NodeItem;
import com.qualara.execution.xml.Odbc;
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
public class OdbcDataSource
{
    private static final String OBJECTTYPE_ODBC_DATASOURCE = "ODBC.DataSource";
    private static final String OBJECTNAME_ODBC_DATASOURCE = "ODBC DataSource";
    /**
     * Only the default constructor uses this name. Objects read from a stream keep whatever name
     * the document carries.
     */
    private static final String DEFAULT_ODBC_NAME = "Unknown ODBC Driver";
    
    private ScheduleParameters i_contents;
    private Odbc i_odbc;

    public OdbcDataSource()
    {
        i_contents = new ScheduleParameters();
        
        Node odbcDataSource = new Node();
        odbcDataSource.setName(OBJECTNAME_ODBC_DATASOURCE);
        odbcDataSource.setObjectType(OBJECTTYPE_ODBC_DATASOURCE);
        
        NodeItem nodeItem = new NodeItem();
        i_odbc = new Odbc();
        i_odbc.setName(DEFAULT_ODBC_NAME);
        i_odbc.setDsn("");
        nodeItem.setOdbc(i_odbc);
        
        odbcDataSource.addNodeItem(nodeItem);
        
        i_contents.addNode(odbcDataSource);
    }

    public OdbcDataSource(InputStream fileContent) throws MarshalException, ValidationException, SOAPException, IOException {
        // Input is decoded as UTF-8 no matter which charset marshal is given later.
        i_contents = ScheduleParameters.unmarshalScheduleParameters(new InputStreamReader(fileContent, "UTF-8"));
        initialize();
    }
    
    private void initialize(){
        Node children[] = i_contents.getNode();
        for(int i = 0; i< children.length ; i++)
        {
            Node node =  children[i];
            // A node qualifies by object type or by name. Across all qualifying nodes, the last
            // item that has an Odbc is the one kept.
            if(OBJECTTYPE_ODBC_DATASOURCE.equals(node.getObjectType()) || OBJECTNAME_ODBC_DATASOURCE.equals(node.getName())) {
                NodeItem[] items =  node.getNodeItem();
                for (int j=0; j<items.length; j++) {
                    if (items[j].getOdbc()!=null) {
                        i_odbc = items[j].getOdbc();
                    }
                }
                
            }
        }
    }

    public void setDsn(String dsn){
        i_odbc.setDsn(dsn);
    }

    public String getDsn(){
        return i_odbc.getDsn();
    }

    /*
     * Returns the properties object as a serialized byte array
     * 
     * @param charsetName the Charset to use for the output stream encoding, i.e. UTF-8.
     *
     * @return the properties object as a serialized byte array
     * @throws UnsupportedEncodingException if the named charset is not supported
     */
    public byte[] marshal(String charsetName) throws MarshalException, ValidationException, UnsupportedEncodingException{
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Serializes the whole tree through a writer in the named charset. An unsupported name
        // throws before any output.
        i_contents.marshal(new OutputStreamWriter(out, charsetName));
        return out.toByteArray();
    }
}
