/*
 * Checks input validation with no server involved: the authentication types, TSAProperties, and
 * the mapping between digest names and OIDs. It also holds the static helpers that
 * StampAndVerifyTest imports. text reads a message from the "timestamp" bundle, failure runs code
 * that must throw KronosException and returns its message, and pkcs12 builds keystore bytes.
 * Expected errors are compared with bundle texts instead of literals, so the wording can change in
 * the resource file without breaking the tests.
 */
package co.com.garribex.kronos;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.com.garribex.commons.messages.GetMessageFromResource;
import co.com.garribex.kronos.authentications.TSACertAuthentication;
import co.com.garribex.kronos.authentications.TSACertiTokenAuthentication;
import co.com.garribex.kronos.authentications.TSAUserPassAuthentication;
import co.com.garribex.kronos.authentications.TSAWSTAuthentication;
import co.com.garribex.kronos.exception.KronosException;
import co.com.garribex.kronos.utils.TimeStampConstants;
import co.com.garribex.stubs.StandIns;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * Validaciones de las autenticaciones, de los datos de la estampa y de los algoritmos.
 */
class ValidationTest
{
    static String text(String codigo)
    {
        // Throws MissingResourceException when the bundle or the code is absent, which makes the
        // calling test fail.
        return GetMessageFromResource.consultarMensajeRespuesta(codigo, "timestamp");
    }

    static String failure(Executable executable)
    {
        // assertThrows fails the test if nothing is thrown or if the exception is of another type.
        // Callers then compare the returned message exactly or by prefix.
        return assertThrows(KronosException.class, executable).getMessage();
    }

    /**
     * PKCS#12 con una llave y su certificado, protegido con la contraseña.
     */
    static byte[] pkcs12(KeyPair keys, X509Certificate certificate, String password) throws Exception
    {
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading with a null stream creates an empty store; a KeyStore must be loaded before
        // setKeyEntry works.
        store.load(null, null);
        // The key gets the same password as the store, because TSACertAuthentication receives a
        // single password.
        store.setKeyEntry("cliente", keys.getPrivate(), password.toCharArray(), new Certificate[] { certificate });
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        store.store(bytes, password.toCharArray());
        return bytes.toByteArray();
    }

    @Test
    void userPassAuthenticationNeedsUserAndPassword()
    {
        assertDoesNotThrow(() -> new TSAUserPassAuthentication("usuario", "clave").validate());
        // An empty password fails with exactly the T107 text, the same as a null or empty user in
        // validate.
        assertEquals(text("T107"), failure(() -> new TSAUserPassAuthentication("usuario", "").validate()));
    }

    @Test
    void wstAuthenticationRejectsBlankPasswordAndMissingService()
    {
        assertDoesNotThrow(() -> new TSAWSTAuthentication("cliente", "clave", "http://timestamp.garribex.com.co/", "WSTimeStampService").validate());
        // A password of only spaces is rejected with T124, so blank values count as missing here.
        assertEquals(text("T124"), failure(() -> new TSAWSTAuthentication("cliente", "  ", "ns", "servicio").validate()));
        // An empty service name gives a message that starts with the T125 text.
        assertTrue(failure(() -> new TSAWSTAuthentication("cliente", "clave", "ns", "").validate()).startsWith(text("T125")));
    }

    @Test
    void certiTokenAuthenticationIsValidOnlyWithAllFields()
    {
        // isValid reports with a boolean and does not throw.
        assertTrue(new TSACertiTokenAuthentication("http://127.0.0.1/firma", "usuario", "clave", "1", "CN=emisor").isValid());
        // A single empty field, here the issuer, makes the result false.
        assertFalse(new TSACertiTokenAuthentication("http://127.0.0.1/firma", "usuario", "clave", "1", "").isValid());
    }

    @Test
    void certAuthenticationLoadsPkcs12OnlyWithItsPassword() throws Exception
    {
        KeyPair keys = StandIns.keys();
        X509Certificate certificate = StandIns.certificate(keys, "CN=Cliente", new Date(), new Date(System.currentTimeMillis() + StandIns.DAY), false);
        byte[] bytes = pkcs12(keys, certificate, "secreto");

        TSACertAuthentication authentication = new TSACertAuthentication(bytes, "secreto");
        // validate is what reads the PKCS#12; after it, the stored certificate and key can be read
        // back.
        authentication.validate();
        assertEquals(certificate, authentication.getCertificate());
        assertNotNull(authentication.getKey());

        // A wrong password gives T102, and an empty one gives T101 before any load is tried.
        assertEquals(text("T102"), failure(() -> new TSACertAuthentication(bytes, "otra").validate()));
        assertEquals(text("T101"), failure(() -> new TSACertAuthentication(bytes, "").validate()));
        // A certificate without a private key gives a message starting with the T102 text.
        assertTrue(failure(() -> new TSACertAuthentication(certificate, null).validate()).startsWith(text("T102")));
    }

    @Test
    void propertiesRequireUrlBytesAndNonNegativeTimeout() throws Exception
    {
        TSAUserPassAuthentication authentication = new TSAUserPassAuthentication("usuario", "clave");
        assertTrue(failure(() -> new TSAProperties(null, null, new byte[] { 1 }, false, null, authentication).validate()).startsWith(text("T103")));
        // A null URL and empty bytes both give a message starting with the T103 text.
        assertTrue(failure(() -> new TSAProperties("http://127.0.0.1/tsa", null, new byte[0], false, null, authentication).validate()).startsWith(text("T103")));

        TSAProperties properties = new TSAProperties("http://127.0.0.1/tsa", null, new byte[] { 1 }, false, null, authentication);
        properties.setTimeout(-1);
        // A timeout of -1 gives exactly the T109001 text.
        assertEquals(text("T109001"), failure(properties::validate));

        properties.setTimeout(null);
        properties.validate();
        // After validate, a null timeout becomes 5000, and attempt stays at 0.
        assertEquals(5000, properties.getTimeout());
        assertEquals(0, properties.getAttempt());
    }

    @Test
    void algorithmNamesAndOidsMapBothWays() throws Exception
    {
        for ( String name : new String[] { "MD5", "SHA-1", "SHA-256", "SHA-384", "SHA-512" } )
        {
            // Each of the five names must come back unchanged after going from name to OID and
            // back.
            assertEquals(name, TimeStampConstants.getAlgorithm(new ASN1ObjectIdentifier(TimeStampConstants.getOIDAlgorithm(name))));
        }
        // The lookup ignores case: "sha-256" gives the same OID as "SHA-256".
        assertEquals(TimeStampConstants.oidSHA256, TimeStampConstants.getOIDAlgorithm("sha-256"));
        // An unknown name gives the T105 text, a space and the name.
        assertEquals(text("T105") + " SHA-999", failure(() -> TimeStampConstants.getOIDAlgorithm("SHA-999")));
        // An unknown OID gives a message starting with the T105 text.
        assertTrue(failure(() -> TimeStampConstants.getAlgorithm(new ASN1ObjectIdentifier("1.2.3"))).startsWith(text("T105")));
    }
}
