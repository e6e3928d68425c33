/*
 * Runs the whole stamp-and-verify path against a local HTTP TSA, started once per class. startTsa
 * puts the server on a free port and stores its URL in static fields that the stamp helpers read;
 * stopTsa shuts it down after every test. Each test builds a TSAProperties and stamps through
 * TimeStampObject.stampObject. It then inspects the TSR, re-parses its encoded response, or passes
 * that response to TimeStampVerify. Failures are checked by comparing KronosException messages
 * with texts from the "timestamp" resource bundle, through the text and failure helpers of
 * ValidationTest.
 */
package co.com.garribex.kronos;

import static co.com.garribex.kronos.ValidationTest.failure;
import static co.com.garribex.kronos.ValidationTest.text;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import co.com.garribex.kronos.authentications.TSACertAuthentication;
import co.com.garribex.kronos.authentications.TSACertiTokenAuthentication;
import co.com.garribex.kronos.authentications.TSAUserPassAuthentication;
import co.com.garribex.kronos.response.ResponseTimeStamp;
import co.com.garribex.kronos.response.TSR;
import co.com.garribex.kronos.verify.TSAVerificationParameters;
import co.com.garribex.kronos.verify.TimeStampVerify;
import co.com.garribex.stubs.CertiTokenStandIn;
import co.com.garribex.stubs.StandIns;
import co.com.garribex.stubs.TsaStandIn;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Estampa y verificación contra la suplencia del TSA.
 */
class StampAndVerifyTest
{
    /**
     * Calls pass DOCUMENT.clone(), so the array handed to the library is never this constant,
     * which the digest comparisons still rely on.
     */
    static final byte[] DOCUMENT = "Contrato de prueba".getBytes(StandardCharsets.UTF_8);

    /**
     * Shared by all tests and owned by startTsa/stopTsa, so no test may stop it.
     */
    static HttpServer server;
    static String url;

    @BeforeAll
    static void startTsa() throws Exception
    {
        Date now = new Date();
        // Port 0 lets the system pick a free port. The validity window from one day before to one
        // day after now makes the TSA certificate valid at stamp time. The credentials must match
        // those used by the two-argument stamp helper.
        server = StandIns.serve(0, "/tsa", new TsaStandIn("usuario", "clave", new Date(now.getTime() - StandIns.DAY), new Date(now.getTime() + StandIns.DAY)));
        url = StandIns.address(server, "/tsa");
    }

    @AfterAll
    static void stopTsa()
    {
        // A delay of 0 closes the server without waiting for open exchanges.
        server.stop(0);
    }

    /**
     * The digest algorithm is fixed to "SHA-256", which is why the tests compare imprints with
     * sha256(). With isHash true the bytes are meant to be a ready digest:
     * stampsDocumentAndHashWithUserAndPassword expects them back unchanged as the imprint.
     */
    static ResponseTimeStamp stamp(String url, String policy, byte[] bytes, boolean isHash, TSAAuthentication authentication) throws Exception
    {
        return new TimeStampObject(new TSAProperties(url, policy, bytes, isHash, "SHA-256", authentication)).stampObject();
    }

    /**
     * Uses the shared server, no policy and the only credentials that server accepts.
     */
    static ResponseTimeStamp stamp(byte[] bytes, boolean isHash) throws Exception
    {
        return stamp(url, null, bytes, isHash, new TSAUserPassAuthentication("usuario", "clave"));
    }

    static byte[] sha256(byte[] bytes) throws Exception
    {
        return MessageDigest.getInstance("SHA-256").digest(bytes);
    }

    @Test
    void stampsDocumentAndHashWithUserAndPassword() throws Exception
    {
        // The accepted window for the token time runs from one second before the request to the
        // moment the assertion runs.
        Date before = new Date(System.currentTimeMillis() - 1000);
        // Asks for the policy the server advertises;
        // stampFailsOnWrongPasswordRejectedPolicyAndNoServer shows that another policy is
        // rejected.
        ResponseTimeStamp response = stamp(url, TsaStandIn.POLICY, DOCUMENT.clone(), false, new TSAUserPassAuthentication("usuario", "clave"));
        assertTrue(response.isExito());
        TSR tsr = response.getResponseTSR();
        assertFalse(tsr.getTimeStamp().before(before) || tsr.getTimeStamp().after(new Date()));
        assertNotNull(tsr.getSerialNumber());
        assertEquals(TsaStandIn.POLICY, tsr.getPolicyId().getId());
        assertTrue(tsr.getTsaName().contains("TSA de pruebas"));
        assertNotNull(tsr.getTsaCertificate());
        assertEquals("SHA-256", tsr.getHashAlgorithm());
        // For a document, the imprint is the SHA-256 of its bytes, not the bytes themselves.
        assertArrayEquals(sha256(DOCUMENT), tsr.getHashedMsg());

        byte[] hash = sha256("otro".getBytes(StandardCharsets.UTF_8));
        // For a digest (isHash true), the imprint is the given 32 bytes unchanged.
        assertArrayEquals(hash, stamp(hash.clone(), true).getResponseTSR().getHashedMsg());
    }

