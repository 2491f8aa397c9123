/*
 * Checks that credentials read a username, a password with its encrypted flag and a security
 * provider from node items, and that they write these back. Items are chosen by object type or by
 * name, and items with another type and name are ignored. Absent values read as false or null.
 */
package com.qualara.data.access.model;

import static com.qualara.data.access.model.Documents.element;
import static com.qualara.data.access.model.Documents.node;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class UserPasswordCredentialsTest
{
    private static String simple(String objectType, String name, String value)
    {
        // Each null argument drops its element, which lets the tests match items by type alone or
        // by name alone.
        return "<simple>" + element("object-type", objectType) + element("name", name) + element("value", value) + "</simple>";
    }

    private static String password(String attributes, String objectType, String name, String value)
    {
        // The attributes text goes straight after the tag name, so it must start with a space, or
        // be empty to leave the encrypted flag out.
        return "<password" + attributes + ">" + element("object-type", objectType) + element("name", name) + element("value", value) + "</password>";
    }

    private static UserPasswordCredentials reload(UserPasswordCredentials credentials) throws Exception
    {
        return new UserPasswordCredentials(new ByteArrayInputStream(credentials.marshal("UTF-8")));
    }

    private static void assertCredentials(String username, String password, boolean encrypted, String provider, UserPasswordCredentials credentials)
    {
        assertEquals(username, credentials.getUsername());
        assertEquals(password, credentials.getPassword());
        assertEquals(encrypted, credentials.isPasswordEncrypted());
        assertEquals(provider, credentials.getSecurityProvider());
    }

    @Test
    public void newCredentialsMarshalTheirValues() throws Exception
    {
        UserPasswordCredentials credentials = new UserPasswordCredentials();
        credentials.setUsername("ann");
        // The second argument is the encrypted flag stored with the password.
        credentials.setPassword("secret", true);
        credentials.setSecurityProvider("LDAP");
        assertCredentials("ann", "secret", true, "LDAP", reload(credentials));
    }

    @Test
    public void loadedCredentialsAreRead() throws Exception
    {
        UserPasswordCredentials credentials = new UserPasswordCredentials(node("Server credentials", "Credentials",
                simple("Credentials.Username", "Username", "ann"),
                password(" encrypted=\"true\"", "Credentials.Password", "Password", "x9"),
                simple("Credentials.Provider", "Provider", "LDAP")));
        // The password comes back exactly as stored, even when it is flagged as encrypted.
        assertCredentials("ann", "x9", true, "LDAP", credentials);
    }

    @Test
    public void itemsAreMatchedByObjectTypeAlone() throws Exception
    {
        UserPasswordCredentials credentials = new UserPasswordCredentials(node(null, "Credentials",
                simple("Credentials.Username", null, "ann"),
                password(" encrypted=\"false\"", "Credentials.Password", null, "pw"),
                simple("Credentials.Provider", null, "LDAP"),
                simple("Other", "Other", "x"),
                password(" encrypted=\"true\"", "Other", "Other", "y")));
        // The items typed Other are skipped even though one of them is an encrypted password, so
        // the password and its flag come from the matching item.
        assertCredentials("ann", "pw", false, "LDAP", credentials);
    }

    @Test
    public void itemsAreMatchedByNameAlone() throws Exception
    {
        UserPasswordCredentials credentials = new UserPasswordCredentials(node("Server credentials", null,
                simple(null, "Username", "bob"),
                password(" encrypted=\"true\"", null, "Password", "pw"),
                simple(null, "Provider", "AD")));
        // With no object types present, the names Username, Password and Provider select the
        // items.
        assertCredentials("bob", "pw", true, "AD", credentials);
    }

    @Test
    public void missingFlagAndProviderReadAsUnsetAndProviderIsAddedOnSet() throws Exception
    {
        UserPasswordCredentials credentials = new UserPasswordCredentials(node("Server credentials", "Credentials",
                simple("Credentials.Username", "Username", "ann"),
                password("", "Credentials.Password", "Password", "pw")));
        // A password element without the attribute reads as not encrypted, and a node with no
        // provider item gives null.
        assertFalse(credentials.isPasswordEncrypted());
        assertNull(credentials.getSecurityProvider());
        credentials.setSecurityProvider("LDAP");
        // Setting a provider on loaded credentials adds it, and it survives marshalling along with
        // the existing items.
        assertCredentials("ann", "pw", false, "LDAP", reload(credentials));
    }
}
