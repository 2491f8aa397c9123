/*
 * Holds a username, a password with an encrypted flag, and an optional security provider as items
 * of one credentials node in a schedule-parameters document. A new instance builds that node with
 * all three items and empty values. The stream constructor parses UTF-8 XML with Castor and picks
 * each item out by object type or name. The accessors read and write the kept Simple and Password
 * objects. setSecurityProvider adds a provider item to the first node when the parsed document had
 * none, and marshal writes the whole tree as bytes.
 */
package com.qualara.data.access.model;

import com.qualara.execution.xml.Node;
import com.qualara.execution.xml.NodeItem;
import com.qualara.execution.xml.Password;
import com.qualara.execution.xml.ScheduleParameters;
import com.qualara.execution.xml.Simple;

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
public class UserPasswordCredentials
{
    private static final String OBJECTTYPE_CREDENTIALS = "Credentials";
    private static final String OBJECTNAME_CREDENTIALS = "Server credentials";
    
    private static final String OBJECTTYPE_USERNAME = "Credentials.Username";
    private static final String OBJECTNAME_USERNAME = "Username";
    private static final String OBJECTTYPE_PASSWORD = "Credentials.Password";
    private static final String OBJECTNAME_PASSWORD = "Password";
    
    private static final String OBJECTTYPE_SECURITY_PROVIDER = "Credentials.Provider";
    private static final String OBJECTNAME_SECURITY_PROVIDER = "Provider";
    
    private ScheduleParameters i_contents;
    private Simple i_username;
    private Password i_password;
    /**
     * This field stays null after parsing a document with no provider item. getSecurityProvider
     * then returns null, and setSecurityProvider creates the item.
     */
    private Simple i_securityProvider;

    public UserPasswordCredentials()
    {
        i_contents = new ScheduleParameters();
        
        Node credentials = new Node();
        credentials.setName(OBJECTNAME_CREDENTIALS);
        credentials.setObjectType(OBJECTTYPE_CREDENTIALS);
        
        i_username = new Simple();
        i_username.setName(OBJECTNAME_USERNAME);
        i_username.setObjectType(OBJECTTYPE_USERNAME);
        
        NodeItem nodeItem = new NodeItem();
        nodeItem.setSimple(i_username);
        credentials.addNodeItem(nodeItem);
        
        i_password = new Password();
        i_password.setName(OBJECTNAME_PASSWORD);
        i_password.setObjectType(OBJECTTYPE_PASSWORD);
        
        nodeItem = new NodeItem();
        nodeItem.setPassword(i_password);
        
        credentials.addNodeItem(nodeItem);
        
        // The helper also assigns i_securityProvider, so the field and the added item hold the
        // same object.
        credentials.addNodeItem(createSecurityProviderNodeItem());
        
        i_contents.addNode(credentials);
    }
    
    public UserPasswordCredentials(InputStream fileContent) throws SOAPException, IOException, MarshalException, ValidationException {
        // The stream is always decoded as UTF-8, independent of the charset later passed to
        // marshal.
        i_contents = ScheduleParameters.unmarshalScheduleParameters(new InputStreamReader(fileContent, "UTF-8"));
        initialize();
    }
    
    private void initialize(){
        Node children[] = i_contents.getNode();
        for(int i = 0; i< children.length ; i++)
        {
            Node node =  children[i];
            // Within each credentials node matched by type or name, Simple items are sorted into
            // username or provider by their own type or name, and Password items are matched the
            // same way. Unmatched items are ignored, and a later match replaces an earlier one.
            if(OBJECTTYPE_CREDENTIALS.equals(node.getObjectType()) || OBJECTNAME_CREDENTIALS.equals(node.getName())) {
                NodeItem[] items =  node.getNodeItem();
                for (int j=0; j<items.length; j++) {
                    if (items[j].getSimple()!=null) {
                        if (OBJECTTYPE_USERNAME.equals(items[j].getSimple().getObjectType()) || OBJECTNAME_USERNAME.equals(items[j].getSimple().getName()))
                            i_username = items[j].getSimple();
                        else if (OBJECTTYPE_SECURITY_PROVIDER.equals(items[j].getSimple().getObjectType()) || OBJECTNAME_SECURITY_PROVIDER.equals(items[j].getSimple().getName()))
                            i_securityProvider = items[j].getSimple();
                    }
                    else if (items[j].getPassword()!=null) {
                        // An item is checked for a Simple first, so its Password is only examined
                        // when it carries no Simple.
                        if (OBJECTTYPE_PASSWORD.equals(items[j].getPassword().getObjectType()) || OBJECTNAME_PASSWORD.equals(items[j].getPassword().getName()))
                            i_password = items[j].getPassword();
                    }
                }
                
            }
        }
    }
    
    /**
     * Stores the new Simple in i_securityProvider as a side effect. The caller must add the
     * returned item to a node itself.
     */
    private NodeItem createSecurityProviderNodeItem() {
        i_securityProvider = new Simple();
        i_securityProvider.setName(OBJECTNAME_SECURITY_PROVIDER);
        i_securityProvider.setObjectType(OBJECTTYPE_SECURITY_PROVIDER);
        
        NodeItem nodeItem = new NodeItem();
        nodeItem.setSimple(i_securityProvider);
        return nodeItem;
    }
    public String getUsername(){
        return i_username.getValue();
    }
    
    public void setUsername(String username){
        i_username.setValue(username);
    }

    /**
     * The encrypted flag is written together with the value, so the flag describes the value
     * stored by this call.
     */
    public void setPassword(String password, boolean encrypted)
    {
        i_password.setValue(password);
        i_password.setEncrypted(encrypted);
    }
    
    public String getPassword()
    {
        return i_password.getValue();
    }
    
    public boolean isPasswordEncrypted()
    {
        // A flag that was never set, as in a document without it, counts as not encrypted. True
        // comes back only when the flag is present and true.
        if (i_password.hasEncrypted() && i_password.getEncrypted())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public String getSecurityProvider()
    {
        return i_securityProvider == null ? null : i_securityProvider.getValue();
    }
    
    public void setSecurityProvider(String securityProvider)
    {
        if (i_securityProvider == null)
        {
            // The new item is appended to the first node of the tree, at index 0, which in a tree
            // built by the default constructor is the credentials node.
            i_contents.getNode(0).addNodeItem(createSecurityProviderNodeItem());
        }
        
        i_securityProvider.setValue(securityProvider);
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
        // Serializes the whole tree through a writer in the named charset. An unsupported charset
        // name throws before any bytes are produced.
        i_contents.marshal(new OutputStreamWriter(out, charsetName));
        return out.toByteArray();
    }

}