    @Test
    void stampsWithClientCertificateFromPkcs12AndFromKey() throws Exception
    {
        // Client key pair and a certificate valid from now to one day ahead. The certificate has
        // no timeStamping usage, since it only signs requests.
        KeyPair keys = StandIns.keys();
        X509Certificate certificate = StandIns.certificate(keys, "CN=Cliente", new Date(), new Date(System.currentTimeMillis() + StandIns.DAY), false);
        byte[] pkcs12 = ValidationTest.pkcs12(keys, certificate, "secreto");

        // Sin HTTP Basic, la suplencia solo estampa una solicitud firmada que verifica.
        ResponseTimeStamp fromPkcs12 = stamp(url, null, DOCUMENT.clone(), false, new TSACertAuthentication(pkcs12, "secreto"));
        // Loading the PKCS#12 and building the authentication from the certificate and key must
        // both lead to a successful stamp.
        assertArrayEquals(sha256(DOCUMENT), fromPkcs12.getResponseTSR().getHashedMsg());
        assertTrue(stamp(url, null, DOCUMENT.clone(), false, new TSACertAuthentication(certificate, keys.getPrivate())).isExito());
    }

    @Test
    void stampsWithCertiTokenSignature() throws Exception
    {
        // This signing server accepts only "firmante"/"clave" and checks serial and issuer against
        // its own certificate. For that reason both values are read from getCertificate instead of
        // being typed in.
        CertiTokenStandIn certiToken = new CertiTokenStandIn("firmante", "clave");
        // A second server on its own free port. It is stopped in finally so that a failed
        // assertion does not leave it bound.
        HttpServer signer = StandIns.serve(0, "/certitoken", certiToken);
        String signerUrl = StandIns.address(signer, "/certitoken");
        String serial = certiToken.getCertificate().getSerialNumber().toString();
        String issuer = certiToken.getCertificate().getIssuerX500Principal().getName();
        try
        {
            ResponseTimeStamp response = stamp(url, null, DOCUMENT.clone(), false, new TSACertiTokenAuthentication(signerUrl, "firmante", "clave", serial, issuer));
            assertTrue(response.isExito());
            assertArrayEquals(sha256(DOCUMENT), response.getResponseTSR().getHashedMsg());

            // Un estado de error del servicio de firma se informa como error de firma, sin enviar nada al TSA.
            assertTrue(failure(() -> stamp(url, null, DOCUMENT.clone(), false, new TSACertiTokenAuthentication(signerUrl, "firmante", "otra", serial, issuer))).startsWith(text("T119")));
            // The path "/otra" has no context, so the JDK server answers 404 instead of a
            // signature. This must give the same T119 prefix as the rejected password.
            assertTrue(failure(() -> stamp(url, null, DOCUMENT.clone(), false, new TSACertiTokenAuthentication(StandIns.address(signer, "/otra"), "firmante", "clave", serial, issuer))).startsWith(text("T119")));
        }
        finally
        {
            signer.stop(0);
        }
    }

    @Test
    void verifiesStampAgainstDocumentAndHash() throws Exception
    {
        TSR tsr = stamp(DOCUMENT.clone(), false).getResponseTSR();

        // Verifies the saved response against the same document bytes, with isHash false.
        ResponseTimeStamp verified = new TimeStampVerify(new TSAVerificationParameters(tsr.getTSRstampResponse(), DOCUMENT.clone(), false)).verifyStamp();
        assertTrue(verified.isExito());
        // The verification result carries a TSR parsed from the stored response, so its serial
        // must equal that of the stamp.
        assertEquals(tsr.getSerialNumber(), verified.getResponseTSR().getSerialNumber());

        ResponseTimeStamp other = new TimeStampVerify(new TSAVerificationParameters(tsr.getTSRstampResponse(), "otro".getBytes(), false)).verifyStamp();
        assertFalse(other.isExito());
        // Different content gives isExito false, and the first message has code "T001"; no
        // exception is thrown.
        assertEquals("T001", other.getMessageResponse().get(0).getCodigo());

        // The token holds a SHA-256 imprint, so verifying with isHash true against
        // sha256(DOCUMENT) must also succeed.
        assertTrue(new TimeStampVerify(new TSAVerificationParameters(tsr.getTSRstampResponse(), sha256(DOCUMENT), true)).verifyStamp().isExito());
    }

    @Test
    void readsSavedStamp() throws Exception
    {
        TSR stamped = stamp(DOCUMENT.clone(), false).getResponseTSR();
        // Re-parses the encoded response bytes; time, serial and imprint must survive the round
        // trip.
        TSR read = new TSR(stamped.getTSRstampResponse());
        assertEquals(stamped.getTimeStamp(), read.getTimeStamp());
        assertEquals(stamped.getSerialNumber(), read.getSerialNumber());
        assertArrayEquals(stamped.getHashedMsg(), read.getHashedMsg());
    }

    @Test
    void stampFailsOnWrongPasswordRejectedPolicyAndNoServer() throws Exception
    {
        // A wrong password must give exactly the T109 text, a space and the T11065536 text.
        assertEquals(text("T109") + " " + text("T11065536"),
            failure(() -> stamp(url, null, DOCUMENT.clone(), false, new TSAUserPassAuthentication("usuario", "otra"))));
        assertEquals(text("T110256"),
            failure(() -> stamp(url, "1.2.3.4", DOCUMENT.clone(), false, new TSAUserPassAuthentication("usuario", "clave"))));

        // Binding and then stopping a server gives a local address that is known to refuse
        // connections.
        HttpServer stopped = StandIns.serve(0, "/tsa", null);
        String nowhere = StandIns.address(stopped, "/tsa");
        stopped.stop(0);
        TSAProperties properties = new TSAProperties(nowhere, null, DOCUMENT.clone(), false, "SHA-256", new TSAUserPassAuthentication("usuario", "clave"));
        properties.setAttempt(1);
        // For an unreachable server the message is the T108 text, a space and the requested URL.
        assertEquals(text("T108") + " " + nowhere, failure(() -> new TimeStampObject(properties).stampObject()));
    }

    @Test
    void readAndVerifyRejectBadInput() throws Exception
    {
        // Bytes that are not an encoded response fail in the TSR constructor itself, with exactly
        // the T114 text.
        assertEquals(text("T114"), failure(() -> new TSR("no es una respuesta".getBytes())));
        // An empty response fails in the TimeStampVerify constructor, before verifyStamp is
        // called.
        assertTrue(failure(() -> new TimeStampVerify(new TSAVerificationParameters(new byte[0], DOCUMENT, false))).startsWith(text("T104")));
    }

    @Test
    void verifyReportsTsaCertificateExpiredAtStampTime() throws Exception
    {
        Date now = new Date();
        // The validity window ends one day ago, so the TSA certificate is already expired when it
        // stamps.
        HttpServer expired = StandIns.serve(0, "/tsa", new TsaStandIn("usuario", "clave", new Date(now.getTime() - 3 * StandIns.DAY), new Date(now.getTime() - StandIns.DAY)));
        try
        {
            // Stamping with the expired certificate is still expected to succeed; only
            // verification reports the expiry.
            TSR tsr = stamp(StandIns.address(expired, "/tsa"), null, DOCUMENT.clone(), false, new TSAUserPassAuthentication("usuario", "clave")).getResponseTSR();
            ResponseTimeStamp verified = new TimeStampVerify(new TSAVerificationParameters(tsr.getTSRstampResponse(), DOCUMENT.clone(), false)).verifyStamp();
            assertFalse(verified.isExito());
            // The expired certificate shows up as code "T003" with the T122 text, not as an
            // exception.
            assertEquals("T003", verified.getMessageResponse().get(0).getCodigo());
            assertEquals(text("T122"), verified.getMessageResponse().get(0).getMensaje());
        }
        finally
        {
            expired.stop(0);
        }
    }
}
